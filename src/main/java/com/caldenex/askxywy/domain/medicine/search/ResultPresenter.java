/*
 * Fetches medicine search pages for one keyword and feeds them to a ResultView. search() asks for
 * page 1 behind a loading dialog and loadMore() asks for page + 1; both append converted rows to
 * the shared items list through fillItems and hand the whole list to the view, so the view always
 * sees everything loaded so far. page records the last page shown and advances only after a page
 * that returned rows. readKeyword must run before search() because both requests send the keyword.
 */
package com.caldenex.askxywy.domain.medicine.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.medicine.activity.MedicineInfoActivity;
import com.caldenex.askxywy.domain.medicine.model.Medicine;
import com.caldenex.askxywy.model.entity.MedicineSearch1795Entity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ResultPresenter {
    private Activity activity;
    private ResultView view;
    private String keyword;
    /**
     * Grows with each loaded page through fillItems; the same list instance is passed to the view
     * every time.
     */
    private List<Medicine> items = new ArrayList<>();
    /**
     * Stays 0 until the first search shows rows, then holds the number of the last page shown;
     * loadMore asks for page + 1.
     */
    private int page = 0;

    public interface ResultView {
        void showResults(List<Medicine> medicines);
        void showLoading();
        void hideLoading();
        void showNoMore();
    }

    public ResultPresenter(Activity activity, ResultView view) {
        this.activity = activity;
        this.view = view;
    }

    public void cancel() {
        activity.finish();
    }

    /**
     * Reads the "name" extra written by MedicineSearchResultActivity.start; it is null when the
     * extra is absent.
     */
    public void readKeyword(Intent intent) {
        keyword = intent.getStringExtra("name");
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void search() {
        if (view != null) {
            // Posting to the main looper puts the dialog on the UI thread whatever thread search()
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
                    MedicineSearch1795Entity entity = (MedicineSearch1795Entity) data.getData();
                    fillItems(entity);
                    // page becomes 1 only when rows came back; after an empty first page it stays
                    // 0, so the next loadMore asks for page 1 again.
                    if (view != null && items.size() > 0) {
                        view.showResults(items);
                        page = 1;
                    }
                } else {
                    // A failed first search ends paging and toasts the server message when there
                    // is one.
                    if (view != null) {
                        view.showNoMore();
                    }

                    String msg = data.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(activity, msg);
                    }
                }
            }
        };
        // First page, 10 rows per page, with no tag, so cancelRequests in SearchPresenter cannot
        // cancel it.
        XywyApi.searchMedicine(keyword, 1, 10, callback, null);
    }

    public void loadMore() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                if (RequestHelper.checkResponse(activity, data, false)) {
                    MedicineSearch1795Entity entity = (MedicineSearch1795Entity) data.getData();
                    // An empty page ends paging without touching items or page.
                    if (entity == null
                            || entity.getData() == null
                            || entity.getData().getInfo() == null
                            || entity.getData().getInfo().size() <= 0) {
                        if (view != null) {
                            view.showNoMore();
                        }
                    } else {
                        fillItems(entity);
                        if (view != null) {
                            view.showResults(items);
                        }
                        // Advanced only after rows were appended, so a failed or empty page is
                        // retried at the same number.
                        page++;
                    }
                } else {
                    if (view != null) {
                        view.showNoMore();
                    }

                    String msg = data.getMsg();
                    // One specific server message is not toasted while paging; any other non-empty
                    // message is.
                    if (msg != null && msg.length() > 0 && !"搜索结果为空！".equals(msg)) {
                        ToastUtils.showLong(activity, msg);
                    }

                }
            }
        };
        // For example, once page 1 has been shown page is 1 and this requests page 2.
        XywyApi.searchMedicine(keyword, (page + 1), 10, callback, null);
    }

    /**
     * Converts each info entry to a Medicine, turning the numeric id into a string, and appends
     * it; a null entity, data block or list adds nothing.
     */
    private void fillItems(MedicineSearch1795Entity entity) {
        if (entity != null) {
            MedicineSearch1795Entity.DataBean up = entity.getData();
            if (up != null) {
                List<MedicineSearch1795Entity.DataBean.InfoBean> data = up.getInfo();
                if (data != null && data.size() > 0) {
                    for (MedicineSearch1795Entity.DataBean.InfoBean item : data) {
                        Medicine medicine = new Medicine();
                        medicine.setImage(item.getImagesMain());
                        medicine.setCompany(item.getNameCompany());
                        medicine.setId(String.valueOf(item.getId()));
                        medicine.setName(item.getName());
                        items.add(medicine);
                    }
                }
            }
        }
    }

    public void openMedicineInfo(String medicineID, String medicineName) {
        // A null or empty id opens nothing, so a row without an id does not respond to taps.
        if (medicineID != null && medicineID.length() > 0) {
            MedicineInfoActivity.start(activity, medicineID, medicineName);
        }
    }
}
