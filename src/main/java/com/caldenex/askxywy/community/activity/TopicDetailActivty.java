/*
 * Shows a single community topic: a header with author, date, subject, text and images, and under
 * it a paged reply list that can be refreshed, reordered, filtered to the owner's replies,
 * answered with text and photos, or deleted by the topic's author. Requests go through XywyApi
 * with the inner ResponseCallback classes; the list and header callbacks parse JSON with Gson into
 * replyListModel, moreReplyListModel or headModel and then post message 100, 200 or 300 to
 * handler, which updates the adapter, footer and header. page, replyType and sortMode are state
 * shared by these paths: the sort buttons, refresh and resume reset page to 1 before a first-page
 * load, onLoadMore raises page and reuses replyType, the list callback reads page to choose
 * between replacing and appending, and scrollToSelection reads sortMode after each first page.
 */
package com.caldenex.askxywy.community.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.adapter.TopicDetailReplyAdapter;
import com.caldenex.askxywy.community.cache.ReplyDraftCache;
import com.caldenex.askxywy.community.model.ImageModel;
import com.caldenex.askxywy.community.model.TopicDetailHeadModel;
import com.caldenex.askxywy.community.model.TopicDetailReplyListModel;
import com.caldenex.askxywy.community.model.TopicModel;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.util.ScreenUtil;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.uimodules.photoPicker.PhotoPreviewDeleteActivity;
import com.caldenex.component.uimodules.photoPicker.PhotoSelectActivity;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.oauth.account2.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情页
 */
public class TopicDetailActivty extends BaseActivity implements View.OnClickListener, MyLoadMoreListView.LoadMoreListener, PullToRefreshView.OnRefreshListener {

    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.button_backward)
    ImageView buttonBackward;
    @Bind(R.id.button_forward)
    TextView buttonForward;
    @Bind(R.id.load_failed_imageview)
    ImageView loadFailedImageview;
    @Bind(R.id.load_failed_text)
    TextView loadFailedText;
    @Bind(R.id.reload)
    Button reload;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    // 自定义dialog
    ReplyDialog replyDialog;
    // 自定义listview
    @Bind(R.id.list_topicdetail)
    MyLoadMoreListView listTopicdetail;
    // 回复列表回调
    ReplyListCallback replyListCallback;
    // 回复回调
    ReplyCallback replyCallback;
    // 头部回调
    HeadCallback headCallback;
    // 删除回调
    DeleteCallback deleteCallback;
    // 头部视图
    View headerView;
    // 下拉刷新视图
    @Bind(R.id.swip_index)
    PullToRefreshView swipIndex;
    // 排序的弹出框
    PopupWindow popupWindow;
    // 弹出框的视图
    View popupView;
    /**
     * Cap on photos attached to one reply; the picker is asked for the remaining room, e.g. with 3
     * photos chosen it gets num = 8 - 3 = 5.
     */
    private static int MAX_PHOTOS = 8;
    // 图片头
    private ImageView headImage;
    // 头部名字
    private TextView headTitle;
    // 所属圈子栏
    private RelativeLayout realTopicHead;
    // 头部的图片
    private ImageView headAvatar;
    // 头部的名字
    private TextView headName;
    // 头部日期
    private TextView headDate;
    // 头部的标题
    private TextView headSubject;
    // 头部的内容
    private TextView headContent;
    // 头部的删除按钮

    private TextView deleteView;
    // 头部显示图片的视图
    private LinearLayout picContainer;
    // 弹出框中的按钮
    private Button orderButton, praiseButton, owerButton;

    // 回复列表适配器
    private TopicDetailReplyAdapter adapter;
    // dialog
    public Dialog loadingDialog;
    // 照片列表
    List<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
    // 是否是作者
    private boolean isAuthor = false;
    // 获取话题参数
    private String topicId = "", circleName, circleImgUrl, replyUid = "", currentUid = "1";
    // 分页数目
    private String pageSize = "10";
    // 页码数
    private int page = 1;
    // 是否显示所属圈子栏
    private boolean isSquare = false;
    // sort mode
    private int sortMode;
    // List type of the last first-page request; load-more asks for further pages of the same type.
    private String replyType = "0";

    //回复的列表
    TopicDetailReplyListModel replyListModel = new TopicDetailReplyListModel();
    //分页后的列表
    TopicDetailReplyListModel moreReplyListModel = new TopicDetailReplyListModel();
    //帖子详情
    TopicDetailHeadModel headModel = new TopicDetailHeadModel();
    /**
     * Receives the what codes sent by ReplyListCallback (100 for a first page, 200 for a further
     * page) and HeadCallback (300). Each case reads the model fields as they are when the message
     * is handled, not when it was sent.
     */
    protected Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // A null list leaves the adapter untouched. The threshold 10 mirrors pageSize:
                    // a first page of 7 replies locks loading and shows the end footer, while a
                    // full page of 10 hides the footer so scrolling down calls onLoadMore for page
                    // 2.
                    if (replyListModel.getData() != null) {
                        adapter.setReplies(replyListModel.getData());
                        adapter.notifyDataSetChanged();
                            //数据为空
                        if (replyListModel.getData().size() == 0) {//无回复 的 图片
                            // With no replies only loading is locked; no footer text is set in
                            // this case.
                            listTopicdetail.setLoading(true);
                        } else if (replyListModel.getData().size() < 10) {//已到底部

                            listTopicdetail.setLoading(true);
                            listTopicdetail.showFooter("已经到底了");
                        } else {
                            listTopicdetail.hideLoadingFooter();
                        }
                        // Moves the list according to the sortMode chosen by whatever started this
                        // first-page load.
                        scrollToSelection();
                    }
                    break;
                // Appends a further page and lets the list ask for the next one. A short or missing
                // page moves page back by one and shows the end footer, after which the list asks
                // for no further page until a refresh or resume loads page 1 again.
                case 200:
                    if (moreReplyListModel.getData() != null) {
                        // Joins the further page onto the list held by replyListModel, e.g. 10 +
                        // 10 + 4 shows 24 replies, and the short third page then puts page back
                        // from 3 to 2.
                        replyListModel.getData().addAll(moreReplyListModel.getData());
                        adapter.setReplies(replyListModel.getData());
                        adapter.notifyDataSetChanged();
                        listTopicdetail.setLoading(false);
                        if (moreReplyListModel.getData().size() < 10) {
                            // 已经没有更多数据
                            page--;
                            listTopicdetail.showFooter("已经到底了");
                        }
                    } else {
                        // 已经没有更多数据
                        page--;
                        listTopicdetail.showFooter("已经到底了");
                    }
                    break;
                case 300:
                    // Message 300 is sent only for a non-null headModel; this check adds the
                    // non-null data that fillHeader reads without checking.
                    if (headModel.getData() != null) {
                        fillHeader();
                    }
                    break;
            }

        }

        ;

    };

    /**
     * Handles taps in the reply dialog's photo grid: a position equal to photoList.size() is
     * treated as the cell after the last photo, so with 3 photos positions 0 to 2 open the preview
     * and 3 opens PhotoSelectActivity. Picked photos come back through onActivityResult with
     * request code 0.
     */
    private AdapterView.OnItemClickListener photoItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // 如果点击的是添加图片
            if (position == photoList.size()) {
                showToast("添加图片");
                Intent intent = new Intent(TopicDetailActivty.this, PhotoSelectActivity.class);
                intent.putExtra("num", MAX_PHOTOS - photoList.size());
                startActivityForResult(intent, 0);
            } else {
                showToast("跳转");
                PhotoPreviewDeleteActivity.start(TopicDetailActivty.this, photoList, photoList, 0,0,null);
            }

        }
    };

    /**
     * 对listview进行定位
     */
    private void scrollToSelection() {
        // Does nothing unless the adapter reports more than one row. List positions count the
        // header added in initListView, so case 0 shows the header, case 1 the first row after it,
        // and case 2 selects list position adapter.getCount() - 1; sortMode -1, set by resume and
        // load-more, falls to default and leaves the list where it is.
        if (adapter.getCount() > 1) {
            switch (sortMode) {
                // 下拉刷新
                case 0:
                    listTopicdetail.setSelection(0);
                    break;
                // 点赞排序
                case 1:
                    listTopicdetail.setSelection(1);
                    break;
                // 按照时间排序
                case 2:
                    listTopicdetail.setSelection(adapter.getCount() - 1);
                    break;
                default:
                    break;
            }
        }
    }

    // 回复框上按钮的回调
    private ReplyDialog.ReplyListener replyActionListener = new ReplyDialog.ReplyListener() {
        @Override
        public void onAction(final int action) {
            // Only action 1 is acted on. The reply text is not posted here: uploadPhotos uploads
            // the photos first and its listener posts the reply; without a login the login screen
            // opens and nothing is sent.
            if (action == 1) {
                if (isLoggedIn()) {
                    uploadPhotos(photoList);
                } else {
                    UrlRouter.openLoginWithTarget(TopicDetailActivty.this, "navigator_activity_booking");
                }
            }
        }
    };

    @Override
    public void setStatistical() {

    }

    /**
     * context must be an Activity because of the cast, or a ClassCastException is thrown. The
     * caller receives the result under request code 1, and DeleteCallback sets RESULT_OK after a
     * successful deletion.
     */
    public static void start(Context context, String topicId, String circleName, String circleUrl, TopicModel topicModel, boolean isSquare) {
        Intent i = new Intent(context, TopicDetailActivty.class);
        i.putExtra("topicID", topicId);
        i.putExtra("circleName", circleName);
        i.putExtra("circleImgUrl", circleUrl);
        i.putExtra("isSquare", isSquare);
        ((Activity) context).startActivityForResult(i, 1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topicdetail);

        // Read once here; fillHeader compares the author uid with it, addReply and deleteReply
        // send it, and no other code in this class reassigns it.
        currentUid = UserManager.getInstance().getUserId();

        // Binding has to come first because initHeaderView, initListView and bindListeners all use
        // bound views, and initHeaderView has to precede initListView, which adds the headerView
        // it inflates.
        ButterKnife.bind(this);

        initHeaderView();

        initListView();

        bindListeners();
    }

    /**
     * 初始化头部视图
     */
    public void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.topicdetail_item, null);
        headImage = (ImageView) headerView.findViewById(R.id.image_topic_head);
        headTitle = (TextView) headerView.findViewById(R.id.tv_head_title);
        headAvatar = (ImageView) headerView.findViewById(R.id.img_head);
        headName = (TextView) headerView.findViewById(R.id.tv_head);
        headSubject = (TextView) headerView.findViewById(R.id.tv_title);
        headContent = (TextView) headerView.findViewById(R.id.tv_content);
        headDate = (TextView) headerView.findViewById(R.id.tv_head_date);
        picContainer = (LinearLayout) headerView.findViewById(R.id.linear_pic);
        deleteView = (TextView) headerView.findViewById(R.id.tv_delete);
        realTopicHead = (RelativeLayout) headerView.findViewById(R.id.real_topic_head);
        Intent intent = getIntent();

        // The callbacks are created only when missing, so a repeated call reuses the existing
        // instances.
        if (headCallback == null) {
            headCallback = new HeadCallback();
        }
        if (replyListCallback == null) {
            replyListCallback = new ReplyListCallback();
        }
        // These are the extras start() puts in the Intent; circleName and circleImgUrl feed the
        // header's circle bar, and isSquare later decides in fillHeader whether that bar is
        // visible.
        topicId = intent.getStringExtra("topicID");
        circleName = intent.getStringExtra("circleName");
        circleImgUrl = intent.getStringExtra("circleImgUrl");
        isSquare = intent.getBooleanExtra("isSquare", false);
        headTitle.setText(circleName);
        ImageDisplayHelper.getInstance().displayGroupAvatar(circleImgUrl, headImage);
        // Only the fixed-id assignment is inside the if; the lookup of the toppicdetail extra
        // below runs every time. With network, a header model from that extra is filled at once
        // when it has data, and without one getThreadDetail fetches the header into HeadCallback;
        // without network the failure layer shows and no request is made.
        if (TextUtils.isEmpty(topicId))
            topicId = "631";
            headModel = (TopicDetailHeadModel) getIntent().getSerializableExtra("toppicdetail");
        // 判断网络是否可用
            if (WebCookieUtil.isNetworkConnected(this)) {
                // 如果从圈子页面进入
                if (headModel == null) {
                    XywyApi.getThreadDetail(topicId, headCallback ,null);
                } else {
                    if (headModel.getData() != null) {
                        fillHeader();
                    }
                }
            } else {
                showLoadFailed(true);
            }

    }

    /**
     * 显示网络错误提示图层
     *
     * @param show
     */
    public void showLoadFailed(boolean show) {
        // show false only hides the layer. show true checks the network again to choose the pair:
        // connected gives the generic load-failed icon and text, not connected gives the
        // no-network icon and text.
        if (show) {
            loadFailedView.setVisibility(View.VISIBLE);
            // 判断网络是否可用 0可用 1不可用
            int isAvailable = WebCookieUtil.isNetworkConnected(this) ? 0 : 1;
            if (isAvailable == 0) {
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_icon1);
                loadFailedText.setText(R.string.load_failed);
            } else {
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_nonet_icon);
                loadFailedText.setText(R.string.no_network);
            }
        } else {
            loadFailedView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化listview
     */
    public void initListView() {
        // 为布局设置渐变
        listTopicdetail.setFadingEdgeLength(0);
        // The title and the forward button's label are fixed here; the forward button opens the
        // sort popup in onClick.
        textTitle.setText("话题详情");
        buttonForward.setText("排序");
        // 给listview设置头部视图
        listTopicdetail.addHeaderView(headerView);
        // The header was added just above, before setAdapter as ListView expects; it takes list
        // position 0, which ReplyItemClickListener and scrollToSelection allow for.
        adapter = new TopicDetailReplyAdapter(this);

        //草稿缓存 判断
        if (!TextUtils.isEmpty(ReplyDraftCache.getInstance().getValue(topicId, replyUid))) {
            // Reached when a draft is saved under topicId, which initHeaderView set earlier, and
            // replyUid; the commit label is then cleared.
            tvCommit.setText("");
        }
        // 给listview 设置适配器
        listTopicdetail.setAdapter(adapter);
    }

    /**
     * 用model填充headview
     */
    @SuppressWarnings("unchecked")
    public void fillHeader() {
        // Requires headModel.getData() to be non-null, which both callers check. Text fields are
        // set only when non-empty, so an empty value keeps whatever the view already shows.
        if (isSquare) {
            realTopicHead.setVisibility(View.VISIBLE);
        } else {
            realTopicHead.setVisibility(View.GONE);
        }
        final TopicDetailHeadModel.DataEntity modelHead = headModel.getData();
        final String image = modelHead.getUserphoto();
        final String name = modelHead.getUsername();
        String date = modelHead.getAddtime();
        String title = modelHead.getSubject();
        String detailContent = modelHead.getContent();
        String headUId = modelHead.getUid();
        if (!TextUtils.isEmpty(image)) {
            ImageDisplayHelper.getInstance().displayGroupAvatar(image, headAvatar);
        }
        if (!TextUtils.isEmpty(name)) {
            headName.setText(modelHead.getUsername());
        }
        if (!TextUtils.isEmpty(date)) {
            // addtime must be a numeric string; anything else throws NumberFormatException here.
            long time = Long.parseLong(date);
            headDate.setText(CommonUtils.formatTimeAgo(time));
        }
        if (!TextUtils.isEmpty(title)) {
            headSubject.setText(title);
        }
        if (!TextUtils.isEmpty(detailContent)) {
            headContent.setText(detailContent);
        }
        // 填充媒体内容
        if (modelHead.getImage() != null) {
            final int size = modelHead.getImage().size();
            for (int i = 0; i < size; i++) {
                int width = 0;
                int height = 0;
                // Non-numeric width or height strings throw NumberFormatException; empty ones
                // leave 0, which counts as unknown below.
                if (!TextUtils.isEmpty(modelHead.getImage().get(i).getWidth())) {
                    width = Integer.valueOf(modelHead.getImage().get(i).getWidth());
                }
                if (!TextUtils.isEmpty(modelHead.getImage().get(i).getHeight())) {
                    height = Integer.valueOf(modelHead.getImage().get(i).getHeight());
                }
                final String url = modelHead.getImage().get(i).getImg_url();
                final int imagePosition = i;
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The launcher icon stands in until ImageLoader replaces it with the downloaded
                // image.
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                // 宽高都已知时按图片尺寸布局
                LinearLayout.LayoutParams lp = null;
                // With both sizes known the view takes the image size, or full row width with the
                // image height when the image is wider than the screen: on a 1080-pixel-wide
                // screen 1500x800 becomes MATCH_PARENT x 800 while 600x400 stays 600x400. With
                // either unknown the view wraps its content.
                if (height != 0 & width != 0) {
                    if (ScreenUtil.getScreenWidth(this) < width) {
                        // 如果图片宽度大于屏幕
                        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    } else {
                        lp = new LinearLayout.LayoutParams(width, height);
                    }
                } else {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }


                // 10 dp left and right, 5 dp top and bottom, converted to pixels.
                lp.setMargins(DimensionUtils.dpToPx(10.0F), DimensionUtils.dpToPx(5.0F), DimensionUtils.dpToPx(10.0F),
                        DimensionUtils.dpToPx(5.0F));
                lp.gravity = Gravity.LEFT;
                imageView.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(url, imageView);

                // imagePosition is a fresh final copy of i for each image, so each click opens the
                // preview at the tapped image with the full image list.
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //启动图片大图浏览的activity
                        ImagesPreviewActivity.startPreview(TopicDetailActivty.this, modelHead.getImage(), imagePosition);
                    }
                });
                // 添加到图片容器中
                picContainer.addView(imageView);
            }

        }
        // 判断当前登录用户是不是作者
        if (headUId.equals(currentUid)) {
            // 设置删除按钮可见
            deleteView.setVisibility(View.VISIBLE);
            // Reached when the header uid equals currentUid; a null headUId throws at the equals
            // call. isAuthor is then used by ReplyCallback to mark new replies, and nothing in
            // this method clears it or hides the button again.
            isAuthor = true;
        }
    }

    /**
     * 绑定事件监听
     */
    public void bindListeners() {
        // deleteView and realTopicHead live in the header, so initHeaderView must have run. Clicks
        // from the title bar, reload, commit and header all go to onClick, which switches on the
        // view id.
        swipIndex.setOnRefreshListener(this);
        listTopicdetail.setLoadMoreListen(this);
        buttonBackward.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        buttonForward.setOnClickListener(this);
        listTopicdetail.setOnItemClickListener(new ReplyItemClickListener());
        // 重新加载
        reload.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        realTopicHead.setOnClickListener(this);
    }

    /**
     * 上传回复的照片
     *
     * @param List
     */
    private void uploadPhotos(List<PhotoInfo> List) {

        // A fresh ReplyCallback serves each send. Photos are uploaded before anything else: the
        // listener swaps photoList for the returned list, refreshes the dialog, and only after a
        // successful upload checks that the text is non-empty and at most 1500 characters and that
        // the network is up before addReply. Photos are therefore uploaded even when the text then
        // fails these checks.
        replyCallback = new ReplyCallback();
        XywyApi.uploadPhotoList(this, "200_", List, "false", "200", null, new OnPhotosSelectedListener() {
            @Override
            public void onPhotosSelected(List<PhotoInfo> list, Boolean success) {
                photoList = list;
                replyDialog.updatePhotos(photoList);

                // 图片上传
                if (!success) {
                    ToastUtils.showToast(TopicDetailActivty.this, "图片上传失败请重新上传", 1);
                } else {
                    if (TextUtils.isEmpty(replyDialog.getContent())) {
                        showToast("评论内容不能为空");
                    } else if (replyDialog.getContent().length() > 1500) {
                        showToast("评论内容字数限制在1500个字以内");
                    } else {
                        if (WebCookieUtil.isNetworkConnected(TopicDetailActivty.this)) {

                            // The image string is built from the list the upload returned, whose
                            // entries carry the network URLs.
                            XywyApi.addReply(topicId, currentUid, replyDialog.getContent(), buildImageString(list), replyCallback ,null);

                        } else {
                            showToast("亲，请检查您的手机是否联网");
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes each photo as url|width|height and joins them with commas, cutting the trailing
     * comma: two photos give a|640|480,b|800|600. An empty list returns an empty string.
     */
    private String buildImageString(List<PhotoInfo> photoList) {
        StringBuffer sb = new StringBuffer();
        int size = photoList.size();
        for (int i = 0; i < size; i++) {
            sb.append(photoList.get(i).getNetWorkUrl() + "|" + photoList.get(i).getWidth() + "|" + photoList.get(i).getHeight() + ",");
        }
        if (sb.length() > 0) {
            return sb.substring(0, sb.lastIndexOf(","));
        } else {
            return "";
        }
    }

    /**
     * Every result that comes back with non-null data lands here, including the photo picker's
     * (code 0). A finish_or_back of delete replaces photoList with the returned list; any other
     * value, or none, appends the returned list to the photos already chosen. An open reply dialog
     * then redraws its grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String str = data.getStringExtra("finish_or_back");
            if (!TextUtils.isEmpty(str)) {
                // 删除 一页 的话 只会返回List<PhotoInfo> ==new ArrayList<PhotoInfo>
                if ("delete".equals(str)) {
                    photoList.clear();
                    photoList = (ArrayList<PhotoInfo>) data.getSerializableExtra("list");
                } else {
                    photoList.addAll((ArrayList<PhotoInfo>) data.getSerializableExtra("list"));
                }
            } else {
                photoList.addAll((ArrayList<PhotoInfo>) data.getSerializableExtra("list"));
            }
            if (replyDialog != null) {
                replyDialog.updatePhotos(photoList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            // 显示排序框
            case R.id.button_forward:
                showOrderPopup();
                break;
            // 评论
            case R.id.tv_commit:
                //初始化 dielog
                replyDialog = new ReplyDialog(this, R.style.my_dialog);
                // A new dialog is built on each tap and given the current photoList, so photos
                // chosen but not yet sent show again.
                replyDialog.setPhotoData(photoItemClickListener, replyActionListener, photoList);
                replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                replyDialog.setHint("回复楼主");
                //显示并提示未发送的回复草稿
                replyDialog.showReply(topicId, replyUid);
                break;
            // 排序逻辑 顺序看
            case R.id.btn_paixu:
                if (WebCookieUtil.isNetworkConnected(this)) {
                    // orderButton exists once showOrderPopup has run, the only place that
                    // registers this id's listener. Its label is the toggle state: the ascending
                    // label loads type 0 and switches to the descending label, which next loads
                    // type 3 and switches back. Both set sortMode 2, so the finished first page
                    // scrolls to the end.
                    if ("顺序查看".equals(orderButton.getText())) {
                        orderButton.setText("倒序查看");
                        page = 1;
                        sortMode = 2;
                        loadOrderAsc();
                    } else if ("倒序查看".equals(orderButton.getText())) {
                        orderButton.setText("顺序查看");
                        page = 1;
                        sortMode = 2;
                        loadOrderDesc();
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else {
                    showToast("亲，请检查您的手机是否联网");
                }
                break;
            case R.id.btn_parise:
                // 点赞排序
                if (WebCookieUtil.isNetworkConnected(this)) {
                    // Type 2 with sortMode 1, so after loading the list shows the first row under
                    // the header.
                    page = 1;
                    sortMode = 1;
                    loadPraiseOrder();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else {
                    showToast("亲，请检查您的手机是否联网");
                }
                break;
            case R.id.btn_ower:
                if (WebCookieUtil.isNetworkConnected(this)) {
                    // Type "1" requests only the topic owner's replies. sortMode is left
                    // unchanged, and later load-more pages also ask for the owner's replies.
                    page = 1;
                    // 只看楼主 参数的type 是 1
                    replyType = "1";
                    XywyApi.getReplyList(topicId, replyType, page + "", pageSize, replyListCallback ,null);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else {
                    showToast("亲，请检查您的手机是否联网");
                }
                break;
            case R.id.reload:
                // Retries both halves: the header is fetched when headModel is null and refilled
                // from the model otherwise, and the replies are reloaded in descending order (type
                // 3).
                if (WebCookieUtil.isNetworkConnected(this)) {
                    if (headModel == null) {
                        XywyApi.getThreadDetail(topicId,  headCallback  ,null);
                    } else {
                        if (headModel.getData() != null) {
                            fillHeader();
                        }
                    }
                    loadOrderDesc();
                } else {
                    showToast("亲，请检查您的手机是否联网");
                }
                break;
            case R.id.tv_delete:
                // Deleting needs confirmation and a login; without a login the login screen opens
                // and the dialog stays open. A successful delete closes this screen through
                // DeleteCallback.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否确定删除话题？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isLoggedIn()) {
                            deleteCallback = new DeleteCallback();
                            XywyApi.deleteReply(topicId, "1", currentUid,deleteCallback,null);
                            dialog.dismiss();
                        } else {
                            UrlRouter.openLoginWithTarget(TopicDetailActivty.this, "navigator_activity_booking");
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                if (builder != null) {
                    builder.show();
                }
                break;
            case R.id.real_topic_head:
                // Navigates only for a non-empty cid, which Integer.valueOf must be able to parse;
                // headModel.getData() must be non-null, which holds once fillHeader has run.
                if (!TextUtils.isEmpty(headModel.getData().getCid()))
                    CirclePageActivity.start(this, Integer.valueOf(headModel.getData().getCid()), circleName);
                break;
            default:
                break;
        }
    }

    /**
     * 按时间顺序排序
     */
    private void loadOrderAsc() {
        // Each loader stores its type in replyType so onLoadMore keeps asking for the same list,
        // and sends the current page, which callers reset to 1 beforehand.
        replyType = "0";
        XywyApi.getReplyList(topicId, replyType, page + "", pageSize, replyListCallback ,null);
    }

    /**
     * 按点赞数量排序
     */
    private void loadPraiseOrder() {
        replyType = "2";
        XywyApi.getReplyList(topicId, replyType, page + "", pageSize, replyListCallback ,null);
    }

    /**
     * 按时间倒序排序
     */
    private void loadOrderDesc() {
        replyType = "3";
        XywyApi.getReplyList(topicId, replyType, page + "", pageSize, replyListCallback ,null);
    }

    /**
     * 显示排序的弹出框
     */
    public void showOrderPopup() {
        // The popup and its view are built on first use and reused, so orderButton keeps its
        // toggled label between shows; the three buttons are looked up and given this as listener
        // on each show.
        if (popupWindow == null) {
            // 获取视图
            popupView = LayoutInflater.from(this).inflate(R.layout.topicdetail_orderby, null);
            popupWindow = new PopupWindow(this);
            popupWindow.setContentView(popupView);
        }
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);// 设置弹框窗体宽度
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(buttonForward, 0, 0);// 设置弹框出现位置
        // 设置按钮
        // 只看楼主
        owerButton = (Button) popupView.findViewById(R.id.btn_ower);
        owerButton.setOnClickListener(this);
        praiseButton = (Button) popupView.findViewById(R.id.btn_parise);
        praiseButton.setOnClickListener(this);
        // 按时间排序
        orderButton = (Button) popupView.findViewById(R.id.btn_paixu);
        orderButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // -1 keeps scrollToSelection from moving the list. Replies reload from the first page in
        // ascending order on every resume, including returns from the photo picker and the reply
        // detail screen.
        sortMode = -1;
        page = 1;
        // Without network no request is made and the failure layer is shown over the current list.
        if (WebCookieUtil.isNetworkConnected(this)) {
            showDialog();
            loadOrderAsc();
        } else {
            showLoadFailed(true);
        }
    }

    @Override
    public void showDialog() {

         // A new loading dialog on each call, closing one still shown from an earlier call. The
         // list and header callbacks dismiss it.
         if (loadingDialog != null) {
             loadingDialog.dismiss();
         }
         loadingDialog = new Dialog(this, R.style.loading_dialog);
         LayoutInflater inflater = LayoutInflater.from(this);
         View v = inflater.inflate(R.layout.dialog_common_layout, null);
         RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout_control);

        // Touches do not cancel it; the key listener dismisses it on Back and returns false,
        // leaving the key event unconsumed.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 监听返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    loadingDialog.dismiss();
                }
                return false;
            }
        });
        loadingDialog.show();
    }

    /**
     * 检查是否登录
     *
     * @return
     */
    private boolean isLoggedIn() {
        // A null login model counts as logged out.
        if (UserManager.getInstance().getLoginModel() == null) {
            return false;
        } else {
            return true;
        }
    }


    // ----------------------------------上拉刷新反馈动作----------------------------------------------
    @Override
    public void onLoadMore() {
        // Without network page is not raised, so the next scroll asks for the same page; the
        // footer is hidden to end the attempt.
        sortMode = -1;
        if (WebCookieUtil.isNetworkConnected(this)) {
            page++;
            // Follows the list type that loaded the first page: ascending, owner only, by praise or
            // descending.
            XywyApi.getReplyList(topicId, replyType, page + "", pageSize, replyListCallback ,null);
        } else {
            showToast("亲，请检查您的手机是否联网");
            listTopicdetail.hideLoadingFooter();
        }
    }

    @Override
    public void onRefresh() {
        // sortMode 0 returns the list to the header after loading. A refresh reloads the ascending
        // list (type 0) whatever order or owner filter was chosen; without network the spinner is
        // stopped here, otherwise ReplyListCallback stops it.
        sortMode = 0;
        if (WebCookieUtil.isNetworkConnected(this)) {
            page = 1;
            loadOrderAsc();
        } else {
            showToast("亲，请检查您的手机是否联网");
            swipIndex.setRefreshing(false);
        }
    }

    // ---------------------------------------------------------------------------------------------
    /**
     * 处理回复的点击事件
     */
    private class ReplyItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Callback method to be invoked when an item in this AdapterView has
         * been clicked.
         * <p/>
         * Implementers can call getItemAtPosition(position) if they need to
         * access the data associated with the selected item.
         *
         * @param parent   The AdapterView where the click happened.
         * @param view     The view within the AdapterView that was clicked (this
         *                 will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         * @param id       The row id of the item that was clicked.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List position 0 is the header and is ignored; position n maps to reply n - 1, e.g.
            // tapping position 3 opens the third reply. The header's subject is passed along, so
            // headModel.getData() must be non-null.
            if (position > 0) {
                //position-1   相对真实的位置是少1
                String replyId = replyListModel.getData().get(position - 1).getId();
                String userIdToThread = replyListModel.getData().get(position - 1).getUid();
                TopicReplyDetailActivity.start(TopicDetailActivty.this, headModel.getData().getSubject(),
                        userIdToThread, replyId,"",false);
            }
        }
    }

    /**
     * 删除的回调
     */
    private class DeleteCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {

            // Failed responses flagged as intermediate show no toast. A success sets RESULT_OK for
            // the activity that opened this one through start() and finishes.
            if (!RequestHelper.checkResponse(TopicDetailActivty.this, data, false)) {
                if(!data.isIntermediate()) {
                    ToastUtils.showCustomToast(TopicDetailActivty.this, "删除失败",
                            R.drawable.public_wrong_white);
                }
            } else {
                // 通知上一页并关闭
                ToastUtils.showCustomToast(TopicDetailActivty.this, "删除成功",
                        R.drawable.public_right_white);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 回复的回调
     */
    private class ReplyCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {
            // Among passing responses only code 10000 adds the reply; other codes leave the dialog
            // open with its text. data.getData() must be a JSON string whose data object holds
            // replyid.
            if (!RequestHelper.checkResponse(TopicDetailActivty.this, data, false)) {
                if(!data.isIntermediate()) {
                    ToastUtils.showCustomToast(TopicDetailActivty.this, "回复失败",
                            R.drawable.public_wrong_white);
                }
            }else {
                if (data.getCode() == 10000) {
                    ToastUtils.showCustomToast(TopicDetailActivty.this, "回复成功",
                            R.drawable.public_right_white);
                    try {
                        JSONObject js2 = new JSONObject((String) data.getData());
                        JSONObject js3 = js2.getJSONObject("data");
                        String replyId = js3.getString("replyid");

                        // The new row is built locally instead of reloading the list: the time is
                        // System.currentTimeMillis() as a string, the name and photo come from the
                        // login model, and the author flag follows isAuthor.
                        TopicDetailReplyListModel.DataEntity model = new TopicDetailReplyListModel.DataEntity();
                        model.setAddtime(System.currentTimeMillis() + "");
                        model.setUid(replyUid);
                        model.setLikes("0");
                        model.setComments("0");
                        model.setId(replyId);
                        model.setUserphoto(UserManager.getInstance().getLoginModel().getPhoto());
                        //是否是作者

                        if (isAuthor) {
                            model.setIsauthor("1");
                        } else {
                            model.setIsauthor("0");
                        }
                        model.setUsername(UserManager.getInstance().getLoginModel().getNickname());
                        //回复者的uid
                        model.setUid(currentUid);
                        model.setMessage(replyDialog.getContent());
                        List<ImageModel> lis = new ArrayList<ImageModel>();
                        // photoList at this point is the uploaded list, so each entry's network
                        // URL is set.
                        if (!photoList.isEmpty()) {
                            for (PhotoInfo photo : photoList) {
                                ImageModel pl = new ImageModel();
                                pl.setImg_url(photo.getNetWorkUrl());
                                lis.add(pl);
                            }
                            model.setImage(lis);
                        }
                        // 同步数据并刷新适配器
                        replyListModel.getData().add(model);
                        // The reply is added at the end of replyListModel while the list jumps to
                        // position 1, the first row under the header; photoList is emptied and the
                        // dialog closed only when the JSON parsed.
                        adapter.setReplies(replyListModel.getData());
                        adapter.notifyDataSetChanged();
                        if (listTopicdetail != null) {
                            listTopicdetail.setSelection(1);
                        }
                        photoList.clear();
                        // 关闭dialog
                        replyDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 回复列表的回调
     */
    private class ReplyListCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {
            // The loading dialog closes on every response. page as read now picks the branch: 1
            // replaces replyListModel and sends 100, anything higher fills moreReplyListModel and
            // sends 200.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (!RequestHelper.checkResponse(TopicDetailActivty.this, data, false)) {
            // Code 30107 fails checkResponse, yet its payload is still parsed as a reply list, the
            // same as a success. Other failures stop the refresh spinner, and a failed further page
            // moves page back and ends the load, so the next scroll asks for that page again.
            if(data.getCode()==30107){
                Gson gson = new Gson();
                //调用分页的接口
                if (page == 1) {
                    // Gson builds a new model, so the old list object is dropped rather than
                    // cleared; handler reads the new one when message 100 is handled.
                    replyListModel = gson.fromJson((String) data.getData(), TopicDetailReplyListModel.class);
                    handler.sendEmptyMessage(100);
                    swipIndex.setRefreshing(false);
                } else {
                    moreReplyListModel = gson.fromJson((String) data.getData(), TopicDetailReplyListModel.class);
                    handler.sendEmptyMessage(200);
                    swipIndex.setRefreshing(false);
                    listTopicdetail.hideLoadingFooter();
                }
            }else {
                swipIndex.setRefreshing(false);
                if (page > 1) {
                    page--;
                    listTopicdetail.hideLoadingFooter();
                }
            }
            } else {
                    Gson gson = new Gson();
                // 调用分页的接口
                    if (page == 1) {
                        replyListModel = gson.fromJson((String) data.getData(), TopicDetailReplyListModel.class);
                        handler.sendEmptyMessage(100);
                        swipIndex.setRefreshing(false);
                    } else {
                        // Further pages also hide the load-more footer here, before message 200
                        // decides whether the end footer appears.
                        moreReplyListModel = gson.fromJson((String) data.getData(), TopicDetailReplyListModel.class);
                        handler.sendEmptyMessage(200);
                        swipIndex.setRefreshing(false);
                        listTopicdetail.hideLoadingFooter();
                    }
            }
        }
    }

    /**
     * 头部的回调
     */
    private class HeadCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {

            // The loading dialog closes first. Code 30106 replaces the failure text with a
            // topic-deleted message and hides the reload button, so no retry is offered; other
            // failures show the network-dependent layer from showLoadFailed.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (!RequestHelper.checkResponse(TopicDetailActivty.this, data, false)) {
                if (data.getCode() == 30106) {
                    loadFailedText.setText("该话题可能已经被删除");
                    loadFailedImageview.setBackgroundResource(R.drawable.smail);
                    reload.setVisibility(View.GONE);
                    loadFailedView.setVisibility(View.VISIBLE);
                } else {
                    showLoadFailed(true);
                }
            } else {
                // Among passing responses only code 10000 is used: the failure layer is hidden and
                // the parsed header reaches fillHeader through message 300.
                if (data.getCode() == 10000) {
                    showLoadFailed(false);
                    Gson gson = new Gson();
                    headModel = gson.fromJson((String) data.getData(), TopicDetailHeadModel.class);
                    if (headModel != null)
                        handler.sendEmptyMessage(300);
                }
            }
        }
    }
}
