/*
 * Fetches one medicine's details by the id read from the launching intent and hands the result to
 * a DetailView. readIntent must run before loadDetail, since the request parameters are built from
 * id when loadDetail is called. The callback given to the asynchronously started
 * CallbackRequestTask drives the view through showLoading, then hideLoading, then either
 * showDetail or an error toast.
 */
package com.caldenex.askxywy.domain.medicine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.model.entity.MedicineInfo1796Entity;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.ResponseCallback;
import com.caldenex.askxywy.util.ToastUtils;

import java.util.HashMap;

public class MedicineDetailPresenter {

    private String id;
    private String name;

    private Activity activity;
    private DetailView view;

    public MedicineDetailPresenter(Activity activity, DetailView view) {
        this.activity = activity;
        this.view = view;
    }

    public void readIntent(Intent intent) {
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
    }

    public void loadDetail() {

        // Only the id is sent; a null id still goes into the map as a null value.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);

        ResponseCallback thisCallback = new ResponseCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    // Posted to the main looper so showLoading runs on the main thread, whatever
                    // thread invokes onStart.
                    Handler handler = new Handler(XywyApp.getInstance().getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.showLoading();
                        }
                    });
                }
            }

            @Override
            public int onResult(HashMap<String, Object> resultData) {

                // The parsed entity is looked up under its class name; if that key is absent, data
                // is null and showDetail receives null.
                MedicineInfo1796Entity data = (MedicineInfo1796Entity) resultData.get(MedicineInfo1796Entity.class.getName());

                if (view != null) {
                    view.hideLoading();
                }

                if (view != null) {
                    view.showDetail(data);
                }

                return 1;
            }

            @Override
            public void onError(int errorCode, String message) {

                // An error only hides the loading state and toasts a non-empty message; DetailView
                // has no error method, so the screen gets no other signal.
                if (view != null) {
                    view.hideLoading();
                }

                if (message != null && message.length() > 0) {
                    ToastUtils.showLong(activity, message);
                }

            }
        };

        CallbackRequestTask task = new CallbackRequestTask(activity, thisCallback, 1, params, null, MedicineInfo1796Entity.class);

        task.startAsync();

    }

    public String getName() {
        return name;
    }

    public void close() {
        activity.finish();
    }

    public interface DetailView {
        void showDetail(MedicineInfo1796Entity data);
        void showLoading();
        void hideLoading();
    }
}
