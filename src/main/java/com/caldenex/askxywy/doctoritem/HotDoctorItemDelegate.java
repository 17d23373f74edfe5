/*
 * Binds one DoctorBean to a hot-doctor list row and opens the doctor's home page on tap. The
 * adapter picks this delegate through isForViewType, which accepts every item, and calls convert
 * on a reused holder. convert writes each present field into its view and installs a fresh click
 * listener each time.
 */
package com.caldenex.askxywy.doctoritem;

import android.content.Context;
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
import com.caldenex.component.datarequest.image.ImageLoader;

/**
 * 热门医生的列表项
 */
public class HotDoctorItemDelegate implements ItemViewDelegate<DoctorBean> {

    private Context context;

    public HotDoctorItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_seedoctor_hotdoctor;
    }

    @Override
    public boolean isForViewType(DoctorBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final DoctorBean doctor, int position) {
        //头像
        if (doctor.getPhoto() != null && doctor.getPhoto().length() != 0) {
            // Photo, name, service count and hospital are written only when non-empty, and rating
            // only when it is not negative. An empty value leaves the reused view's previous
            // content, while hospital level and subject are reset.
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

        //职业
        if (doctor.getJob() != null && doctor.getJob().length() != 0) {
            // The job is shown after a fixed prefix: a job X renders as "全科 X".
            String job = "全科 " + doctor.getJob();
            ((TextView) holder.getView(R.id.item_hot_doctor_job)).setText(job);
        }

        //已帮助x位病人
        if (doctor.getServiceNum() != null && doctor.getServiceNum().length() != 0) {
            // A service count of "12" renders as 已帮助: 12位患者.
            String serviceNum = "已帮助: " + doctor.getServiceNum() + "位患者";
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
            // The subject goes into the item_hot_doctor_subject view, which is cleared when the
            // subject is empty.
            String subject = "擅长: " + doctor.getSubject();
            ((TextView) holder.getView(R.id.item_hot_doctor_subject)).setText(subject);
        } else {
            ((TextView) holder.getView(R.id.item_hot_doctor_subject)).setText("");
        }

        //绑定点击事件
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null doctor id makes the tap do nothing. Otherwise the id is passed as an
                // unparsed string together with a fixed label.
                if (doctor.getDoctor_id() != null) {
                    //打开医生主页
                    DocPageActivity.start(context, doctor.getDoctor_id(), "图文问诊");
                }
            }
        });
    }
}
