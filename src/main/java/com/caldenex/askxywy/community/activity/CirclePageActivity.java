/*
 * Shows one community circle: a header with icon, name, follower and topic counts, a follow
 * button, a description and pinned topics, above a paged topic list. loadData sends a detail
 * request and a page-1 topic request at the same time. Each listener sets its own loaded flag, and
 * showSuccessView reveals the content only when both flags are true. The shared refreshing flag
 * decides whether a result ends a pull-to-refresh with a toast or drives the full-screen loading
 * and error views. lastPage records the last page that loaded successfully, and currentPage
 * records the page in flight.
 */
package com.caldenex.askxywy.community.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.adapter.TopTopicAdapter;
import com.caldenex.askxywy.community.adapter.TopicListAdapter;
import com.caldenex.askxywy.community.model.CircleDetailModel;
import com.caldenex.askxywy.community.model.CircleDetailResultModel;
import com.caldenex.askxywy.community.model.TopTopicModel;
import com.caldenex.askxywy.community.model.TopicListResultModel;
import com.caldenex.askxywy.community.model.TopicModel;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.ClickDebouncer;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.CollapsibleTextView;
import com.caldenex.askxywy.views.ListViewForScrollView;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子详情页面
 */
public class CirclePageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MyLoadMoreListView.LoadMoreListener {
    @Bind(R.id.circle_page_list)
    MyLoadMoreListView circlePageList;
    @Bind(R.id.circle_page_swipe_refresh_layout)
    PullToRefreshView circlePageSwipeRefreshLayout;
    @Bind(R.id.load_failed_imageview)
    ImageView loadFailedImageview;
    @Bind(R.id.load_failed_text)
    TextView loadFailedText;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.button_backward)
    ImageView button_backward;
    @Bind(R.id.button_forward)
    TextView button_forward;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;
    @Bind(R.id.reload)
    Button reload;

    /**
     * 头部视图
     */
    private View headerView;
    /**
     * 圈子头像
     */
    private ImageView circleIcon;
    /**
     * 圈子名称
     */
    private TextView circleNameView;
    /**
     * 圈子关注数量
     */
    private TextView attentionNumView;
    /**
     * 圈子主题数量
     */
    private TextView topicNumView;
    /**
     * 圈子关注按钮
     */
    private TextView attentionButton;
    /**
     * 圈子描述
     */
    private CollapsibleTextView descView;
    /**
     * 圈子置顶主题列表
     */
    private ListViewForScrollView topTopicList;
    /**
     * 主题列表
     */
    private TopicListAdapter topicAdapter;
    /**
     * 置顶主题列表
     */
    private TopTopicAdapter topTopicAdapter;

    /**
     * 确定取消关注按钮
     */
    private TextView sureButton;
    /**
     * 取消取消关注按钮
     */
    private TextView cancelButton;
    /**
     * A new dialog replaces this on every showCancelDialog; it is dismissed by its cancel button
     * or after a successful unfollow.
     */
    private Dialog cancelDialog;
    /**
     * 圈子详情数据是否加载完毕
     */
    private boolean detailLoaded;

    /**
     * 主题列表数据是否加载完毕
     */
    private boolean listLoaded;

    /**
     * 圈子详情数据响应监听器
     */
    private CircleDetailListener detailListener;
    /**
     * 主题列表数据响应监听器
     */
    private TopicListListener topicListListener;
    /**
     * 关注或取消关注圈子响应监听器
     */
    private AttentionListener attentionListener;

    /**
     * 当前加载的page
     */
    private int currentPage;
    /**
     * 圈子id
     */
    private int circleId;
    /**
     * 圈子详情数据
     */
    private CircleDetailModel circleDetail;
    /**
     * 当前圈子的名称
     */
    private String circleName;
    /**
     * 当前圈子是否关注了，默认未关注
     */
    private int attentionState = 0;
    /**
     * 主题列表最后加载的page
     */
    private int lastPage = 1;
    /**
     * 是否正在刷新
     */
    private boolean refreshing = false;

    /**
     * Stores the id under "cid" and the name under "circle_name", the same keys readIntentExtras
     * reads back.
     */
    public static void start(Context context, int cid, String circleName){
        Intent intent = new Intent(context, CirclePageActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("circle_name", circleName);
        context.startActivity(intent);
    }

    /**
     * Order matters: views must be bound before any field is used, and the extras must be read
     * before the title is set and before loadData uses circleId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_circle_page);
        ButterKnife.bind(this);

        readIntentExtras();
        setReloadListener();

        text_title.setText(circleName);
        button_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        button_forward.setText(R.string.circle_page_publish_topic);
        // Stays hidden until fillCircleInfo shows it, so a topic can only be published once the
        // circle detail has loaded.
        button_forward.setVisibility(View.GONE);
        button_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkLogin()){
                    PublishTopicActivity.startPublishTopic(CirclePageActivity.this, circleId);
                }
            }
        });

        // Passing the list as parent with attachToRoot false gives the header list layout params
        // without adding it to the list twice.
        headerView = LayoutInflater.from(this).inflate(R.layout.circle_page_header, circlePageList, false);
        bindHeaderViews();
        // Added before setAdapter and marked not selectable, the header takes list position 0, so
        // onItemClick subtracts 1 for topic rows.
        circlePageList.addHeaderView(headerView, null, false);
        headerView.setVisibility(View.GONE);
        circlePageList.setLoadMoreListen(this);
        circlePageList.setOnItemClickListener(this);
        topicAdapter = new TopicListAdapter(this);
        circlePageList.setAdapter(topicAdapter);

        circlePageSwipeRefreshLayout.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With the flag set, loadData keeps the current list on screen instead of the
                // loading view, and the listeners report through toasts.
                refreshing = true;
                loadData();
            }
        });

        // The first load runs with refreshing false, so it shows the loading view and, on failure,
        // the error view.
        loadData();
    }

    private void setReloadListener() {
        reload.setOnClickListener(this);
    }

    private void bindHeaderViews(){
        circleIcon = (ImageView) headerView.findViewById(R.id.circle_icon);
        circleNameView = (TextView) headerView.findViewById(R.id.circle_name);
        attentionNumView = (TextView) headerView.findViewById(R.id.circle_attentnum);
        topicNumView = (TextView) headerView.findViewById(R.id.circle_topicnum);
        attentionButton = (TextView) headerView.findViewById(R.id.circle_attention);
        descView = (CollapsibleTextView) headerView.findViewById(R.id.circle_desc);
        topTopicList = (ListViewForScrollView) headerView.findViewById(R.id.circle_top_topic_list);
        attentionButton.setOnClickListener(this);
    }

    /**
     * Always restarts from page 1 and fires both requests, whose replies can arrive in either
     * order. Listeners are created once and reused. detailLoaded and listLoaded are never cleared
     * here, so once both are set a later reload shows success as soon as one request succeeds.
     */
    private void loadData(){
        if(WebCookieUtil.isNetworkConnected(this)){
            // During a refresh only the failure view is hidden; the list stays visible under the
            // spinner.
            if(refreshing){
                loadFailedView.setVisibility(View.GONE);
            }else{

                showLoadingView();
            }
            if(detailListener == null){
                detailListener = new CircleDetailListener();
            }
            XywyApi.getCircleDetail(circleId, detailListener, DatabaseRequestType.CircleDetail);
            // Resetting both counters to 1 makes TopicListListener replace the adapter items
            // instead of appending. Pages hold 15 topics.
            lastPage = 1;
            currentPage = lastPage;
            if(topicListListener == null){
                topicListListener = new TopicListListener();
            }
            XywyApi.getTopicList(currentPage, 15, circleId, topicListListener, DatabaseRequestType.CircleTopicList);
        }else{
            // Without a network a refresh just stops its spinner with a toast, while a first load
            // or reload switches to the full error view.
            if(refreshing){
                refreshing = false;
                circlePageSwipeRefreshLayout.setRefreshing(false);
                showToast("亲，请检查您的手机是否联网");
            }else{
                showErrorView();
            }
        }
    }

    /**
     * A missing extra leaves circleId at 0; circleName can be null, which makes the title empty.
     */
    private void readIntentExtras(){
        Intent intent = getIntent();
        if(intent != null){
            circleId = intent.getIntExtra("cid", 0);
            circleName = intent.getStringExtra("circle_name");
        }
    }

    @Override
    public void setStatistical() {

    }

    /**
     * One handler serves the follow button, the reload button and both buttons of the unfollow
     * dialog, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.circle_attention:
                if(checkLogin()){
                    // With state 0 a follow request is sent at once (action 1). A followed circle
                    // first asks for confirmation, and only the dialog's confirm button sends
                    // action 0.
                    if(attentionState == 0){
                        if(attentionListener == null){
                            attentionListener = new AttentionListener();
                        }
                        XywyApi.attentionCircle(1, circleId, attentionListener, DatabaseRequestType.AttentionOrCancelCircle);
                    }else{
                        showCancelDialog();
                    }
                }
                break;
            case R.id.reload:
                loadData();
                break;
            case R.id.sure_to_cancle_tv:
                if(attentionListener == null){
                    attentionListener = new AttentionListener();
                }
                XywyApi.attentionCircle(0, circleId, attentionListener, DatabaseRequestType.AttentionOrCancelCircle);
                break;
            case R.id.cancle_to_cancle_tv:
                // cancelDialog is always set here, because these buttons only get this listener
                // inside showCancelDialog after the dialog is created.
                cancelDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A null login model counts as logged out: the login screen is opened and false tells the
     * caller to stop.
     */
    private boolean checkLogin(){
        if(UserManager.getInstance().getLoginModel() == null){
            UrlRouter.openLoginWithTarget(this, "navigator_activity_booking");
            return false;
        }else{
            return true;
        }
    }

    /**
     * Rapid repeat taps are ignored, so one fast double tap opens one dialog. A fresh dialog is
     * built each time and its two buttons are wired to onClick.
     */
    private void showCancelDialog(){
        if (!ClickDebouncer.isRapidClick()) {
            cancelDialog = createCancelDialog();
            cancelDialog.show();
            sureButton = (TextView) cancelDialog.findViewById(R.id.sure_to_cancle_tv);
            cancelButton = (TextView) cancelDialog.findViewById(R.id.cancle_to_cancle_tv);
            sureButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
    }

    /**
     * Builds a full-width, titleless dialog pinned to the bottom of the screen. ColorDrawable(0)
     * is a fully transparent color, so only the layout's own background shows. Touching outside
     * the dialog closes it.
     */
    private Dialog createCancelDialog(){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题
        dialog.setContentView(R.layout.layout_alert_cancle_cicle);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Reads attentionState when the reply arrives to know whether it answers a follow or an
     * unfollow. The count shown is adjusted by one and the state is flipped through
     * updateAttentionButton. For example, "12" with state 0 becomes "13" with state 1.
     */
    private class AttentionListener implements ResponseCallback {
        @Override
        public void onResponse(BaseData data) {
            if(data != null){
                if(RequestHelper.checkResponse(CirclePageActivity.this, data, false)){
                    if(attentionState == 0 ){
                        // The count is parsed back from the TextView, so it must hold a plain
                        // integer, as fillCircleInfo writes it; otherwise Integer.valueOf throws
                        // NumberFormatException.
                        attentionNumView.setText(""+(Integer.valueOf(attentionNumView.getText().toString()) + 1));

                        ToastUtils.showCustomToast(CirclePageActivity.this,"关注成功",R.drawable.public_right_white);
                        updateAttentionButton(1);
                    }else{
                        if(cancelDialog != null){
                            cancelDialog.dismiss();
                        }
                        attentionNumView.setText("" + (Integer.valueOf(attentionNumView.getText().toString()) - 1));
                       ToastUtils.showCustomToast(CirclePageActivity.this,"取消成功",R.drawable.public_right_white);
                        updateAttentionButton(0);
                    }
                }else{
                    // Intermediate responses produce no failure toast; only a final failed reply
                    // is reported.
                    if (!data.isIntermediate()) {
                        if (attentionState == 0) {
                            ToastUtils.showCustomToast(CirclePageActivity.this,"关注失败",R.drawable.public_wrong_white);
                        }  else {
                            ToastUtils.showCustomToast(CirclePageActivity.this,"取消失败",R.drawable.public_wrong_white);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the new state first, so later clicks and replies see it. setCompoundDrawables uses
     * the drawables' bounds as they are, so each bound is set to its minimum size beforehand.
     * State 0 shows the blue follow style and 1 the grey followed style. Any other value is stored
     * but leaves the button unchanged.
     */
    private void updateAttentionButton(int attentionState){
        this.attentionState = attentionState;
        Drawable noAttentionDrawable = getResources().getDrawable(R.drawable.public_attention_icon);
        Drawable alreadyAttentionDrawable = getResources().getDrawable(R.drawable.public_already_attention_icon);
        Rect noAttentionBounds = new Rect(0, 0, noAttentionDrawable.getMinimumWidth(), noAttentionDrawable.getMinimumHeight());
        noAttentionDrawable.setBounds(noAttentionBounds);
        Rect alreadyAttentionBounds = new Rect(0, 0, alreadyAttentionDrawable.getMinimumWidth(), alreadyAttentionDrawable.getMinimumHeight());
        alreadyAttentionDrawable.setBounds(alreadyAttentionBounds);
        switch (attentionState){
            case 0:
                attentionButton.setBackgroundResource(R.drawable.btn_blue_bg);
                attentionButton.setTextColor(getResources().getColor(R.color.white));
                attentionButton.setText(R.string.circle_page_attention);
                attentionButton.setCompoundDrawables(noAttentionDrawable, null, null, null);

                break;
            case 1:
                attentionButton.setBackgroundResource(R.drawable.public_corners_grey_bg);
                attentionButton.setTextColor(getResources().getColor(R.color.color_666));
                attentionButton.setText(R.string.circle_page_already_attention);
                attentionButton.setCompoundDrawables(alreadyAttentionDrawable, null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the source list by the parent's id. Pinned rows use the position as is, while topic
     * rows subtract 1 for the header. Both paths read circleDetail, so they depend on the detail
     * having loaded. Pinned topics open without a TopicModel, and list topics pass theirs.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> map = new HashMap<>();
        switch (parent.getId()){
            case R.id.circle_top_topic_list:
                TopTopicModel topModel = topTopicAdapter.getItemAt(position);
                String tid = topModel.getTid();
                map.put("置顶",topModel.getSubject());
                TopicDetailActivty.start(this, tid, circleDetail.getCircle_name(), circleDetail.getIcon_url(), null, false);
                break;
            case R.id.circle_page_list:
                TopicModel model = topicAdapter.getItemAt(position - 1);
                String topicId = model.getId();
                map.put("不置顶",model.getSubject());
                TopicDetailActivty.start(this, topicId, circleDetail.getCircle_name(), circleDetail.getIcon_url(), model, false);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for lastPage + 1, and lastPage moves only on success, so a failed page is asked for
     * again. For example, with lastPage 2 this requests 3, and if that fails the next call
     * requests 3 again.
     */
    @Override
    public void onLoadMore() {
        if(WebCookieUtil.isNetworkConnected(this)){
            currentPage = lastPage + 1;
            XywyApi.getTopicList(currentPage, 15, circleId, topicListListener, DatabaseRequestType.CircleTopicList);
        }else{
            showToast("亲，请检查您的手机是否联网");
            // Without a network the loading footer is hidden so the user can trigger loading again
            // later.
            if (circlePageList.isLoading()){
                circlePageList.hideLoadingFooter();
            }
        }
    }

    /**
     * Shows the publish button and the header, then fills them from circleDetail. The follow state
     * comes from getIsatten and goes through updateAttentionButton. An empty description shows a
     * fixed placeholder text. getToplist() must return a non-null list because isEmpty is called
     * on it. A new pinned-topic adapter is created on every call.
     */
    private void fillCircleInfo(){
        button_forward.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.VISIBLE);
        ImageDisplayHelper.getInstance().displayGroupAvatar(circleDetail.getIcon_url(), circleIcon);
        circleNameView.setText(circleDetail.getCircle_name());
        attentionNumView.setText(circleDetail.getAttentnum()+"");
        topicNumView.setText(circleDetail.getTopicnum()+"");
        attentionState = circleDetail.getIsatten();
        updateAttentionButton(attentionState);
        if (TextUtils.isEmpty(circleDetail.getCircle_desc())){
            descView.setDesc("暂无描述", TextView.BufferType.NORMAL);
        }else{
            descView.setDesc(circleDetail.getCircle_desc(), TextView.BufferType.NORMAL);
        }
        List<TopTopicModel> toplist = circleDetail.getToplist();
        if(!toplist.isEmpty()){
            topTopicList.setVisibility(View.VISIBLE);
            topTopicAdapter = new TopTopicAdapter(this);
            topTopicAdapter.setItems(toplist);
            topTopicList.setAdapter(topTopicAdapter);
            topTopicList.setOnItemClickListener(this);
        }else{
            topTopicList.setVisibility(View.GONE);
        }
    }

    /**
     * 主题列表数据响应监听器
     */
    private class TopicListListener implements ResponseCallback {

        /**
         * Code 50000 is handled as a successful empty result rather than an error, so the page
         * counts as loaded and the "no data" footer is shown.
         */
        @Override
        public void onResponse(BaseData data) {
            if(data != null){
                if(RequestHelper.checkResponse(CirclePageActivity.this, data, false) || data.getCode() == 50000){
                    listLoaded = true;
                    // Only a successful reply advances lastPage, which onLoadMore builds its next
                    // page on.
                    lastPage = currentPage;
                    TopicListResultModel resultModel = (TopicListResultModel) data.getData();
                    int totle = resultModel.getTotal();
                    List<TopicModel> topicList = resultModel.getData();
                    if(currentPage == 1){
                        topicAdapter.setItems(topicList);
                    }else{
                        topicAdapter.appendItems(topicList);
                    }
                    if(data.getCode() == 50000){
                        circlePageList.setLoading(true);
                        circlePageList.showFooter("暂无数据");
                    }else{
                        // The total is compared with the page number, so it acts as a page count.
                        // With total 3, page 3 shows the end footer, while page 2 hides the footer
                        // so more can load.
                        if(currentPage >= totle){
                            circlePageList.setLoading(true);
                            circlePageList.showFooter("已经到底了");
                        }else{
                            circlePageList.hideLoadingFooter();
                        }
                    }
                    // During a refresh, the first listener to finish stops the spinner and clears
                    // refreshing. If both succeed, the second one then takes the showSuccessView
                    // branch.
                    if(refreshing){
                        circlePageSwipeRefreshLayout.setRefreshing(false);
                        showToast("刷新成功");
                        refreshing = false;
                    }else{
                        showSuccessView();
                    }
                }else{
                    // A failed refresh only toasts. A failed load-more toasts and hides the footer
                    // but keeps the rows already shown. Only a failed first load replaces the
                    // screen with the error view.
                    if(refreshing){
                        circlePageSwipeRefreshLayout.setRefreshing(false);
                        if (!data.isIntermediate()) {
                            showToast("刷新失败，请重新刷新");
                        }
                        refreshing = false;
                    }else{
                        if(circlePageList.isLoading()){
                            if (!data.isIntermediate()) {
                                showToast("加载失败，请重新加载");
                            }
                            circlePageList.hideLoadingFooter();
                        }else{
                            showErrorView();
                        }
                    }
                }
            }
        }
    }

    /**
     * 圈子详情数据响应监听器
     */
    private class CircleDetailListener implements ResponseCallback {

        /**
         * Stores circleDetail before fillCircleInfo, and fillCircleInfo runs only on success. On a
         * failed refresh the publish button is hidden again, while the header keeps its earlier
         * contents.
         */
        @Override
        public void onResponse(BaseData data) {
            if(data != null){
                if(RequestHelper.checkResponse(CirclePageActivity.this, data, false)){
                    detailLoaded = true;
                    CircleDetailResultModel detailResult = (CircleDetailResultModel) data.getData();
                    circleDetail = detailResult.getData();
                    if(refreshing){
                        circlePageSwipeRefreshLayout.setRefreshing(false);
                        showToast("刷新成功");
                        refreshing = false;
                    }else{
                        showSuccessView();
                    }
                    fillCircleInfo();
                }else{
                    if(refreshing){
                        circlePageSwipeRefreshLayout.setRefreshing(false);
                        if (!data.isIntermediate()) {
                            showToast("刷新失败，请重新刷新");
                        }
                        button_forward.setVisibility(View.GONE);
                        refreshing = false;
                    }else{
                        showErrorView();
                    }
                }
            }
        }
    }

    /**
     * After the base loading display, both the content and the failure view are hidden, so only
     * the loading indicator is visible.
     */
    @Override
    public void showLoadingView() {
        super.showLoadingView();
        circlePageSwipeRefreshLayout.setVisibility(View.GONE);
        loadFailedView.setVisibility(View.GONE);
    }

    /**
     * Waits until both requests have succeeded. The first reply to arrive leaves the loading
     * dialog up, and the later one dismisses it. The isFinishing check skips the dialog and views
     * once the activity is closing.
     */
    @Override
    public void showSuccessView() {
        if(!isFinishing() && detailLoaded && listLoaded) {
            loadingDialog.dismiss();
            circlePageSwipeRefreshLayout.setVisibility(View.VISIBLE);
            loadFailedView.setVisibility(View.GONE);
        }
    }

    /**
     * The image and text are chosen from connectivity at the time of the call, so a server failure
     * and a lost network show different messages.
     */
    @Override
    public void showErrorView() {
        super.showErrorView();
        if(!isFinishing()){
            circlePageSwipeRefreshLayout.setVisibility(View.GONE);
            TextView errorText = (TextView) loadFailedView.findViewById(R.id.load_failed_text);
            ImageView errorImage = (ImageView) loadFailedView.findViewById(R.id.load_failed_imageview);
            if(WebCookieUtil.isNetworkConnected(this)){
                errorImage.setBackgroundResource(R.drawable.load_failed_icon1);
                errorText.setText(R.string.load_failed);
            }else{
                errorImage.setBackgroundResource(R.drawable.load_failed_nonet_icon);
                errorText .setText(R.string.no_network);
            }
            loadFailedView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Any RESULT_OK, whatever the request code, reloads both the detail and page 1 through the
     * refresh path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            //重新加载圈子详情和主题列表
            refreshing = true;
            loadData();
        }
    }

    /**
     * Cancels the two request types that loadData starts; a follow or unfollow request in flight
     * is not cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        XywyApi.cancelRequest(DatabaseRequestType.CircleDetail);
        XywyApi.cancelRequest(DatabaseRequestType.CircleTopicList);

    }
}
