/*
 * Binds one DoctorBean to the hot-doctor row layout of a SeeDoctorAdapter list. The adapter's tab
 * type decides whether this delegate is used: isForViewType ignores the item and answers true only
 * while the adapter reports tab 1. convert fills the photo, name, rating, title, purchase count,
 * hospital, specialty, department and price views, and shows or hides the expert and
 * hospital-level badges. It then attaches a click listener that opens the doctor page and logs an
 * analytics event.
 */
package com.caldenex.askxywy.domain.seedoc;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.component.datarequest.image.ImageLoader;

public class HotDoctorDelegate implements ItemViewDelegate<DoctorBean> {

    /**
     * Used as the context both for starting the doctor page and for the analytics event in the row
     * click listener.
     */
    private Context context;
    /**
     * Read on every isForViewType call, so a change to the adapter's tab type changes which
     * delegate renders rows on the next bind.
     */
    private SeeDoctorAdapter adapter;

    public HotDoctorDelegate(Context context, SeeDoctorAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_seedoctor_hotdoctor_1;
    }

    @Override
    public boolean isForViewType(DoctorBean doctorBean, int position) {
        // The item and position are ignored, so this delegate claims every row while the tab type
        // is 1 and no row for any other value.
        return adapter.getTabType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final DoctorBean item, int position) {
        // A null item returns before any view is touched, so the holder keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }
        // A null or empty photo falls back to the bundled default head drawable instead of a
        // network load.
        if (item.getPhoto() != null && item.getPhoto().length() != 0) {
            ImageLoader.getInstance().loadImage(item.getPhoto(), (ImageView) holder.getView(R.id.item_hot_doctor_head_img));
        } else {
            ((ImageView) holder.getView(R.id.item_hot_doctor_head_img)).setImageResource(R.drawable.family_doctor_head);
        }
        if (item.getName() != null && item.getName().length() != 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_name)).setText(item.getName());
        }
        // 医生星级评定
        float rating = item.getRating();
        // A negative rating is skipped, and the star bar keeps the value it already had.
        if (rating >= 0) {
            ((RatingBar) holder.getView(R.id.item_hot_doctor_star)).setRating(rating);
        }

        String job;
        if (item.getJob() != null && item.getJob().length() != 0) {
            job = item.getJob();
            ((TextView) holder.getView(R.id.item_hot_doctor_job)).setText(job);

            // Only these two exact title strings show the expert badge. Every path through this
            // block sets the badge visibility, so a recycled row does not carry over the previous
            // row's badge.
            if (job.equals("主任医师") || job.equals("副主任医师")) {
                ((RelativeLayout) holder.getView(R.id.item_hot_doctor_expert_layout)).setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout) holder.getView(R.id.item_hot_doctor_expert_layout)).setVisibility(View.GONE);
            }
        } else {
            ((TextView) holder.getView(R.id.item_hot_doctor_job)).setText("");
            ((RelativeLayout) holder.getView(R.id.item_hot_doctor_expert_layout)).setVisibility(View.GONE);
        }

        String helpCount;
        if (item.getServiceNum() != null && item.getServiceNum().length() != 0) {
            // The count is placed between a fixed prefix and suffix. For example, a service number
            // of "12" puts 12 between them.
            helpCount = "已购买" + item.getServiceNum() + "次";
            ((TextView) holder.getView(R.id.item_hot_doctor_help_count)).setText(helpCount);
        }
        // The hospital-level badge layout is visible only when the level is non-empty and is
        // hidden otherwise, so its state is reset on each bind.
        if (item.getHospital_level() != null && item.getHospital_level().length() != 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_hospital_level)).setText(item.getHospital_level());
            ((RelativeLayout) holder.getView(R.id.item_hot_doctor_hospital_level_layout)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) holder.getView(R.id.item_hot_doctor_hospital_level_layout)).setVisibility(View.GONE);
        }
        if (item.getHospital() != null && item.getHospital().length() != 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_hospital)).setText(item.getHospital());
        }
        if (item.getSubject() != null && item.getSubject().length() != 0) {
            String subject = "擅长: " + item.getSubject();
            ((TextView) holder.getView(R.id.item_hot_doctor_goodat)).setText(subject);
        }
        if (item.getDepartment() != null && item.getDepartment().length() > 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_subject)).setText(item.getDepartment());
        }

        int hot_doctor_price = item.getHot_doctor_price();
        int hot_doctor_diff_price = item.getHot_doctor_diff_price();

        // A diff of 0 means there is no discount: the full price is shown and the original-price
        // view is hidden. Otherwise the main view shows the discount price string taken as-is from
        // the bean, and the second view shows the original price with a strike-through. For
        // example, price 100 and diff 20 put the bean's discount string in the main view and 100
        // in the struck-through view. The strike flag is OR-ed into the existing paint flags so
        // the other flags are kept.
        if (hot_doctor_diff_price == 0) {
            // 无优惠
            ((TextView) holder.getView(R.id.item_hot_doctor_price)).setText(String.valueOf(hot_doctor_price));
            ((TextView) holder.getView(R.id.item_hot_doctor_price_1)).setVisibility(View.GONE);
        } else {
            // 优惠价
            String hot_doctor_discount_price = item.getHot_doctor_discount_price();
            ((TextView) holder.getView(R.id.item_hot_doctor_price)).setText(String.valueOf(hot_doctor_discount_price));
            ((TextView) holder.getView(R.id.item_hot_doctor_price_1)).setVisibility(View.VISIBLE);
            // 原价
            String hot_doctor_price_1 = "原价" + hot_doctor_price + "元";
            ((TextView) holder.getView(R.id.item_hot_doctor_price_1)).setText(hot_doctor_price_1);
            /* 中划线 */
            ((TextView) holder.getView(R.id.item_hot_doctor_price_1)).getPaint().setFlags(((TextView) holder.getView(R.id.item_hot_doctor_price_1)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // 优惠后价格
        int hot_doctor_diff_price_1 = hot_doctor_price - hot_doctor_diff_price ;

        // The listener captures this bind's final item, so each bind replaces the previous
        // listener on a recycled row view.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a doctor id do not navigate, but the analytics event below is still
                // sent on every click.
                if (item.getDoctor_id() != null) {
                    DocPageActivity.start(context, item.getDoctor_id(), "图文问诊");
                }
                AnalyticsTracker.trackEvent(context, "b_xy_Hotdc");
            }
        });
    }
}
