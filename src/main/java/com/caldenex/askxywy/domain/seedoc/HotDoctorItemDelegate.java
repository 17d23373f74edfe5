/*
 * Binds one doctor record to a row of the hot-doctor list and opens that doctor's card when the
 * row is tapped. The multi-type adapter calls isForViewType to pick a delegate for each row. That
 * choice reads only the tab type held by the shared SeeDoctorAdapter, not the item, so while the
 * tab type is 2 every row uses this layout. convert then fills the views one field at a time and
 * attaches a click listener that hands the doctor id to PhoneDoctorCardActivity.
 */
package com.caldenex.askxywy.domain.seedoc;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.PhoneDoctorCardActivity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.component.datarequest.image.ImageLoader;

public class HotDoctorItemDelegate implements ItemViewDelegate<DoctorBean> {

    private Context context;

    /**
     * Adapter that reports the current tab type; it is read on every isForViewType call, so
     * changing the tab changes which delegate claims the rows.
     */
    private SeeDoctorAdapter typeProvider;

    public HotDoctorItemDelegate(Context context, SeeDoctorAdapter typeProvider) {
        this.context = context;
        this.typeProvider = typeProvider;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_seedoctor_hotdoctor;
    }

    @Override
    public boolean isForViewType(DoctorBean item, int position) {
        // The item and position are ignored, so the whole list switches layout together.
        return typeProvider.getTabType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, final DoctorBean doctor, int position) {

        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (doctor == null) {
            return;
        }

        // A null or empty photo URL falls back to the bundled head image. Setting it explicitly
        // keeps a recycled row from showing an earlier doctor's photo.
        if (doctor.getPhoto() != null && doctor.getPhoto().length() != 0) {//医生头像
            ImageLoader.getInstance().displayImage(doctor.getPhoto(), (ImageView) holder.getView(R.id.item_hot_doctor_head_img));
        } else {
            ((ImageView) holder.getView(R.id.item_hot_doctor_head_img)).setImageResource(R.drawable.family_doctor_head);
        }

        // Text fields from here on are set only when non-empty; otherwise each TextView keeps its
        // layout or previous text.
        if (doctor.getName() != null && doctor.getName().length() != 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_name)).setText(doctor.getName());
        }

        // Any rating of 0 or more is passed to the RatingBar, and a negative value skips the
        // update.
        if (doctor.getRating() >= 0) {
            ((RatingBar) holder.getView(R.id.item_hot_doctor_star)).setRating(doctor.getRating());
        }

        if (doctor.getJob() != null && doctor.getJob().length() != 0) {
            String title = "" + doctor.getJob();
            ((TextView) holder.getView(R.id.item_hot_doctor_job)).setText(title);
        }

        if (doctor.getServiceNum() != null && doctor.getServiceNum().length() != 0) {
            String count = "" + doctor.getServiceNum() + "";
            ((TextView) holder.getView(R.id.item_hot_doctor_help_count)).setText(count);
        }

        // Hospital level is the only field that toggles visibility: its container becomes GONE
        // when the value is empty, so no blank badge is left behind.
        if (doctor.getHospital_level() != null && doctor.getHospital_level().length() != 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_hospital_level)).setText(doctor.getHospital_level());
            ((RelativeLayout) holder.getView(R.id.item_hot_doctor_hospital_level_layout)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) holder.getView(R.id.item_hot_doctor_hospital_level_layout)).setVisibility(View.GONE);
        }

        if (doctor.getHospital() != null && doctor.getHospital().length() != 0) {
            ((TextView) holder.getView(R.id.item_hot_doctor_hospital)).setText(doctor.getHospital());
        }

        if (doctor.getSubject() != null && doctor.getSubject().length() != 0) {
            String subject = "" + doctor.getSubject();
            ((TextView) holder.getView(R.id.item_hot_doctor_subject)).setText(subject);
        }

        // A new listener is attached on each bind so it captures this row's doctor; the final
        // parameter lets the anonymous class read it.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doctor.getDoctor_id() != null) {
                    // The id is held as a string and parsed to the int that the card screen takes.
                    int doctorID = Integer.parseInt(doctor.getDoctor_id());

                    PhoneDoctorCardActivity.start(context, doctorID);
                    // The analytics event is recorded right after the card screen is started.
                    AnalyticsTracker.trackEvent(context, "b_xy_RecommExpert");
                }

            }
        });

    }
}
