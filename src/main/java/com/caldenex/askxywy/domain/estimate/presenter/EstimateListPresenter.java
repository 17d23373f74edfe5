/*
 * Loads a doctor's evaluations through a CallbackRequestTask and converts the parsed Entity1827
 * into EstimateItem objects for an EstimateView. The caller sets the doctor id and then calls
 * loadEstimates. The callback's onStart posts the ready state, onResult parses the entity into the
 * shared estimates list and pushes that list to the view, and onError reports through showError.
 * The overridden onReady and hideLoading hooks forward to the view's onSuccess and onFailure.
 */
package com.caldenex.askxywy.domain.estimate.presenter;

import android.app.Activity;

import com.caldenex.askxywy.domain.base.BaseCallback;
import com.caldenex.askxywy.domain.estimate.model.EstimateItem;
import com.caldenex.askxywy.model.entity.Entity1827;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评价列表Presenter
 */
public class EstimateListPresenter extends BaseCallback {
    private String doctorId;
    private Activity activity;
    /**
     * Kept across loads: parseEvaluations only appends, so calling loadEstimates twice hands both
     * batches to the view.
     */
    private List<EstimateItem> estimates = new ArrayList<>();
    private EstimateView view;

    public EstimateListPresenter(Activity activity, EstimateView view) {
        this.activity = activity;
        this.view = view;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void loadEstimates() {
        HashMap<String, String> params = new HashMap<>();
        params.put("doctor_id", doctorId);
        // Asks for a single page of up to 1000 entries; this class does no further paging.
        params.put("pagesize", "1000");
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                postReady(activity);
            }

            @Override
            public int onResult(HashMap<String, Object> data) {
                onRequestError();
                // 1827结果解析
                Entity1827 qbean = (Entity1827) data.get(Entity1827.class.getName());

                parseEvaluations(qbean);

                // If view is null the list is still kept but shown nowhere.
                if (view != null) {
                    view.showEstimates(estimates);
                }
                return 1;
            }

            @Override
            public void onError(int ec, String em) {
                showError(em, ec, activity);
            }
        };
        CallbackRequestTask task = new CallbackRequestTask(
                activity, callback,
                6, params,
                null, Entity1827.class);
        task.startAsync();
    }

    /**
     * Each list entry becomes one EstimateItem whose score is the larger of effect and attitude,
     * each parsed as a float and taken as 0 when absent; for example, effect 4.5 and attitude 3
     * give 4.5. A non-numeric rating makes Float.parseFloat throw NumberFormatException, so
     * entries already added are kept.
     */
    private void parseEvaluations(Entity1827 bean) {
        if (bean.getData() != null) {
            if (bean.getData().getEvaluation() != null && bean.getData().getEvaluation().getList() != null && bean.getData().getEvaluation().getList().size() > 0) {
                for (Entity1827.DataBean.EvaluationBean.ListBean item : bean.getData().getEvaluation().getList()) {
                    EstimateItem est = new EstimateItem();
                    est.setContent(item.getContent());
                    est.setUsername(item.getUsername());
                    est.setTime(item.getAddtime_str());
                    float effect = 0;
                    float attitude = 0;
                    if (item.getEffect() != null) {
                        effect = Float.parseFloat(item.getEffect());
                    }
                    if (item.getAttitude() != null) {
                        attitude = Float.parseFloat(item.getAttitude());
                    }

                    if (effect > attitude) {
                        est.setScore(effect);
                    } else {
                        est.setScore(attitude);
                    }
                    estimates.add(est);
                }
            }
        }
    }

    @Override
    protected void hideLoading() {
        // Forwards this hook to the view's onFailure, which dismisses the dialog.
        if (view != null) {
            view.onFailure();
        }
    }

    @Override
    protected void onReady() {
        // Forwards this hook to the view's onSuccess, which shows the dialog.
        if (view != null) {
            view.onSuccess();
        }
    }

    /**
     * Contract the activity implements; showEstimates receives the presenter's own list instance,
     * not a copy.
     */
    public interface EstimateView extends CallbackListener {
        void showEstimates(List<EstimateItem> list);
    }

}
