/*
 * Displays paged medicine search results in a list whose adapter is wrapped by a load-more
 * adapter. onCreate builds the presenter, reads the keyword from the launching intent, builds the
 * views, then triggers the first search. The presenter later calls back through the ResultView
 * methods to toggle the loading dialog, push its accumulated list or mark the end of paging.
 * Tapping a row asks the presenter to open the detail screen, and the back button asks it to
 * finish the activity. Each bind reads the keyword from the presenter so the matched part of every
 * name can be bolded.
 */
package com.caldenex.askxywy.domain.medicine.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.medicine.model.Medicine;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.widget.BorderDrawable;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows medicine search results for the keyword passed to start(), paged through ResultPresenter;
 * onLoadMoreRequested() from the implemented load-more interface requests the next page.
 */
public class MedicineSearchResultActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, ResultPresenter.ResultView {
    private RecyclerView recyclerView;
    private ResultAdapter adapter;
    private RelativeLayout backButton;
    private TextView titleView;
    /**
     * Holds the keyword, page counter and accumulated results; it must exist before initData so
     * readKeyword has somewhere to store the keyword.
     */
    private ResultPresenter presenter;
    /**
     * Wraps adapter to add the load-more footer; this wrapper, not adapter, is the one set on the
     * RecyclerView.
     */
    private LoadMoreAdapter loadMoreAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_medicine_search_result);

        // The light status bar flag exists from Android M onward, so the whole block is gated on
        // that level and older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //修改状态栏颜色
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        presenter = new ResultPresenter(this, this);

        // Order matters: the keyword must be read before initViews sets the title and before
        // search() sends it, and the views must exist before the presenter's callbacks reach
        // showResults.
        initData();
        initViews();
        initListeners();
        presenter.search();
    }

    /**
     * Launch helper; stores the keyword under the "name" extra, the same key
     * ResultPresenter.readKeyword reads back.
     */
    public static void start(Context context, String keyword) {
        Intent intent = new Intent();
        intent.setClass(context, MedicineSearchResultActivity.class);
        intent.putExtra("name", keyword);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back area finishes the screen through the presenter rather than directly.
            case R.id.title_back:
                presenter.cancel();
                break;
        }
    }

    private void initViews() {
        backButton = (RelativeLayout) findViewById(R.id.title_back);
        titleView  = (TextView) findViewById(R.id.title_text);
        // With a null or empty keyword the title keeps the layout's default text.
        if (presenter.getKeyword() != null && presenter.getKeyword().length() > 0) {
            titleView.setText(presenter.getKeyword());
        }

        recyclerView = (RecyclerView) findViewById(R.id.medicine_list);
        adapter = new ResultAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The inner adapter is wrapped and the activity registers itself, so scrolling to the
        // footer ends up in onLoadMoreRequested.
        loadMoreAdapter = new LoadMoreAdapter(adapter, recyclerView);
        loadMoreAdapter.setLoadMoreListener(this);
        recyclerView.setAdapter(loadMoreAdapter);
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
    }

    private void initData() {
        presenter.readKeyword(getIntent());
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
    public void showResults(List<Medicine> items) {
        // The presenter hands over its whole accumulated list; setItems copies it into the
        // adapter's own list, so later appends in the presenter only appear after the next call.
        adapter.setItems(items);
        // setItems already notifies the inner adapter; the wrapper the RecyclerView actually uses
        // is notified as well.
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter requests the page after the last one shown and calls showResults or
        // showNoMore when the response arrives.
        presenter.loadMore();
    }

    @Override
    public void showNoMore() {
        // Reached when a page comes back empty or a request fails, marking the wrapper as having
        // no further pages.
        loadMoreAdapter.setNoMore(true);
    }

    /**
     * Inner adapter over a private copy of the results; it reads the presenter's keyword for
     * highlighting and forwards row taps to the presenter.
     */
    class ResultAdapter extends RecyclerView.Adapter {
        private List<Medicine> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createHolder always returns a ResultViewHolder.
            bindHolder((ResultViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ResultViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ResultViewHolder(
                View.inflate(MedicineSearchResultActivity.this, R.layout.layout_item_medicine_list, null)
            );
        }

        /**
         * Sets the row's touch feedback, the image border, then the name, company and picture;
         * every field is reset explicitly because holders are recycled between rows.
         */
        public void bindHolder(final ResultViewHolder holder, int position) {
            final Medicine item = items.get(position);

            // A touch listener stands in for a click listener: DOWN paints the pressed colour, UP
            // or CANCEL restores white, and only UP opens the details. Returning true consumes the
            // whole gesture, so a cancelled touch never navigates.
            holder.rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        BorderDrawable drawable = new BorderDrawable(holder.rootView);
                        drawable.setSolidColor("#fafafa");
                        view.setBackground(drawable);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        BorderDrawable drawable = new BorderDrawable(holder.rootView);
                        drawable.setSolidColor("#ffffff");
                        view.setBackground(drawable);
                    }

                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // Uses the row's id and name captured at bind time; the presenter skips
                        // opening when the id is null or empty.
                        presenter.openMedicineInfo(item.getId(), item.getName());
                    }
                    return true;
                }
            });

            // A thin grey stroke around the image frame, rebuilt on every bind with the stroke
            // width converted from 0.5 dp.
            BorderDrawable imageDrawable = new BorderDrawable(holder.imageLayout);
            imageDrawable.setStrokeColor("#eeeeee");
            imageDrawable.setStrokeWidth(DimensionUtils.dpToPx(0.5f));
            holder.rootView.findViewById(R.id.medicine_image_layout).setBackground(imageDrawable);

            if (item != null) {
                String name = item.getName();
                Spannable nameSpannable = null;
                if (name != null) {
                    nameSpannable = new SpannableString(name);
                    if (presenter.getKeyword() != null) {
                        // Only the first, case-sensitive occurrence is bolded: for the name
                        // "Aspirin Tablets" and keyword "Tab", indexOf gives 8 and the bold span
                        // covers [8, 11).
                        int index = name.indexOf(presenter.getKeyword());
                        if (index >= 0) {
                            // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted
                            // at either edge of the match.
                            nameSpannable.setSpan(new StyleSpan(Typeface.BOLD), index, (index + presenter.getKeyword().length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    holder.nameView.setText(nameSpannable);
                } else {
                    // Empty text clears a name left over from the row this holder showed before.
                    holder.nameView.setText("");
                }

                String company = item.getCompany();
                if (company != null) {
                    holder.companyView.setText(company);
                } else {
                    holder.companyView.setText("");
                }

                String image = item.getImage();
                if (image != null && image.length() > 0) {
                    ImageDisplayHelper.getInstance().displayPlain(image, holder.image);
                } else {
                    // Clearing the drawable stops a recycled row from showing the previous
                    // medicine's picture while no image URL is present.
                    holder.image.setImageDrawable(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces the contents instead of appending; a null or empty list clears every row.
         */
        public void setItems(List<Medicine> items) {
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

    /**
     * Caches the row's child views once per inflated layout so binding avoids repeated lookups.
     */
    class ResultViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView image;
        public FrameLayout imageLayout;
        public TextView nameView;
        public TextView companyView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            image = (ImageView) rootView.findViewById(R.id.medicine_image);
            imageLayout = (FrameLayout) rootView.findViewById(R.id.medicine_image_layout);
            nameView = (TextView) rootView.findViewById(R.id.medicine_name);
            companyView = (TextView) rootView.findViewById(R.id.company_name);
        }
    }
}
