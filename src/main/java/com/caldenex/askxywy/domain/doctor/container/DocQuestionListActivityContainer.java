/*
 * Builds the screen that lists a doctor's answered questions in two swipeable tabs, each backed by
 * its own paged request, and handles the back arrow and the bottom consult button. The constructor
 * inflates the layout and wires the tabs, pager and lists. loadData must then be called to create
 * the two PagedRequest objects and fetch the first page of each. A request's onResult replaces its
 * list with the first page and onLoadMoreResult appends later pages, both turning server entities
 * into DocQuestionItem rows through the parse methods. Doctor data comes from the
 * ContainerCallback, which also owns the loading indicator.
 */
package com.caldenex.askxywy.domain.doctor.container;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailIMActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailPostActivity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.Entity1833;
import com.caldenex.askxywy.model.entity.Entity1834;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.request.PagedCallback;
import com.caldenex.askxywy.request.PagedRequest;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.widget.tablayout.SlidingTabLayoutV1;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DocQuestionListActivityContainer implements View.OnClickListener {
    private ViewGroup rootView;
    private SlidingTabLayoutV1 tabLayout;
    private ViewPager viewPager;
    private Context context;
    private ContainerCallback callback;
    /**
     * Holds the two list pages added in initViews; page index matches tab index.
     */
    private DocQuestionListActivityContainer.PAdapter pagerAdapter;

    private LoadMoreAdapter<DocQuestionItem> mustAnswerAdapter;
    private LoadMoreAdapter<DocQuestionItem> instantAdapter;

    /**
     * Inner adapters that own the row data; each is wrapped by the matching LoadMoreAdapter above,
     * which is the adapter the RecyclerView observes.
     */
    private QuestionListAdapter mustAnswerItems = new QuestionListAdapter();
    private QuestionListAdapter instantItems = new QuestionListAdapter();

    /**
     * Created on the first loadData call and reused afterwards; null before that, which the
     * load-more listeners check for.
     */
    private PagedRequest mustAnswerRequest;
    private PagedRequest instantRequest;

    /**
     * Host-side hooks; the doctor is read through getDoctor each time it is needed rather than
     * stored here.
     */
    public static interface ContainerCallback {
        public abstract void onBackClicked();
        public abstract DoctorBean getDoctor();
        public abstract void hideLoading();
        public abstract void showLoading();
    }

    public DocQuestionListActivityContainer(Context context, ContainerCallback callback) {
        this.context = context;
        this.callback = callback;
        // Inflated with no parent; the host places the view returned by getRootView.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_view_doc_ques_list, null, false);
        initViews(rootView);
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    private void initViews(View root) {
        if(callback!=null) {
            // The title is the doctor's name followed by a fixed suffix, or the suffix alone when
            // the name is null.
            String name = callback.getDoctor().getName();
            if(name!=null) {
                ((TextView)root.findViewById(R.id.title_name)).setText(name+"医生咨询列表");
            } else {
                ((TextView)root.findViewById(R.id.title_name)).setText("医生咨询列表");
            }
        }
        tabLayout = (SlidingTabLayoutV1) root.findViewById(R.id.tab);
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setIndicatorWidth(62);
        tabLayout.setIndicatorHeight(1.5f);
        tabLayout.setIndicatorColor(Color.parseColor("#00c8aa"));
        tabLayout.setTextSelectColor(Color.parseColor("#00c8aa"));
        tabLayout.setTextUnselectColor(Color.parseColor("#333333"));
        tabLayout.setTextsize(15);
        // Tab order must match the order the lists are added to pagerAdapter below: first the
        // must-answer list, then the instant list.
        tabLayout.addTab("有问必答");
        tabLayout.addTab("即时问答");
        viewPager = (ViewPager) root.findViewById(R.id.page);

        pagerAdapter = new DocQuestionListActivityContainer.PAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the tab order, so 0 is the must-answer list and 1 the instant
                // list.
                if (position == 0) {
                    AnalyticsTracker.trackEvent(context, "b_yscard_sgwtlist_ywbd_allclick");
                } else if (position == 1) {
                    AnalyticsTracker.trackEvent(context, "b_yscard_sgwtlist_jswd_allclick");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        RecyclerView mustAnswerList = new RecyclerView(context);
        mustAnswerList.setLayoutManager(new LinearLayoutManager(context));
        mustAnswerAdapter = new LoadMoreAdapter<>(mustAnswerItems, mustAnswerList);
        // Called by the wrapper to fetch the next page; before loadData has run there is no
        // request to page.
        mustAnswerAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(mustAnswerRequest != null) {
                    mustAnswerRequest.loadNextPage();
                }
            }
        });
        mustAnswerList.setAdapter(mustAnswerAdapter);
        pagerAdapter.addView(mustAnswerList);

        RecyclerView instantList = new RecyclerView(context);
        instantList.setLayoutManager(new LinearLayoutManager(context));
        instantAdapter = new LoadMoreAdapter<>(instantItems, instantList);
        instantAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(instantRequest !=null ) {
                    instantRequest.loadNextPage();
                }
            }
        });
        instantList.setAdapter(instantAdapter);
        pagerAdapter.addView(instantList);
        pagerAdapter.notifyDataSetChanged();
        // Both pages are already in the adapter at this point, so the tab strip binds to a pager
        // with two pages.
        tabLayout.setViewPager(viewPager);

        // The bottom bar and the back arrow share this listener; onClick tells them apart by id.
        root.findViewById(R.id.bottom).setOnClickListener(this);
        root.findViewById(R.id.mine_medicine_Lback).setOnClickListener(this);
    }

    /**
     * Can be called again to reload: the requests are kept, their parameters rebuilt and refresh
     * started from the first page. Does nothing without a callback or a doctor.
     */
    public void loadData() {
        if(callback!=null) {
            if(callback.getDoctor()!=null) {
                // The doctor's user id is the did parameter for both requests.
                String did = callback.getDoctor().getUser_id();
                if(mustAnswerRequest==null) {
                    PagedCallback mustAnswerCb = new PagedCallback() {
                        @Override
                        public void onLoadMoreStart() {

                        }

                        @Override
                        public int onLoadMoreResult(java.util.HashMap<java.lang.String, java.lang.Object> param) {
                            // The response entity is looked up under its class name; the same
                            // class is given to the PagedRequest constructor below.
                            Entity1834 data = (Entity1834) param.get(Entity1834.class.getName());
                            if (data != null) {
                                List<DocQuestionItem> items = parseMustAnswer(data, 1);
                                // Returns 1 when rows were appended, 3 when the page parsed to no
                                // rows, and 2 when the map held no entity; these codes go back to
                                // the request.
                                if (items != null && items.size() > 0) {
                                    mustAnswerItems.appendItems(items);
                                    mustAnswerAdapter.notifyDataSetChanged();
                                    return 1;
                                } else {
                                    return 3;
                                }
                            } else {
                                return 2;
                            }
                        }

                        @Override
                        public void onNoMoreData() {
                            // Marks the wrapper's load-more as complete.
                            mustAnswerAdapter.setLoadMoreComplete(true);
                        }

                        @Override
                        public void onStart() {
                            // Only first-page loads show the host's loading indicator;
                            // onLoadMoreStart leaves it alone.
                            showLoading();
                        }

                        @Override
                        public int onResult(java.util.HashMap<java.lang.String, java.lang.Object> param) {
                            // Hidden before parsing, so the indicator clears on every outcome,
                            // including the no-entity case.
                            hideLoading();
                            Entity1834 data = (Entity1834) param.get(Entity1834.class.getName());
                            if (data != null) {
                                List<DocQuestionItem> items = parseMustAnswer(data, 1);
                                if (items != null && items.size() > 0) {
                                    mustAnswerItems.replaceItems(items);
                                    mustAnswerAdapter.notifyDataSetChanged();
                                    return 1;
                                } else {
                                    // An empty first page still replaces the list, clearing rows
                                    // from an earlier load, before reporting 3.
                                    mustAnswerItems.replaceItems(items);
                                    mustAnswerAdapter.notifyDataSetChanged();
                                    return 3;
                                }
                            } else {
                                return 2;
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            hideLoading();
                            // Messages that are empty or equal to the no-data text are not
                            // toasted; load-more is marked complete either way.
                            if(msg!=null&&msg.length()>0&&!msg.equals("无数据")) {
                                ToastUtils.showLong(context, msg);
                            }
                            mustAnswerAdapter.setLoadMoreComplete(true);
                        }
                    };

                    // Built once with the must-answer entity class; later loadData calls reuse it.
                    mustAnswerRequest = new PagedRequest(context, mustAnswerCb, 11, Entity1834.class);
                }
                // A fresh map with the current did and a page size of 10 is set before every
                // refresh.
                HashMap<String, String> mustAnswerParams = new HashMap<>();
                mustAnswerParams.put("did", did);
                mustAnswerParams.put("pagesize", "10");
                mustAnswerRequest.setParams(mustAnswerParams);
                mustAnswerRequest.refresh();

                if(instantRequest==null) {
                    // Mirrors the must-answer callback, but reads Entity1833, fills the instant
                    // list and tags its rows with type 2.
                    PagedCallback instantCb = new PagedCallback() {
                        @Override
                        public void onLoadMoreStart() {

                        }

                        @Override
                        public int onLoadMoreResult(java.util.HashMap<java.lang.String, java.lang.Object> param) {
                            Entity1833 data = (Entity1833) param.get(Entity1833.class.getName());
                            if (data != null) {
                                List<DocQuestionItem> items = parseInstant(data, 2);
                                if (items != null && items.size() > 0) {
                                    instantItems.appendItems(items);
                                    instantAdapter.notifyDataSetChanged();
                                    return 1;
                                } else {
                                    return 3;
                                }
                            } else {
                                return 2;
                            }
                        }

                        @Override
                        public void onNoMoreData() {
                            instantAdapter.setLoadMoreComplete(true);
                        }

                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public int onResult(java.util.HashMap<java.lang.String, java.lang.Object> param) {
                            hideLoading();
                            Entity1833 data = (Entity1833) param.get(Entity1833.class.getName());
                            if (data != null) {
                                List<DocQuestionItem> items = parseInstant(data, 2);
                                if (items != null && items.size() > 0) {
                                    instantItems.replaceItems(items);
                                    instantAdapter.notifyDataSetChanged();
                                    return 1;
                                } else {
                                    instantItems.replaceItems(items);
                                    instantAdapter.notifyDataSetChanged();
                                    return 3;
                                }
                            } else {
                                return 2;
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            hideLoading();
                            if(msg!=null&&msg.length()>0&&!msg.equals("无数据")) {
                                ToastUtils.showLong(context, msg);
                            }
                            instantAdapter.setLoadMoreComplete(true);
                        }
                    };

                    // Created once, like the must-answer request, with the instant entity class.
                    instantRequest = new PagedRequest(context, instantCb, 10, Entity1833.class);
                }

                HashMap<String, String> instantParams = new HashMap<>();
                instantParams.put("did", did);
                instantParams.put("pagesize", "10");
                instantRequest.setParams(instantParams);
                instantRequest.refresh();
            }
        }
    }

    /**
     * Turns one response page into rows and never returns null: a null response, null data or
     * empty data yields an empty list. Every row gets the current doctor's name and job from the
     * callback, and its answer text comes from rcon. The type argument decides which detail screen
     * a tap opens; this list passes 1.
     */
    private List<DocQuestionItem> parseMustAnswer(Entity1834 response, int type) {
        List<DocQuestionItem> ans = new ArrayList<>();
        if(response!=null) {
            if(response.getData()!=null) {
                List<Entity1834.DataBean> list = response.getData();
                if(list!=null&&list.size() > 0) {
                    for(Entity1834.DataBean item: list) {
                        DocQuestionItem toAdd = new DocQuestionItem();
                        if(callback!=null&&callback.getDoctor()!=null) {
                            toAdd.setName(callback.getDoctor().getName());
                            toAdd.setJob(callback.getDoctor().getJob());
                        }
                        toAdd.setTitle(item.getTitle());
                        toAdd.setContent(item.getRcon());
                        toAdd.setQid(item.getQid());
                        toAdd.setType(type);
                        ans.add(toAdd);
                    }
                }
            }
        }
        return ans;
    }

    /**
     * Same shape as parseMustAnswer, but the answer text comes from replies; called with type 2,
     * so taps open the IM detail screen.
     */
    private List<DocQuestionItem> parseInstant(Entity1833 response, int type) {
        List<DocQuestionItem> ans = new ArrayList<>();
        if(response!=null) {
            if(response.getData()!=null) {
                List<Entity1833.DataBean> list = response.getData();
                if(list!=null&&list.size() > 0) {
                    for(Entity1833.DataBean item: list) {
                        DocQuestionItem toAdd = new DocQuestionItem();
                        if(callback!=null&&callback.getDoctor()!=null) {
                            toAdd.setName(callback.getDoctor().getName());
                            toAdd.setJob(callback.getDoctor().getJob());
                        }
                        toAdd.setTitle(item.getTitle());
                        toAdd.setContent(item.getReplies());
                        toAdd.setQid(item.getQid());
                        toAdd.setType(type);
                        ans.add(toAdd);
                    }
                }
            }
        }
        return ans;
    }


    public class DocQuestionItem {
        private String title;
        private String content;
        private String name;
        private String job;
        private String qid;
        /**
         * 1 for must-answer rows and 2 for instant rows; bindHolder gives any other value no tap
         * action.
         */
        private int type;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setQid(String qid) {
            this.qid = qid;
        }

        public String getQid() {
            return qid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName2() {
            return name;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getJob2() {
            return job;
        }
    }

    /**
     * Serves a fixed list of prebuilt page views instead of creating pages on demand; each view is
     * its own page key.
     */
    public class PAdapter extends PagerAdapter {
        private List<View> pageViews = new ArrayList();

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // An identity check is enough because instantiateItem returns the view itself as the
            // key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            // The stored view is reattached whenever the pager needs it, and destroyItem detaches
            // that same view, so the same RecyclerView and its rows are reused between visits.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }


        /**
         * Notifies immediately so the pager's page count follows the list.
         */
        public void addView(View view) {
            pageViews.add(view);
            notifyDataSetChanged();
        }
    }

    /**
     * The plain row adapter that LoadMoreAdapter wraps; it has a single view type.
     */
    class QuestionListAdapter extends RecyclerView.Adapter {
        private List<DocQuestionItem> items = new ArrayList<>();
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            bindHolder((QuestionViewHolder)vh, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public QuestionViewHolder createHolder(ViewGroup parent, int viewType) {
            return new QuestionViewHolder(View.inflate(context, R.layout.layout_view_doc_qa_list_item, null));
        }

        public void bindHolder(QuestionViewHolder hd, int position) {
            // Null text fields are shown as empty strings, so a recycled holder never keeps text
            // from a previous row.
            final DocQuestionItem item = items.get(position);
            if(item.getTitle()!=null) {
                hd.questionText.setText(item.getTitle());
            } else {
                hd.questionText.setText("");
            }
            if(item.getContent()!=null) {
                hd.answerText.setText(item.getContent());
            } else {
                hd.answerText.setText("");
            }
            if(item.getName2()!=null) {
                // The doctor name gets a fixed suffix; a null name leaves the field empty.
                hd.doctorName.setText(item.getName2()+"医生");
            } else {
                hd.doctorName.setText("");
            }

            if(item.getJob2()!=null) {
                hd.jobText.setText(item.getJob2());
            } else {
                hd.jobText.setText("");
            }

            // A new listener is set on every bind and captures the item for this position, so a
            // recycled holder opens the right question.
            hd.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 rows open the post-style detail and type 2 rows the IM-style detail;
                    // other types do nothing.
                    if(item.getType() == 1) {
                        DocQuestionDetailPostActivity.start(context, item.getQid());
                    }
                    else if(item.getType() == 2) {
                        DocQuestionDetailIMActivity.start(context, item.getQid());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * A null or empty list clears all rows, so an empty first page empties the tab instead of
         * keeping old results.
         */
        public void replaceItems(List<DocQuestionItem> newItems) {
            if(newItems!=null && newItems.size() > 0) {
                items.clear();
                items.addAll(newItems);
                notifyDataSetChanged();
            } else {
                items.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Null or empty input is ignored and the existing rows stay.
         */
        public void appendItems(List<DocQuestionItem> newItems) {
            if(newItems!=null && newItems.size() > 0) {
                items.addAll(newItems);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Caches the four text views so binding avoids repeated lookups.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView questionText;
        public TextView answerText;
        public TextView doctorName;
        public TextView jobText;
        public QuestionViewHolder(View itemViewIn) {
            super(itemViewIn);
            itemView = itemViewIn;
            questionText = (TextView)itemView.findViewById(R.id.q_content);
            answerText = (TextView)itemView.findViewById(R.id.a_content);
            doctorName = (TextView)itemView.findViewById(R.id.name);
            jobText = (TextView)itemView.findViewById(R.id.job);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.mine_medicine_Lback) {
            if(callback!=null) {
                callback.onBackClicked();
            }
        }
        // Starts a consultation: a doctor without IM service sends the user to another visit
        // screen, a logged-out user goes to login, and otherwise an order query decides between a
        // warning, the question list and payment.
        if(v.getId() == R.id.bottom) {
            if(callback!=null) {
                DoctorBean doctorBean = callback.getDoctor();
                if(doctorBean!=null) {
                    if (doctorBean.isService_im()) {
                        /**
                         * 是否登录判断
                         */
                        if (!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.startWithAction(context, "navigator_activity_finish");
                        } else if (doctorBean.isService_im()) {
                            // Loading stays visible until the order response arrives; the callback
                            // hides it first on every response.
                            showLoading();
                            final String price = doctorBean.getPrice_im();
                            ResponseCallback cb = new ResponseCallback() {
                                @Override
                                public void onResponse(BaseData data) {
                                    hideLoading();
                                    // When checkResponse fails, the server message, if non-empty,
                                    // is toasted instead.
                                    if (RequestHelper.checkResponse(context, data, true)) {
                                        QuesOrders1715Entity dataGot = (QuesOrders1715Entity) data.getData();
                                        // Null order data ends the flow silently, with loading
                                        // already hidden.
                                        if (null != dataGot.getData()) {
                                            // A status of 2 shows a toast saying an order with
                                            // this doctor already exists and points the user to
                                            // their question list.
                                            if (Integer.parseInt(dataGot.getData()
                                                    .getStatus()) == 2) {
                                                ToastUtils.showLong(context,
                                                        "已存在该医生订单，请去我的问题列表查看");
                                            } else {
                                                // A price of exactly "0" skips payment and opens the
                                                // user's question list; any other value goes to
                                                // payment with the returned order id.
                                                if (null != price && price.equals("0")) {
                                                    MyQuestionListActivity.start(context);
                                                } else {
                                                    AskQuestionPayUtil
                                                            .payInquiryWithPrice(context,
                                                                    dataGot.getData().getOrder_id(),
                                                                    price, 1);
                                                }
                                            }
                                        }
                                    } else {
                                        String msg = data.getMsg();
                                        if(msg!=null&&msg.length()>0) {
                                            ToastUtils.showLong(context, msg);
                                        }
                                    }
                                }
                            };
                            // Sends the doctor's user id and IM price, with an empty string as the
                            // last argument.
                            XywyApi.getQuestionOrders(doctorBean.getUser_id(), price, cb, "");
                        } else {
                            ToastUtils.showLong(context, "未开通该服务");
                        }
                    } else {
                        SpecialDocVisitActivity.start(context);
                    }
                }
            }
        }
    }

    /**
     * Both loading helpers do nothing when there is no callback.
     */
    private void hideLoading() {
        if(callback!=null) {
            callback.hideLoading();
        }
    }

    private void showLoading() {
        if(callback!=null) {
            callback.showLoading();
        }
    }
}
