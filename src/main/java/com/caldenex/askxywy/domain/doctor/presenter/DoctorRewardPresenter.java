/*
 * Loads the thank-you rewards for one doctor and hands them to a RewardListener as ThanksRecord
 * items. setDoctorId must be called before loadRewards, which sends the request and converts the
 * response through toRewardItems. The hideLoading and onReady hooks of the base callback are
 * forwarded to the listener's onFailure and onSuccess.
 */
package com.caldenex.askxywy.domain.doctor.presenter;

import android.app.Activity;

import com.caldenex.askxywy.domain.base.BaseCallback;
import com.caldenex.askxywy.domain.doctor.data.ThanksRecord;
import com.caldenex.askxywy.model.entity.DoctorReward1771Entity;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorRewardPresenter extends BaseCallback {
    private Activity activity;
    private RewardListener listener;

    private String doctorId;

    public DoctorRewardPresenter(Activity activity, RewardListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Returns an empty list unless the response has both doctorinfo and a non-empty list; every
     * record gets that doctor's real name, content takes the username, and userName takes the note
     * only when the note is non-null.
     */
    private List<ThanksRecord> toRewardItems(DoctorReward1771Entity entity) {
        List<ThanksRecord> recordList = new ArrayList<>();
        DoctorReward1771Entity.DataBean.DoctorinfoBean docBean = null;
        if (entity.getData() != null) {
            docBean = entity.getData().getDoctorinfo();
        }
        if (docBean != null && entity.getData() != null) {
            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                for (DoctorReward1771Entity.DataBean.ListBean listBean : entity.getData().getList()) {
                    ThanksRecord record = new ThanksRecord();
                    record.setDoctorName(docBean.getRealname());
                    record.setContent(listBean.getUsername());
                    record.setMoney(listBean.getAmount());
                    record.setPhoto(listBean.getPhoto());
                    if (listBean.getNote() != null) {
                        record.setUserName(listBean.getNote());
                    }
                    recordList.add(record);
                }
            }
        }
        return recordList;
    }

    public void loadRewards() {
        // order_type and pagesize are fixed, so a single request of up to 1000 items is the only
        // page fetched.
        HashMap<String, String> params = new HashMap<>();
        params.put("doctor_id", doctorId);
        params.put("order_type", "3");
        params.put("pagesize", "1000");
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public int onResult(HashMap<String, Object> data) {
                // Runs before the entity is converted, on every result.
                onRequestError();
                DoctorReward1771Entity rewardEntity = (DoctorReward1771Entity) data.get(DoctorReward1771Entity.class.getName());
                List<ThanksRecord> thanksRecords = toRewardItems(rewardEntity);
                if (listener != null) {
                    listener.onRewardsLoaded(thanksRecords);
                }
                return 1;
            }

            @Override
            public void onError(int type, String errorInfo) {
                showError(errorInfo, type, activity);
            }

            @Override
            public void onStart() {
                postReady(activity);
            }
        };
        // A new task is built on each call, so repeated calls send repeated requests.
        new CallbackRequestTask(activity, callback, 2, params, null, DoctorReward1771Entity.class).startAsync();
    }

    /**
     * Forwarded to the listener as a failure; with no listener nothing happens.
     */
    @Override
    protected void hideLoading() {
        if (listener != null) listener.onFailure();
    }

    @Override
    protected void onReady() {
        if (listener != null) listener.onSuccess();
    }

    public interface RewardListener extends BaseCallback.CallbackListener {
        void onRewardsLoaded(List<ThanksRecord> items);
    }
}
