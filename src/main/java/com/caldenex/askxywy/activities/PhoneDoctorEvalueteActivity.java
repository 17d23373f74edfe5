/*
 * Shows a doctor's patient evaluations in a RecyclerView, starting from a list and a doctor id
 * handed over in the launching intent and fetching further pages on demand. start packs both
 * extras, and onCreate binds the views and then fills the adapter. The activity is registered as
 * the adapter's load-more callback, so onLoadMore sends the page request, and
 * EvaluateResponseCallback appends the page, advances pageIndex and switches the footer to a
 * no-more or error view.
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
import com.caldenex.askxywy.adapters.DoctorEvaluateAdapter;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.PhoneDocEvaluateListBean;
import com.caldenex.askxywy.model.entity.PhoneDoctorEvaluateEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class PhoneDoctorEvalueteActivity extends BaseActivity implements BaseRecyclerAdapter.LoadMoreCallback{

    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.button_backward)
    ImageView buttonBackward;
    @Bind(R.id.rv_evaluete)
    RecyclerView rvEvaluete;

    private DoctorEvaluateAdapter adapter;

    private static String EXTRA_EVALUATE_LIST = "EVALUATE_LIST";
    private static String EXTRA_DOCTOR_ID = "DOCTOR_ID";


    /**
     * Fallback doctor id, replaced in initData by the intent extra when one is present.
     */
    private int doctorId = 19088510;

    private List<PhoneDocEvaluateListBean> evaluateList;

    /**
     * The extra keys written here are the ones initData reads back.
     */
    public static void start(Context context, ArrayList<PhoneDocEvaluateListBean> evaluateListBean, int doctorId){
        Intent intent = new Intent(context, PhoneDoctorEvalueteActivity.class);
        intent.putExtra(EXTRA_DOCTOR_ID,doctorId);
        intent.putParcelableArrayListExtra(EXTRA_EVALUATE_LIST,evaluateListBean);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {
        statistical = "p_dhyscard_comment";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_evaluete);
        // Binding must happen before initView and initData, which both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        textTitle.setText(R.string.card_patient_evaluete);

        tvLeft.setVisibility(View.VISIBLE);

        buttonBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        doctorId = getIntent().getIntExtra(EXTRA_DOCTOR_ID,19088510);

        evaluateList = getIntent().getParcelableArrayListExtra(EXTRA_EVALUATE_LIST);
        rvEvaluete.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DoctorEvaluateAdapter(this);
        adapter.setLoadMoreView(R.layout.view_recyclerview_more, this);
        adapter.setNoMoreView(R.layout.view_recyclerview_nomore);
        adapter.setErrorView(R.layout.view_recyclerview_error);
        rvEvaluete.setAdapter(adapter);
        adapter.addData(evaluateList);

        // A first list shorter than one page means there is nothing more to fetch; for example, 7
        // items against pageSize 10 shows the no-more footer at once.
        if (evaluateList.size()<pageSize){
            adapter.showNoMore();

        }
    }

    /**
     * Next page to request. It starts at 2 while the intent's list is shown without any request,
     * and it rises by one after each accepted response.
     */
    private int pageIndex = 2;
    private int pageSize = 10;


    /**
     * Set by onLoadMore before the request and read by the response handler to decide whether to
     * change the footer.
     */
    private boolean isLoadingMore;

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        XywyApi.getPhoneDoctorEvaluate(doctorId, pageIndex, pageSize, new EvaluateResponseCallback(), null);
    }

    class EvaluateResponseCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData baseData) {
            if (baseData != null) {
                if (RequestHelper.checkResponse(PhoneDoctorEvalueteActivity.this, baseData, false)) {
                    // Appends the page and then advances pageIndex; for example, a page of 4 items
                    // at pageIndex 2 leaves pageIndex at 3 and, being under pageSize 10, shows the
                    // no-more footer.
                    List<PhoneDocEvaluateListBean> list = ((PhoneDoctorEvaluateEntity) baseData.getData()).getData().getList();
                    adapter.addData(list);
                    pageIndex++;
                    if (isLoadingMore && list.size() < pageSize) {
                        adapter.showNoMore();
                    }
                } else {
                    // On a rejected response pageIndex stays unchanged, so the next load-more asks
                    // for the same page again.
                    ToastHelper.showShort(XywyApp.getAppContext(), "网络不给力,请稍后再试吧");
                    if (isLoadingMore) {
                        adapter.showLoadError();
                    }
                }
            }
        }
    }
}
