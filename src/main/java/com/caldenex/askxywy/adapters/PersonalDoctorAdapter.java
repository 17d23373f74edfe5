/*
 * Lists personal phone doctors in a RecyclerView, sharing the item_see_doctor_personal_doctor row
 * and DoctorBean with the family doctor list. setDoctors copies the given doctors into the
 * adapter's own list and redraws. onCreateViewHolder and onBindViewHolder delegate to
 * createDoctorViewHolder and bindItem. bindItem fills each row and shows or hides the week price
 * block depending on whether a price exists. Tapping a row opens PhoneDoctorCardActivity for the
 * doctor's doctor_id and logs an event.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.PhoneDoctorCardActivity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PersonalDoctorAdapter extends RecyclerView.Adapter<PersonalDoctorAdapter.PersonalDoctorViewHolder> {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter and only cleared and refilled in setDoctors, so it is never null.
     */
    private List<DoctorBean> doctors = new ArrayList<>();
    private Context context;

    public PersonalDoctorAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public PersonalDoctorAdapter.PersonalDoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDoctorViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PersonalDoctorAdapter.PersonalDoctorViewHolder holder, int position) {
        bindItem(holder, position);
    }


    public PersonalDoctorViewHolder createDoctorViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_see_doctor_personal_doctor, parent, false);
        return new PersonalDoctorViewHolder(item);
    }


    public void bindItem(PersonalDoctorViewHolder holder, final int position) {
        DoctorBean doctor = doctors.get(position);
        // A null entry skips all binding, so the holder keeps the views from its previous binding.
        if (doctor != null) {
            // A null or empty photo URL shows the bundled family_doctor_head drawable instead of
            // loading an image.
            if (doctor.getPhoto() != null && doctor.getPhoto().length() > 0) {
                ImageLoader.getInstance().displayImage(doctor.getPhoto(), holder.headImage);
            } else {
                holder.headImage.setImageResource(R.drawable.family_doctor_head);
            }
            CommonUtils.setTextIfNotEmpty(holder.nameView, doctor.getName());
            // When the job is empty the view is not written, so a recycled row keeps its earlier
            // text; the same holds for the service count, and for the star bar when the rating is
            // negative.
            if (CommonUtils.isNotEmpty(doctor.getJob())) {
                String job = "全科 " + doctor.getJob();
                holder.jobView.setText(job);
            }
            if (CommonUtils.isNotEmpty(doctor.getServiceNum())) {
                String serviseNum = "已帮助: " + doctor.getServiceNum() + "位患者";
                holder.serviceNumView.setText(serviseNum);
            }
            CommonUtils.setTextIfNotEmpty(holder.hospitalView, doctor.getHospital());
            // A price such as "30" is shown as "30元/7天" and its block is made visible; a null or
            // empty price hides the whole block instead.
            if (doctor.getWeekPrice() != null && doctor.getWeekPrice().length() > 0) {
                String weekPrice = doctor.getWeekPrice() + "元" + "/" + "7天";
                holder.weekPriceView.setText(weekPrice);
                holder.weekPriceLayout.setVisibility(View.VISIBLE);
            } else {
                holder.weekPriceLayout.setVisibility(View.GONE);
            }
            if (doctor.getRating() >= 0) {
                holder.starBar.setRating(doctor.getRating());
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The doctor_id field, not id, is used here; it must parse as an int, or
                    // Integer.parseInt throws NumberFormatException.
                    int id = Integer.parseInt(doctors.get(position).getDoctor_id());
                    PhoneDoctorCardActivity.start(context, id);
                    AnalyticsTracker.trackEvent(context, "b_xy_zzdc");
                }
            });
        }
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the adapter; null or empty
     * clears the rows, and both branches redraw every row.
     */
    public void setDoctors(List<DoctorBean> doctors) {
        if (doctors != null && doctors.size() > 0) {
            this.doctors.clear();
            this.doctors.addAll(doctors);
            notifyDataSetChanged();
        } else {
            this.doctors.clear();
            notifyDataSetChanged();
        }
    }


    public static class PersonalDoctorViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView nameView;
        public TextView jobView;
        public TextView serviceNumView;
        public TextView hospitalView;
        public TextView weekPriceView;
        public RatingBar starBar;
        public View rootView;
        /**
         * bindItem shows or hides this whole layout around the week price view rather than
         * clearing its text.
         */
        public LinearLayout weekPriceLayout;

        public PersonalDoctorViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            headImage = (ImageView) itemView.findViewById(R.id.item_personal_doctor_head_img);
            nameView = (TextView) itemView.findViewById(R.id.item_personal_doctor_head_name);
            jobView = (TextView) itemView.findViewById(R.id.item_personal_doctor_job);
            serviceNumView = (TextView) itemView.findViewById(R.id.item_personal_doctor_service_number);
            hospitalView = (TextView) itemView.findViewById(R.id.item_personal_doctor_hospital);
            weekPriceView = (TextView) itemView.findViewById(R.id.item_personal_doctor_week_price);
            starBar = (RatingBar) itemView.findViewById(R.id.item_personal_doctor_star);
            weekPriceLayout = (LinearLayout) itemView.findViewById(R.id.item_personal_week_price_layout);
        }
    }
}
