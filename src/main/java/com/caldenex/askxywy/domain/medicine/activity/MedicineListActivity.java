/*
 * Shows a paged list of medicines and passes user actions to MedicineListPresenter, which reads
 * the launch intent, loads pages and answers through the ListView2 methods. onCreate depends on
 * its order: the presenter is built first, the intent reaches it before initViews reads its
 * getters for the header, and loadFirstPage runs last, once the adapters exist. Rows live in
 * MedicineListAdapter, wrapped by LoadMoreAdapter, whose load-more request leads to
 * presenter.loadNextPage. showItems replaces the rows and showError calls
 * setLoadMoreComplete(true). A description panel toggles between two heights on tap, tracked by
 * descCollapsed.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.medicine.model.Medicine;
import com.caldenex.askxywy.domain.medicine.presenter.MedicineListPresenter;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.widget.BorderDrawable;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing medicines for one id. It also receives load-more callbacks through
 * onLoadMoreRequested() and presenter results through the ListView2 methods.
 */
public class MedicineListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, OnLoadMoreListener, MedicineListPresenter.ListView2 {

    /**
     * Created first in onCreate, because initViews, the click handlers and every row touch handler
     * call into it.
     */
    private MedicineListPresenter presenter;

    private RecyclerView medicineList;
    /**
     * Holds the rows but is never set on the RecyclerView itself; it is shown only through
     * loadMoreAdapter.
     */
    private MedicineListAdapter listAdapter;
    /**
     * Wraps listAdapter and is the adapter medicineList actually displays, so list refreshes are
     * also notified on this wrapper.
     */
    private LoadMoreAdapter loadMoreAdapter;

    private LinearLayout descLayout;
    private TextView descTitle;
    private TextView descContent;
    private ImageView descToggleImage;
    private RelativeLayout descActLayout;

    private TextView titleText;
    private TextView listTipText;
    private RelativeLayout titleBack;
    /**
     * Its height is what the description toggle changes, either 100dp or 300dp.
     */
    private ScrollView contentScroll;

    // true while the description area shows its short height
    private boolean descCollapsed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_medicine_list);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is an API 23 flag, and LAYOUT_FULLSCREEN lets the
        // content lay out under the status bar; older versions keep the theme's bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            // 此处为android 6.0以上设置状态栏字体为黑色,可根据情况作出调整
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        presenter = new MedicineListPresenter(this, this);

        // The intent goes to the presenter before initViews, which reads isByIllness, getName and
        // getTitle to fill the header.
        handleIntent();

        initViews();
        bindListeners();

        // Runs after the adapters are attached, so the showItems callback has a list to fill.
        presenter.loadFirstPage();
    }

    /**
     * Packs id, name and type as extras under exactly those keys; the started activity hands the
     * whole intent to presenter.readIntent.
     */
    public static void start(Context context, String id, String name, int type) {
        Intent intent = new Intent();
        intent.setClass(context, MedicineListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {
        // Sets the page name in the statistical field inherited from BaseActivity.
        statistical = "p_ypzs_drugs_List";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The two id checks are independent ifs; bindListeners gives this listener only to
        // title_back and des_act_layout.
        if (v.getId() == R.id.title_back) {
            presenter.close();
        }
        if (v.getId() == R.id.des_act_layout) {
            // When collapsed, the scroll area grows to 300dp with the shang icon; otherwise it
            // shrinks back to 100dp with xia. The cast requires contentScroll's parent to be a
            // LinearLayout.
            if (descCollapsed) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentScroll.getLayoutParams();
                params.height = DimensionUtils.dpToPx(300.0F);
                contentScroll.setLayoutParams(params);
                descToggleImage.setImageResource(R.drawable.shang);
                descCollapsed = false;
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentScroll.getLayoutParams();
                params.height = DimensionUtils.dpToPx(100.0F);
                contentScroll.setLayoutParams(params);
                descToggleImage.setImageResource(R.drawable.xia);
                descCollapsed = true;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so no touch event is consumed here.
        return false;
    }

    private void initViews() {
        medicineList = (RecyclerView) findViewById(R.id.medicine_list);
        listAdapter = new MedicineListAdapter();

        medicineList.setLayoutManager(new LinearLayoutManager(this));

        // The wrapper needs both the inner adapter and the RecyclerView; its listener is this
        // activity, so a load-more request goes to onLoadMoreRequested.
        loadMoreAdapter = new LoadMoreAdapter<>(listAdapter, medicineList);
        loadMoreAdapter.setOnLoadMoreListener(this);
        medicineList.setAdapter(loadMoreAdapter);

        descLayout = (LinearLayout) findViewById(R.id.medicine_des);

        descTitle = (TextView) findViewById(R.id.des_title);
        descContent = (TextView) findViewById(R.id.des_content);
        descToggleImage = (ImageView) findViewById(R.id.des_text_act);
        descActLayout = (RelativeLayout) findViewById(R.id.des_act_layout);

        // The description block appears only when the presenter reports an illness-based list; a
        // null name sets empty text instead of leaving the layout's default.
        if (presenter.isByIllness()) {
            descLayout.setVisibility(View.VISIBLE);
            if (presenter.getName() != null) {
                descTitle.setText(presenter.getName());
            } else {
                descTitle.setText("");
            }
        } else {
            descLayout.setVisibility(View.GONE);
        }

        titleText = (TextView) findViewById(R.id.title_text);
        // Unlike descTitle, a null name leaves whatever title text the layout already has.
        if (presenter.getName() != null) {
            titleText.setText(presenter.getName());
        }

        listTipText = (TextView) findViewById(R.id.list_tip_text);
        // Set without a null check; TextView shows a null CharSequence as empty text.
        listTipText.setText(presenter.getTitle());

        titleBack = (RelativeLayout) findViewById(R.id.title_back);
        contentScroll = (ScrollView) findViewById(R.id.content_scroll);
    }

    private void bindListeners() {
        titleBack.setOnClickListener(this);
        descActLayout.setOnClickListener(this);
    }

    private void handleIntent() {
        presenter.readIntent(getIntent());
    }

    @Override
    public void onLoadMoreRequested() {
        // Reached through LoadMoreAdapter's listener; results come back through showItems or
        // showError.
        presenter.loadNextPage();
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
    public void showItems(List<Medicine> items) {
        // items is the full list to show, not a page to append, because setData clears first; a
        // null or empty list empties the rows.
        listAdapter.setData(items);
        // The wrapper must be notified as well, since it is the adapter the RecyclerView observes.
        loadMoreAdapter.notifyDataSetChanged();
        // Description text changes only when getContent is non-null, so an earlier value stays
        // otherwise.
        if (presenter.getContent() != null) {
            descContent.setText(presenter.getContent());
        }
    }

    @Override
    public void showError() {
        // Passes true to the wrapper; what the footer then shows is decided inside
        // LoadMoreAdapter.
        loadMoreAdapter.setLoadMoreComplete(true);
    }

    /**
     * Caches the child views of one layout_item_medicine_list row so binding needs no lookups;
     * itemView holds the same view as the superclass field.
     */
    class MedicineViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView company;
        public ImageView image;
        public FrameLayout imageLayout;

        public View itemView;

        public MedicineViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            image = (ImageView) this.itemView.findViewById(R.id.medicine_image);
            imageLayout = (FrameLayout) this.itemView.findViewById(R.id.medicine_image_layout);
            name = (TextView) this.itemView.findViewById(R.id.medicine_name);
            company = (TextView) this.itemView.findViewById(R.id.company_name);
        }
    }

    class MedicineListAdapter extends RecyclerView.Adapter {

        private List<Medicine> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindHolder((MedicineViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public MedicineViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the inflater does not apply the row root's XML layout
            // params.
            return new MedicineViewHolder(View.inflate(MedicineListActivity.this, R.layout.layout_item_medicine_list, null));
        }

        public void bindHolder(final MedicineViewHolder holder, int position) {
            final Medicine medicine = items.get(position);

            // A new listener on each bind captures this position's medicine and replaces the one
            // from the row's earlier use. Returning true consumes every event, so the open happens
            // on ACTION_UP rather than through a click.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Pressing sets a #fafafa fill, and release or cancel restores #ffffff; a
                    // cancel never opens the item, because only ACTION_UP reaches openInfo.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        BorderDrawable drawable = new BorderDrawable(holder.itemView);
                        drawable.setFillColor("#fafafa");
                        v.setBackground(drawable);
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                        BorderDrawable drawable = new BorderDrawable(holder.itemView);
                        drawable.setFillColor("#ffffff");
                        v.setBackground(drawable);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        presenter.openInfo(medicine.getId(), medicine.getName());
                    }

                    return true;
                }
            });

            // Every bind gives the image frame a 0.5dp #eeeeee border.
            BorderDrawable drawable = new BorderDrawable(holder.imageLayout);
            drawable.setStrokeColor("#eeeeee");
            drawable.setStrokeWidth(DimensionUtils.dpToPx(0.5f));
            holder.itemView.findViewById(R.id.medicine_image_layout).setBackground(drawable);

            // Null name or company becomes empty text, and a null or empty image URL clears the
            // picture, so a recycled row never keeps the previous medicine's values.
            if (medicine != null) {
                String name = medicine.getName();
                if (name != null) {
                    holder.name.setText(name);
                } else {
                    holder.name.setText("");
                }

                String company = medicine.getCompany();
                if (company != null) {
                    holder.company.setText(company);
                } else {
                    holder.company.setText("");
                }

                String image = medicine.getImage();
                if (image != null && image.length() > 0) {
                    ImageDisplayHelper.getInstance().displayPlain(image, holder.image);
                } else {
                    holder.image.setImageDrawable(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces the whole content; null or empty input just clears it, and both branches
         * notify.
         */
        public void setData(List<Medicine> items) {
            if (items != null && items.size() > 0) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            } else {
                this.items.clear();
                notifyDataSetChanged();
            }
        }
    }
}
