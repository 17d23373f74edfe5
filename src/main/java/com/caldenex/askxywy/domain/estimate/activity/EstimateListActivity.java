/*
 * Shows a doctor's received evaluations as a vertical list. onCreate reads the doctor id from the
 * intent, hands it to an EstimateListPresenter and starts the load, then builds the RecyclerView
 * and its adapter. The presenter reports back through the EstimateView callbacks: onSuccess shows
 * the loading dialog and onFailure dismisses it. showEstimates passes the parsed items to
 * EstimateAdapter, which maps each item's text fields and score onto a row with a star image.
 */
package com.caldenex.askxywy.domain.estimate.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.estimate.model.EstimateItem;
import com.caldenex.askxywy.domain.estimate.presenter.EstimateListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表
 */
public class EstimateListActivity extends BaseActivity implements View.OnClickListener, EstimateListPresenter.EstimateView {

    private RecyclerView recyclerView;
    /**
     * Created in initRecyclerView; showEstimates dereferences it, so results must arrive only
     * after that setup.
     */
    private EstimateAdapter adapter;
    private EstimateListPresenter presenter;
    private String doctorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_estimate_list);
        // From API 23 the status bar is white, LIGHT_STATUS_BAR gives it dark icons, and
        // LAYOUT_FULLSCREEN lets the layout draw beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        doctorId = getIntent().getStringExtra("did");
        // The presenter takes this activity both as its context and as its EstimateView; the
        // doctor id must be set before loadEstimates, which puts it into the request parameters.
        presenter = new EstimateListPresenter(this, this);
        presenter.setDoctorId(doctorId);
        presenter.loadEstimates();
        // The list is built after the request has been started, so showEstimates depends on the
        // result arriving after this line runs.
        initRecyclerView();
        findViewById(R.id.mine_medicine_Lback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_medicine_Lback) {
            finish();
        }
    }


    /**
     * The did key must match the one read in onCreate; no result is expected back.
     */
    public static void start(Activity activity, String did) {
        Intent intent = new Intent();
        intent.putExtra("did", did);
        intent.setClass(activity, EstimateListActivity.class);
        activity.startActivity(intent);
    }


    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.es_list);
        adapter = new EstimateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess() {
        // Reached through the presenter's onReady hook.
        showDialog();
    }

    @Override
    public void onFailure() {
        // Reached through the presenter's hideLoading hook.
        dismissLoadingDialog();
    }

    @Override
    public void showEstimates(List<EstimateItem> items) {
        // A null or empty result leaves the current rows unchanged; setData already notifies the
        // adapter, so the second notify only redraws again.
        if (items != null && items.size() > 0) {
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Keeps its own copy of the items; every row uses a single view type and layout.
     */
    class EstimateAdapter extends RecyclerView.Adapter {


        private List<EstimateItem> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((EstimateViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public EstimateViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

            // Inflated with a null parent, so the layout_* attributes on the row root in the XML
            // are not applied.
            return new EstimateViewHolder(View.inflate(EstimateListActivity.this, R.layout.layout_item_estimate_list, null));
        }

        public void bindItemViewHolder(EstimateViewHolder holder, int position) {
            EstimateItem item = items.get(position);
            // Null fields are shown as empty text, and the name gets a fixed prefix.
            if (item != null) {
                if (item.getUsername() != null) {
                    holder.nameView.setText("患者：" + item.getUsername());
                } else {
                    holder.nameView.setText("");
                }
                if (item.getContent() != null) {
                    holder.contentView.setText(item.getContent());
                } else {
                    holder.contentView.setText("");
                }
                if (item.getTime() != null) {
                    holder.timeView.setText(item.getTime());
                } else {
                    holder.timeView.setText("");
                }

                // The score picks one of the xing drawables in half-point bands: up to 0.5 gives
                // xing1, each further 0.5 step gives the next drawable, and above 4.5 gives
                // xing10. For example, 3.2 falls in (3, 3.5] and shows xing7. Zero and negative
                // scores get xing1, so xing0 remains only for NaN, which fails every comparison.
                holder.starImage.setImageResource(R.drawable.xing0);
                if (item.getScore() <= 0.5) {
                    holder.starImage.setImageResource(R.drawable.xing1);
                } else if (item.getScore() > 0.5 && item.getScore() <= 1f) {
                    holder.starImage.setImageResource(R.drawable.xing2);

                } else if (item.getScore() > 1f && item.getScore() <= 1.5) {
                    holder.starImage.setImageResource(R.drawable.xing3);
                } else if (item.getScore() > 1.5 && item.getScore() <= 2) {
                    holder.starImage.setImageResource(R.drawable.xing4);
                } else if (item.getScore() > 2 && item.getScore() <= 2.5) {
                    holder.starImage.setImageResource(R.drawable.xing5);
                } else if (item.getScore() > 2.5 && item.getScore() <= 3) {
                    holder.starImage.setImageResource(R.drawable.xing6);

                } else if (item.getScore() > 3 && item.getScore() <= 3.5) {
                    holder.starImage.setImageResource(R.drawable.xing7);

                } else if (item.getScore() > 3.5 && item.getScore() <= 4) {
                    holder.starImage.setImageResource(R.drawable.xing8);

                } else if (item.getScore() > 4 && item.getScore() <= 4.5) {
                    holder.starImage.setImageResource(R.drawable.xing9);

                } else if (item.getScore() > 4.5) {
                    holder.starImage.setImageResource(R.drawable.xing10);

                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces the rows rather than appending: the contents are copied in, and a null or empty
         * argument clears the rows.
         */
        public void setData(List<EstimateItem> data) {
            if (data != null && data.size() > 0) {
                this.items.clear();
                this.items.addAll(data);
                this.notifyDataSetChanged();
            } else {
                this.items.clear();
                this.notifyDataSetChanged();
            }

        }


    }


    /**
     * Caches the row's child views so binding does not repeat findViewById.
     */
    class EstimateViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
        public ImageView starImage;

        /**
         * The four ids must exist in the item layout, or the matching field is null and binding
         * throws.
         */
        public EstimateViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.name);
            timeView = (TextView) itemView.findViewById(R.id.time);
            contentView = (TextView) itemView.findViewById(R.id.content);
            starImage = (ImageView) itemView.findViewById(R.id.xing_img);
        }
    }

    /**
     * Left empty, so this page sets no statistics name.
     */
    @Override
    public void setStatistical() {

    }


}
