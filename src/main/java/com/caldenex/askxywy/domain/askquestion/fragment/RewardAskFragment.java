/*
 * Shows the signed-in user's questions as a paged RecyclerView list and opens a detail screen when
 * a row is tapped. The base fragment's callbacks drive it: initView builds the views, requestData
 * and onDataLoaded fetch and show the first page, and loadMore and onLoadMoreData append later
 * pages. All three fetch calls go through XywyApi.getMyQuestionList with the shared pageIndex
 * counter, which advances only after a non-empty page arrives. The inner MyQuestionAdapter sits
 * inside a LoadMoreAdapter and maps qstatus, status and ques_from on each row to labels, colours
 * and a click target.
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
import com.caldenex.askxywy.domain.askquestion.activity.AskQuestionActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseFragmentV1;
import com.caldenex.askxywy.domain.reward.activity.QuestionDetailForPayActivity;
import com.caldenex.askxywy.domain.reward.activity.RewardQuestionActivity;
import com.caldenex.askxywy.model.entity.MyQuestionBean;
import com.caldenex.askxywy.model.entity.MyQuestionListEntity;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;

import java.util.ArrayList;
import java.util.List;

public class RewardAskFragment extends BaseFragmentV1 implements View.OnClickListener{

    /**
     * Holds the rows; the RecyclerView sees it only through loadMoreAdapter, which is why the data
     * callbacks notify the wrapper as well.
     */
    private RewardAskFragment.MyQuestionAdapter adapter;
    /**
     * One-based page number sent with every list request. It is bumped only after a non-empty
     * page, so a failed or empty request leaves it unchanged and the next request asks for the
     * same page again.
     */
    private int pageIndex = 1;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Shown when loading fails or the first page comes back empty, and hidden once rows are shown.
     */
    private View emptyHintView;

    private RecyclerView recyclerView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quick_ask_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView(View view) {
        // initView must run before any data callback, because adapter, loadMoreAdapter and
        // emptyHintView are created here and used without null checks later.
        recyclerView = (RecyclerView) view.findViewById(R.id.mainLV);
        LinearLayoutManager llmanager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llmanager);

        adapter = new RewardAskFragment.MyQuestionAdapter();
        // The wrapper, not the inner adapter, is what the RecyclerView gets and what
        // getLoadMoreController hands back to the base class.
        loadMoreAdapter = new LoadMoreAdapter<>(adapter, recyclerView);
        recyclerView.setAdapter(loadMoreAdapter);
        emptyHintView = view.findViewById(R.id.my_question_empty_hint);
        // The no-data layout is the only view wired to this fragment's onClick.
        view.findViewById(R.id.mine_qa_no_data_layout).setOnClickListener(this);

    }

    @Override
    public void setupViews(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_qa_no_data_layout:
                SpecialDocVisitActivity.start(getActivity());
                break;
        }

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public Dialog createLoadingDialog() {
        // The loading dialog comes from DialogUtils.createUnshownLoadingDialog.
        return DialogUtils.createUnshownLoadingDialog(getContext());
    }

    @Override
    public void requestData(ResponseCallback responseCallback) {
        // 向服务端请求我的问题列表
        XywyApi.getMyQuestionList(
                UserManager.getInstance().getUserId(),
                pageIndex,
                responseCallback, null);
    }

    @Override
    public void onDataLoaded(BaseData baseData) {
        // The cast assumes the response carries a MyQuestionListEntity whose data and list are
        // non-null. A non-empty page replaces all rows and moves pageIndex from 1 to 2, so the
        // next loadMore asks for page 2.
        MyQuestionListEntity myQuestionListEntity = (MyQuestionListEntity) baseData.getData();
        if (myQuestionListEntity.getData().getList().size() > 0) {
            adapter.setData(toQuestionBeans(myQuestionListEntity));
            emptyHintView.setVisibility(View.GONE);
            pageIndex++;
            loadMoreAdapter.notifyDataSetChanged();
        } else {
            // With no rows there is nothing to page on to, so load-more is turned off and the
            // empty hint takes the list's place.
            updateLoadMore(false);
            emptyHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContentReady() {
        // Hides the empty hint once content is ready.
        emptyHintView.setVisibility(View.GONE);
    }

    @Override
    public void onDataFailed(BaseData baseData) {
        // pageIndex is not moved on failure, so a retry asks for the same page.
        emptyHintView.setVisibility(View.VISIBLE);
    }

    @Override
    public PullToRefreshView getRefreshView() {
        // No pull-to-refresh view is given, and refreshData and onRefreshed have empty bodies.
        return null;
    }

    @Override
    public void onRefreshed(BaseData baseData) {

    }

    @Override
    public void refreshData(ResponseCallback responseCallback) {

    }

    @Override
    public LoadMoreAdapter getLoadMoreController() {
        return loadMoreAdapter;
    }

    @Override
    public void loadMore(ResponseCallback responseCallback) {
        // 向服务器请求数据
        XywyApi.getMyQuestionList(
                UserManager.getInstance().getUserId(),
                pageIndex,
                responseCallback, null);
    }

    @Override
    public void onLoadMoreData(BaseData baseData) {
        // Each non-empty page is appended and moves pageIndex on; after pages 1 and 2 it stands at
        // 3. An empty page only turns load-more off and leaves the rows and the hint as they are.
        MyQuestionListEntity myQuestionListEntity = (MyQuestionListEntity) baseData.getData();
        if (myQuestionListEntity.getData().getList().size() > 0) {
            adapter.appendData(toQuestionBeans(myQuestionListEntity));
            pageIndex++;
            loadMoreAdapter.notifyDataSetChanged();
        } else {
            updateLoadMore(false);
        }
    }

    /**
     * Builds a new list in server order, copying twelve fields from each entry one to one with no
     * filtering. It relies on getData() and getList() being non-null, as the callers already do.
     */
    private List<MyQuestionBean> toQuestionBeans(MyQuestionListEntity myQuestionListEntity) {
        List<MyQuestionBean> myQuestionBeens = new ArrayList<>();

        for (MyQuestionListEntity.DataBean.ListBean listBean:myQuestionListEntity.getData().getList()){
            MyQuestionBean myQuestionBean = new MyQuestionBean();
            myQuestionBean.setAge(listBean.getAge());
            myQuestionBean.setCreatetime(listBean.getCreatetime());
            myQuestionBean.setDetail(listBean.getDetail());
            myQuestionBean.setGive(listBean.getGive());
            myQuestionBean.setOrderid(listBean.getOrderid());
            myQuestionBean.setQgrade(listBean.getQgrade());
            myQuestionBean.setQid(listBean.getQid());
            myQuestionBean.setQstatus(listBean.getQstatus());
            myQuestionBean.setSex(listBean.getSex());
            myQuestionBean.setTitle(listBean.getTitle());
            myQuestionBean.setStatus(listBean.getStatus());
            myQuestionBean.setQues_from(listBean.getQues_from());
            myQuestionBeens.add(myQuestionBean);
        }

        return myQuestionBeens;
    }

    /**
     * Looks up the row's child views once, when the holder is created, so that binding only sets
     * values.
     */
    class MyQuestionViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView createTimeText;

        public LinearLayout payLayout;
        public TextView payText;
        public ImageView payIcon;
        public TextView evaluateText;
        public TextView statusText;
        public TextView contentText;

        public MyQuestionViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target that onBindViewHolder wires up.
            rootView = itemView;
            createTimeText = (TextView) itemView.findViewById(R.id.item_my_qa_create_time);
            payLayout = (LinearLayout) itemView.findViewById(R.id.item_my_qa_pay);
            payText = (TextView) itemView.findViewById(R.id.item_my_qa_pay_text);
            payIcon = (ImageView) itemView.findViewById(R.id.item_my_qa_pay_img);
            evaluateText = (TextView) itemView.findViewById(R.id.item_my_qa_evaluate);
            statusText = (TextView) itemView.findViewById(R.id.item_my_qa_status);
            contentText = (TextView) itemView.findViewById(R.id.item_my_qa_content);
        }

    }

    class MyQuestionAdapter extends RecyclerView.Adapter<MyQuestionViewHolder> {

        /**
         * Starts empty; setData replaces its contents and appendData extends them, and
         * getItemCount reports its size.
         */
        private List<MyQuestionBean> questions = new ArrayList<>();

        public MyQuestionAdapter() {
            super();
        }

        @Override
        public MyQuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            MyQuestionViewHolder holder = new MyQuestionViewHolder(
                    View.inflate(RewardAskFragment.this.getContext(), getItemLayoutId(i), null));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyQuestionViewHolder myQuestionViewHolder, int i) {
            // getItemCount equals questions.size(), so this guard only matters if binding happens
            // while the list is empty.
            if (questions.size() > 0) {
                final MyQuestionBean question = questions.get(i);

                // 展示创建的时间
                String createtime = question.getCreatetime();
                if (createtime != null && createtime.length() > 0) {
                    // DateUtil.formatDate turns the raw createtime string into display text. A
                    // null or empty time sets "", so a recycled row does not keep the time of an
                    // earlier question.
                    String timeText = DateUtil.formatDate(createtime);
                    myQuestionViewHolder.createTimeText.setText(timeText);
                } else {
                    myQuestionViewHolder.createTimeText.setText("");
                }

                // 问题状态
                String qstatus = question.getQstatus();
                // qstatus picks the status label and colours. "1" and "2" differ only in label and
                // status colour. "4" greys status, time and content alike. Other non-empty values
                // only make the status label visible.
                if (qstatus != null && qstatus.length() > 0) {
                    myQuestionViewHolder.statusText.setVisibility(View.VISIBLE);
                    if (qstatus.equals("1")) {
                        myQuestionViewHolder.statusText.setText("待付款");
                        myQuestionViewHolder.statusText.setTextColor(Color.parseColor("#ff9900"));
                        myQuestionViewHolder.createTimeText.setTextColor(Color.parseColor("#333333"));
                        myQuestionViewHolder.contentText.setTextColor(Color.parseColor("#333333"));

                    } else if (qstatus.equals("2")) {
                        myQuestionViewHolder.statusText.setText("服务中");
                        myQuestionViewHolder.statusText.setTextColor(Color.parseColor("#2ebef3"));
                        myQuestionViewHolder.createTimeText.setTextColor(Color.parseColor("#333333"));
                        myQuestionViewHolder.contentText.setTextColor(Color.parseColor("#333333"));
                    } else if (qstatus.equals("3")) {
                        // When qgrade is 0 the label is 待评价 in orange (#ff9900); any other grade
                        // shows 已完成 in dark grey (#333333).
                        if (question.getQgrade() == 0) {
                            myQuestionViewHolder.statusText.setText("待评价");
                            myQuestionViewHolder.statusText.setTextColor(Color.parseColor("#ff9900"));
                        } else {
                            myQuestionViewHolder.statusText.setText("已完成");
                            myQuestionViewHolder.statusText.setTextColor(Color.parseColor("#333333"));
                        }
                        myQuestionViewHolder.createTimeText.setTextColor(Color.parseColor("#333333"));
                        myQuestionViewHolder.contentText.setTextColor(Color.parseColor("#333333"));
                    } else if (qstatus.equals("4")) {
                        myQuestionViewHolder.statusText.setText("已失效");
                        myQuestionViewHolder.statusText.setTextColor(Color.parseColor("#999999"));
                        myQuestionViewHolder.createTimeText.setTextColor(Color.parseColor("#999999"));
                        myQuestionViewHolder.contentText.setTextColor(Color.parseColor("#999999"));
                    }
                } else {
                    // A null or empty qstatus hides the status label.
                    myQuestionViewHolder.statusText.setVisibility(View.GONE);
                }

                // 评价
                String status = question.getStatus();
                // Only status "3" (满意) and "4" (非常满意) show the evaluation label, and any other
                // value hides it. Every branch checks evaluateText for null, so a row layout
                // without that view is skipped.
                if (myQuestionViewHolder.evaluateText != null && status != null && status.length() > 0 && status.equals("3")) {
                    myQuestionViewHolder.evaluateText.setVisibility(View.VISIBLE);
                    myQuestionViewHolder.evaluateText.setText("满意");
                } else if (myQuestionViewHolder.evaluateText != null &&status != null && status.length() > 0 && status.equals("4")) {
                    myQuestionViewHolder.evaluateText.setVisibility(View.VISIBLE);
                    myQuestionViewHolder.evaluateText.setText("非常满意");
                } else if (myQuestionViewHolder.evaluateText != null) {
                    myQuestionViewHolder.evaluateText.setVisibility(View.GONE);
                }

                // 问题类型
                String ques_from = question.getQues_from();
                // ques_from picks the type tag. "pay_ques" and "award" show the tag with its icon,
                // while "mobile" and "ask" show 免费问诊 with the icon hidden.
                if (ques_from != null && ques_from.length() > 0 && ques_from.equals("pay_ques")) {
                    myQuestionViewHolder.payLayout.setVisibility(View.VISIBLE);
                    myQuestionViewHolder.payIcon.setVisibility(View.VISIBLE);
                    myQuestionViewHolder.payText.setText("付费问诊");

                } else if (ques_from != null && ques_from.length() > 0 && ques_from.equals("award")) {
                    myQuestionViewHolder.payLayout.setVisibility(View.VISIBLE);
                    myQuestionViewHolder.payIcon.setVisibility(View.VISIBLE);
                    myQuestionViewHolder.payText.setText("悬赏问诊");
                } else if (ques_from != null && ques_from.length() > 0 &&
                        (ques_from.equals("mobile") || ques_from.equals("ask"))) {
                    myQuestionViewHolder.payLayout.setVisibility(View.VISIBLE);
                    myQuestionViewHolder.payIcon.setVisibility(View.GONE);
                    myQuestionViewHolder.payText.setText("免费问诊");
                }

                // 问题内容
                String title = question.getTitle();
                if (title != null && title.length() > 0) {
                    myQuestionViewHolder.contentText.setText(title);
                } else {
                    myQuestionViewHolder.contentText.setText("");
                }

                // The listener is set again on every bind and captures this position's question,
                // so a recycled row opens the question it now shows.
                myQuestionViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 统计
                        AnalyticsTracker.trackEvent(RewardAskFragment.this.getContext(), "b_myquesiton_normalask_allclick");

                        String clickStatus = question.getQstatus();
                        String clickQuesFrom = question.getQues_from();

                        // Routing depends on source and status. For pay_ques, 1 opens
                        // QuestionDetailForPayActivity and 2 opens AskQuestionActivity mode 1; 3
                        // opens mode 3 if qgrade is 0 and mode 4 otherwise; 4 opens mode 2. For
                        // example, qid 57 with status "3" and qgrade 0 calls start(activity, 3,
                        // "57"). The "1".equals form lets a null status fall through without
                        // opening anything.
                        if (clickQuesFrom != null && clickQuesFrom.length() > 0 && clickQuesFrom.equals("pay_ques")) {
                            if ("1".equals(clickStatus)) {
                                QuestionDetailForPayActivity.start(RewardAskFragment.this.getActivity(), question.getQid() + "");
                            } else if ("2".equals(clickStatus)) {
                                AskQuestionActivity.start(RewardAskFragment.this.getActivity(), 1, String.valueOf(question.getQid()));
                            } else if ("3".equals(clickStatus)) {
                                if(question.getQgrade() == 0){
                                    AskQuestionActivity.start(RewardAskFragment.this.getActivity(), 3, String.valueOf(question.getQid()));
                                }else{
                                    AskQuestionActivity.start(RewardAskFragment.this.getActivity(), 4, String.valueOf(question.getQid()));

                                }
                            } else if ("4".equals(clickStatus)) {
                                AskQuestionActivity.start(RewardAskFragment.this.getActivity(), 2, String.valueOf(question.getQid()));
                            }
                        } else {
                            // For any source other than pay_ques, status 1 opens the pay detail
                            // screen and 2 or 3 open RewardQuestionActivity. Any other status
                            // ignores the tap.
                            if ("1".equals(clickStatus)) {
                                QuestionDetailForPayActivity.start(RewardAskFragment.this.getActivity(), question.getQid() + "");
                            } else if ("2".equals(clickStatus) || "3".equals(clickStatus)) {
                                RewardQuestionActivity.launch(RewardAskFragment.this.getActivity(), question.getQid() + "");
                            }
                        }
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }


        @Override
        public int getItemViewType(int i) {
            // Every row uses view type 0, so onCreateViewHolder always inflates the same layout.
            return 0;
        }

        /**
         * A null or empty list clears every row; otherwise the new rows replace the old ones.
         * Either way the inner adapter is notified.
         */
        public void setData(List<MyQuestionBean> myQuestionBeans) {
            if (myQuestionBeans != null && myQuestionBeans.size() > 0) {
                questions.clear();
                questions.addAll(myQuestionBeans);
                notifyDataSetChanged();
            } else {
                questions.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * A null or empty list is ignored, so rows already shown stay in place.
         */
        public void appendData(List<MyQuestionBean> myQuestionBeans) {
            if (myQuestionBeans != null && myQuestionBeans.size() > 0) {
                questions.addAll(myQuestionBeans);
                notifyDataSetChanged();
            }
        }

        /**
         * The view type is ignored and item_my_qa is returned for every row.
         */
        private int getItemLayoutId(int viewtype) {
            int layoutId = R.layout.item_my_qa;

            return layoutId;
        }

    }

}
