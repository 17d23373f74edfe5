/*
 * Shows a paged list of the user's questions and opens a different screen for each one depending
 * on its status. The BaseFragmentV1 overrides share the page field. requestData fetches page 1
 * under firstPageTag and onDataLoaded replaces the rows, while loadMore and onLoadMoreData fetch
 * and append later pages of ten under morePageTag. toQuestionInfos turns server entries into
 * QuestionInfo rows, and PayAskAdapter, wrapped in a LoadMoreAdapter, binds them into
 * PayAskViewHolder rows. Tapping a closed question that has no usable qid calls payQuestion, which
 * creates an order and passes it to AskQuestionPayUtil.
 */
package com.caldenex.askxywy.domain.askquestion.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.AskQuestionActivityNew;
import com.caldenex.askxywy.domain.askquestion.activity.QuestionDetailForPayActivityNew;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.askquestion.activity.UpdateQuestionActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.askquestion.model.QuestionInfo;
import com.caldenex.askxywy.domain.base.BaseFragmentV1;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.model.entity.Queslist1708Entity;
import com.caldenex.askxywy.model.entity.Queslist1708EntityV1;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 我的提问
 */
public class PayAskFragment extends BaseFragmentV1 implements View.OnClickListener {

    /**
     * Next page number to request, starting at 1. onResume() resets it to 1, onDataLoaded sets it to 2
     * and onLoadMoreData adds 1 after each non-empty page.
     */
    private int page = 1;

    private RecyclerView recyclerView;
    /**
     * Wraps adapter and is the adapter actually set on the RecyclerView. It is also the controller
     * returned by getLoadMoreController, so after each change to the rows it is notified as well.
     */
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Becomes visible when the first page is empty or fails, and is hidden when rows arrive or
     * when onContentReady runs.
     */
    private View emptyHint;

    /**
     * Holds the callback most recently passed to requestData so that onResume can reuse it; it
     * stays null until requestData has been called once.
     */
    private ResponseCallback responseCallback;
    /**
     * The inner adapter that holds the QuestionInfo rows; the fragment feeds it through setItems
     * and addItems.
     */
    private PayAskAdapter adapter;
    /**
     * Each request kind has its own tag object, so onDestroy() can cancel first-page, load-more and order
     * requests of this fragment separately.
     */
    private Object firstPageTag = new Object();
    private Object morePageTag = new Object();
    private Object payTag = new Object();

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework attaches the returned view
        // to its container itself.
        return inflater.inflate(R.layout.fragment_quick_ask_layout, container, false);
    }

    @Override
    public void onDestroy() {
        // Outstanding requests are cancelled before super.onDestroy(), for all three tags.
        RequestManager.cancelAll(firstPageTag);
        RequestManager.cancelAll(morePageTag);
        RequestManager.cancelAll(payTag);
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public void initViews(View contentView) {
        // The RecyclerView gets the LoadMoreAdapter wrapper rather than PayAskAdapter, so both
        // adapters must be notified when rows change.
        recyclerView = (RecyclerView) contentView.findViewById(R.id.mainLV);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        adapter = new PayAskAdapter();
        loadMoreAdapter = new LoadMoreAdapter(adapter, recyclerView);
        recyclerView.setAdapter(loadMoreAdapter);
        emptyHint = contentView.findViewById(R.id.my_question_empty_hint);
        // The no-data layout routes its clicks to this fragment's onClick, which opens the
        // specialist visit screen.
        View  v =  contentView.findViewById(R.id.mine_qa_no_data_layout);
        v.setOnClickListener(this);
    }

    @Override
    public Dialog createLoadingDialog() {
        // The dialog is created hidden; onResume() and payQuestion show it when needed.
        return DialogUtils.createUnshownLoadingDialog(getContext());
    }

    @Override
    public void initListeners(View contentView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1 and refetches, so coming back from any screen opened by a
        // row replaces the list with current statuses. The dialog is shown only if it is not
        // already showing.
        page = 1;
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        requestData(responseCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_qa_no_data_layout:
                // 找专科医生特诊
                SpecialDocVisitActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void requestData(ResponseCallback callback) {
        responseCallback=callback;
        // The page size is always the string "10". requestData sends whatever page holds, which is
        // 1 when the call comes from onResume.
        XywyApi.getQuestionList(String.valueOf(page), "10", callback, firstPageTag, Queslist1708EntityV1.class);
    }

    @Override
    public void onDataLoaded(BaseData data) {
        Queslist1708Entity mine = (Queslist1708Entity) data.getData();
        // A null or empty list takes the else branch: load-more is switched off and the empty hint
        // shown, while rows already in the adapter are left in place.
        List<Queslist1708Entity.DataBean.NewQuesBean.ListBeanX> notice = mine.getData().getNew_ques().getList();
        if (notice != null && notice.size() > 0) {
            adapter.setItems(toQuestionInfos(mine));
            emptyHint.setVisibility(View.GONE);
            // Page 1 has just loaded, so the next load-more asks for page 2; later non-empty pages
            // move it on to 3, 4 and so on.
            page = 2;
            loadMoreAdapter.notifyDataSetChanged();
        } else {
            updateLoadMore(false);
            emptyHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContentReady() {
        // Only hides the empty hint and leaves the rows untouched.
        emptyHint.setVisibility(View.GONE);
    }

    @Override
    public void onDataFailed(BaseData data) {
        // Shows the empty hint on failure but keeps any existing rows visible underneath it.
        emptyHint.setVisibility(View.VISIBLE);
    }

    @Override
    public PullToRefreshView getRefreshView() {
        // No pull-to-refresh view is supplied, and refreshData and onRefreshed are both empty.
        return null;
    }

    @Override
    public void onRefreshed(BaseData data) {

    }

    @Override
    public void refreshData(ResponseCallback callback) {

    }

    @Override
    public LoadMoreAdapter getLoadMoreController() {
        return loadMoreAdapter;
    }

    @Override
    public void loadMore(ResponseCallback callback) {
        // Uses morePageTag so these requests are tracked apart from first-page ones. page is only
        // advanced in onLoadMoreData, after a non-empty result.
        XywyApi.getQuestionList(String.valueOf(page), "10", callback, morePageTag, Queslist1708EntityV1.class);
    }

    @Override
    public void onLoadMoreData(BaseData data) {
        Queslist1708Entity mine = (Queslist1708Entity) data.getData();
        // An empty page ends paging through updateLoadMore(false) and leaves page unchanged. For
        // example, with pages 1 and 2 loaded, page holds 3; if page 3 comes back empty, page stays
        // at 3.
        if (mine.getData().getNew_ques().getList().size() > 0) {
            adapter.addItems(toQuestionInfos(mine));
            page++;
            loadMoreAdapter.notifyDataSetChanged();
        } else {
            updateLoadMore(false);
        }
    }

    /**
     * Builds one QuestionInfo for each server entry, in server order, and returns an empty list
     * when the server list is empty.
     */
    private List<QuestionInfo> toQuestionInfos(Queslist1708Entity q) {
        List<QuestionInfo> questionInfos = new ArrayList<>();

        for (Queslist1708Entity.DataBean.NewQuesBean.ListBeanX item : q.getData().getNew_ques().getList()) {
            QuestionInfo questionInfo = new QuestionInfo();

            questionInfo.setCreateTime(item.getCreatetime());
            questionInfo.setContent(item.getMessage());
            questionInfo.setOrderId(item.getOrderid());
            questionInfo.setQid(item.getQid());
            // The numeric status becomes a String, because the adapter compares it against "1" to
            // "9".
            questionInfo.setStatus(String.valueOf(item.getStatus()));
            questionInfo.setDid(item.getDid());
            questionInfo.setPrice(item.getPrice());
            // A type that is not numeric makes parseInt throw NumberFormatException, which stops
            // the whole conversion.
            questionInfo.setType(Integer.parseInt(item.getType()));

            questionInfos.add(questionInfo);
        }
        return questionInfos;
    }

    private void payQuestion(String price, final String qid) {
        // When no user is logged in, only the login screen is opened with the given action, and no
        // order is requested.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startWithAction(getActivity(), "navigator_activity_finish");
        } else {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // 调用接口，生成订单
            XywyApi.getQuestionOrders(price, qid, new ResponseCallback() {
                @Override
                public void onResponse(BaseData response) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (RequestHelper.checkResponse(getContext(), response, true)) {
                        QuesOrders1715Entity quesOrders = (QuesOrders1715Entity) response.getData();
                        AskQuestionPayUtil.payInquiry(getActivity(), quesOrders.getData().getOrder_id(), qid);
                    } else {
                        String des = response.getMsg();
                        if (des != null && des.length() > 0) {
                            ToastUtils.showLong(getContext(), des);
                        }
                    }
                }
            }, payTag);
        }
    }

    /**
     * Keeps its own list of rows. setItems replaces the contents and addItems appends to them,
     * each notifying this adapter, and the fragment then also notifies loadMoreAdapter.
     */
    class PayAskAdapter extends RecyclerView.Adapter<PayAskViewHolder> {
        private List<QuestionInfo> items = new ArrayList<>();

        @Override
        public PayAskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, whatever the view type.
            return new PayAskViewHolder(View.inflate(getContext(), getItemLayout(viewType), null));
        }

        @Override
        public void onBindViewHolder(final PayAskViewHolder holder, int position) {
            // Guards against binding while the list is empty; otherwise position indexes straight
            // into items.
            if (items.size() > 0) {
                final QuestionInfo item = items.get(position);

                String time = item.getCreateTime();
                String createTime = "";
                // A null or empty creation time shows an empty string; any other value is shown as
                // formatted by DateUtil.formatDate.
                if (time != null && time.length() > 0) {
                    String d = DateUtil.formatDate(time);
                    holder.createTimeText.setText(d);
                } else {
                    holder.createTimeText.setText(createTime);
                }

                String status = item.getStatus();
                String statusName;
                // Maps status codes 1 to 9 to a label and colours. Codes 4 and 8 give all three
                // texts the same colour. The other codes keep the time and content text dark and
                // colour only the status text. Codes 6 and 8 share a label but use different
                // colours. Any other non-empty code leaves the status view visible with whatever
                // text and colours the reused holder already had.
                if (status != null && status.length() > 0) {
                    holder.statusText.setVisibility(View.VISIBLE);
                    if (status.equals("1")) {
                        statusName = "待支付";
                        holder.statusText.setText(statusName);
                        holder.statusText.setTextColor(Color.parseColor("#ff9900"));
                        holder.createTimeText.setTextColor(Color.parseColor("#333333"));
                        holder.contentText.setTextColor(Color.parseColor("#333333"));
                    } else if (status.equals("2")) {
                        statusName = "服务中";
                        holder.statusText.setText(statusName);
                        holder.statusText.setTextColor(Color.parseColor("#2ebef3"));
                        holder.createTimeText.setTextColor(Color.parseColor("#333333"));
                        holder.contentText.setTextColor(Color.parseColor("#333333"));
                    } else if (status.equals("3")) {
                        statusName = "待评价";
                        holder.statusText.setText(statusName);
                        holder.statusText.setTextColor(Color.parseColor("#ff9900"));
                        holder.createTimeText.setTextColor(Color.parseColor("#333333"));
                        holder.contentText.setTextColor(Color.parseColor("#333333"));
                    } else if (status.equals("4")) {
                        statusName = "已完成";
                        holder.statusText.setText(statusName);
                        holder.statusText.setTextColor(Color.parseColor("#999999"));
                        holder.createTimeText.setTextColor(Color.parseColor("#999999"));
                        holder.contentText.setTextColor(Color.parseColor("#999999"));
                    } else if (status.equals("8")) {
                        statusName = "问题关闭";
                        holder.statusText.setText(statusName);
                        holder.statusText.setTextColor(Color.parseColor("#999999"));
                        holder.createTimeText.setTextColor(Color.parseColor("#999999"));
                        holder.contentText.setTextColor(Color.parseColor("#999999"));
                    } else if (status.equals("7")) {
                        statusName = "待完善";
                        holder.statusText.setText(statusName);
                        holder.statusText.setTextColor(Color.parseColor("#2ebef3"));
                        holder.createTimeText.setTextColor(Color.parseColor("#333333"));
                        holder.contentText.setTextColor(Color.parseColor("#333333"));
                    } else if (status.equals("5")) {
                        statusName = "投诉中";
                        holder.statusText.setText(statusName);
                        holder.statusText.setTextColor(Color.parseColor("#2ebef3"));
                        holder.createTimeText.setTextColor(Color.parseColor("#333333"));
                        holder.contentText.setTextColor(Color.parseColor("#333333"));
                    } else if (status.equals("6")) {
                        statusName = "问题关闭";
                        holder.statusText.setText(statusName);
                        holder.statusText.setTextColor(Color.parseColor("#2ebef3"));
                        holder.createTimeText.setTextColor(Color.parseColor("#333333"));
                        holder.contentText.setTextColor(Color.parseColor("#333333"));
                    } else if (status.equals("9")) {
                        statusName = "系统分配中";
                        holder.statusText.setText(statusName);
                        holder.statusText.setTextColor(Color.parseColor("#2ebef3"));
                        holder.createTimeText.setTextColor(Color.parseColor("#333333"));
                        holder.contentText.setTextColor(Color.parseColor("#333333"));
                    }
                } else {
                    // An empty or null status hides the status view altogether.
                    holder.statusText.setVisibility(View.GONE);
                }

                String money = item.getPrice();
                // A null price is passed to setText as null; otherwise the currency character is
                // appended, so "20" is shown as "20元".
                if (money != null) {
                    money = money + "元";
                }
                holder.evaluateText.setText(money);


                // 问题类型：1 免费，2 悬赏付费，其他为付费
                holder.payLayout.setVisibility(View.VISIBLE);
                // The defaults are a visible pay icon and the paid-consultation label. Type 2
                // changes the label to the reward label. Type 1 changes it to the free label and
                // hides both the price and the icon. Every branch sets the visibilities again
                // because holders are reused across rows of different types.
                holder.payImage.setVisibility(View.VISIBLE);
                holder.payText.setText("付费问诊");
                if (item.getType() == 2) {
                    holder.payText.setText("悬赏付费");
                    holder.evaluateText.setVisibility(View.VISIBLE);
                    holder.payImage.setVisibility(View.VISIBLE);
                } else if (item.getType() == 1) {
                    holder.payText.setText("免费问诊");
                    holder.evaluateText.setVisibility(View.GONE);
                    holder.payImage.setVisibility(View.GONE);
                } else {
                    holder.payImage.setVisibility(View.VISIBLE);
                    holder.evaluateText.setVisibility(View.VISIBLE);
                }

                String questionContent = item.getContent();
                if (questionContent != null && questionContent.length() > 0) {
                    holder.contentText.setText(questionContent);
                } else {
                    holder.contentText.setText("");
                }


                // Each bind replaces the listener so that it captures this row's item. Status 1
                // opens the pay detail screen with the order id as a string, and status 7 opens
                // the update screen. The other codes open AskQuestionActivityNew with a mode equal
                // to the status, except status 6, which passes 8. An unmatched code only records
                // the tracking event.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.trackEvent(getContext(), "b_myquesiton_fastask_allclick");
                        String status = item.getStatus();
                        if ("1".equals(status)) {
                            QuestionDetailForPayActivityNew.start(getActivity(), "" + item.getOrderId());
                        } else if ("2".equals(status)) {
                            AskQuestionActivityNew.start(getActivity(), item.getQid(), item.getOrderId(), 1,
                                    item.getType());
                        } else if ("7".equals(status)) {
                            // 待完善
                            UpdateQuestionActivity.start5(getActivity(), item.getOrderId());
                        } else if ("5".equals(status)) {
                            // 投诉中
                            AskQuestionActivityNew.start(getActivity(), item.getQid(), item.getOrderId(), 5,
                                    item.getType());
                        } else if ("8".equals(status)) {
                            // 问题关闭
                            String reason = item.getQid();
                            // A qid that is null, empty or "0" leads to payQuestion, called with
                            // the item's did and price, but only when both are non-null. Any other
                            // qid opens the question screen in mode 8.
                            if (reason == null || reason.equals("0") ||
                                    reason.length() == 0) {
                                if (item.getPrice() != null &&
                                        item.getDid() != null) {
                                    payQuestion(item.getDid(), item.getPrice());
                                }
                            } else {
                                AskQuestionActivityNew.start(getActivity(), item
                                                .getQid(), (item.getOrderId()), 8,
                                        item.getType());

                            }
                        } else if ("3".equals(status)) {
                            AskQuestionActivityNew.start(getActivity(), item.getQid(), item.getOrderId(), 3,
                                    item.getType());
                        } else if ("6".equals(status)) {
                            // 问题关闭
                            AskQuestionActivityNew.start(getActivity(), item.getQid(), (item.getOrderId()),
                                    8, item.getType());
                        } else if ("4".equals(status)) {
                            // 已完成
                            AskQuestionActivityNew.start(getActivity(), item.getQid(), (item.getOrderId()),
                                    4, item.getType());
                        } else if ("9".equals(status)) {
                            // 系统分配中
                            AskQuestionActivityNew.start(getActivity(), item.getQid(), (item.getOrderId()),
                                    9, item.getType());
                        }
                    }
                });


            }
        }

        @Override
        public int getItemCount() {
            // Counts only the question rows held here.
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row has a single view type, 0, so holders can be reused for any position.
            return 0;
        }

        /**
         * A null or empty list clears every row; otherwise the current rows are replaced by the
         * elements of the given list.
         */
        public void setItems(List<QuestionInfo> items) {
            if (items != null && items.size() > 0) {
                this.items.clear();
                this.items.addAll(items);
                this.notifyDataSetChanged();
            } else {
                this.items.clear();
                this.notifyDataSetChanged();
            }
        }

        /**
         * A null or empty list is ignored without any notification, so an empty page changes
         * nothing here.
         */
        public void addItems(List<QuestionInfo> items) {
            if (items != null && items.size() > 0) {
                this.items.addAll(items);
                this.notifyDataSetChanged();
            }
        }

        private int getItemLayout(int viewType) {
            return R.layout.item_my_qa;
        }

    }

    /**
     * Looks up each row view once, when the holder is created, so binding never has to search the
     * layout again; rootView is the whole row and carries the click listener.
     */
    class PayAskViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView createTimeText;
        public LinearLayout payLayout;
        public TextView payText;
        public ImageView payImage;
        public TextView evaluateText;
        public TextView statusText;
        public TextView contentText;


        public PayAskViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            createTimeText = (TextView) itemView.findViewById(R.id.item_my_qa_create_time);
            payLayout = (LinearLayout) itemView.findViewById(R.id.item_my_qa_pay);
            payText = (TextView) itemView.findViewById(R.id.item_my_qa_pay_text);
            payImage = (ImageView) itemView.findViewById(R.id.item_my_qa_pay_img);
            evaluateText = (TextView) itemView.findViewById(R.id.item_my_qa_evaluate);
            statusText = (TextView) itemView.findViewById(R.id.item_my_qa_status);
            contentText = (TextView) itemView.findViewById(R.id.item_my_qa_content);
        }
    }

}
