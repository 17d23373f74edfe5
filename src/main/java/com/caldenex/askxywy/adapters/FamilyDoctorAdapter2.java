/*
 * Lists family doctors in a RecyclerView using item_see_doctor_personal_doctor rows. setDoctors
 * copies the given doctors into the adapter's own list and redraws. onCreateViewHolder and
 * onBindViewHolder delegate to createDoctorViewHolder and bindItem, which fill the photo, name,
 * title, service count, hospital, week price and rating from the DoctorBean at that position.
 * Tapping a row opens FamilyDoctorCardActivity for that doctor's id and logs an event.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.FamilyDoctorCardActivity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FamilyDoctorAdapter2 extends RecyclerView.Adapter<FamilyDoctorAdapter2.FamilyDoctorViewHolder> {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter and only cleared and refilled in setDoctors, so it is never null.
     */
    private List<DoctorBean> doctors = new ArrayList<>();
    private Context context;

    public FamilyDoctorAdapter2(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public FamilyDoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDoctorViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FamilyDoctorViewHolder holder, int position) {
        bindItem(holder, position);
    }


    public FamilyDoctorViewHolder createDoctorViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View item = inflater.inflate(R.layout.item_see_doctor_personal_doctor, parent, false);
        return new FamilyDoctorViewHolder(item);
    }


    public void bindItem(FamilyDoctorViewHolder holder, final int position) {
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
            // Job and service count are written when non-empty and cleared otherwise.
            if (CommonUtils.isNotEmpty(doctor.getJob())) {
                // A job of "主任医师" is shown as "全科 主任医师".
                String job = "全科 " + doctor.getJob();
                holder.jobView.setText(job);
            } else {
                holder.jobView.setText("");
            }
            if (CommonUtils.isNotEmpty(doctor.getServiceNum())) {
                // A service count of "120" is shown as "已帮助: 120位患者".
                String serviseNum = "已帮助: " + doctor.getServiceNum() + "位患者";
                holder.serviceNumView.setText(serviseNum);
            } else {
                holder.serviceNumView.setText("");
            }
            CommonUtils.setTextIfNotEmpty(holder.hospitalView, doctor.getHospital());
            // Unlike the personal doctor list, a missing week price hides nothing; the price view
            // is simply cleared. For example, "30" shows as "30元/7天".
            if (CommonUtils.isNotEmpty(doctor.getWeekPrice())) {
                String weekPrice = doctor.getWeekPrice() + "元" + "/" + "7天";
                holder.weekPriceView.setText(weekPrice);
            } else {
                holder.weekPriceView.setText("");
            }
            // A negative rating resets the star bar to zero.
            if (doctor.getRating() >= 0) {
                holder.starBar.setRating(doctor.getRating());
            } else {
                holder.starBar.setRating(0);
            }

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the row is bound, and the id string must parse as an
                    // int, or Integer.parseInt throws NumberFormatException.
                    int id = Integer.parseInt(doctors.get(position).getId());
                    FamilyDoctorCardActivity.start(context, id, -1, 0);
                    AnalyticsTracker.trackEvent(context, "b_xy_fdc");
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


    public static class FamilyDoctorViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView nameView;
        public TextView jobView;
        public TextView serviceNumView;
        public TextView hospitalView;
        public TextView weekPriceView;
        public RatingBar starBar;
        public View rootView;

        public FamilyDoctorViewHolder(View itemView) {
            super(itemView);
            // The whole item view is kept as rootView so bindItem can attach the row click to it.
            this.rootView = itemView;
            headImage = (ImageView) itemView.findViewById(R.id.item_personal_doctor_head_img);
            nameView = (TextView) itemView.findViewById(R.id.item_personal_doctor_head_name);
            jobView = (TextView) itemView.findViewById(R.id.item_personal_doctor_job);
            serviceNumView = (TextView) itemView.findViewById(R.id.item_personal_doctor_service_number);
            hospitalView = (TextView) itemView.findViewById(R.id.item_personal_doctor_hospital);
            weekPriceView = (TextView) itemView.findViewById(R.id.item_personal_doctor_week_price);
            starBar = (RatingBar) itemView.findViewById(R.id.item_personal_doctor_star);
        }
    }
}
