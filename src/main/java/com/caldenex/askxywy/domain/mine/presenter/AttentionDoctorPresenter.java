/*
 * Loads the doctors the user follows and cancels a follow, reporting the results to a Callback.
 * Each request builds a parameter map and a ResponseCallback, then starts a CallbackRequestTask
 * asynchronously. onStart calls postReady, and on a result onRequestError runs before the callback
 * hears of the data. parseDoctors converts the loaded items into the single shared doctors list.
 * The BaseCallback hooks hideLoading and onReady are passed on to the callback as onFailure and
 * onSuccess, and errors go to showError with the activity.
 */
package com.caldenex.askxywy.domain.mine.presenter;

import android.app.Activity;

import com.caldenex.askxywy.domain.base.BaseCallback;
import com.caldenex.askxywy.domain.mine.model.FocusDoc;
import com.caldenex.askxywy.model.entity.Entity1825;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionDoctorPresenter extends BaseCallback {

    private Activity activity;

    /**
     * May be null, and every use of it is guarded.
     */
    private Callback callback;

    /**
     * This one list instance is what onDoctorsLoaded receives. parseDoctors clears it and then
     * appends to it.
     */
    private List<FocusDoc> doctors = new ArrayList<>();

    public AttentionDoctorPresenter(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * onSuccess and onFailure come from CallbackListener and are driven by the BaseCallback hooks
     * below.
     */
    public interface Callback extends CallbackListener {

        void onDoctorsLoaded(List<FocusDoc> docs);

        void onItemRemoved(int position);
    }

    public void loadDoctors() {

        HashMap<String, String> params = new HashMap<>();
        params.put("att_type", "2,3");
        // Only this one page of up to 1000 entries is requested, and no later page is fetched.
        params.put("pagesize", "1000");

        ResponseCallback responseCallback = new ResponseCallback() {

            @Override
            public void onStart() {
                postReady(activity);
            }

            @Override
            public int onResult(HashMap<String, Object> hashMap) {
                onRequestError();

                // The parsed response is read back under the entity's class name; a missing entry
                // gives null, which parseDoctors cannot handle.
                Entity1825 response = (Entity1825) hashMap.get(Entity1825.class.getName());
                parseDoctors(response);

                if (callback != null) {
                    // Hands over the shared list itself, already refilled, rather than a copy.
                    callback.onDoctorsLoaded(doctors);
                }

                return 1;
            }

            @Override
            public void onError(int code, String msg) {
                showError(msg, code, activity);
            }
        };

        // request type 7: list of followed doctors
        CallbackRequestTask task = new CallbackRequestTask(activity,
                responseCallback, 7, params, null, Entity1825.class);
        task.startAsync();
    }

    public void cancelAttention(String docId, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("attuid", docId);

        ResponseCallback cancelCallback = new ResponseCallback() {

            @Override
            public void onStart() {
                postReady(activity);
            }

            @Override
            public int onResult(HashMap<String, Object> hashMap) {
                onRequestError();
                if (callback != null) {
                    // The caller's position is handed back unchanged so the caller can drop that
                    // row; the response body is never read, since no entity class is given for
                    // this request.
                    callback.onItemRemoved(position);
                }
                return 1;
            }

            @Override
            public void onError(int code, String msg) {
                showError(msg, code, activity);
            }
        };

        // request type 8: cancel following a doctor
        CallbackRequestTask task = new CallbackRequestTask(activity,
                cancelCallback,
                8,
                params, null, null);

        task.startAsync();
    }

    /**
     * The list is cleared first. Null data, a null list or an empty list adds nothing. Otherwise
     * each ListBean becomes one FocusDoc, appended in the order the server sent them.
     */
    private void parseDoctors(Entity1825 response) {
        doctors.clear();
        if (response.getData() != null) {
            List<Entity1825.DataBean.ListBean> lists = response.getData().getList();
            if (lists != null && lists.size() > 0) {
                for (Entity1825.DataBean.ListBean l : lists) {
                    FocusDoc focusDoc = new FocusDoc();

                    focusDoc.setHospital(l.getHos_name());
                    focusDoc.setLevel(l.getRank());
                    // attuid becomes docId, which is the value cancelAttention later sends back
                    // under the same attuid key.
                    focusDoc.setDocId(l.getAttuid());
                    focusDoc.setDepart(l.getMajor_first());
                    focusDoc.setName(l.getReal_name());
                    focusDoc.setJob(l.getClinic());
                    focusDoc.setPhoto(l.getPhoto());

                    doctors.add(focusDoc);
                }
            }
        }
    }

    @Override
    protected void hideLoading() {
        // Called by BaseCallback and reported to the callback as onFailure.
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    protected void onReady() {
        // Reported to the callback as onSuccess.
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
