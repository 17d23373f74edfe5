/*
 * Lists the doctors the user follows and lets the user unfollow one by long press. onCreate
 * creates the presenter with this activity as its callback, sets up the list, and only then asks
 * the presenter to load doctors. Results come back through onDoctorsLoaded into the adapter. A
 * long press tints the row and opens a popup; choosing its option sends the doctor's ID and row
 * position to the presenter, which answers with onItemRemoved for that position. Tapping a row
 * opens that doctor's page.
 */
package com.caldenex.askxywy.domain.mine.activity;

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
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.mine.dialog.FocusPopupHelper;
import com.caldenex.askxywy.domain.mine.model.FocusDoc;
import com.caldenex.askxywy.domain.mine.presenter.AttentionDoctorPresenter;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.views.recyclerView.RecyclerItemClickListener;
import com.caldenex.askxywy.widget.BorderDrawable;

import java.util.ArrayList;
import java.util.List;

public class MyFocusDocActivity extends BaseActivity implements View.OnClickListener, AttentionDoctorPresenter.Callback {

    private FocusDocAdapter adapter;
    private RecyclerView focusDocList;
    private AttentionDoctorPresenter presenter;

    @Override
    public void setStatistical() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_mine_focus_doc);
        // On Android 6.0 and newer, the status bar is set to white with dark icons, and the layout
        // may draw behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Loading starts only after initViews has attached the adapter, because onDoctorsLoaded
        // writes into it.
        presenter = new AttentionDoctorPresenter(this, this);
        initViews();
        initListeners();

        presenter.loadDoctors();
    }

    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, MyFocusDocActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        focusDocList = (RecyclerView) findViewById(R.id.focus_doc_list);
        adapter = new FocusDocAdapter();
        focusDocList.setLayoutManager(new LinearLayoutManager(this));
        focusDocList.setAdapter(adapter);
        // Item clicks do nothing here because bindHolder sets a click listener on each row.
        focusDocList.addOnItemTouchListener(new RecyclerItemClickListener(this, focusDocList, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Gray marks the pressed row while the popup is open; onDismissed rebinds the
                // rows, and bindHolder paints them white again.
                view.setBackgroundColor(Color.parseColor("#d9d9d9"));
                FocusPopupHelper popupHelper = new FocusPopupHelper(MyFocusDocActivity.this);
                // The position captured at press time is what the presenter later hands back to
                // onItemRemoved.
                final int dest = position;
                popupHelper.setListener(new FocusPopupHelper.Listener() {
                    @Override
                    public void onTextChosen(String text) {
                        // The chosen text is ignored, so any option means unfollow; a doctor
                        // without an ID sends no request.
                        FocusDoc doc = adapter.getDoctor(dest);
                        if (doc.getDocId() != null)
                            presenter.cancelAttention(doc.getDocId(), dest);
                    }

                    @Override
                    public void onDismissed() {
                        adapter.notifyDataSetChanged();
                    }
                });
                popupHelper.showPopup(view);
            }
        }));
    }

    private void initListeners() {
        findViewById(R.id.mine_medicine_Lback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_medicine_Lback:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess() {
        showDialog();
    }

    @Override
    public void onFailure() {
        dismissLoadingDialog();
    }

    /**
     * Loaded doctors replace the adapter's whole list.
     */
    @Override
    public void onDoctorsLoaded(List<FocusDoc> docs) {
        adapter.setDoctors(docs);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the row at the position the unfollow request carried; removeDoctor ignores
     * out-of-range positions.
     */
    @Override
    public void onItemRemoved(int position) {
        adapter.removeDoctor(position);
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding needs no further lookups.
     */
    class FocusDocViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView headImage;
        public TextView nameText;
        public TextView departText;
        public TextView jobText;
        public TextView levelText;
        public TextView hospitalText;
        public TextView followButton;


        public FocusDocViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            headImage = (ImageView) rootView.findViewById(R.id.head_img);
            nameText = (TextView) rootView.findViewById(R.id.name);
            departText = (TextView) rootView.findViewById(R.id.depart);
            jobText = (TextView) rootView.findViewById(R.id.job);
            levelText = (TextView) rootView.findViewById(R.id.level);
            hospitalText = (TextView) rootView.findViewById(R.id.hos);
            followButton = (TextView) rootView.findViewById(R.id.guanzhu);
        }
    }

    /**
     * Keeps its own list: setDoctors copies entries in rather than holding the caller's list.
     */
    class FocusDocAdapter extends RecyclerView.Adapter {
        private List<FocusDoc> doctors = new ArrayList<>();


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((FocusDocViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * There is a single row type, so viewType is not consulted.
         */
        public FocusDocViewHolder createHolder(ViewGroup parent, int viewType) {
            return new FocusDocViewHolder(View.inflate(MyFocusDocActivity.this, R.layout.layout_item_focus_doc_list, null));
        }

        public void bindHolder(FocusDocViewHolder holder, int position) {
            // Reset first because a recycled row may still carry the long-press gray.
            holder.rootView.setBackgroundColor(Color.parseColor("#ffffff"));

            final FocusDoc doc = doctors.get(position);
            if (doc == null)
                return;

            // A missing or empty photo shows the default header image instead.
            if (doc.getPhoto() != null && doc.getPhoto().length() > 0)
                ImageDisplayHelper.getInstance().displayFamilyHeader(doc.getPhoto(), holder.headImage);
            else
                holder.headImage.setImageResource(R.drawable.fam_header);

            // Setting empty text for null fields clears what a recycled row showed before.
            if (doc.getName() != null)
                holder.nameText.setText(doc.getName());
            else
                holder.nameText.setText("");

            if (doc.getDepart() != null)
                holder.departText.setText(doc.getDepart());
            else
                holder.departText.setText("");

            if (doc.getJob() != null)
                holder.jobText.setText(doc.getJob());
            else
                holder.jobText.setText("");

            if (doc.getHospital() != null)
                holder.hospitalText.setText(doc.getHospital());
            else
                holder.hospitalText.setText("");

            // A null level hides the label entirely instead of leaving it blank.
            if (doc.getLevel() != null) {
                holder.levelText.setVisibility(View.VISIBLE);
                holder.levelText.setText(doc.getLevel());
            } else {
                holder.levelText.setVisibility(View.GONE);
            }

            // A new 0.5 dp bordered background, converted to pixels, is built for the follow label
            // on every bind.
            BorderDrawable drawable = new BorderDrawable(holder.followButton);
            drawable.setBorderColor("#ff9900");
            drawable.setBorderWidth(DimensionUtils.dpToPx(0.5f));
            holder.followButton.setBackground(drawable);

            // The listener captures this row's doctor, so each tap opens the doctor bound at bind
            // time; a missing ID makes the tap do nothing.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (doc.getDocId() != null)
                        DocPageActivity.start(MyFocusDocActivity.this, doc.getDocId(), "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return doctors.size();
        }

        /**
         * Example: with 3 doctors, position 3 or -1 returns with no change, while position 1
         * removes the middle doctor and redraws the list.
         */
        public void removeDoctor(int position) {
            if (position < 0 || position >= doctors.size())
                return;

            doctors.remove(position);
            notifyDataSetChanged();
        }

        /**
         * Returns null instead of throwing for any position outside the list.
         */
        public FocusDoc getDoctor(int position) {
            return position >= 0 && position < doctors.size() ? doctors.get(position) : null;
        }

        /**
         * Null or empty input clears the list, so setDoctors(null) leaves zero rows; otherwise the
         * old entries are replaced by the new ones in order.
         */
        public void setDoctors(List<FocusDoc> doctorList) {
            if (doctorList != null && doctorList.size() > 0) {
                doctors.clear();
                doctors.addAll(doctorList);
                notifyDataSetChanged();
            } else {
                doctors.clear();
                notifyDataSetChanged();
            }
        }
    }
}
