/*
 * Shows a family doctor's patient evaluations in a paged list. Callers open it through start,
 * which puts the doctor id and the first page of evaluations into the intent. setupList reads
 * both, fills the adapter with that page and marks the end when the page is short. When the
 * adapter asks for more, onLoadMore requests the page numbered by page. EvaluateListCallback then
 * appends the results, advances page and shows the no-more or error footer.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.FamilyDocEvaluateAdapter;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.FamilyDocEvaluateListBean;
import com.caldenex.askxywy.model.entity.FamilyDoctorEvalueteEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class FamilyDoctorEvalueteActivity extends BaseActivity implements BaseRecyclerAdapter.LoadMoreCallback {
    /**
     * Both keys are shared by start, which writes the extras, and setupList, which reads them.
     */
    private static String doctorIdExtra="DOCTOR_ID";
    private static String evaluateListExtra="EVALUATE_LIST";
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.button_backward)
    ImageView buttonBackward;
    @Bind(R.id.rv_evaluete)
    RecyclerView rvEvaluete;

    private FamilyDocEvaluateAdapter adapter;
    /**
     * Set in onLoadMore. The callback changes the footer only while this is true.
     */
    private boolean loadingMore;
    /**
     * Replaced in setupList by the intent's value, which falls back to this same number.
     */
    private int doctorId=19088510;
    /**
     * Starts at 2 because page 1 arrives with the intent. It is advanced only after a successful
     * load, so page 2 becomes 3.
     */
    private int page=2;
    private int pageSize=10;
    private List<FamilyDocEvaluateListBean> evaluateList;
    /**
     * evaluateList must not be null, because setupList reads its size straight after taking it
     * from the intent.
     */
    public static void start(Context context, ArrayList<FamilyDocEvaluateListBean> evaluateList, int doctorId){
        Intent intent=new Intent(context,FamilyDoctorEvalueteActivity.class);
        intent.putExtra(doctorIdExtra,doctorId);
        intent.putParcelableArrayListExtra(evaluateListExtra, evaluateList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_evaluete);
        ButterKnife.bind(this);
        initViews();
        setupList();
    }

    private void initViews() {
        textTitle.setText(R.string.card_patient_evaluete);
        tvLeft.setVisibility(View.VISIBLE);
        buttonBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupList() {
        doctorId = getIntent().getIntExtra(doctorIdExtra, 19088510);
        evaluateList = getIntent().getParcelableArrayListExtra(evaluateListExtra);
        rvEvaluete.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FamilyDocEvaluateAdapter(this);
        // The footer layouts are set before the adapter is attached and filled, so they are ready
        // when the list first draws.
        adapter.setLoadMoreView(R.layout.view_recyclerview_more, this);
        adapter.setNoMoreView(R.layout.view_recyclerview_nomore);
        adapter.setErrorView(R.layout.view_recyclerview_error);
        rvEvaluete.setAdapter(adapter);
        adapter.addData(evaluateList);
        // the first page came with the intent; a short one means there is nothing more to load
        if (evaluateList.size()<pageSize){
            adapter.showNoMore();
        }
    }

    @Override
    public void setStatistical() {
        // Key that the base activity uses for statistics on this screen.
        statistical="p_jtyscard_comment";
    }

    @Override
    public void onLoadMore() {
        loadingMore=true;
        // If a request fails, page is not advanced, so the next load-more asks for the same page
        // again.
        XywyApi.getFamilyDoctorEvaluate(doctorId,page,pageSize,new EvaluateListCallback(),null);
    }
    class EvaluateListCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData response) {
            // A null response is ignored entirely: no rows, no toast and no footer change.
            if (response!=null){
                if (RequestHelper.checkResponse(FamilyDoctorEvalueteActivity.this, response,false)){
                    // Assumes that a response passing checkResponse carries a
                    // FamilyDoctorEvalueteEntity.
                    FamilyDoctorEvalueteEntity evaluateBeen= (FamilyDoctorEvalueteEntity) response.getData();
                    List<FamilyDocEvaluateListBean> evaluateList=evaluateBeen.getData().getList();
                    adapter.addData(evaluateList);
                    page++;
                    // Example with pageSize 10: a page of 10 keeps loading possible, while a page
                    // of 4 makes it the last one.
                    if (loadingMore&&evaluateList.size()<pageSize){
                        adapter.showNoMore();
                    }
                }else {
                    // Uses the application context, so the toast does not depend on this activity.
                    ToastHelper.showShort(XywyApp.getAppContext(),"网络不给力,请稍后再试吧");
                    if (loadingMore){
                        adapter.showLoadMoreError();
                    }
                }
            }
        }
    }


}
