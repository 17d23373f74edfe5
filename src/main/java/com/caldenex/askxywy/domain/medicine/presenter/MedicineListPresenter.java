/*
 * Loads paged medicine lists either by medicine class (type 1) or by illness (type 2) and hands
 * them to a ListView2. readIntent sets id, name and type and must run first; with any other type,
 * loadFirstPage and loadNextPage send nothing and getTitle returns an empty string. Both modes
 * share the items list and page counter: a successful first-page load clears and refills them,
 * each later page appends and advances page, and the view always receives the whole accumulated
 * list. The illness mode also keeps the server's content text for getContent.
 */
package com.caldenex.askxywy.domain.medicine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.medicine.activity.MedicineInfoActivity;
import com.caldenex.askxywy.domain.medicine.model.Medicine;
import com.caldenex.askxywy.model.entity.MedicineListByIllness1798;
import com.caldenex.askxywy.model.entity.MedicineListByType1797Entity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class MedicineListPresenter {

    private ListView2 view;
    private Activity activity;

    /**
     * Shared by both modes; only a successful first-page load clears it.
     */
    private List<Medicine> items = new ArrayList<>();
    private String id = null;
    private String name = null;
    /**
     * Only appendByIllness sets this, so it stays null in type 1 and until an illness response
     * with inner data arrives.
     */
    private String content = null;
    // 1: by medicine class, 2: by illness
    private int type = 0;
    /**
     * Number of size-10 pages already in items; next-page requests ask for page + 1.
     */
    private int page = 0;

    public MedicineListPresenter(ListView2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void readIntent(Intent intent) {
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        // A missing extra gives 0, which matches neither mode, so no load method sends a request.
        type = intent.getIntExtra("type", 0);
    }

    public String getContent() {
        return content;
    }

    public boolean isByIllness() {
        return type == 2;
    }

    public String getName() {
        return name;
    }

    /**
     * Wraps name in the fixed text for the current mode; a null name is concatenated as the text
     * "null".
     */
    public String getTitle() {
        if (type == 2) {
            return "治疗" + name + "的商品";
        }
        else if (type == 1) {
            return name + "类的商品";
        }
        else {
            return "";
        }
    }

    public void close() {
        activity.finish();
    }

    /**
     * Null or empty ids are ignored, so no info screen opens without a medicine id.
     */
    public void openInfo(String id, String name) {

        if (id != null && id.length() > 0) {
            MedicineInfoActivity.start(activity, id, name);
        }

    }

    public void loadNextPage() {
        if (type == 1) {
            loadNextByType();
        }
        else if (type == 2) {
            loadNextByIllness();
        }
    }

    public void loadFirstPage() {
        if (type == 1) {
            reloadByType();
        }
        else if (type == 2) {
            reloadByIllness();
        }
    }

    private void loadNextByType() {

        ResponseCallback thisCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {

                if (RequestHelper.checkResponse(activity, response, false)) {

                    MedicineListByType1797Entity data = (MedicineListByType1797Entity) response.getData();

                    //no more
                    if (data == null || data.getData() == null || data.getData().getInfo() == null ||
                            data.getData().getInfo().size() <= 0) {
                        // An empty page calls showError and returns before page++, so the next
                        // call asks for the same page again and items stay unchanged.
                        if (view != null) {
                            view.showError();
                        }
                        return;
                    }

                    appendByType(data);

                    if (view != null) {
                        view.showItems(items);
                    }

                    // For example, after the first page page is 1; this request asked for page 2,
                    // and page now becomes 2.
                    page++;

                } else {

                    if (view != null) {
                        view.showError();
                    }

                    String errMsg = response.getMsg();
                    // The error state is shown in every failure case, but the toast skips this
                    // exact empty-category text.
                    if (errMsg != null && errMsg.length() > 0 && !"分类下商品为空！".equals(errMsg)) {
                        ToastUtils.showLong(activity, errMsg);
                    }
                }
            }
        };
        XywyApi.getMedicineListByType(id, page + 1, 10, thisCallback, null);
    }

    private void loadNextByIllness() {

        ResponseCallback thisCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {

                if (RequestHelper.checkResponse(activity, response, false)) {

                    MedicineListByIllness1798 data = (MedicineListByIllness1798) response.getData();

                    //no more
                    if (data == null || data.getData() == null || data.getData().getInfo() == null ||
                            data.getData().getInfo().size() <= 0) {
                        // Same end-of-list handling as loadNextByType: showError, no append, page
                        // unchanged.
                        if (view != null) {
                            view.showError();
                        }
                        return;
                    }

                    appendByIllness(data);

                    if (view != null) {
                        view.showItems(items);
                    }

                    page++;

                } else {

                    if (view != null) {
                        view.showError();
                    }

                    String errMsg = response.getMsg();
                    // As in the type path, except that the illness-specific text is the one left
                    // un-toasted.
                    if (errMsg != null && errMsg.length() > 0 && !"疾病下商品为空！".equals(errMsg)) {
                        ToastUtils.showLong(activity, errMsg);
                    }
                }
            }
        };
        XywyApi.getMedicineListByIllness(id, page + 1, 10, thisCallback, null);
    }

    /**
     * Maps each entry's id (as a String), name, company and main image into a Medicine and appends
     * it in response order; null levels or an empty list add nothing.
     */
    private void appendByType(MedicineListByType1797Entity data) {

        if (data != null) {
            MedicineListByType1797Entity.DataBean innerData = data.getData();
            if (innerData != null) {
                List<MedicineListByType1797Entity.DataBean.InfoBean> list = innerData.getInfo();
                if (list != null && list.size() > 0) {
                    for (MedicineListByType1797Entity.DataBean.InfoBean info : list) {
                        Medicine item = new Medicine();
                        item.setId(String.valueOf(info.getId()));
                        item.setName(info.getName());
                        item.setCompany(info.getNameCompany());
                        item.setImage(info.getImagesMain());
                        items.add(item);
                    }
                }
            }
        }
    }

    private void appendByIllness(MedicineListByIllness1798 data) {

        if (data != null) {
            MedicineListByIllness1798.DataBean innerData = data.getData();
            if (innerData != null) {
                // Overwritten by every response that has inner data, so after several pages it
                // holds the latest page's value, even when that is null.
                content = innerData.getContent();
                List<MedicineListByIllness1798.DataBean.InfoBean> list = innerData.getInfo();
                if (list != null && list.size() > 0) {
                    for (MedicineListByIllness1798.DataBean.InfoBean info : list) {
                        Medicine item = new Medicine();
                        item.setId(String.valueOf(info.getId()));
                        item.setName(info.getName());
                        item.setCompany(info.getNameCompany());
                        item.setImage(info.getImagesMain());
                        items.add(item);
                    }
                }
            }
        }
    }

    private void reloadByType() {

        if (view != null) {
            // Posted to the main looper so showLoading runs on the main thread, whatever thread
            // called loadFirstPage.
            Handler handler = new Handler(XywyApp.getInstance().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.showLoading();
                }
            });
        }

        ResponseCallback thisCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {

                if (view != null) {
                    view.hideLoading();
                }

                if (RequestHelper.checkResponse(activity, response, true)) {

                    MedicineListByType1797Entity data = (MedicineListByType1797Entity) response.getData();

                    // items is refilled from page 1, and the view always receives the whole list
                    // loaded so far.
                    items.clear();
                    // An empty first page leaves page at 0, so the next loadNextPage asks for page
                    // 1 again; a non-empty one sets page to 1 below, and the next request is for
                    // page 2.
                    page = 0;
                    appendByType(data);

                    if (view != null) {
                        view.showItems(items);
                    }

                    if (data != null && data.getData() != null && data.getData().getInfo() != null &&
                            data.getData().getInfo().size() > 0) {
                        page = 1;
                    }

                } else {

                    // On failure the previous items and page are kept; the view shows its error
                    // state, and a non-empty message is toasted without the filter used for next
                    // pages.
                    if (view != null) {
                        view.showError();
                    }

                    String errMsg = response.getMsg();

                    if (errMsg != null && errMsg.length() > 0) {
                        ToastUtils.showLong(activity, errMsg);
                    }

                }
            }
        };
        // The first page is always page 1 with 10 rows, the same size later pages use, so page
        // counts line up directly.
        XywyApi.getMedicineListByType(id, 1, 10, thisCallback, null);
    }

    private void reloadByIllness() {

        if (view != null) {
            Handler handler = new Handler(XywyApp.getInstance().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.showLoading();
                }
            });
        }

        ResponseCallback thisCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {

                if (view != null) {
                    view.hideLoading();
                }

                if (RequestHelper.checkResponse(activity, response, true)) {

                    MedicineListByIllness1798 data = (MedicineListByIllness1798) response.getData();

                    // Same refill rule as reloadByType; appendByIllness also replaces content from
                    // this response.
                    items.clear();
                    page = 0;
                    appendByIllness(data);

                    if (view != null) {
                        view.showItems(items);
                    }

                    if (data != null && data.getData() != null && data.getData().getInfo() != null &&
                            data.getData().getInfo().size() > 0) {
                        page = 1;
                    }

                } else {

                    if (view != null) {
                        view.showError();
                    }

                    String errMsg = response.getMsg();

                    if (errMsg != null && errMsg.length() > 0) {
                        ToastUtils.showLong(activity, errMsg);
                    }

                }
            }
        };
        XywyApi.getMedicineListByIllness(id, 1, 10, thisCallback, null);
    }

    /**
     * Implemented by the screen; every call is skipped when the constructor got a null view.
     */
    public interface ListView2 {
        void showItems(List<Medicine> items);
        void showLoading();
        void hideLoading();
        void showError();
    }
}
