/*
 * Shows one article: its header (title, time, source media, HTML body, follow and collect state,
 * recommended articles), a paged list of its comments beneath, and a comment box at the bottom.
 * onCreate works out the article id from the launch intent, builds the RecyclerView stack (comment
 * adapter, wrapped with the header view, wrapped with a load-more footer) and calls loadDetail.
 * One PagedRequest fetches each page, and parseEntity turns a response into comment rows while
 * also filling the activity fields that refreshHeader then draws. Collect, follow and comment
 * actions each send their own request and redraw or reload on success; when the user is not logged
 * in they open the login screen with request code 1, and onActivityResult reloads the detail for
 * that code.
 */
package com.caldenex.askxywy.domain.news.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.library.NiceImageView;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.news.adapter.NewsModelAdapter;
import com.caldenex.askxywy.domain.news.model.NewsItemInfo;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.share.ShareDialog;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.Entity1901;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.PagedCallback;
import com.caldenex.askxywy.request.PagedRequest;
import com.caldenex.askxywy.request.ResponseCallback;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.HtmlImageLoader;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.BaseActivity;
import com.caldenex.oauth.activities.LoginActivity;
import com.caldenex.util.DensityUtil;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener {
    /**
     * Intent extra keys read in onCreate. EXTRA_URL carries a url whose "sid=" query value is used
     * as the article id, EXTRA_ENTITY carries a NewsListBean, and EXTRA_ID carries a plain article
     * id string.
     */
    public static String EXTRA_URL = "INTENT_KEY_URL_NewsDetailActivity";
    public static String EXTRA_ENTITY = "INTENT_KEY_Entity_NewsDetailActivity";
    public static String EXTRA_ID = "INTENT_KEY_ID_NewsDetailActivity";
    private RecyclerView recyclerView;
    private HeaderAndFooterWrapper headerAdapter;
    private NewsModelAdapter commentAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private View headerView;
    /**
     * Built by the first loadDetail call and reused afterwards, so reloads and onLoadMoreRequested
     * all go through the same callback. onLoadMoreRequested needs it to be non-null, which
     * onCreate ensures by calling loadDetail.
     */
    private PagedRequest detailRequest;
    private String url;
    private String title;
    /**
     * Header values filled by parseEntity on each response and drawn by refreshHeader; a null
     * title, time or media name leaves the previous text on screen.
     */
    private String mediaName;
    private String mediaLogo;
    private String content;
    private String mediaId;
    private String createTime;
    private NewsListBean newsItem;
    /**
     * Rebuilt after every first-page response from the current share fields. It stays null until
     * then, so the share clicks in onClick do nothing before the first successful load.
     */
    private ShareDialog shareDialog;
    private String shareTitle;
    private String shareContent;
    private String shareLink;
    private String shareImg;
    private LinearLayout favorLayout;
    private View noDataLayout;
    private final int startPage = 1;
    private final int pageSize = 5;
    private EditText commentInput;
    private final int maxInputLength = 200;
    /**
     * Mirror the server's follow_info flags. toggleCollect and toggleFocus pick "add" or "del"
     * from them and flip them on success, and refreshHeader draws them.
     */
    private boolean articleFollowed = false;
    private boolean mediaFollowed = false;
    private ImageView collectImg;
    private TextView focusTxt;
    private TextView contentTxt;
    private String articleId = "1352005";
    /**
     * Recommended articles copied out of responses by parseEntity; fillRecommend shows at most the
     * first five.
     */
    private List<NewsListBean> recommendList = new ArrayList<NewsListBean>();

    /**
     * Sets the layout and status bar, picks the article id, builds the views and starts the first
     * load. initViews must run before loadDetail, because the load callbacks use the adapters and
     * views it sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_news_detail);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the status bar is white. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR makes its
            // icons dark so they stay visible, and LAYOUT_FULLSCREEN lets the layout extend under
            // the bar.
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Intent intent = getIntent();
        this.url = intent.getStringExtra(EXTRA_URL);
        // The article id is chosen in rising priority: first the sid parsed from EXTRA_URL (null
        // if absent), then the bean's arti_id when a bean with a non-null id is passed, then
        // EXTRA_ID, which wins when present. For example, a bean plus an EXTRA_ID of "42" loads
        // article "42".
        this.articleId = parseSid(url);
        if (intent.hasExtra(EXTRA_ENTITY)) {
            this.newsItem = (NewsListBean) intent.getExtras().get(EXTRA_ENTITY);
            if (newsItem != null && this.newsItem.getId() != null) {//如果通过bean创建，优先读取内部的id
                this.articleId = this.newsItem.getArti_id();
            }
        }
        if (intent.hasExtra(EXTRA_ID))
            this.articleId = intent.getStringExtra(EXTRA_ID);
        initViews();
        loadDetail();
    }

    /**
     * 以bean对象为主打开文章
     */
    public static void startWithBean(Context context, NewsListBean newsItem) {
        // onCreate then takes the article id from the bean's arti_id, unless an EXTRA_ID is also
        // present.
        Intent intent = new Intent();
        intent.setClass(context, NewsDetailActivity.class);
        intent.putExtra(EXTRA_ENTITY, newsItem);
        context.startActivity(intent);
    }

    /**
     * 以文章id打开文章
     */
    public static void startWithId(Context context, String id) {
        // EXTRA_ID overrides every other source of the article id in onCreate; fillRecommend uses
        // this to open a recommended article.
        Intent intent = new Intent();
        intent.setClass(context, NewsDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    /**
     * Request code 1 is the one every login prompt in onClick uses, so returning from login
     * reloads the article. The result code is not checked, so a cancelled login reloads too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                loadDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the value after "sid=", cut at the next '&'. For example, "x?sid=123&p=2" gives
     * "123", and "x?sid=123" gives "123". A null or empty url, or one without "sid=", gives null.
     */
    private String parseSid(String url) {
        String sid = null;
        if (url != null && url.length() > 0) {
            int start = url.indexOf("sid=");
            if (start < 0)
                return null;
            // Everything up to and including the first "sid=" is dropped; only that first
            // occurrence is used.
            sid = url.substring(start + "sid=".length(), url.length());
            int end = sid.indexOf("&");
            if (end >= 0)
                sid = sid.substring(0, end);
        }
        return sid;
    }

    /**
     * 加载详情
     */
    public void loadDetail() {
        // The request and its callback are created only on the first call; each later call just
        // replaces the id parameter and refreshes.
        if (detailRequest == null) {
            PagedCallback pagedCallback = new PagedCallback() {
                @Override
                public void onStart() {
                    showDialog();
                }

                // Handles a first-page response. It returns 1 when comments were parsed, 3 when
                // the response parsed but held no comments, and 2 when the result map held no
                // Entity1901. The header and share dialog are refreshed in both of the first two
                // cases, because parseEntity fills the header fields even when there are no
                // comments.
                @Override
                public int onResult(HashMap<String, Object> data) {
                    hideDialog();
                    int errorNum = 1;
                    // The response entity is stored in the map under its class name.
                    Entity1901 responseInfo = (Entity1901) data.get(Entity1901.class.getName());
                    if (responseInfo != null) {
                        List<NewsItemInfo> list = parseEntity(responseInfo);
                        if (list != null && list.size() > 0) {
                            noDataLayout.setVisibility(View.GONE);
                            findViewById(R.id.comment_head).setVisibility(View.VISIBLE);
                            // replaceItems rather than append, because this is page one of a fresh
                            // load and any earlier comments must go.
                            commentAdapter.replaceItems(list);
                            loadMoreAdapter.setLoadMoreComplete(true);
                            refreshHeader();
                            shareDialog = new ShareDialog(NewsDetailActivity.this, shareTitle, shareContent, shareImg, shareLink, true, true, true, true, false);
                        } else {
                            // With no comments, the no-data view inside the header is shown and
                            // the comment heading is hidden.
                            noDataLayout.setVisibility(View.VISIBLE);
                            findViewById(R.id.comment_head).setVisibility(View.GONE);
                            refreshHeader();
                            shareDialog = new ShareDialog(NewsDetailActivity.this, shareTitle, shareContent, shareImg, shareLink, true, true, true, true, false);
                            errorNum = 3;
                        }
                    } else {
                        errorNum = 2;
                    }
                    return errorNum;
                }

                // Shows the server message as a toast unless it is empty or equals the no-data
                // text. It then hides the comment heading and sets the load-more footer to
                // no-more-data with a 45 dp height.
                @Override
                public void onError(int errorNo, String errorMsg) {
                    hideDialog();
                    if (errorMsg != null && errorMsg.length() > 0 && !errorMsg.equals("无数据"))
                        ToastUtils.showLong(NewsDetailActivity.this, errorMsg);
                    findViewById(R.id.comment_head).setVisibility(View.GONE);
                    loadMoreAdapter.setNoMoreData(true);
                    View loadMoreView = loadMoreAdapter.getLoadingView();
                    ViewGroup.LayoutParams flv = loadMoreView.getLayoutParams();
                    flv.height = DensityUtil.dip2px(45.0F);
                    loadMoreView.setLayoutParams(flv);
                    loadMoreView.invalidate();
                }

                // Handles later pages. Comments are appended and the same 1, 2 and 3 return values
                // apply; the header is not redrawn here, though parseEntity still updates the
                // header fields.
                @Override
                public int onLoadMoreResult(HashMap<String, Object> data) {
                    int errorNum = 1;
                    Entity1901 responseInfo = (Entity1901) data.get(Entity1901.class.getName());
                    if (responseInfo != null) {
                        List<NewsItemInfo> list = parseEntity(responseInfo);
                        if (list != null && list.size() > 0) {
                            commentAdapter.appendItems(list);
                            loadMoreAdapter.setLoadMoreComplete(true);
                        } else {
                            errorNum = 3;
                        }
                    } else {
                        errorNum = 2;
                    }
                    return errorNum;
                }

                // The footer collapses to 0 height when there are no comments at all, so an empty
                // list shows no footer line; otherwise it is kept 45 dp tall.
                @Override
                public void onNoMoreData() {
                    loadMoreAdapter.setNoMoreData(true);
                    View loadMoreView = loadMoreAdapter.getLoadingView();
                    ViewGroup.LayoutParams flv = loadMoreView.getLayoutParams();
                    if (commentAdapter.getItemCount() == 0)
                        flv.height = DensityUtil.dip2px(0.0F);
                    else
                        flv.height = DensityUtil.dip2px(45.0F);
                    loadMoreView.setLayoutParams(flv);
                    loadMoreView.invalidate();
                }

                @Override
                public void onLoadMoreStart() {
                }
            };
            // Entity1901 is the class whose name keys the response in the result map, as read in
            // the callbacks above.
            detailRequest = new PagedRequest(this, pagedCallback, 17, Entity1901.class);

        }
        // A new map is built on each call, so the id sent is always the current articleId.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", articleId);
        detailRequest.setParams(params);
        detailRequest.refresh();
    }

    /**
     * 刷新头部数据
     */
    private void refreshHeader() {
        // Draws the header from the fields parseEntity set. Text views are set only for non-null
        // values, while the HTML body and the recommended list are always rebuilt.
        if (title != null)
            ((TextView) headerView.findViewById(R.id.title_txt)).setText(title);
        if (createTime != null)
            ((TextView) headerView.findViewById(R.id.time)).setText(createTime);
        if (mediaName != null)
            ((TextView) headerView.findViewById(R.id.head_txt)).setText(mediaName);
        if (mediaLogo != null && mediaLogo.length() > 0)
            ImageDisplayHelper.getInstance().displayDefault(mediaLogo, (ImageView) headerView.findViewById(R.id.head_icon));
        //收藏标识
        if (articleFollowed) {
            // collectImg sits in the activity layout, not in the header, but is redrawn here so
            // its icon matches articleFollowed.
            collectImg.setImageResource(R.drawable.ssc2x);
        } else {
            collectImg.setImageResource(R.drawable.sc_2x);
        }
        //关注标识
        if (mediaFollowed) {
            // A followed media gets grey text on the white background; a media not followed gets
            // white text on the other background drawable.
            focusTxt.setText("已关注");
            focusTxt.setTextColor(Color.parseColor("#999999"));
            focusTxt.setBackgroundResource(R.drawable.bg_ffffff_rect_2);
        } else {
            focusTxt.setText("关注");
            focusTxt.setTextColor(Color.parseColor("#ffffff"));
            focusTxt.setBackgroundResource(R.drawable.bg_00c8aa_rect_2);
        }
        //刷新内容
        HtmlImageLoader.setHtmlText(contentTxt, content, getApplicationContext());
        // fillRecommend clears and rebuilds favorLayout each time, so repeated refreshes do not
        // stack duplicate rows.
        fillRecommend(favorLayout);
    }

    /**
     * Returns the comment rows of a response and also stores the media, body, time, title, share,
     * follow and recommend data in fields. It never returns null: an empty list means no comments,
     * which the callers turn into result 3.
     */
    private List<NewsItemInfo> parseEntity(Entity1901 responseInfo) {
        List<NewsItemInfo> list = new ArrayList<NewsItemInfo>();
        if (responseInfo != null) {
            if (responseInfo.getData() != null && responseInfo.getData().getComment() != null && responseInfo.getData().getComment().getData() != null && responseInfo.getData().getComment().getData().size() > 0) {
                for (Entity1901.DataBeanX.CommentBean.DataBean dataBean : responseInfo.getData().getComment().getData()) {
                    NewsItemInfo info = new NewsItemInfo();
                    // Comment fields go into NewsItemInfo fields with other names: imageUrl holds
                    // the comment text, id holds the user's photo, title holds the nickname and
                    // url holds the time. Whatever renders these rows must read them from these
                    // same fields.
                    info.setImageUrl(dataBean.getContent());
                    info.setId(dataBean.getUser_photo());
                    info.setTitle(dataBean.getUser_nickname());
                    info.setUrl(dataBean.getTime());
                    list.add(info);
                }
            }
            if (responseInfo.getData() != null) {
                if (responseInfo.getData().getMedia() != null) {
                    // Media fields are overwritten only when the response has a media block.
                    // Otherwise the old values remain, including the mediaId that toggleFocus
                    // sends.
                    mediaName = responseInfo.getData().getMedia().getMedia_name();
                    mediaLogo = responseInfo.getData().getMedia().getMedia_logo();
                    mediaId = responseInfo.getData().getMedia().getMedia_id();
                }
                // These three are overwritten even when null; refreshHeader then leaves the title
                // and time text as it was.
                content = responseInfo.getData().getContent();
                createTime = responseInfo.getData().getCreate_time();
                title = responseInfo.getData().getTitle();
            }
            if (responseInfo.getData() != null && responseInfo.getData().getShare() != null) {
                Entity1901.DataBeanX.ShareBean shareBean = responseInfo.getData().getShare();
                shareTitle = shareBean.getTitle();
                shareContent = shareBean.getContent();
                shareLink = shareBean.getLink();
                shareImg = shareBean.getImg();
            }
            if (responseInfo.getData() != null && responseInfo.getData().getFollow_info() != null) {//read follow_info
                // Only the values 0 and 1 change the flags; any other value leaves the previous
                // state in place.
                if (responseInfo.getData().getFollow_info().getFollow_article() == 0) {//收藏为1，取消收藏为0
                    articleFollowed = false;//后续操作的相反状态
                } else if (responseInfo.getData().getFollow_info().getFollow_article() == 1) {
                    articleFollowed = true;
                }
                if (responseInfo.getData().getFollow_info().getFollow_media() == 0) {//关注为1，取消关注为0
                    mediaFollowed = false;
                } else if (responseInfo.getData().getFollow_info().getFollow_media() == 1) {
                    mediaFollowed = true;
                }
            }
            if (responseInfo.getData() != null && responseInfo.getData().getRecommend() != null) {//read recommend
                List<Entity1901.DataBeanX.RecommendBean> recommendList = responseInfo.getData().getRecommend();
                if (recommendList != null && recommendList.size() > 0) {
                    for (Entity1901.DataBeanX.RecommendBean recommendBean : recommendList) {
                        NewsListBean newsListBean = new NewsListBean();
                        newsListBean.setTitle(recommendBean.getTitle());
                        // create_time must be a decimal number string. Long.parseLong throws
                        // NumberFormatException on anything else, including null, and that
                        // exception propagates out of parseEntity.
                        newsListBean.setCreatetime(Long.parseLong(recommendBean.getCreate_time()));
                        // The recommend author is stored in the media-name field, which
                        // fillRecommend shows in the name column.
                        newsListBean.setMeidaName(recommendBean.getAuthor());
                        newsListBean.setId(recommendBean.getId());
                        newsListBean.setPhoto_one(recommendBean.getImage());
                        this.recommendList.add(newsListBean);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Asks the shared request for the next page; the results arrive in the callback's
     * onLoadMoreResult or onNoMoreData.
     */
    @Override
    public void onLoadMoreRequested() {
        detailRequest.loadNextPage();
    }

    @Override
    public void setStatistical() {
    }

    /**
     * Builds the list from three nested adapters: NewsModelAdapter holds the comments,
     * HeaderAndFooterWrapper puts headerView at position 0 above them, and LoadMoreAdapter wraps
     * that to add the loading footer. Most header widgets are looked up in headerView rather than
     * the activity, because the header is inflated separately and attached only through the
     * wrapper.
     */
    private void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.rv);
        headerView = View.inflate(this, R.layout.layout_view_header_news_detail, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        commentAdapter = new NewsModelAdapter(NewsDetailActivity.this);
        headerAdapter = new HeaderAndFooterWrapper(commentAdapter);
        headerAdapter.addHeaderView(headerView);
        loadMoreAdapter = new LoadMoreAdapter(headerAdapter, this.recyclerView);
        this.recyclerView.setAdapter(loadMoreAdapter);
        this.favorLayout = (LinearLayout) headerView.findViewById(R.id.favor_layout);
        this.commentInput = (EditText) findViewById(R.id.comment_input);
        this.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps input at maxInputLength (200) characters. Pasting 250 characters keeps the
                // first 200 and moves the cursor to the end. The setText call fires this method
                // again with 200 characters, which is not over the limit, so it goes no deeper.
                if (s.length() > maxInputLength) {
                    ToastUtils.showLong(getApplicationContext(), "最多输入" + maxInputLength + "文字");
                    String str = s.toString().substring(0, maxInputLength);
                    commentInput.setText(str);
                    commentInput.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint changes with focus: one text while the box is focused, the shorter
                // prompt otherwise.
                if (hasFocus) {
                    commentInput.setHint("文明的评论是身份的象征");
                } else {
                    commentInput.setHint("写评论...");
                }
            }
        });
        this.noDataLayout = headerView.findViewById(R.id.no_data_layout);
        this.collectImg = (ImageView) findViewById(R.id.collect_img);
        this.focusTxt = (TextView) headerView.findViewById(R.id.focus_txt);
        this.contentTxt = (TextView) headerView.findViewById(R.id.content_txt);
        findViewById(R.id.im_button).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        headerView.findViewById(R.id.im_tuiguang).setOnClickListener(this);
        headerView.findViewById(R.id.share_weixin).setOnClickListener(this);
        headerView.findViewById(R.id.share_pengyouquan).setOnClickListener(this);
        headerView.findViewById(R.id.share_xinlang).setOnClickListener(this);
        headerView.findViewById(R.id.share_qq).setOnClickListener(this);
        headerView.findViewById(R.id.focus_txt).setOnClickListener(this);
        findViewById(R.id.share_img).setOnClickListener(this);
        findViewById(R.id.comment_icon).setOnClickListener(this);
        findViewById(R.id.collect_img).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each branch matches one view id, and im_button and im_tuiguang both open
     * SpecialDocVisitActivity. Share branches need shareDialog, which exists only after the first
     * detail response. Comment, collect and follow need a login; without one the login screen
     * opens with request code 1, whose result reloads the detail in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_button) {//在线咨询
            SpecialDocVisitActivity.start(NewsDetailActivity.this);
        }
        if (v.getId() == R.id.im_tuiguang) {//在线咨询
            SpecialDocVisitActivity.start(NewsDetailActivity.this);
        }
        if (v.getId() == R.id.title_back) {//返回
            finish();
        }
        if (v.getId() == R.id.share_img && shareDialog != null) {//分享
            shareDialog.show2();
        }
        if (v.getId() == R.id.share_weixin && shareDialog != null) {//分享到微信
            shareDialog.shareToWechatFriend();
        }
        if (v.getId() == R.id.share_pengyouquan && shareDialog != null) {//分享到朋友圈
            shareDialog.shareToWechatMoments();
        }
        if (v.getId() == R.id.share_xinlang && shareDialog != null) {//分享到新浪
            shareDialog.shareToWeibo();
        }
        if (v.getId() == R.id.share_qq && shareDialog != null) {//分享到qq
            shareDialog.shareToQq();
        }
        if (v.getId() == R.id.comment_icon) {//提交评论
            if (!UserManager.getInstance().isLoggedIn()) {
                LoginActivity.startForResultWithTarget(this, 1, "navigator_activity_finish");
            } else {
                // Whitespace-only text is not sent. The list still scrolls to position 1, the
                // first comment row below the header.
                String content = commentInput.getText().toString().trim();
                if (content != null && content.length() > 0) {
                    submitComment(content);
                }
                recyclerView.scrollToPosition(1);
            }
        }
        if (v.getId() == R.id.collect_img) {//收藏
            if (!UserManager.getInstance().isLoggedIn()) {
                LoginActivity.startForResultWithTarget(this, 1, "navigator_activity_finish");
            } else {
                toggleCollect("");
            }
        }
        if (v.getId() == R.id.focus_txt) {//关注
            if (!UserManager.getInstance().isLoggedIn()) {
                LoginActivity.startForResultWithTarget(this, 1, "navigator_activity_finish");
            } else {
                toggleFocus();
            }
        }
    }

    /**
     * 关注或取关媒体
     */
    private void toggleFocus() {
        // Sends "del" when mediaFollowed is true and "add" otherwise, for the mediaId from the
        // last response. The flag flips only in onResult, so a failed request leaves the header
        // unchanged.
        HashMap<String, String> entity = new HashMap<String, String>();
        entity.put("media_id", mediaId);
        if (mediaFollowed) {//取关
            entity.put("action", "del");
        } else {//关注
            entity.put("action", "add");
        }
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                // showDialog is posted to the main looper so it runs on the UI thread, whichever
                // thread calls onStart.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        NewsDetailActivity.this.showDialog();
                    }
                });
            }

            @Override
            public int onResult(HashMap<String, Object> data) {
                hideDialog();
                // The toast is picked from the state before the flip, so it describes the action
                // just done; the flip and refreshHeader then redraw the button.
                if (mediaFollowed) {
                    ToastUtils.showLong(getApplicationContext(), "取消成功");
                } else {
                    ToastUtils.showLong(getApplicationContext(), "关注成功");
                }
                mediaFollowed = !mediaFollowed;
                refreshHeader();
                return 1;
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                hideDialog();
                if (errorMsg != null && errorMsg.length() > 0) {
                    ToastUtils.showLong(getApplicationContext(), errorMsg);
                }
            }
        };
        new CallbackRequestTask(this, callback, 21, entity, null, null).startAsync();
    }

    /**
     * 收藏或取消收藏
     */
    private void toggleCollect(String content) {
        // Works like toggleFocus, but keyed by articleId and driven by articleFollowed. On success
        // it flips the flag and redraws collectImg through refreshHeader.
        HashMap<String, String> entity = new HashMap<String, String>();
        entity.put("article_id", articleId);
        if (articleFollowed) {//取消收藏
            entity.put("action", "del");
        } else {//收藏
            entity.put("action", "add");
        }
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        NewsDetailActivity.this.showDialog();
                    }
                });
            }

            @Override
            public int onResult(HashMap<String, Object> data) {
                if (articleFollowed) {
                    ToastUtils.showLong(getApplicationContext(), "取消成功");
                } else {
                    ToastUtils.showLong(getApplicationContext(), "收藏成功");
                }
                articleFollowed = !articleFollowed;
                hideDialog();
                refreshHeader();
                return 1;
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                hideDialog();
                if (errorMsg != null && errorMsg.length() > 0) {
                    ToastUtils.showLong(getApplicationContext(), errorMsg);
                }
            }
        };
        new CallbackRequestTask(this, callback, 18, entity, null, null).startAsync();
    }

    /**
     * 提交评论
     */
    private void submitComment(String content) {
        // Sends the trimmed text together with articleId. On success the input is cleared and
        // loadDetail fetches the comment list again from page one.
        HashMap<String, String> entity = new HashMap<String, String>();
        entity.put("content", content);
        entity.put("article_id", articleId);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        NewsDetailActivity.this.showDialog();
                    }
                });
            }

            @Override
            public int onResult(HashMap<String, Object> data) {
                // The dialog is not hidden here. The loadDetail call that follows hides it in its
                // own onResult or onError.
                commentInput.setText("");
                ToastUtils.showLong(getApplicationContext(), "评论成功");
                loadDetail();
                return 1;
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                // Only a failure hides the dialog here, since on success the following loadDetail
                // takes over the dialog.
                hideDialog();
                if (errorMsg != null && errorMsg.length() > 0) {
                    ToastUtils.showLong(getApplicationContext(), errorMsg);
                }
            }
        };
        new CallbackRequestTask(this, callback, 20, entity, null, null).startAsync();
    }

    /**
     * 填充推荐文章列表
     */
    private void fillRecommend(ViewGroup parent) {
        // Clears the parent first, then inflates one row for each of the first five recommended
        // articles.
        parent.removeAllViews();
        for (int i = 0; i < recommendList.size() && i < 5; i++) {
            View contentView = View.inflate(this, R.layout.layout_view_news_detail_favor, null);
            TextView titleTxt = (TextView) contentView.findViewById(R.id.title);
            TextView nameTxt = (TextView) contentView.findViewById(R.id.media_name);
            TextView timeTxt = (TextView) contentView.findViewById(R.id.time);
            NiceImageView logoImg = (NiceImageView) contentView.findViewById(R.id.item_img);
            final NewsListBean bean = recommendList.get(i);
            if (bean.getTitle() != null)
                titleTxt.setText(bean.getTitle().trim().replace("\u3000", ""));
            if (bean.getMeidaName() != null)
                nameTxt.setText(bean.getMeidaName());
            // createtime is a long turned back into a string for DateUtil; a null result leaves
            // the row's default time text.
            String timeStr = DateUtil.formatRelativeTime(String.valueOf(bean.getCreatetime()));
            if (timeStr != null)
                timeTxt.setText(timeStr);
            if (bean.getPhoto_one() != null && bean.getPhoto_one().length() > 0)
                ImageDisplayHelper.getInstance().displayPlain(bean.getPhoto_one(), logoImg);
            // bean is final so the click listener can capture it. A click opens a new
            // NewsDetailActivity for that id, and a null id does nothing.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getId() != null)
                        NewsDetailActivity.startWithId(NewsDetailActivity.this, bean.getId());
                }
            });
            parent.addView(contentView);
        }
    }
}
