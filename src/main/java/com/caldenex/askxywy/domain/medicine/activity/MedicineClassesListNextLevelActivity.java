/*
 * Shows one level of medicine categories as a paged list and passes user actions on to
 * MedicineClassesPresenter. onCreate builds the presenter, hands it the launch intent, builds the
 * views and then asks for the first page. The intent must be read before the views are built,
 * because the title comes from the presenter. The presenter answers through the ClassesView
 * callbacks: showItems replaces the rows, showLoading and hideLoading toggle the dialog, and
 * showError ends the load-more request. Reaching the list end calls onLoadMoreRequested, which
 * asks for the next page, and lifting a finger on a row passes that row's id and title to
 * presenter.openMedicines.
 */
package com.caldenex.askxywy.domain.medicine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.medicine.model.MedicineDesc;
import com.caldenex.askxywy.domain.medicine.presenter.MedicineClassesPresenter;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.widget.BorderDrawable;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品分类列表(下一层级)
 */

public class MedicineClassesListNextLevelActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, OnLoadMoreListener, MedicineClassesPresenter.ClassesView {

    private RelativeLayout titleBack;
    private RecyclerView recyclerView;
    private TextView titleText;
    private MedicineClassesPresenter presenter;
    /**
     * Inner adapter that holds the rows; the RecyclerView itself is given loadMoreAdapter, which
     * wraps this one.
     */
    private ClassListAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;

    @Override
    public void showError() {
        // Only the load-more wrapper is told that the request finished; the rows already shown are
        // left as they are.
        loadMoreAdapter.setLoadMoreComplete(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Called through the wrapper when the list reaches its end; the paging position is kept by
        // the presenter, not here.
        presenter.loadNextPage();
    }

    @Override
    public void setStatistical() {
//        统计
        statistical = "p_ypzs_disease_Three";
    }

    /**
     * Launches this screen. Neither extra is read in this class; presenter.readIntent receives the
     * whole intent in onCreate.
     */
    static public void start(Context context, String mMedicineIllnessLevelID, String level_name) {
        Intent intent = new Intent();
        intent.setClass(context, MedicineClassesListNextLevelActivity.class);
        intent.putExtra("mMedicineIllnessLevelID", mMedicineIllnessLevelID);
        intent.putExtra("level_name", level_name);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_medicine_classes);

        // The light status bar flag exists only from API 23, so older devices keep their default
        // bar. On newer ones the bar turns white with dark icons, and content is laid out beneath
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Order matters: readIntent needs the presenter, and initViews reads the level name the
        // presenter took from the intent. loadFirstPage runs last so that its callbacks find the
        // adapters created in initViews.
        this.presenter = new MedicineClassesPresenter(this, this);
        readIntent();
        initViews();
        setListeners();
        presenter.loadFirstPage();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.title_back) {
            this.presenter.close();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public void readIntent() {
        this.presenter.readIntent(getIntent());
    }

    public void initViews() {

        recyclerView = (RecyclerView) findViewById(R.id.medicine_list);
        adapter = new ClassListAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Wraps the inner adapter for load-more handling; registering this activity as the
        // listener routes end-of-list requests to onLoadMoreRequested.
        loadMoreAdapter = new LoadMoreAdapter<>(adapter, recyclerView);
        loadMoreAdapter.setLoadMoreListener(this);

        recyclerView.setAdapter(loadMoreAdapter);

        titleBack = (RelativeLayout) this.findViewById(R.id.title_back);


        titleText = (TextView) this.findViewById(R.id.title_text);
        // With no level name, the title keeps whatever text the layout gives it.
        if (this.presenter.getLevelName() != null) {
            titleText.setText(this.presenter.getLevelName());
        }
    }

    public void setListeners() {

        titleBack.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }


    @Override
    public void showItems(List<MedicineDesc> items) {
        // setItems already notifies the inner adapter, but the RecyclerView observes the wrapper,
        // so the wrapper is notified as well.
        adapter.setItems(items);
        loadMoreAdapter.notifyDataSetChanged();
    }

    class ClassListAdapter extends RecyclerView.Adapter<ClassViewHolder> {


        /**
         * The adapter's own list, filled only by copying in setItems, so later changes to the
         * caller's list do not reach the rows.
         */
        private List<MedicineDesc> items = new ArrayList<MedicineDesc>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ClassViewHolder onCreateViewHolder(ViewGroup vg, int itemId) {
            return createHolder(vg, itemId);
        }

        @Override
        public void onBindViewHolder(ClassViewHolder ClassViewHolder, int position) {
            bindHolder(ClassViewHolder, position);
        }

        public ClassViewHolder createHolder(ViewGroup vg, int itemId) {
            return new ClassViewHolder(View.inflate(MedicineClassesListNextLevelActivity.this, R.layout.layout_item_medicine_classes_list, null));
        }

        public void bindHolder(final ClassViewHolder holder, final int position) {

            // The item and its title are captured at bind time. A recycled holder gets a new
            // listener on every bind, so a tap always acts on the item the row currently shows.
            final MedicineDesc item = items.get(position);
            final String item_name = item.getTitle();

            // Returning true consumes every event, so the row reacts only through this listener.
            // DOWN gives the pressed look, and UP or CANCEL restores the normal look. UP also
            // opens the item wherever the finger is lifted, while CANCEL, as when the list takes
            // over a scroll, only restores the look.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        BorderDrawable border = new BorderDrawable(holder.itemView);
                        border.setColor("#fafafa");
                        v.setBackground(border);
                        TextView text = (TextView) v.findViewById(R.id.class_text);
                        text.setTextColor(Color.parseColor("#00c8aa"));
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                        BorderDrawable border = new BorderDrawable(holder.itemView);
                        border.setColor("#ffffff");
                        v.setBackground(border);
                        TextView text = (TextView) v.findViewById(R.id.class_text);
                        text.setTextColor(Color.parseColor("#333333"));
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        String item_id = item.getId();

                        MedicineClassesListNextLevelActivity.this.presenter.openMedicines(item_id, item_name);
                    }
                    return true;
                }
            });

            // A null title is shown as empty text so that a recycled row does not keep the
            // previous row's title.
            if (item_name != null) {
                holder.classText.setText(item_name);
            } else {
                holder.classText.setText("");
            }
        }

        public void setItems(List<MedicineDesc> items) {
            // Null or empty input clears the list: setItems(null) leaves getItemCount() at 0,
            // while a list of three items replaces whatever was there with those three.
            if (items != null && items.size() > 0) {

                this.items.clear();
                this.items.addAll(items);
                this.notifyDataSetChanged();
            } else {
                this.items.clear();
                this.notifyDataSetChanged();
            }

        }
    }


    class ClassViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view that is passed to the base class, in a public field of its own;
         * classText is looked up once here instead of on every bind.
         */
        public View itemView;
        public TextView classText;


        public ClassViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.classText = (TextView) this.itemView
                    .findViewById(R.id.class_text);
        }
    }
}
