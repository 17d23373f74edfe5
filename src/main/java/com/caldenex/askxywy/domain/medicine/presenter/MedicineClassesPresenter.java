/*
 * Loads a paged list of medicine subclasses for one level id and hands it to a ClassesView.
 * readIntent must run first, because it supplies levelId for every request and levelName for
 * getLevelName. loadFirstPage refills the shared items list and resets page, and loadNextPage
 * appends to the same list and advances page. Both callbacks pass the whole accumulated list to
 * the view, and openMedicines picks the next screen by whether levelId was given.
 */
package com.caldenex.askxywy.domain.medicine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.medicine.activity.MedicineClassesListActivity;
import com.caldenex.askxywy.domain.medicine.activity.MedicineListActivity;
import com.caldenex.askxywy.domain.medicine.model.MedicineDesc;
import com.caldenex.askxywy.model.entity.MedicineClassesSecondLevel1418;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class MedicineClassesPresenter {

    private ClassesView view;
    private Activity activity;

    /**
     * Both stay null until readIntent runs, or when the intent lacks the extra; a null levelId is
     * still sent with requests and sends openMedicines down its second branch.
     */
    private String levelId = null;
    private String levelName = null;

    /**
     * Rows gathered across all loaded pages; only a successful first-page load clears them.
     */
    private List<MedicineDesc> items = new ArrayList<>();

    /**
     * Counts the size-10 pages already in items; loadNextPage requests page + 1.
     */
    private int page = 0;

    public MedicineClassesPresenter(ClassesView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void readIntent(Intent intent) {
        levelId = intent.getStringExtra("mMedicineIllnessLevelID");
        levelName = intent.getStringExtra("level_name");
    }

    public void loadFirstPage() {

        if (view != null) {
            // Posting to the application's main looper makes showLoading run on the main thread,
            // whatever thread called loadFirstPage.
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

                //loading
                if (view != null) {
                    view.hideLoading();
                }

                if (RequestHelper.checkResponse(activity, response, true)) {

                    MedicineClassesSecondLevel1418 data = (MedicineClassesSecondLevel1418) response.getData();
                    // items is refilled from page 1, and the view always gets the whole list
                    // loaded so far.
                    items.clear();
                    page = 0;
                    appendItems(data);

                    if (view != null) {
                        view.showItems(items);
                    }

                    // The first request asks for 20 rows, so a non-empty result counts as two
                    // size-10 pages: page becomes 2 and the next loadNextPage asks for page 3. An
                    // empty result leaves page at 0, so the next call asks for page 1.
                    if (data != null && data.getData() != null && data.getData().getInfo() != null &&
                            data.getData().getInfo().size() > 0) {
                        page = 2;
                    }

                } else {

                    // On failure, items and page keep their earlier values; a non-empty message is
                    // toasted with the application context, then the view shows its error state.
                    String errMsg = response.getMsg();

                    if (errMsg != null && errMsg.length() > 0) {
                        ToastUtils.showLong(XywyApp.getAppContext(), errMsg);
                    }

                    if (view != null) {
                        view.showError();
                    }

                }
            }
        };
        XywyApi.getMedicineClassesSecondLevel(levelId, 1, 20, thisCallback, null);
    }

    public void loadNextPage() {

        ResponseCallback thisCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {

                if (RequestHelper.checkResponse(activity, response, false)) {

                    MedicineClassesSecondLevel1418 data = (MedicineClassesSecondLevel1418) response.getData();

                    //no more
                    if (data == null || data.getData() == null || data.getData().getInfo() == null ||
                            data.getData().getInfo().size() <= 0) {
                        // An empty or missing info list stops here: the view gets showError,
                        // nothing is appended and page is not advanced, so a later call requests
                        // the same page again.
                        if (view != null) {
                            view.showError();
                        }
                        return;
                    }

                    appendItems(data);

                    if (view != null) {
                        view.showItems(items);
                    }

                    page++;

                } else {

                    if (view != null) {
                        view.showError();
                    }

                    String errMsg = response.getMsg();

                    // Any non-empty message is toasted except the exact fixed string compared
                    // here, which is dropped silently.
                    if (errMsg != null && errMsg.length() > 0 && !"疾病为空！".equals(errMsg)) {
                        ToastUtils.showLong(XywyApp.getAppContext(), errMsg);
                    }
                }
            }
        };
        XywyApi.getMedicineClassesSecondLevel(levelId, page + 1, 10, thisCallback, null);

    }

    public String getLevelName() {
        return levelName;
    }

    /**
     * A null or empty id does nothing. With a levelId from the intent, the id opens a medicine
     * list by illness (mode 2); without one, it opens another subclass list.
     */
    public void openMedicines(String id, String title) {

        if (levelId != null) {
            if (id != null && id.length() > 0) {
                // 2: list medicines by illness
                MedicineListActivity.start(activity, id, title, 2);
            }
        }

        else {
            if (id != null && id.length() > 0) {
                MedicineClassesListActivity.start(activity, id, title);
            }
        }

    }

    /**
     * Each info entry becomes a MedicineDesc whose id is turned into a String, appended in
     * response order; null data or an empty list adds nothing, and duplicates are not filtered.
     */
    private void appendItems(MedicineClassesSecondLevel1418 data) {
        if (data != null && data.getData() != null) {
            List<MedicineClassesSecondLevel1418.DataBean.InfoBean> list = data.getData().getInfo();
            if (list != null && list.size() > 0) {
                for (MedicineClassesSecondLevel1418.DataBean.InfoBean info : list) {
                    MedicineDesc item = new MedicineDesc();
                    item.setId(String.valueOf(info.getId()));
                    item.setTitle(info.getName());
                    items.add(item);
                }
            }
        }
    }

    public interface ClassesView {
        void showItems(List<MedicineDesc> items);
        void showError();
        void showLoading();
        void hideLoading();
    }

    public void close() {
        activity.finish();
    }
}
