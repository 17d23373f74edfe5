/*
 * RecyclerView adapter for the home screen's expert-doctor cards. Each card shows a doctor's
 * photo, name, title, department and a "helped N patients" line with the number coloured.
 * onCreateViewHolder and onBindViewHolder only forward to createExpertHolder and bindExpertHolder,
 * which do the actual work. Tapping a card records two analytics events and opens
 * PhoneDoctorCardActivity for that doctor's numeric id.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.PhoneDoctorCardActivity;
import com.caldenex.askxywy.model.entity.PhoneDoctorCardEntity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.views.CircleImageView;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.List;

/**
 * 首页专家医生
 */

public class HomeExpertAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept as the caller passed it, not copied. The adapter itself never notifies changes, so it
     * is up to the owner of this list to do that.
     */
    private List<PhoneDoctorCardEntity.DataBean> doctors;

    public HomeExpertAdapter(Context context, List<PhoneDoctorCardEntity.DataBean> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ExpertHolder instances.
        bindExpertHolder((ExpertHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createExpertHolder(parent, viewType);
    }

    public ExpertHolder createExpertHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params of the item root are not applied from
        // the RecyclerView.
        View view = View.inflate(context, R.layout.item_home_expert_doctor, null);
        ExpertHolder holder = new ExpertHolder(view);
        return holder;
    }

    public void bindExpertHolder(ExpertHolder holder, int position) {
        final PhoneDoctorCardEntity.DataBean doctor = doctors.get(position);
        // Only http or https photo URLs are loaded. Anything else clears the image, so a recycled
        // holder does not keep the previous doctor's photo.
        if (URLUtil.isNetworkUrl(doctor.getPhoto())) {
            ImageLoader.getInstance().displayImage(doctor.getPhoto(), holder.ivExpertHead);
        } else {
            holder.ivExpertHead.setImageDrawable(null);
        }
        holder.tvExpertName.setText(doctor.getName());
        holder.tvExpertLevle.setText(doctor.getTitle());
        holder.tvExpertDepert.setText(doctor.getDepart());
        String rescureNum = CommonUtils.formatCountWithSuffix(doctor.getHelp_num(), "万");
        String rescureStr = "已帮助" + rescureNum + "位患者";
        SpannableString spanStr = new SpannableString(rescureStr);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c_ffb023));
        // The span starts at index 3 because the prefix "已帮助" is three characters long, and it
        // covers exactly the count. For example, a count string "12" is coloured over indices 3 to
        // 5.
        spanStr.setSpan(greenSpan, 3, 3 + rescureNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvExpertHelp.setText(spanStr);

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.valueOf throws on a non-numeric id. The catch keeps the tap from
                // crashing the app, but then only the analytics events get recorded.
                try {
                    AnalyticsTracker.trackEvent(context, "b_home_zjysk_ystx");
                    AnalyticsTracker.trackEvent(context, "b_home_zjysk_ysjbxx");
                    PhoneDoctorCardActivity.start(context, Integer.valueOf(doctor.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. Its fields are filled by
     * ButterKnife in the constructor.
     */
    class ExpertHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_root)
        LinearLayout llRoot;
        @Bind(R.id.tv_expert_name)
        TextView tvExpertName;
        @Bind(R.id.tv_expert_levle)
        TextView tvExpertLevle;
        @Bind(R.id.tv_expert_depert)
        TextView tvExpertDepert;
        @Bind(R.id.tv_expert_help)
        TextView tvExpertHelp;
        @Bind(R.id.iv_expert_head)
        CircleImageView ivExpertHead;

        public ExpertHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
