/*
 * Shows a list of family doctors fetched from the server, under a header with a search tab and
 * buttons that open department and disease pages. onCreate binds the views, gives the RecyclerView
 * an empty adapter and calls loadData, which shows the loading state and starts a Family_Doctor
 * request answered by a FamilyDataCallback. On a good response, showDoctorList turns each
 * FamilyEntity.DataEntity into an ItemList.ItemEntry, keeps the entries in doctorList and passes
 * them to the adapter. On a failed response, the error text and a toast appear only while no load
 * has succeeded yet. Item clicks read the doctor id back out of doctorList.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.FamilyDoctorAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.FamilyEntity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.presenter.model.ItemList;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.DividerItemDecoration;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.views.SearchTabView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the buttons and the adapter's item click listener, so
 * both kinds of tap land in this class.
 */
public class FamilyDoctorActivity extends BaseActivity implements View.OnClickListener, FamilyDoctorAdapter.ItemClickListener {

    @Bind(R.id.family_listview)
    RecyclerView mRecyclerView;
    @Bind(R.id.header)
    RecyclerViewHeader header;
    @Bind(R.id.btn_depart)
    TextView btnDepart;
    @Bind(R.id.btn_ill)
    TextView btnill;
    @Bind(R.id.refresh_btn)
    ImageButton refreshBtn;
    @Bind(R.id.refresh_progress)
    RelativeLayout refreshProgress;
    @Bind(R.id.error_tv)
    TextView errorTv;
    @Bind(R.id.wait_tv)
    TextView waitTv;
    @Bind(R.id.search)
    SearchTabView search;
    @Bind(R.id.Lback)
    ImageButton Lback;
    @Bind(R.id.title_name)
    TextView titleName;
    private FamilyDoctorAdapter adapter;
    /**
     * A new instance is made on each load or retry; this field holds the latest one.
     */
    private FamilyDataCallback responseCallback;
    /**
     * Stays null until the first response with at least one doctor, and is rebuilt on each later
     * one. onItemClick indexes into it.
     */
    ItemList doctorList;
    // number of successful loads; an error is only shown before the first one
    private int pageIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because bind looks up the ids in
        // it.
        setContentView(R.layout.activity_familydoctor);
        ButterKnife.bind(this);
        titleName.setText("家庭医生");
        btnDepart.setOnClickListener(this);
        btnill.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        refreshProgress.setOnClickListener(this);
        Lback.setOnClickListener(this);
        search.setUrl("http://m.doctorclub.example/familyDoctor/list/so?keyword=");
        search.setTemp_hint(getResources().getString(R.string.temp_hint));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        header.attachTo(mRecyclerView, true);
        // The adapter starts with an empty ItemList, so the list shows no rows until a load
        // succeeds.
        ItemList list = new ItemList();
        adapter = new FamilyDoctorAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        Lback.setVisibility(View.VISIBLE);
        // Runs last, after the adapter exists, because the response fills that adapter.
        loadData();
    }

    @Override
    public void setStatistical() {
    }

    @Override
    protected void onDestroy() {
        // The callback writes to bound views, and unbind sets those views to null. For that reason
        // the Family_Doctor request is also cancelled here.
        super.onDestroy();
        ButterKnife.unbind(this);
        cancelRequests();
    }

    private void cancelRequests() {
        XywyApi.cancelRequest(DatabaseRequestType.Family_Doctor);
    }

    @Override
    public void onItemClick(View view, int index) {
        // Entry index's first field is the doctor id set in showDoctorList. This works because
        // doctorList and the adapter are filled from the same entries in the same order.
        UrlRouter.openUrl((Context) this, "http://m.doctorclub.example/doctor_center.php?app=1&docid=" + doctorList.getItems().get(index).getFirst());
    }

    @Override
    public void onClick(View v) {
        // refreshProgress is also registered as a listener but matches no case here, so tapping it
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_depart:
                UrlRouter.openUrl((Context) this, ServerUrls.familyDoctorDeptUrl);
                break;
            case R.id.btn_ill:
                UrlRouter.openUrl((Context) this, ServerUrls.familyDoctorDiseaseUrl);
                break;
            case R.id.refresh_btn:
                retryLoad();
                break;
            case R.id.Lback:
                finish();
                break;
        }
    }

    /**
     * Takes any object, but only a FamilyEntity with at least one doctor changes the list.
     * Anything else just brings the refresh button back, and the rows already shown stay.
     */
    public void showDoctorList(Object data) {
        refreshBtn.setVisibility(View.VISIBLE);
        refreshProgress.setVisibility(View.GONE);
        if (data instanceof FamilyEntity) {
            FamilyEntity bean = (FamilyEntity) data;
            // An empty doctor list leaves doctorList and the adapter untouched, so an earlier
            // result stays on screen.
            if (bean.getData().size() != 0) {
                doctorList = new ItemList();
                List<ItemList.ItemEntry> itemEntries = new ArrayList<>();
                for (FamilyEntity.DataEntity entity : bean.getData()) {
                    // ItemEntry is an inner class, so each entry needs an enclosing ItemList
                    // instance. A throwaway one is made for every doctor.
                    ItemList itemList = new ItemList();
                    ItemList.ItemEntry itemEntry = itemList.new ItemEntry();
                    itemEntry.setSecond(entity.getMore_url());
                    itemEntry.setThird(entity.getDepart_name());//科室
                    // The first field holds the doctor id that onItemClick puts into the doctor
                    // page URL. The department name is stored twice, in the third and the
                    // thirteenth fields.
                    itemEntry.setFirst(entity.getDoct_id());//id
                    itemEntry.setFifth(entity.getPhoto());//头像
                    itemEntry.setSixth(entity.getService_num());
                    itemEntry.setSeventh(entity.getService_score());// 服务评分
                    itemEntry.setNinth(entity.getStatus());//状态
                    itemEntry.setEighth(entity.getTitle());//职位
                    itemEntry.setFourth(entity.getDoct_name());//姓名
                    itemEntry.setFourteenth(entity.getGoodat());
                    itemEntry.setTenth(entity.getHospital());//医院
                    itemEntry.setThirteenth(entity.getDepart_name());//科室
                    itemEntry.setEleventh(entity.getWeek_price());//周费用
                    itemEntry.setTwelfth(entity.getMonth_price());// 月费用
                    itemEntries.add(itemEntry);
                }
                doctorList.setItems(itemEntries);
                // The adapter is given the list taken back from doctorList, which keeps the click
                // index and the rows aligned.
                List<ItemList.ItemEntry> entries = doctorList.getItems();
                adapter.setItems(entries);
            }
        }

    }

    /**
     * Does the same as loadData except the call to showLoadingState, so the wait and error texts
     * keep their current state while the request runs.
     */
    private void retryLoad() {
        refreshBtn.setVisibility(View.GONE);
        refreshProgress.setVisibility(View.VISIBLE);
        responseCallback = new FamilyDataCallback();
        XywyApi.getFamilyDoctor(responseCallback, DatabaseRequestType.Family_Doctor);
    }

    /**
     * The first two steps repeat what showLoadingState does. That call also shows the wait text
     * and hides the error text.
     */
    public void loadData() {
        refreshBtn.setVisibility(View.GONE);
        refreshProgress.setVisibility(View.VISIBLE);
        responseCallback = new FamilyDataCallback();
        showLoadingState();
        XywyApi.getFamilyDoctor(responseCallback, DatabaseRequestType.Family_Doctor);
    }

    public void showLoadingState() {
        refreshBtn.setVisibility(View.GONE);
        refreshProgress.setVisibility(View.VISIBLE);
        waitTv.setVisibility(View.VISIBLE);
        errorTv.setVisibility(View.GONE);
    }

    /**
     * type is not read. Every failure shows the same error text and no-network toast.
     */
    public void showError(String type) {
        refreshBtn.setVisibility(View.VISIBLE);
        refreshProgress.setVisibility(View.GONE);
        errorTv.setVisibility(View.VISIBLE);
        waitTv.setVisibility(View.GONE);
        ToastHelper.showLongRes(this, R.string.no_network);
    }

    /**
     * Handles each Family_Doctor response, whether it came from the first load or from a retry.
     */
    public class FamilyDataCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData response) {
            // The wait text is hidden for every outcome, whether success or failure.
            waitTv.setVisibility(View.GONE);
            // checkResponse runs before the null test, so it also receives a null response.
            // Success needs both checks to pass.
            if (RequestHelper.checkResponse(FamilyDoctorActivity.this, response, false) && response != null) {
                showDoctorList(response.getData());
                errorTv.setVisibility(View.GONE);
                pageIndex++;
            } else if (pageIndex == 0) {
                showError("");
            } else {
                refreshBtn.setVisibility(View.VISIBLE);
                refreshProgress.setVisibility(View.GONE);
            }
        }

    }
}
