/*
 * Drives the home screen. It loads Q&A tabs and questions through XywyApi and news through
 * NewsListPresenter, and pushes the results to a HomeView. Most other public methods log an event
 * and open another screen. Loading is chained: loadTabs shows the spinner and fills the
 * tab-name-to-id map, then always calls loadDefaultQAList, whose response in turn calls
 * loadRecommendDoctors. NewsListPresenter reports back through the ListCallback methods, which map
 * load results onto the view's states. The constructor registers a broadcast receiver on the
 * activity, so destroy has to be called before the activity goes away.
 */
package com.caldenex.askxywy.domain.home.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.HotDocListActivityV3;
import com.caldenex.askxywy.activities.PhoneDocListActivity;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.familydoc.activity.FamilyDocMainActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.home.container.HomeQAContainer;
import com.caldenex.askxywy.domain.hotdoc.activity.HotDocListActivityV1;
import com.caldenex.askxywy.domain.medicine.activity.MedicineActivity;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.orderdoctor.activity.OrderPhoneDocListActivityV3;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.model.entity.DoctorRewardHomePage1785Entity;
import com.caldenex.askxywy.model.entity.QAItem;
import com.caldenex.askxywy.model.entity.QAListBean;
import com.caldenex.askxywy.model.entity.QATitleTab;
import com.caldenex.askxywy.model.entity.TitleTab;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.zbar.CaptureActivity;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePresenter implements NewsListPresenter.ListCallback {
    /**
     * Holds news per tab. getNewsList, loadNews, reloadNews and selectTab all delegate to it, and
     * it calls this presenter back as its ListCallback.
     */
    NewsListPresenter dataModel;
    /**
     * Holds the full list of recommended doctors and the batch currently on screen.
     */
    DoctorRecommendState doctorRecommend = new DoctorRecommendState();
    private HomeView view;
    private Activity activity;
    /**
     * Position of the last doctor shown from the pending list. A value of -1 means the next batch
     * starts at position 0.
     */
    private int currentDoctorIndex = -1;
    private String selectedTabId = "";
    private List<TitleTab> titleTabs = new ArrayList<TitleTab>();
    /**
     * Filled by loadTabs, mapping each tab's name to its id. QA list requests look tab names up
     * here, and a name with no entry sends an empty id.
     */
    private HashMap<String, String> tabNameToId = new HashMap<String, String>();
    /**
     * Shared by the default list and the per-tab lists. Each successful, non-empty response clears
     * and refills it, and this same list object is handed to the view.
     */
    private List<HomeQAContainer.QaItem> qaItems = new ArrayList<HomeQAContainer.QaItem>();
    final String allTabKey = "";

    /**
     * Created with the presenter, registered in the constructor and unregistered in destroy. It
     * ignores any other action and does nothing while view is null.
     */
    private BroadcastReceiver redMineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_RED_MINE_SHOW")) {
                if (view != null) {
                    view.setRedMineVisible(true);
                }
            } else if (intent.getAction().equals("ACTION_RED_MINE_HIDE")) {
                if (view != null) {
                    view.setRedMineVisible(false);
                }
            }
        }
    };

    public HomePresenter(HomeView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        dataModel = new NewsListPresenter(this, this.activity);
        // red dot receiver
        registerRedMineReceiver();
    }

    public void loadTabs() {

        // Posting to the app's main looper runs showLoading on the UI thread wherever loadTabs is
        // called from. Neither this method nor loadDefaultQAList hides the spinner; that happens
        // in loadQAListForTab or in the ListCallback methods.
        if (view != null) {
            Handler handler = new Handler(XywyApp.getInstance().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.showLoading();
                }
            });
        }

        XywyApi.getQaDepartTabs(new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                if (RequestHelper.checkResponse(activity, response, false)) {
                    QATitleTab data = (QATitleTab) response.getData();
                    if (data != null) {
                        // titleTabs is replaced even by a null or empty list, but the map is
                        // cleared and refilled only for a non-empty list. In the empty case the
                        // map keeps the previous names. If two tabs share a name, the later tab's
                        // id wins.
                        titleTabs = data.getData();
                        if (titleTabs != null && titleTabs.size() > 0) {
                            tabNameToId.clear();
                            for (TitleTab t : titleTabs) {
                                tabNameToId.put(t.getSname(), t.getSid());
                            }
                        }
                    }
                } else {
                    String message = response.getMsg();
                    if (message != null && message.length() > 0) {
                        ToastUtils.showLong(activity, message);
                    }
                }
                // This runs after both success and failure, so the default list and the next load
                // are requested even when the tab request fails.
                loadDefaultQAList();
            }
        });
    }

    private void loadDefaultQAList() {
        String id = tabNameToId.get(allTabKey);
        XywyApi.getQaQuestionList(new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                // This is called before the response is checked, so news loading starts whether or
                // not the question list succeeded.
                loadRecommendDoctors();
                if (RequestHelper.checkResponse(activity, response, false)) {
                    QAListBean data = (QAListBean) response.getData();

                    // A missing or empty list leaves the previous qaItems and the view untouched.
                    if (data != null && data.getData() != null && data.getData().size() > 0) {
                        qaItems.clear();
                        for (QAItem i : data.getData()) {
                            HomeQAContainer.QaItem tem = new HomeQAContainer.QaItem();
                            tem.setAnswer(i.getReplies());
                            tem.setQuestion(i.getTitle());
                            tem.setTag(i.getId());
                            qaItems.add(tem);
                        }
                        if (view != null) {
                            view.showQAList(qaItems,allTabKey);
                        }
                    }
                } else {
                    String message = response.getMsg();
                    if (message != null && message.length() > 0) {
                        ToastUtils.showLong(activity, message);
                    }
                }
            }
        }, 1, 10, id == null ? "" : id);
    }

    /**
     * Unlike loadDefaultQAList, this hides the spinner first on every response and does not start
     * loadRecommendDoctors. The requested tab name is passed back to the view with the list.
     */
    public void loadQAListForTab(final String tabName) {
        String id = tabNameToId.get(tabName);
        XywyApi.getQaQuestionList(new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                if (view != null) {
                    view.hideLoading();
                }

                if (RequestHelper.checkResponse(activity, response, false)) {
                    QAListBean data = (QAListBean) response.getData();

                    if (data != null && data.getData() != null && data.getData().size() > 0) {
                        qaItems.clear();
                        for (QAItem i : data.getData()) {
                            HomeQAContainer.QaItem tem = new HomeQAContainer.QaItem();
                            tem.setAnswer(i.getReplies());
                            tem.setQuestion(i.getTitle());
                            tem.setTag(i.getId());
                            qaItems.add(tem);
                        }
                        if (view != null) {
                            view.showQAList(qaItems,tabName);
                        }
                    }
                } else {
                    String message = response.getMsg();
                    if (message != null && message.length() > 0) {
                        ToastUtils.showLong(activity, message);
                    }
                }
            }
        }, 1, 10, id == null ? "" : id);
    }

    private void loadRecommendDoctors() {
        // This only loads a news tab through dataModel. It does not touch doctorRecommend.
        dataModel.loadTab("");
    }

    private void registerRedMineReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_RED_MINE_SHOW");
        filter.addAction("ACTION_RED_MINE_HIDE");
        // The receiver is registered on the activity, so destroy must unregister it before the
        // activity is destroyed, or Android reports a leaked receiver.
        activity.registerReceiver(redMineReceiver, filter);
    }

    private void unregisterRedMineReceiver() {
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so destroy should run only once.
        activity.unregisterReceiver(redMineReceiver);
    }

    public void destroy() {
        unregisterRedMineReceiver();
    }

    public int getHomeLayoutRes() {
        return R.layout.fragment_home_v3;
    }

    public int getHeaderLayoutRes() {
        return R.layout.home_item_header_v1;
    }

    public String getDefaultLabel() {
        return "".equals("")
                ? "" : "";
    }

    public void selectTab(String tag) {
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_home_healthshare");
        }
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_home_Healthcare");
        }
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_home_bisexual");
        }
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_home_topHealthcar");
        }

        // The tag is stored first so that reloadNews later reloads this tab.
        selectedTabId = tag;
        // Null or empty cached news for the tag starts a load through the model. Otherwise the
        // view just refreshes from the cache.
        if (dataModel.getNews(tag) == null || dataModel.getNews(tag).size() == 0) {
            dataModel.loadTab(tag);
        } else {
            if (view != null) {
                view.onDataChanged();
            }
        }
    }

    public void showNextDoctorBatch() {
        AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "");
        // A null or empty pending list leaves the current batch and the view unchanged. For
        // example, with five pending doctors and an index of -1, the loop takes positions 0, 1 and
        // 2 and stops with i at 4. Since 3 is below 5, the index becomes 2. The next call takes
        // positions 3 and 4, stops when 5 reaches the size, and resets the index to -1, so the
        // call after that starts again at 0.
        if (doctorRecommend.getPendingDoctors() != null && doctorRecommend.getPendingDoctors().size() > 0) {
            // take up to three doctors after the current index, wrapping to the start at the end
            int i = 1;
            List<DoctorRewardHomePage1785Entity.DataBean.ListBean> doctors = new ArrayList<DoctorRewardHomePage1785Entity.DataBean.ListBean>();
            while ((currentDoctorIndex + i) < doctorRecommend.getPendingDoctors().size() && i <= 3) {
                doctors.add(doctorRecommend.getPendingDoctors().get(currentDoctorIndex + i));
                i++;
            }
            // Each call replaces the shown batch with a new list.
            doctorRecommend.setDoctors(doctors);
            if (currentDoctorIndex + i >= doctorRecommend.getPendingDoctors().size()) {
                currentDoctorIndex = -1;
            } else {
                // Stores the position of the last doctor added, so the next batch starts right
                // after it.
                currentDoctorIndex = (currentDoctorIndex + i - 1) % doctorRecommend.getPendingDoctors().size();
            }
            if (view != null) {
                view.showRecommendDoctors(doctorRecommend.getDoctors());
            }
        }

    }

    public void openDoctorPage(DoctorRewardHomePage1785Entity.DataBean.ListBean bean) {
        // A null bean, or one without a doctor id, opens nothing.
        if (bean == null || bean.getDid() == null) {
            return;
        }
        DocPageActivity.start(activity, bean.getDid(), "");
    }

    public void openCapture() {
        CaptureActivity.start(activity);
    }

    public void openSearch() {
        SearchActivity.start(activity, SearchActivity.EnterType.MainType);
    }

    public void openQuickAdvice() {
        SpecialDocVisitActivity.start(activity);
        AnalyticsTracker.trackEvent(activity, "b_home_QuickAdvice");
    }

    public void openExpertList() {
        AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_find_expert");
        Intent intent = new Intent(activity, HotDocListActivityV3.class);
        activity.startActivity(intent);

    }

    public void openOrderPhoneDoc() {
        AnalyticsTracker.trackEvent(activity, "");
        Intent intent = new Intent(activity, OrderPhoneDocListActivityV3.class);
        activity.startActivity(intent);
    }

    public void openCheckWeb() {
        AnalyticsTracker.trackEvent(activity, "b_home_jb_check");
        WebActivity.startActivity(activity, "");
    }

    public void openMedicine() {
        AnalyticsTracker.trackEvent(activity, "");
        MedicineActivity.start(activity);
    }

    public void openHealthEncyclopedia() {
        AnalyticsTracker.trackEvent(activity, "b_home_healthbaike");
        WebActivity.startActivity(activity, ServerUrls.healthShareAppUrl);
    }

    public void openQuickDrug() {
        AnalyticsTracker.trackEvent(activity, "b_home_QuickDrug");
        WebActivity.startActivity(activity, ServerUrls.yaoAppUrl);
    }

    public void openFamilyDoc() {
        AnalyticsTracker.trackEvent(activity, "b_home_sign_fdc");
        FamilyDocMainActivity.start(activity);
    }

    public void openFindDoc() {
        AnalyticsTracker.trackEvent(activity, "b_home_finddoc");
        PhoneDocListActivity.startWithType(activity, PhoneDocListActivity.SelectType.normal);
    }

    public void selectDepartment(String tag) {
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "");
        }
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(activity, "b_home_department_wk");
        }
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(activity, "b_home_department_pfxb");
        }
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(activity, "b_home_department_fk");
        }
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(activity, "b_home_department_jsxl");
        }
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(activity, "b_home_department_nk");
        }
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(activity, "b_home_department_erk");
        }
        if (tag != null && tag.equals("")) {
            AnalyticsTracker.trackEvent(activity, "b_home_department_wgk");
        }
        HotDocListActivityV1.start(activity, tag);
    }

    public void openMore() {
        AnalyticsTracker.trackEvent(activity, "b_home_department_all");
        HotDocListActivityV1.start(activity, "");
    }

    public void openNewsMore() {
        AnalyticsTracker.trackEvent(activity, "b_home_toutiao_viewmore");
        MainActivity.startActivity(activity, 5);
    }

    public void openMessages() {
        AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_reminder_button");
        MainActivity.startActivity(activity, 4);
    }

    public List<NewsListBean> getNewsList(String tag) {
        return dataModel.getNews(tag);
    }

    public String getSelectedTabId() {
        return this.selectedTabId;
    }

    public void loadNews(String tag) {
        dataModel.loadMore(tag);
    }

    public void reloadNews() {
        dataModel.reload(getSelectedTabId());
    }

    @Override
    public void onLoadStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onLoadSuccess() {
        if (view != null) {
            view.hideLoading();
        }
        if (view != null) {
            view.onDataChanged();
        }
    }

    @Override
    public void onLoadFailed() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onLoadMoreFailed() {
        if (view != null) {
            view.showOffline();
        }
    }

    @Override
    public void onReloadSuccess() {
        if (view != null) {
            view.showError();
        }
    }

    @Override
    public void onReloadFailed() {
        if (view != null) {
            view.showContent();
        }
    }

    /**
     * Implemented by the home screen. Every call this presenter makes on it is guarded by a null
     * check on view.
     */
    public interface HomeView {
        void showRecommendDoctors(List<DoctorRewardHomePage1785Entity.DataBean.ListBean> bean);

        void showQAList(List<HomeQAContainer.QaItem> bean,String tabName);

        void setRedMineVisible(boolean visible);

        void showLoading();

        void hideLoading();

        void onDataChanged();

        void showOffline();

        void showError();

        void showContent();
    }

    /**
     * doctors is the batch currently shown, and pendingDoctors is the full list that
     * showNextDoctorBatch steps through three at a time. As an inner class, each instance belongs
     * to one presenter.
     */
    public class DoctorRecommendState {
        private List<DoctorRewardHomePage1785Entity.DataBean.ListBean> doctors;
        private List<DoctorRewardHomePage1785Entity.DataBean.ListBean> pendingDoctors;

        public List<DoctorRewardHomePage1785Entity.DataBean.ListBean> getDoctors() {
            return doctors;
        }

        public void setDoctors(List<DoctorRewardHomePage1785Entity.DataBean.ListBean> doctors) {
            this.doctors = doctors;
        }

        public List<DoctorRewardHomePage1785Entity.DataBean.ListBean> getPendingDoctors() {
            return pendingDoctors;
        }

    }
}
