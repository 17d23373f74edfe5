/*
 * Shows one reply to a community topic, with its author, text, images and like count in a list
 * header and the comments on it as a paged list below. onCreate runs in a fixed order: views are
 * bound and the header inflated, the intent extras are read and the list adapter attached,
 * listeners are set, and then the first page is requested and the linked message marked read.
 * Every page answer lands in ReplyListCallback, which replaces or extends replyDetail, the shared
 * model that the like button, long-press delete and header taps all read. Pull-to-refresh and a
 * sent comment reset page to 1 and reload, load-more raises it, and a successful delete closes the
 * screen.
 */
package com.caldenex.askxywy.community.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.adapter.CommentListAdapter;
import com.caldenex.askxywy.community.cache.ReplyDraftCache;
import com.caldenex.askxywy.community.model.CommunityReplyDetailmodel;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.component.uimodules.popup.ActionPopup;
import com.caldenex.component.uimodules.popup.PopupMenuItem;
import com.caldenex.oauth.account2.UserManager;

import java.util.ArrayList;
import java.util.List;

public class TopicReplyDetailActivity extends BaseActivity implements View.OnClickListener, MyLoadMoreListView.LoadMoreListener, PullToRefreshView.RefreshListener {

    /**
     * Header inflated in initViews and added above the comments. List position 0 is therefore this
     * header, and comment n sits at position n+1.
     */
    private View headerView;
    private ImageView headImageView;
    private TextView nameView;
    private TextView publishTimeView;
    private TextView supportCountView;
    private TextView commentCountView;
    private TextView topicTitleView;
    private TextView topicContentView;
    private LinearLayout imgContainer;
    private RelativeLayout topicHeadLayout;
    private TextView headTitleView;
    /**
     * Created on first use and reused for every reply, with its listener and hint replaced each
     * time.
     */
    private ReplyDialog replyDialog;
    private ResponseCallback replyCallback;
    private ResponseCallback likeCallback;
    private List<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
    /**
     * Model from the latest page-1 answer; later pages append their comments into its list. It is
     * null until the first successful response, so the like button, long-press and header tap
     * depend on loading having finished.
     */
    private CommunityReplyDetailmodel replyDetail;
    private TopicReplyDetailActivity.ReplyListCallback listCallback;
    private int pageSize = 8;
    /**
     * Current 1-based page. onLoadMore raises it, refresh and a sent comment reset it to 1, and an
     * empty later page lowers it back.
     */
    private int page = 1;
    /**
     * Id of the reply this screen shows. It keys the detail request, the like request and the
     * draft cache.
     */
    private String replyCid = "";
    private String replyUserId = "";
    /**
     * Set just before the reply dialog opens and read when the user sends, so the send request
     * uses the target chosen at tap time.
     */
    private String parentCid;
    private String targetReplyId;
    private String currentUid;
    private Dialog loadingDialog;
    private float touchDownX = -1.0f;
    private float touchDownY = -1.0f;
    /**
     * Created in initFromIntent with an empty list, then handed the full comment list on every
     * answer.
     */
    private CommentListAdapter adapter;
    private boolean showTitle2 = false;
    private String msgId;
    private CommunityReplyDetailmodel moreReplyDetail;
    TopicReplyDetailActivity.DeleteCommentCallback deleteCallback;
    private String topicTitle;
    @Bind(R.id.btn_like)
    ImageView mBtnLike;
    @Bind(R.id.tv_comment)
    TextView mTvComment;
    @Bind(R.id.swip_index)
    PullToRefreshView swipIndex;
    @Bind(R.id.load_failed_imageview)
    ImageView loadFailedImageview;
    @Bind(R.id.load_failed_text)
    TextView loadFailedText;
    @Bind(R.id.reload)
    Button reload;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;
    @Bind(R.id.Lback)
    ImageButton mLback;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.refresh_btn)
    ImageButton mRefreshBtn;
    @Bind(R.id.loading_progressbar)
    ProgressBar mLoadingProgressbar;
    @Bind(R.id.refresh_progress)
    RelativeLayout mRefreshProgress;
    @Bind(R.id.refresh)
    LinearLayout mRefresh;
    @Bind(R.id.listview)
    MyLoadMoreListView mListview;

    @Override
    public void setStatistical() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_reply_detail_activity);
        // Binding must come before initViews, which reads the bound views. initViews must come
        // before initFromIntent, which uses the header views it inflates.
        ButterKnife.bind(this);
        initViews();
        initFromIntent();
        setListeners();
        // The first request goes out only after the adapter exists, because its callback hands the
        // comments to the adapter.
        loadReplyDetail();
        markMessageRead();
    }

    /**
     * When showing, this picks the no-network icon and text if offline and the generic load-failed
     * ones otherwise. false just hides the panel.
     */
    public void showLoadFailed(boolean isShow) {
        if (isShow) {
            loadFailedView.setVisibility(View.VISIBLE);
            if(WebCookieUtil.isNetworkConnected(this)){
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_icon1);
                loadFailedText.setText(R.string.load_failed);
            }else{
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_nonet_icon);
                loadFailedText.setText(R.string.no_network);
            }
        } else {
            loadFailedView.setVisibility(View.GONE);
        }
    }

    public void markMessageRead() {
        // Skipped when no msgid extra was passed. The server's answer is ignored.
        if (!TextUtils.isEmpty(msgId)) {

            XywyApi.setMessageStatus(msgId, new ResponseCallback() {

                @Override
                public void onResponse(BaseData data) {
                    // do nothing
                }
            }, false);
        }
    }

    private void loadReplyDetail() {
        // The user id is read again on each load, and the long-press check compares against it.
        // The page size sent is the literal "10", which the callback's size check relies on.
        currentUid = UserManager.getInstance().getUserId();
        // A new callback per request. It reads the page field when the answer arrives, not the
        // value that was sent.
        listCallback = new TopicReplyDetailActivity.ReplyListCallback();
        XywyApi.getReplyDetail(currentUid, replyCid, page + "", "10",

                listCallback, getClass().getName());
    }

    private void initFromIntent() {
        // getExtras() expects an intent built by start(), and these keys must match the ones it
        // writes.
        replyCid = getIntent().getExtras().getString("replycid");
        replyUserId = getIntent().getExtras().getString("replyuserid");
        msgId = getIntent().getExtras().getString("msgid");
        topicTitle = getIntent().getExtras().getString("title");
        showTitle2 = getIntent().getBooleanExtra("ishowtitle", false);
        if(showTitle2){
            topicHeadLayout.setVisibility(View.VISIBLE);
            topicHeadLayout.setOnClickListener(this);
        }else{
            topicHeadLayout.setVisibility(View.GONE);
        }
        showDraftHint();
        showDialog();
        // The header is added before setAdapter, which is the order older ListView versions
        // require. The list stays empty until the first page arrives.
        mListview.addHeaderView(headerView);
        adapter = new CommentListAdapter(TopicReplyDetailActivity.this, new ArrayList<CommunityReplyDetailmodel.DataEntity.CommentlistEntity>());
        mListview.setAdapter(adapter);
        if (TextUtils.isEmpty(topicTitle)) {
            topicTitleView.setVisibility(View.GONE);
        } else {
            topicTitleView.setVisibility(View.VISIBLE);
            topicTitleView.setText(topicTitle);
        }
        // replyDetail is still null here, so this draws nothing. The real like state is drawn when
        // a page arrives.
        updateLikeState(false);
    }

    private void showDraftHint() {
        // A draft cached for this reply becomes the hint with a red prefix. The span from 0 to 4
        // covers exactly the four characters of "[草稿]", so a draft "ok" gives the hint "[草稿]ok"
        // with only its first four characters red.
        if (!TextUtils.isEmpty(ReplyDraftCache.getInstance().getValue(replyCid, ""))) {
            String content = "[草稿]" + ReplyDraftCache.getInstance().getValue(replyCid, "");
            SpannableString ss = new SpannableString(content);
            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvComment.setHint(ss);
        } else {
            // With no draft, the text is cleared and the default hint restored.
            mTvComment.setText("");
            mTvComment.setHint(getString(R.string.reply_comment_text2));
        }
    }


    /**
     * Does nothing when cid is empty. Otherwise it creates the dialog once, then resets its photo
     * data, listener and hint before showing it for cid and replyid.
     */
    private void showReplyDialog(String cid, String replyid, String title, ReplyDialog.ReplyListener listener, boolean isReply) {
        if (!TextUtils.isEmpty(cid)) {
            if (replyDialog == null) {
                replyDialog = new ReplyDialog(this, R.style.my_dialog);
                replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            replyDialog.setPhotoData(null, listener, null);
            replyDialog.setHint("回复" + title + ":");
            replyDialog.showReply(cid, replyid);
        }
    }

    private void dismissReplyDialog() {
        if (replyDialog != null) {
            replyDialog.dismiss();
        }
    }

    private void setListeners() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's adapter wraps the header, whose item is null, so taps on the header
                // are skipped. For a comment row, the item's string form is parsed as the index
                // passed to the adapter lookups.
                Object object = parent.getAdapter().getItem(position);
                if (object != null) {
                    // parentCid becomes the tapped comment's id and targetReplyId that comment's
                    // user id, so the reply is posted under that comment and addressed to its
                    // author.
                    parentCid = adapter.getIdAt(Integer.valueOf(object
                            .toString()));
                    targetReplyId = adapter.getUidAt(Integer.valueOf(object
                            .toString()));
                    showReplyDialog(replyCid, targetReplyId, adapter.getUsernameAt(Integer.valueOf(object
                            .toString())), new ReplyDialog.ReplyListener() {
                        @Override
                        public void onAction(int action) {
                            dismissReplyDialog();
                            // 1 means the reply should be sent
                            if (action == 1) {
                                // Sends under the shown reply, with the tapped comment as parent
                                // and its author as target, using the shared reply callback.
                                XywyApi.addComment(UserManager.getInstance().getUserId(),
                                        replyCid, targetReplyId, parentCid, replyDialog.getContent(), getReplyCallback(), TopicReplyDetailActivity.class.getName());
                            } else {
                                // Any other action refreshes the hint, so it reflects whatever
                                // draft is now cached for replyCid.
                                showDraftHint();
                            }
                        }
                    }, false);
                }
            }
        });


        mListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Position 0 is the header and comment rows are shifted by one, so position 3
                // reads comment index 2.
                if (position != 0) {
                    String uid = replyDetail.getData().getCommentlist().get(position - 1).getUid();
                    // Only comments written by the user who was signed in at the last load get the
                    // delete menu.
                    if (currentUid.equals(uid)) {
                        List<PopupMenuItem> popupMenuItems = new ArrayList<>();
                        PopupMenuItem popupMenuItem = new PopupMenuItem();
                        popupMenuItem.setTitle("删除");
                        popupMenuItems.add(popupMenuItem);
                        ActionPopup lbs = new ActionPopup(TopicReplyDetailActivity.this, view, new ActionPopup.OnMenuItemClickListener() {

                            @Override
                            public void onMenuItemClick(PopupMenuItem item) {
                                AlertDialog.Builder assets = new AlertDialog.Builder(TopicReplyDetailActivity.this);
                                assets.setTitle("提示");
                                assets.setMessage("是否确定删除评论？");
                                assets.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        if (WebCookieUtil.isNetworkConnected(TopicReplyDetailActivity.this)) {
                                            // This local replyCid shadows the field. It holds the
                                            // long-pressed comment's id, not the shown reply's.
                                            String replyCid = replyDetail.getData().getCommentlist().get(position - 1).getId();
                                            deleteCallback = new TopicReplyDetailActivity.DeleteCommentCallback();
                                            XywyApi.deleteReply(replyCid, "3", currentUid, deleteCallback, null);
                                            dialog.dismiss();
                                        } else {
                                            showToast("亲，请检查您的手机是否联网");
                                        }
                                    }
                                });
                                assets.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                if (assets != null) {
                                    assets.show();
                                }
                            }
                        }, popupMenuItems);
                        lbs.show();
                    }
                }
                // Returning true consumes the long press, so the item-click reply dialog does not
                // also open.
                return true;
            }
        });
        // These three views are handled in onClick below, as are the back button and the header's
        // topic row.
        mTvComment.setOnClickListener(this);
        mBtnLike.setOnClickListener(this);
        reload.setOnClickListener(this);
    }

    /**
     * One callback is created lazily and shared by both send paths. On success the list is
     * reloaded from page 1 so the new comment appears; on failure a toast is shown only when the
     * answer is not intermediate.
     */
    private ResponseCallback getReplyCallback() {

        if (replyCallback == null) {
            replyCallback = new ResponseCallback() {

                @Override
                public void onResponse(BaseData data) {
                    dismissReplyDialog();
                    if (RequestHelper.checkResponse(TopicReplyDetailActivity.this, data, false)) {
                        ToastUtils.showCustomToast(TopicReplyDetailActivity.this, "回复成功", R.drawable.public_right_white);
                        showDraftHint();
                        page = 1;
                        loadReplyDetail();
                    } else {
                        if (!data.isIntermediate()) {
                            ToastUtils.showCustomToast(TopicReplyDetailActivity.this, "回复失败", R.drawable.public_wrong_white);
                        }
                    }
                }
            };
        }

        return replyCallback;
    }

    private void initViews() {
        mLback.setVisibility(View.VISIBLE);
        mLback.setOnClickListener(this);
        mTitleName.setText("回复详情");
        mRefreshBtn.setVisibility(View.GONE);
        // The header is inflated without a parent, and its subviews are looked up here because the
        // bound fields cover only the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.topic_reply_detail_header, null);
        topicHeadLayout = (RelativeLayout) headerView.findViewById(R.id.real_topic_head);
        headTitleView = (TextView) headerView.findViewById(R.id.tv_head_title);
        headImageView = (ImageView) headerView.findViewById(R.id.headImg);
        nameView = (TextView) headerView.findViewById(R.id.name);
        publishTimeView = (TextView) headerView.findViewById(R.id.pblisheTime);
        supportCountView = (TextView) headerView.findViewById(R.id.supportCount);
        commentCountView = (TextView) headerView.findViewById(R.id.commentCount);
        topicTitleView = (TextView) headerView.findViewById(R.id.topicTitle);
        topicContentView = (TextView) headerView.findViewById(R.id.topicContent);
        imgContainer = (LinearLayout) headerView.findViewById(R.id.imgContentContainer);
        imgContainer.setVisibility(View.VISIBLE);
        swipIndex.setOnRefreshListener(this);
        mListview.setLoadMoreListen(this);
    }

    /**
     * Draws the like icon and count from replyDetail. changed is true only right after a like
     * request succeeds and islikes has been toggled; then the stored count moves one step toward
     * the new state. For example, likes "5" becomes 6 with islikes now "1" and 4 with islikes "0".
     * An empty islikes shows the plain icon and leaves the count alone, and a null replyDetail
     * does nothing.
     */
    private void updateLikeState(boolean changed) {
        if (replyDetail != null) {
            if (TextUtils.isEmpty(replyDetail.getData().getContentdic().getIslikes())) {
                mBtnLike.setImageDrawable(getResources().getDrawable(R.drawable.support_icon_circle));
            } else if (replyDetail.getData().getContentdic().getIslikes().equals("1")) {
                // 支持数
                String slikes = replyDetail.getData().getContentdic().getLikes();
                if (!TextUtils.isEmpty(slikes)) {
                    int likes = Integer.valueOf(slikes);
                    if (changed) {
                        likes++;
                        // The adjusted count is written back, so later redraws with changed false
                        // keep it.
                        replyDetail.getData().getContentdic().setLikes(likes + "");
                    }
                    supportCountView.setText(likes + "");
                }
                mBtnLike.setImageDrawable(getResources().getDrawable(R.drawable.support_icon_circle_pressed));
            } else {
                // 支持数
                String slikes = replyDetail.getData().getContentdic().getLikes();
                if (!TextUtils.isEmpty(slikes)) {
                    int likes = Integer.valueOf(slikes);
                    if (changed) {
                        likes--;
                        replyDetail.getData().getContentdic().setLikes(likes + "");
                    }
                    supportCountView.setText(likes + "");
                }
                mBtnLike.setImageDrawable(getResources().getDrawable(R.drawable.support_icon_circle));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload:
                loadReplyDetail();
                break;
            case R.id.Lback:
                finish();
                break;
            case R.id.btn_like:
                // Liking needs a login and a network connection. Otherwise the login page or a
                // toast is shown instead.
                if (isLoggedIn()) {
                    if (WebCookieUtil.isNetworkConnected(this)) {
                        // The callback is built once. It toggles islikes locally only after the
                        // server accepts, then redraws with the one-step count change.
                        if (likeCallback == null) {
                            likeCallback = new ResponseCallback() {

                                @Override
                                public void onResponse(BaseData data) {
                                    if (RequestHelper.checkResponse(TopicReplyDetailActivity.this, data, true)) {
                                        // 支持数
                                        if (TextUtils.isEmpty(replyDetail.getData().getContentdic().getIslikes())) {
                                            replyDetail.getData().getContentdic()
                                                    .setIslikes("1");
                                        } else if (replyDetail.getData().getContentdic()
                                                .getIslikes().equals("1")) {
                                            replyDetail.getData().getContentdic()
                                                    .setIslikes("0");
                                        } else {
                                            replyDetail.getData().getContentdic().setIslikes("1");
                                        }
                                        updateLikeState(true);
                                    }
                                }
                            };
                        }
                        // Before the first page loads there is no state to toggle, so no request
                        // is sent.
                        if (replyDetail == null) {
                            break;
                        }
                        // Sends "0" when islikes is "1" and "1" otherwise, matching the toggle
                        // that the callback applies on success.
                        String flag = "1";
                        if (replyDetail.getData().getContentdic().getIslikes().equals("1")) {
                            flag = "0";
                        }
                        XywyApi.likeTopic(UserManager.getInstance().getUserId(), replyCid, flag, likeCallback);
                    } else {
                        showToast("亲，请检查您的手机是否联网");
                    }
                } else {
                    UrlRouter.openLoginWithTarget(this, "navigator_activity_booking");
                }
                break;
            case R.id.tv_comment:
                // A comment on the reply itself: no target user, the reply as parent, and the
                // dialog titled with the author name shown in the header.
                targetReplyId = "";
                parentCid = replyCid;
                showReplyDialog(parentCid, targetReplyId, nameView.getText().toString(), new ReplyDialog.ReplyListener() {
                    @Override
                    public void onAction(int action) {
                        if (action == 1) {
                            // Login and network are checked only when the user sends, so the
                            // dialog opens even while signed out.
                            if (isLoggedIn()) {
                                if (WebCookieUtil.isNetworkConnected(TopicReplyDetailActivity.this)) {
                                    XywyApi.addComment(UserManager.getInstance().getUserId(),
                                            parentCid, targetReplyId, "", replyDialog.getContent(), getReplyCallback(), TopicReplyDetailActivity.class.getName());
                                } else {
                                    showToast("亲，请检查您的手机是否联网");
                                }
                            } else {
                                UrlRouter.openLoginWithTarget(TopicReplyDetailActivity.this, "navigator_activity_booking");
                            }
                        } else {
                            showDraftHint();
                        }
                    }
                }, true);
                break;
            case R.id.real_topic_head:
                // Opens the topic the reply belongs to. Only reachable when initFromIntent made
                // the header's topic row clickable.
                TopicDetailActivty.start(this, replyDetail.getData().getContentdic().getTid(), "", "", null,false);
                break;
            default:
                break;
        }
    }

    private boolean isLoggedIn() {
        return UserManager.getInstance().getLoginModel() != null;
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, and the callback lowers it again if that page comes
        // back empty. Offline, the footer is hidden so it does not stay in its loading state.
        if(WebCookieUtil.isNetworkConnected(this)){
            page++;
            loadReplyDetail();
        }else{
            showToast("亲，请检查您的手机是否联网");
            mListview.hideLoadingFooter();
        }
    }

    @Override
    public void onRefresh() {
        if(WebCookieUtil.isNetworkConnected(this)){
            // Refresh restarts at page 1, so the callback replaces the model instead of appending
            // to it.
            page = 1;
            loadReplyDetail();
        }else{
            showToast("亲，请检查您的手机是否联网");
            // Offline, the pull spinner is stopped here because no callback will arrive to stop
            // it.
            swipIndex.setRefreshing(false);
        }
    }

    @Override
    public void showDialog() {
        // Full-screen loading dialog, shown from initFromIntent and dismissed by
        // ReplyListCallback. It is not cancelable, but the key listener dismisses it on the back
        // key; returning false lets the key event continue.
        loadingDialog = new Dialog(this, R.style.loading_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View loadingView = inflater.inflate(R.layout.dialog_common_layout, null);
        RelativeLayout layout = (RelativeLayout) loadingView.findViewById(R.id.layout_control);
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    loadingDialog.dismiss();
                }
                return false;
            }
        });
        loadingDialog.show();
    }

    /**
     * Builds the launch intent. Its extra keys are the ones initFromIntent reads, and showTitle
     * decides whether the header's topic row is visible and clickable.
     */
    public static void start(Context context, String title, String replyUid, String replyCid, String msgId, boolean showTitle) {
        Intent intent = new Intent();
        intent.setClass(context, TopicReplyDetailActivity.class);
        intent.putExtra("replycid", replyCid);
        intent.putExtra("replyuserid", replyUid);
        intent.putExtra("msgid", msgId);
        intent.putExtra("title", title);
        intent.putExtra("ishowtitle", showTitle);
        context.startActivity(intent);
    }

    /**
     * Handles every detail response, for both refresh and load-more, and branches on the page
     * field as it stands when the answer arrives.
     */
    public class ReplyListCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {
            // The loading dialog is closed on any answer, whether it succeeded or not.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (RequestHelper.checkResponse(TopicReplyDetailActivity.this, data, false) && data != null) {
                showLoadFailed(false);
                if (page == 1) {
                    replyDetail = (CommunityReplyDetailmodel) data.getData();
                    swipIndex.setRefreshing(false);
                    // The request asks for 10 comments, so fewer than 10 on the first page means
                    // there is nothing more to load and the footer is removed.
                    if (replyDetail.getData().getCommentlist().size() < 10) {
                        mListview.removeFooter();
                    } else {
                        mListview.setLoading(false);
                    }
                } else {
                    mListview.hideLoadingFooter();
                    moreReplyDetail = (CommunityReplyDetailmodel) data.getData();
                    if (moreReplyDetail.getData() != null) {
                        // Later pages append into the page-1 model, so the adapter keeps one
                        // growing list.
                        replyDetail.getData().getCommentlist().addAll(moreReplyDetail.getData().getCommentlist());
                        if (moreReplyDetail.getData().getCommentlist().size() == 0) {
                            // An empty page undoes the page++ from onLoadMore. For example, if
                            // page 3 returns nothing, page drops to 2 and the next load-more asks
                            // for 3 again, while the footer shows the end text.
                            page--;
                            mListview.showFooter("已经到底了");
                        }
                    } else {
                        page--;
                        mListview.showFooter("已经到底了");
                    }
                }
                // Header fields are refreshed from the page-1 content on every answer, including
                // load-more pages.
                final CommunityReplyDetailmodel.DataEntity.ContentdicEntity content = replyDetail.getData().getContentdic();
                showDraftHint();
                updateLikeState(false);
                nameView.setText(content.getUsername());
                if (!TextUtils.isEmpty(content.getAddtime())) {
                    // addtime is parsed as an integer and passed to the time-ago formatter.
                    int time = Integer.valueOf(content.getAddtime());
                    publishTimeView.setText(CommonUtils.formatTimeAgo(time));
                }
                ImageDisplayHelper.getInstance().displayGroupAvatar(content.getUserphoto(), headImageView);
                supportCountView.setText(content.getLikes());
                commentCountView.setText(content.getComments());
                topicContentView.setText(content.getMessage());
                topicContentView.setText(content.getMessage());
                adapter.setComments(replyDetail.getData().getCommentlist());

                String title = content.getSubject();
                if (!TextUtils.isEmpty(title)) {
                    headTitleView.setText(title);
                } else {
                    // An empty subject hides the topic row even when the intent asked for it to be
                    // shown.
                    topicHeadLayout.setVisibility(View.GONE);
                }
                // Images are added only while the container is empty, so refreshes and later pages
                // do not add them twice.
                if (imgContainer.getChildCount() == 0) {
                    for (int i = 0; i < content.getImage().size(); i++) {
                        ImageView imageView = new ImageView(TopicReplyDetailActivity.this);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        String width = content.getImage().get(i).getWidth();
                        String height = content.getImage().get(i).getHeight();
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                        LinearLayout.LayoutParams imageParams;
                        // If both sizes are present and the width is non-zero, the view gets fixed
                        // pixel params, so "300" and "200" give 300 by 200; otherwise it wraps its
                        // content. The launcher icon shows until the loader fills the view.
                        if (!TextUtils.isEmpty(width) & !TextUtils.isEmpty(height)) {
                            int width1 = Integer.valueOf(width);
                            int height1 = Integer.valueOf(height);
                            if (width1 != 0) {
                                imageParams = new LinearLayout.LayoutParams(width1, height1);
                            } else {
                                imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            }
                        } else {
                            imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                        imageParams.gravity = Gravity.LEFT;
                        imageView.setLayoutParams(imageParams);
                        ImageLoader.getInstance().displayImage(content.getImage().get(i).getImg_url(), imageView);
                        // i is copied to a final local so that each click listener opens the
                        // preview at its own image.
                        final int index = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImagesPreviewActivity.startPreview(TopicReplyDetailActivity.this,
                                        content.getImage(), index);
                            }
                        });
                        imgContainer.addView(imageView);
                    }
                }
                // replyUserId is replaced by the author id the server returned.
                replyUserId = content.getUid();
            } else {
                // A failed answer on any page shows the deleted-topic panel without a reload
                // button. Only a page-1 failure stops the pull spinner.
                if(page == 1){
                    swipIndex.setRefreshing(false);
                }
                loadFailedText.setText("该话题可能已经被删除");
                loadFailedImageview.setBackgroundResource(R.drawable.smail);
                reload.setVisibility(View.GONE);
                loadFailedView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * On success the activity closes, since the shown reply's comment list is now stale. On
     * failure a toast appears only when the answer is not intermediate.
     */
    private class DeleteCommentCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {
            if (!RequestHelper.checkResponse(TopicReplyDetailActivity.this, data, false)) {
                if (!data.isIntermediate()) {
                    ToastUtils.showCustomToast(TopicReplyDetailActivity.this, "删除失败", R.drawable.public_wrong_white);
                }
            } else {
                ToastUtils.showCustomToast(TopicReplyDetailActivity.this, "删除成功", R.drawable.public_right_white);
                finish();
            }
        }
    }
}
