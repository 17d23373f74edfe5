/*
 * Loads the department list for a `DepartmentFilterView`. `readIntent` stores the department name
 * and id extras, and `loadDepartments` starts the async request. The callback fills
 * `departmentIds` and then either passes the map to `showDepartments` or hides loading and shows
 * the empty state. Call `readIntent` before `loadDepartments` so that `depId` can resolve to a
 * department name; every view call is skipped when the view is null.
 */
package com.caldenex.askxywy.domain.hotdoc.department;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.model.entity.Entity1761;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.ResponseCallback;
import com.caldenex.askxywy.util.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 科室列表Presenter
 */
public class DepartmentFilterPresenter {

    /**
     * 科室列表View
     */
    public interface DepartmentFilterView {
        /**
         * Only `showLoading` is posted to the main looper; the other methods are called directly
         * from the request callback.
         */
        void showLoading();

        void hideLoading();

        void showEmptyState();

        void showDepartments(LinkedHashMap<String, String> depMap);
    }

    private DepartmentFilterView view;

    // 参数：科室名称
    private String department = null;
    // 参数：科室ID
    private String depId = null;

    /**
     * Serves as the context for both the request task and error toasts.
     */
    private Activity activity;

    /**
     * 科室名称 和 ID 的map
     */
    private LinkedHashMap<String, String> departmentIds = new LinkedHashMap<String, String>();

    public DepartmentFilterPresenter(DepartmentFilterView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void readIntent(Intent intent) {
        department = intent.getStringExtra("department");
        depId = intent.getStringExtra("dep_id");
    }

    /**
     * After a load this may hold the name resolved from `depId` rather than the intent value.
     */
    public String getDepartment() {
        return department;
    }

    /**
     * 加载科室列表
     */
    public void loadDepartments() {
        HashMap<String, String> info = new HashMap<>();
        info.put("id", "0");

        ResponseCallback cb = new ResponseCallback() {

            @Override
            public void onStart() {
                if (view != null) {
                    Handler handler = new Handler(XywyApp.getInstance().getMainLooper());
                    handler.post(new Runnable() {
                                       public void run() {
                                           view.showLoading();
                                       }
                                   }
                    );
                }
            }

            @Override
            public int onResult(HashMap<String, Object> result) {
                Entity1761 baseInfo = (Entity1761) result.get(Entity1761.class.getName());
                int authResult = 2;

                applyDepartmentList(baseInfo);

                // Returns 1 when departments were found and 2 when the map stayed empty.
                if (departmentIds.size() > 0) {
                    if (view != null) {
                        view.showDepartments(departmentIds);
                    }
                    authResult = 1;
                } else {
                    if (view != null) {
                        view.hideLoading();
                        view.showEmptyState();
                    }
                    authResult = 2;
                }

                return authResult;
            }

            @Override
            public void onError(int authResult, String errInfo) {
                if (view != null) {
                    view.hideLoading();
                    view.showEmptyState();
                }
                if (errInfo != null && errInfo.length() > 0) {
                    ToastUtils.showLong(activity, errInfo);
                }
            }
        };

        CallbackRequestTask requestTask = new CallbackRequestTask(activity, cb,
                3, info, null,
                Entity1761.class);

        requestTask.startAsync();
    }

    private void applyDepartmentList(Entity1761 departmentInfo) {

        // Fills name-to-id pairs in response order and appends "热门科室" with an empty id, but only
        // for a non-empty response; a matching `depId` then overwrites `department` with that
        // entry's name.
        departmentIds.clear();
        if (departmentInfo != null) {
            List<Entity1761.DataBean> depts = departmentInfo.getData();
            if (depts != null && depts.size() > 0) {
                for (Entity1761.DataBean depart : depts) {
                    departmentIds.put(depart.getName(), depart.getId());
                }
                departmentIds.put("热门科室", "");

                //刚载入列表时根据depId找到对应的科室名称
                if (depId != null) {
                    for (String s : departmentIds.keySet()) {
                        String current = departmentIds.get(s);

                        if (depId.equals(current)) {
                            department = s;
                            break;
                        }
                    }
                }


            }
        }
    }


}
