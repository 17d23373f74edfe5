/*
 * Drives the medicine search screen: it records and lists history through SearchHistory, starts
 * the result screen, fetches keyword suggestions and hot search words, and sends analytics events.
 * Suggestion requests carry requestTag so cancelRequests() can drop them, while hot-word requests
 * are untagged. Responses reach a SearchView, and hot items collect in hotItems before being shown
 * together with the current history.
 */
package com.caldenex.askxywy.domain.medicine.search;

import android.app.Activity;
import android.os.Handler;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.medicine.activity.MedicineInfoActivity;
import com.caldenex.askxywy.model.entity.MedicineHot1800Entity;
import com.caldenex.askxywy.model.entity.PrimaryWords1802;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter {
    /**
     * Tag attached to every suggestion request so a pending one can be cancelled as the keyword
     * changes.
     */
    private final String requestTag = "primary_request_tag";
    private Activity activity;
    private SearchView view;
    private SearchHistory history;
    /**
     * Filled by fillHotItems on each successful loadHot response and passed to the view as one
     * list.
     */
    private List<HotItem> hotItems = new ArrayList<>();

    public interface SearchView {
        void showHistory(List<String> history);
        void showSuggestions(List<String> items, String keyword);
        void showHotWords(List<HotItem> hotItems, List<String> hisItems);
        void showLoading();
        void hideLoading();
        void showError();
    }

    public SearchPresenter(Activity activity, SearchView view) {
        this.activity = activity;
        this.view = view;
        this.history = new SearchHistory(activity);
    }

    public void cancel() {
        AnalyticsTracker.trackEvent(activity, "b_ypzs_search_cancel");
        activity.finish();
    }

    /**
     * History is saved before the result screen starts, then the view is refreshed with the
     * updated list.
     */
    public void onSearch(String medicine) {
        AnalyticsTracker.trackEvent(activity, "b_ypzs_search_text");
        history.add(medicine);
        MedicineSearchResultActivity.start(activity, medicine);
        if (view != null) {
            view.showHistory(history.getAll());
        }
    }

    public void removeHistory(String item) {
        history.remove(item);
    }

    public void clearHistory() {
        history.clear();
    }

    public List<String> getHistory() {
        return history.getAll();
    }

    public void openMedicineInfo(String medicineID, String medicineName){
        // Opens the detail screen directly, with no check on the id.
        MedicineInfoActivity.start(activity, medicineID, medicineName);
    }

    public void trackHotClick(String position){
        // Positions "0" through "5" each send their own hot-click event; any other value sends
        // nothing.
        if("0".equals(position)){
            AnalyticsTracker.trackEvent(activity,"b_ypzs_search_Hot_1");
        }
        if ("1".equals(position)){
            AnalyticsTracker.trackEvent(activity,"b_ypzs_search_Hot_2");
        }
        if ("2".equals(position)){
            AnalyticsTracker.trackEvent(activity,"b_ypzs_search_Hot_3");
        }
        if ("3".equals(position)){
            AnalyticsTracker.trackEvent(activity,"b_ypzs_search_Hot_4");
        }
        if ("4".equals(position)){
            AnalyticsTracker.trackEvent(activity,"b_ypzs_search_Hot_5");
        }
        if ("5".equals(position)){
            AnalyticsTracker.trackEvent(activity,"b_ypzs_search_Hot_6");
        }
    }

    public void cancelRequests() {
        RequestManager.cancelRequest(requestTag);
    }

    public void requestSuggest(final String keyword) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                if (RequestHelper.checkResponse(activity, data, false)) {
                    PrimaryWords1802 words = (PrimaryWords1802) data.getData();
                    List<String> items = new ArrayList<>();

                    if (words != null) {
                        // The server list replaces the empty default when present, and may itself
                        // be null.
                        items = words.getData();
                    }

                    if (view != null) {
                        // An empty or missing suggestion list is shown as the error state rather
                        // than as an empty list.
                        if (items != null && items.size() > 0) {
                            view.showSuggestions(items, keyword);
                        } else {
                            view.showError();
                        }
                    }
                } else {
                    view.showError();
                    // A response code of 50000 still shows the error state but suppresses the
                    // toast.
                    if(data.getCode() != 50000){
                        String msg = data.getMsg();
                        if (msg != null && msg.length() > 0) {
                            ToastUtils.showLong(activity, msg);
                        }
                    }
                }
            }
        };

        // A null or empty keyword sends no request, so the callback never runs and the view is not
        // updated.
        if (keyword != null && keyword.length() > 0) {
            XywyApi.getPrimaryWords(keyword, callback, requestTag);
        }
    }

    public void loadHot() {
        if (view != null) {
            // Posting to the main looper puts the dialog on the UI thread whatever thread loadHot
            // runs on.
            new Handler(XywyApp.getInstance().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.showLoading();
                }
            });
        }

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                if (view != null) {
                    view.hideLoading();
                }

                if (RequestHelper.checkResponse(activity, data, true)) {
                    MedicineHot1800Entity entity = (MedicineHot1800Entity) data.getData();
                    fillHotItems(entity);
                    // Hot words are shown only when at least one was loaded, together with the
                    // current history so the view can draw both at once.
                    if (view != null && hotItems.size() > 0) {
                        view.showHotWords(hotItems, history.getAll());
                    }
                } else {
                    String msg = data.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(activity, msg);
                    }
                }
            }
        };

        XywyApi.getMedicineHot(callback, null);
    }

    /**
     * Turns each hot entry into a HotItem, using the numeric id as a string and the ad text as
     * content; a null or empty response adds nothing.
     */
    private void fillHotItems(MedicineHot1800Entity entity) {
        if (entity != null) {
            List<MedicineHot1800Entity.DataBean> data  = entity.getData();
            if (data != null && data.size() > 0) {
                for (MedicineHot1800Entity.DataBean item : data) {
                    HotItem model = new HotItem();
                    model.setId(String.valueOf(item.getId()));
                    model.setContent(item.getAd());
                    hotItems.add(model);
                }
            }
        }
    }
}
