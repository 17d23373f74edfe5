/*
 * Shows a doctor list under a header whose top text can be expanded and collapsed. onCreate
 * creates the load-more listener first, then builds the adapter chain (doctor adapter, header
 * wrapper, load-more wrapper), and then fills the first page. This order matters: initViews hands
 * the listener to the load-more adapter, and loadData writes into adapters that initViews creates.
 * Each load-more callback appends five more rows. Completion of a load-more is posted back to the
 * main thread.
 */
package com.caldenex.askxywy.domain.search;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.recyclerview.wrapper.HeaderRecyclerAdapter;
import com.library.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class DepartmentResultDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initListener; if initListener ran after initViews, null would be passed to the
     * load-more adapter.
     */
    LoadMoreWrapper.LoadMoreListener loadMoreListener;
    private View headerView;
    private RecyclerView recyclerView;
    private HeaderRecyclerAdapter headerAdapter;
    private DoctorSearchAdapter2 adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private TextView topText;
    /**
     * False means the header text is held to 4 lines; onClick flips it.
     */
    private boolean expanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_department_result_detail);
        // The light status bar flag needs API 23, so older devices keep their default status bar;
        // newer ones get a white bar with dark icons, and the layout extends beneath it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Listener, then views, then data; each step uses what the one before it created.
        initListener();
        initViews();
        loadData();

    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the expand view in the header is wired to this handler; it switches the text
        // between 100 lines and 4.
        if(v.getId() == R.id.expand){
            if(!expanded){
                topText.setMaxLines(100);
                expanded = true;
            }else {
                topText.setMaxLines(4);
                expanded = false;
            }
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        headerView = View.inflate(this, R.layout.layout_view_header_department_result_detail, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DoctorSearchAdapter2(this);
        // The header wrapper adds one row before the doctor rows, and the load-more adapter wraps
        // both, so the recycler shows header, doctors, then the load-more footer.
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        loadMoreAdapter = new LoadMoreAdapter(headerAdapter, recyclerView);
        loadMoreAdapter.setLoadMoreListener(loadMoreListener);

        recyclerView.setAdapter(loadMoreAdapter);

        // Looked up in headerView rather than the activity layout, because the header is inflated
        // on its own with no parent.
        topText = (TextView) headerView.findViewById(R.id.top_txt);
        //设置展开点击
        headerView.findViewById(R.id.expand).setOnClickListener(this);
    }

    private void initListener() {
        loadMoreListener = new LoadMoreWrapper.LoadMoreListener(){
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        };
    }

    private void loadData() {
        // 目前展示的假数据
        List<DoctorBean> doctors = new ArrayList<>();
        // Fills the first page with twenty empty DoctorBean objects.
        for (int i = 0; i < 20; i++) {
            DoctorBean doctorBean = new DoctorBean();
            doctors.add(doctorBean);
        }

        adapter.setDoctors(doctors);
        loadMoreAdapter.setLoadMoreComplete(true);
    }

    private void loadMoreData() {
        // 目前展示的假数据
        final List<DoctorBean> doctors = new ArrayList<>();
        // Each load-more appends five empty DoctorBean objects to the existing list.
        for (int i = 0; i < 5; i++) {
            DoctorBean doctorBean = new DoctorBean();
            doctors.add(doctorBean);
        }

        adapter.addDoctors(doctors);

        // Posting to the main looper runs the completion after onLoadMore has returned, on a later
        // turn of the main message queue.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadMoreAdapter.setLoadMoreComplete(true);
            }
        });
    }


}
