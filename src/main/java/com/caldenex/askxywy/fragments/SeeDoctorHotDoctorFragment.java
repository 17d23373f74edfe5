/*
 * Shows a vertical list of doctors in a RecyclerView, each row showing photo, name, rating, title,
 * purchase count, hospital, specialty, department and price. The fragment owns the doctors list,
 * and the inner adapter reads that same list both for its item count and for binding rows.
 * updateDoctors replaces the list's contents and tells the adapter to redraw. Because it uses the
 * adapter created in onCreateView, it must only be called after the view exists.
 */
package com.caldenex.askxywy.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.util.StatisticsUtil;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SeeDoctorHotDoctorFragment extends Fragment {
    private RecyclerView recyclerView;

    /**
     * Shared with the inner adapter. Its contents are replaced in place and the field is never
     * reassigned, so the adapter always reads the same instance.
     */
    List<DoctorBean> doctors = new ArrayList<>();
    private HotDoctorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_seedoctor_hotdoctor, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id
                .id_stickynavlayout_innerscrollview);
        // The linear layout manager lays the rows out as a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HotDoctorAdapter();
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This event fires on every resume, not only the first showing, so each return to the
        // screen is counted again.
        StatisticsUtil.onEvent(getContext(),
                "b_xy_hotdc_list");

    }


    /**
     * Holds no data of its own; getItemCount and bindDoctor both read the fragment's doctors
     * field.
     */
    class HotDoctorAdapter extends RecyclerView.Adapter<HotDoctorViewHolder> {

        @Override
        public void onBindViewHolder(HotDoctorViewHolder holder, int position) {
            bindDoctor(holder, position);
        }

        @Override
        public HotDoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public HotDoctorViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, and viewType is ignored, so every row uses this one
            // layout.
            View itemRootView = View.inflate(getContext(), R.layout.item_seedoctor_hotdoctor_1, null);
            HotDoctorViewHolder holder = new HotDoctorViewHolder(itemRootView);
            return holder;
        }

        public void bindDoctor(HotDoctorViewHolder holder, final int position) {
            DoctorBean doctor = null;
            // The size check avoids calling get on an empty list. Otherwise position comes from
            // RecyclerView and stays below getItemCount, which is the list size.
            if (doctors.size() > 0)
                doctor = doctors.get(position);
            // A null element leaves the holder as it was, and no click listener is set in that
            // case.
            if (doctor == null)
                return;
            // A null or empty photo URL shows the default head drawable instead of loading an
            // image.
            if (doctor.getPhoto() != null && doctor.getPhoto().length() != 0)
                ImageLoader.getInstance().displayImage(doctor.getPhoto(), holder.headImage);
            else
                holder.headImage.setImageResource(R.drawable.family_doctor_head);
            if (doctor.getName() != null && doctor.getName().length() != 0)
                holder.nameText.setText(doctor.getName());
            // A negative rating leaves the bar's previous value untouched.
            if (doctor.getRating() >= 0)
                holder.ratingBar.setRating(doctor.getRating())
                ;
            if (doctor.getJob() != null && doctor.getJob().length() != 0) {
                String string = doctor.getJob();
                holder.jobText.setText(string);
                // The expert badge appears only when the title exactly equals one of these two
                // strings. Any other non-empty title hides it.
                if (string.equals("主任医师") || string.equals("副主任医师")) {
                    holder.expertLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.expertLayout.setVisibility(View.GONE);
                }
            } else{
                holder.jobText.setText("");
                holder.expertLayout.setVisibility(View.GONE);
            }

            // For example, a service number of "12" is shown as 已购买12次.
            if (doctor.getServiceNum() != null && doctor.getServiceNum().length() != 0)
                holder.helpCountText.setText("已购买" + doctor.getServiceNum() + "次");
            else
                holder.helpCountText.setText("");
            if (doctor.getHospital_level() != null && doctor.getHospital_level().length() != 0) {
                holder.hospitalLevelText.setText(doctor.getHospital_level());
                holder.hospitalLevelLayout.setVisibility(View.VISIBLE);
            } else
                holder.hospitalLevelLayout.setVisibility(View.GONE);
            if (doctor.getHospital() != null && doctor.getHospital().length() != 0)
                holder.hospitalText.setText(doctor.getHospital());
            if (doctor.getSubject() != null && doctor.getSubject().length() != 0)
                holder.goodAtText.setText("擅长: " + doctor.getSubject());
            if (doctor.getDepartment() != null && doctor.getDepartment().length() > 0)
                holder.subjectText.setText(doctor.getDepartment());
            // Both prices are ints, while the discounted price used below is a String that is
            // shown as it comes.
            int origin_price = doctor.getHot_doctor_price();
            int diff = doctor.getHot_doctor_diff_price();
            // A zero difference means no discount, so only the original price is shown and the
            // struck-through line is hidden.
            if (diff == 0) {
                holder.priceText.setText(String.valueOf(origin_price));
                holder.oldPriceText.setVisibility(View.GONE);
            } else {
                String new_price = doctor.getHot_doctor_discount_price();
                holder.priceText.setText(String.valueOf(new_price));
                holder.oldPriceText.setVisibility(View.VISIBLE);
                holder.oldPriceText.setText("原价" + origin_price + "元");
                // OR-ing the flag keeps the existing paint flags and adds strike-through. For
                // example, origin 100 and diff 20 show the discount string next to a
                // struck-through 原价100元.
                holder.oldPriceText.getPaint().setFlags(holder.oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // For example, 100 - 20 = 80. With diff 0 this is just the original price. The value
            // goes to the listener along with this adapter and the row position.
            int hidePrice = origin_price - diff;
            holder.rootView.setOnClickListener(new DoctorClickListener(this, position, hidePrice));
        }

        @Override
        public int getItemCount() {
            return doctors.size();
        }
    }

    /**
     * Looks up every row view once, at creation, so that binding needs no view-tree searches.
     */
    class HotDoctorViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView headImage;
        public TextView nameText;
        public RatingBar ratingBar;
        public TextView jobText;
        public TextView helpCountText;
        public TextView hospitalLevelText;
        public TextView hospitalText;
        public TextView goodAtText;
        public RelativeLayout hospitalLevelLayout;
        public TextView priceText;
        public TextView oldPriceText;
        public TextView subjectText;
        public RelativeLayout expertLayout;

        public HotDoctorViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            headImage = (ImageView) itemView.findViewById(R.id.item_hot_doctor_head_img);
            nameText = (TextView) itemView.findViewById(R.id.item_hot_doctor_name);
            ratingBar = (RatingBar) itemView.findViewById(R.id.item_hot_doctor_star);
            jobText = (TextView) itemView.findViewById(R.id.item_hot_doctor_job);
            helpCountText = (TextView) itemView.findViewById(R.id.item_hot_doctor_help_count);
            hospitalLevelText = (TextView) itemView.findViewById(R.id.item_hot_doctor_hospital_level);
            hospitalText = (TextView) itemView.findViewById(R.id.item_hot_doctor_hospital);
            goodAtText = (TextView) itemView.findViewById(R.id.item_hot_doctor_goodat);
            hospitalLevelLayout = (RelativeLayout) itemView.findViewById(R.id.item_hot_doctor_hospital_level_layout);
            priceText = (TextView) itemView.findViewById(R.id.item_hot_doctor_price);
            oldPriceText = (TextView) itemView.findViewById(R.id.item_hot_doctor_price_1);
            subjectText = (TextView) itemView.findViewById(R.id.item_hot_doctor_subject);
            expertLayout = (RelativeLayout) itemView.findViewById(R.id.item_hot_doctor_expert_layout);
            hospitalLevelLayout = (RelativeLayout) itemView.findViewById(R.id.item_hot_doctor_hospital_level_layout);
        }
    }

    /**
     * Null or empty input just clears the list. Either way notifyDataSetChanged redraws every row,
     * and adapter must already be set by onCreateView.
     */
    public void updateDoctors(List<DoctorBean> doctorBeanList) {
        if (doctorBeanList != null && doctorBeanList.size() > 0) {
            doctors.clear();
            // The elements are copied into the existing list, so later adds or removes on the
            // caller's list do not change what is displayed.
            doctors.addAll(doctorBeanList);
            adapter.notifyDataSetChanged();
        } else {
            doctors.clear();
            adapter.notifyDataSetChanged();
        }
    }


}
