/*
 * Shows a RecyclerView list of doctor cards followed by one trailing "more" cell. getItemCount
 * adds one to the doctor count, and getItemViewType marks only the last position as the more type.
 * createHolder picks the layout by type, while bindHolder picks the behaviour by position; both
 * rely on the same position == doctors.size() test. Doctor cards fill their photo and text fields
 * with empty fallbacks and open a doctor card screen on click. The more cell opens the timed
 * promotions screen, and setData replaces the list and refreshes every row.
 */
package com.caldenex.askxywy.domain.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.FamilyDoctorCardActivity;
import com.caldenex.askxywy.activities.TimedPromotionsActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HotDoctorAdapter extends RecyclerView.Adapter {
    /**
     * View type of a doctor card row.
     */
    private final int typeItem = 1;
    /**
     * View type of the single trailing cell that leads to the promotions screen.
     */
    private final int typeMore = 2;
    private List<DoctorBean> doctors = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public HotDoctorAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The extra one is the more cell, so an empty list still shows that one cell.
        return doctors.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three doctors, positions 0 to 2 are cards and position 3 is the more cell.
        return position == doctors.size() ? typeMore : typeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        return createHolder(group, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        // createHolder builds a HotDoctorHolder for both view types, so this cast holds for every
        // position.
        bindHolder((HotDoctorHolder) vh, i);
    }

    /**
     * Inflates the more layout or the card layout by view type; the parent is passed with attach
     * set to false, so layout params come from the RecyclerView without adding the view to it
     * here.
     */
    public HotDoctorHolder createHolder(ViewGroup group, int i) {
        View view = null;
        if (i == typeMore) {
            view = inflater.inflate(R.layout.item_home_hotdoc_more, group, false);
        } else if (i == typeItem) {
            view = inflater.inflate(R.layout.item_home_hot_family_doc, group, false);
        }
        return new HotDoctorHolder(view);
    }

    public void bindHolder(HotDoctorHolder holder, final int position) {
        // Same test as getItemViewType, so this branch always matches the layout created for the
        // position; the more branch touches only root.
        if (position == doctors.size()) {
            // more
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTracker.trackEvent(context, "b_home_sale_docmore");
                    TimedPromotionsActivity.start(context);
                }
            });
        } else {
            // item
            DoctorBean doctor = doctors.get(position);
            if (doctor != null) {
                // An absent or empty photo clears the image, so a recycled card does not keep the
                // previous doctor's photo.
                if (doctor.getPhoto() != null && doctor.getPhoto().length() > 0) {
                    ImageDisplayHelper.getInstance().displayFamilyHeader(doctor.getPhoto(), holder.photo);
                } else {
                    holder.photo.setImageDrawable(null);
                }

                if (doctor.getName() != null && doctor.getName().length() > 0) {
                    holder.name.setText(doctor.getName());
                } else {
                    // Empty text is set rather than skipping setText, so a recycled row does not
                    // keep the previous doctor's name; job and department below follow the same
                    // rule.
                    holder.name.setText("");
                    CommonUtils.checkDebugFlag();
                }

                if (doctor.getJob() != null && doctor.getJob().length() > 0) {
                    holder.job.setText(doctor.getJob());
                } else {
                    holder.job.setText("");
                    CommonUtils.checkDebugFlag();
                }

                if (doctor.getDepartment() != null && doctor.getDepartment().length() > 0) {
                    holder.department.setText(doctor.getDepartment());
                } else {
                    holder.department.setText("");
                    CommonUtils.checkDebugFlag();
                }

                if (doctor.getHot_doctor_discount_price() != null && doctor.getHot_doctor_discount_price().length() > 0) {
                    holder.price.setText(doctor.getHot_doctor_discount_price());
                } else {
                    holder.price.setText("");
                }

                // The original price is converted with String.valueOf and struck through; the
                // strike flag is OR-ed into the existing paint flags, so other flags survive
                // repeated binds.
                holder.originalPrice.setText(String.valueOf(doctor.getHot_doctor_price()));
                holder.originalPrice.getPaint().setFlags(holder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsTracker.trackEvent(context, "b_home_sale_doccard");
                        // Re-reads the doctor by the captured position at click time; the id
                        // string must be non-empty before it is parsed to an int for
                        // FamilyDoctorCardActivity.start.
                        DoctorBean bean = doctors.get(position);
                        if (bean.getDoctor_id() != null && bean.getDoctor_id().length() > 0) {
                            int did = Integer.parseInt(bean.getDoctor_id());
                            FamilyDoctorCardActivity
                                    .start(context, did, -1, 0);
                        } else {
                            CommonUtils.checkDebugFlag();
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up a card's child views by id once per inflated view, so binding does not repeat the
     * lookups.
     */
    public static class HotDoctorHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView photo;
        public TextView name;
        public TextView job;
        public TextView department;
        public TextView price;
        public TextView originalPrice;

        public HotDoctorHolder(View root) {
            super(root);
            this.root = root;
            photo = (ImageView) root.findViewById(R.id.item_home_hotdoc_photo);
            name = (TextView) root.findViewById(R.id.item_home_hotdoc_name);
            job = (TextView) root.findViewById(R.id.item_home_hotdoc_job);
            department = (TextView) root.findViewById(R.id.item_home_hotdoc_department);
            price = (TextView) root.findViewById(R.id.item_home_hotdoc_price);
            originalPrice = (TextView) root.findViewById(R.id.item_home_hotdoc_original_price);
        }
    }

    public void setData(List<DoctorBean> list) {
        // Null or empty input clears the list, leaving only the more cell; any other list is
        // copied into the existing one.
        if (list != null && list.size() > 0) {
            doctors.clear();
            doctors.addAll(list);
            notifyDataSetChanged();
        } else {
            doctors.clear();
            notifyDataSetChanged();
        }
    }
}
