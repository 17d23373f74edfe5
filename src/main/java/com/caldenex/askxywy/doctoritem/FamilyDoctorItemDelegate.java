/*
 * Binds one DoctorBean to a family-doctor list row and opens the doctor's card when the row is
 * tapped. The multi-type adapter asks isForViewType which delegate owns an item, then calls
 * convert with a reused ViewHolder, so each bind overwrites whatever the row showed before.
 * convert copies each present field into its view and toggles the expert badge, hospital-level and
 * struck-price views. It also works out the price that the card screen receives.
 */
package com.caldenex.askxywy.doctoritem;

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
import com.caldenex.askxywy.activities.FamilyDoctorCardActivity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.component.datarequest.image.ImageLoader;

/**
 * 热门医生的列表项
 */
public class FamilyDoctorItemDelegate implements ItemViewDelegate<DoctorBean> {

    private Context context;

    public FamilyDoctorItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_seedoctor_hotdoctor_1;
    }

    @Override
    public boolean isForViewType(DoctorBean item, int position) {
        // Claims every item at any position, so this delegate matches all DoctorBean rows in its
        // adapter.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final DoctorBean doctor, int position) {
        //头像
        if (doctor.getPhoto() != null && doctor.getPhoto().length() != 0) {
            // Photo, name, service count, hospital, subject and department are written only when
            // non-empty, and rating only when it is not negative. Otherwise the reused view keeps
            // its last content, whereas job and hospital level are reset explicitly.
            ImageLoader.getInstance().displayImage(doctor.getPhoto(), (ImageView) holder.getView(R.id.item_hot_doctor_head_img));
        }

        //姓名
        if (doctor.getName() != null && doctor.getName().length() != 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_name)).setText(doctor.getName());
        }

        //星级
        if (doctor.getRating() >= 0) {
            ((RatingBar) holder.getView(R.id.item_hot_doctor_star)).setRating(doctor.getRating());
        }

        //职位
        if (doctor.getJob() != null && doctor.getJob().length() != 0) {
            // The expert badge shows only on an exact match with one of the two senior titles. Any
            // other title hides it, and so does an empty job, which also clears the job text.
            String job = doctor.getJob();
            ((TextView) holder.getView(R.id.item_hot_doctor_job)).setText(job);

            //如果是主任医师来组织显示
            if (job.equals("主任医师") || job.equals("副主任医师")) {
                ((RelativeLayout) holder.getView(R.id.item_hot_doctor_expert_layout)).setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout) holder.getView(R.id.item_hot_doctor_expert_layout)).setVisibility(View.GONE);
            }
        } else {
            ((TextView) holder.getView(R.id.item_hot_doctor_job)).setText("");
            ((RelativeLayout) holder.getView(R.id.item_hot_doctor_expert_layout)).setVisibility(View.GONE);
        }

        //已服务、购买总次数
        if (doctor.getServiceNum() != null && doctor.getServiceNum().length() != 0) {
            // Example: a service count of "12" renders as 已购买12次.
            String serviceNum = "已购买" + doctor.getServiceNum() + "次";
            ((TextView) holder.getView(R.id.item_hot_doctor_help_count)).setText(serviceNum);
        }

        //所在医院
        if (doctor.getHospital() != null && doctor.getHospital().length() != 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_hospital)).setText(doctor.getHospital());
        }

        //所在医院等级
        if (doctor.getHospital_level() != null && doctor.getHospital_level().length() != 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_hospital_level)).setText(doctor.getHospital_level());
            ((RelativeLayout) holder.getView(R.id.item_hot_doctor_hospital_level_layout)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) holder.getView(R.id.item_hot_doctor_hospital_level_layout)).setVisibility(View.GONE);
        }

        //擅长
        if (doctor.getSubject() != null && doctor.getSubject().length() != 0) {
            String subject = "擅长: " + doctor.getSubject();
            ((TextView) holder.getView(R.id.item_hot_doctor_goodat)).setText(subject);
        }

        //所在科室
        if (doctor.getDepartment() != null && doctor.getDepartment().length() > 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_subject)).setText(doctor.getDepartment());
        }

        //价格
        int pv = doctor.getHot_doctor_price();
        // The diff price picks the layout. Zero means a single plain price; any other value shows
        // the discount string with the full price struck through beside it.
        int dpv = doctor.getHot_doctor_diff_price();

        if (dpv == 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_price)).setText(String.valueOf(pv));
            //阴影价格隐藏
            ((TextView) holder.getView(R.id.item_hot_doctor_price_1)).setVisibility(View.GONE);
        } else {
            String discountPrice = doctor.getHot_doctor_discount_price();
            ((TextView) holder.getView(R.id.item_hot_doctor_price)).setText(String.valueOf(discountPrice));
            //显示划线原价
            ((TextView) holder.getView(R.id.item_hot_doctor_price_1)).setVisibility(View.VISIBLE);
            // A full price of 100 gives 原价100元. The strike flag is ORed into the paint's existing
            // flags, so flags already set stay on.
            String price = ("原价" + pv + "元");
            ((TextView) holder.getView(R.id.item_hot_doctor_price_1)).setText(price);
            ((TextView) holder.getView(R.id.item_hot_doctor_price_1)).getPaint().setFlags(((TextView) holder.getView(R.id.item_hot_doctor_price_1)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The price sent to the card is computed from the two ints rather than read from the
        // discount string. A price of 100 with a diff of 20 gives 80, and a diff of 0 gives the
        // full price.
        final int price = pv - dpv;

        //绑定点击事件
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doctor_id must be a decimal integer string, because Integer.parseInt throws
                // NumberFormatException on null or non-numeric text. The listener is replaced on
                // every bind, so it uses this item's doctor and price.
                FamilyDoctorCardActivity.start(context, Integer.parseInt(doctor.getDoctor_id()), price, 0);
            }
        });
    }
}
