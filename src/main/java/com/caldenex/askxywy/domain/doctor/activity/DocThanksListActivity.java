/*
 * Lists the thanks rewards for one doctor, whose id arrives as intent extra "did". onCreate gives
 * that id to DoctorRewardPresenter, for which this activity is also the listener, sets up a
 * RecyclerView with the inner ThanksAdapter, wires the back view, and finally calls loadRewards.
 * onRewardsLoaded copies a non-empty result into the adapter. Each row shows the user's photo or a
 * default image, a clipped message with the doctor's name coloured, the user's name, and the money
 * with a unit suffix.
 */
package com.caldenex.askxywy.domain.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.data.ThanksRecord;
import com.caldenex.askxywy.domain.doctor.presenter.DoctorRewardPresenter;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DocThanksListActivity extends BaseActivity implements View.OnClickListener, DoctorRewardPresenter.RewardListener {

    private RecyclerView thanksList;
    private ThanksAdapter adapter;
    private DoctorRewardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_doc_thanks);

        String did = getIntent().getStringExtra("did");

        // The activity is passed twice because it also implements RewardListener; the doctor id is
        // set before loadRewards asks for data.
        presenter = new DoctorRewardPresenter(this, this);
        presenter.setDoctorId(did);

        // The adapter must exist before loadRewards, because onRewardsLoaded writes into it.
        initRecyclerView();
        initListener();

        presenter.loadRewards();
    }

    public static void start(Activity context, String did) {
        Intent intent = new Intent();
        intent.putExtra("did", did);
        intent.setClass(context, DocThanksListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {

    }

    private void initRecyclerView() {

        thanksList = (RecyclerView) findViewById(R.id.list_view);

        adapter = new ThanksAdapter();
        thanksList.setLayoutManager(new LinearLayoutManager(this));
        thanksList.setAdapter(adapter);
    }

    private void initListener() {
        findViewById(R.id.mine_medicine_Lback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_medicine_Lback) {
            finish();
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

    @Override
    public void onRewardsLoaded(List<ThanksRecord> thanksList) {

        // A null or empty result is ignored, so rows that are already shown stay on screen.
        if (thanksList != null && thanksList.size() > 0) {
            adapter.setData(thanksList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the four row views once per inflated row, so binding does no lookups.
     */
    class ThanksViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView thanksHead;
        public TextView thanksName;
        public TextView thanksNote;
        public TextView thanksMoney;

        public ThanksViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            thanksHead = (ImageView) itemView.findViewById(R.id.thanks_head);
            thanksName = (TextView) itemView.findViewById(R.id.thanks_name);
            thanksNote = (TextView) itemView.findViewById(R.id.thanks_note);
            thanksMoney = (TextView) itemView.findViewById(R.id.thanks_money);
        }
    }

    /**
     * createHolder only ever builds ThanksViewHolder, which is what lets onBindViewHolder cast the
     * raw holder type.
     */
    class ThanksAdapter extends RecyclerView.Adapter {

        /**
         * The adapter owns this list; setData copies entries into it instead of keeping the
         * caller's list.
         */
        private List<ThanksRecord> thanks = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindHolder((ThanksViewHolder) holder, position);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return createHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return thanks.size();
        }

        public ThanksViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ThanksViewHolder(View.inflate(DocThanksListActivity.this, R.layout.layout_item_doc_thanks_list, null));
        }

        public void bindHolder(ThanksViewHolder holder, int position) {

            ThanksRecord record = thanks.get(position);

            // The else branch resets the default image, so a recycled row never keeps the previous
            // record's photo.
            if (record.getPhoto() != null && record.getPhoto().length() > 0) {
                ImageDisplayHelper.getInstance().displayFamilyHeader(record.getPhoto(), holder.thanksHead);
            } else {
                holder.thanksHead.setImageResource(R.drawable.home_thanks_head);
            }

            // 截取前 8 个宽度单位，中文字符按 2 计
            String content = "";
            // The width limit is checked before each character is added, so the text can run one
            // unit over. For "abcdefg" followed by two Chinese characters, the width reaches 7
            // after g, the first Chinese character lifts it to 9, and the loop stops with eight
            // characters kept.
            int realLength = 0;
            if (record.getContent() != null) {
                String source = record.getContent();
                for (int i = 0; realLength < 8 && i < source.length(); i++) {
                    String ch = source.substring(i, i + 1);
                    if (StringUtil.isChinese(ch)) {
                        realLength += 2;
                    } else {
                        realLength++;
                    }
                    content += ch;
                }
            }

            if (record.getDoctorName() != null) {
                String name = record.getDoctorName();
                int length = name.length();
                String text = content + "给" + name + "医生送心意";
                String gei = "给";
                // The colour span starts just after the clipped content and the one joining
                // character, and it covers the name. With 4 content characters and a 2-character
                // name, it covers indices 5 to 7, exclusive at both ends.
                int allLength = content.length() + gei.length();
                Spannable spannable = new SpannableString(text);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#00c8aa")), allLength, allLength + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.thanksName.setText(spannable);
            } else {
                // Each null field sets empty text, so recycled rows do not show stale values.
                holder.thanksName.setText("");
            }

            if (record.getUserName() != null) {
                holder.thanksNote.setText(record.getUserName());
            } else {
                holder.thanksNote.setText("");
            }

            if (record.getMoney() != null) {
                // The money string is shown as given, with the unit suffix appended.
                String money = record.getMoney() + "元";
                holder.thanksMoney.setText(money);
            } else {
                holder.thanksMoney.setText("");
            }
        }

        /**
         * Replaces the whole list; null or empty input clears every row, and both paths refresh
         * the view.
         */
        public void setData(List<ThanksRecord> data) {

            if (data != null && data.size() > 0) {
                thanks.clear();
                thanks.addAll(data);
                notifyDataSetChanged();
            } else {
                thanks.clear();
                notifyDataSetChanged();
            }
        }
    }
}
