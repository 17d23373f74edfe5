/*
 * Shows a vertical list of doctors, each row filled from a DoctorBean with photo, name, star
 * rating, title, help count, hospital level, hospital and expertise. The fragment owns the rows in
 * doctors. updateDoctors replaces that list's contents and tells DoctorAdapter to redraw. The
 * adapter reads the same list for its item count and for each row it binds. Each resume logs one
 * statistics event.
 */
package com.caldenex.askxywy.fragments;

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
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.util.StatisticsUtil;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SeeDoctorExpertDoctorFragment extends Fragment {

    // ---------------- start:初始化成员控件 ----------------

    private RecyclerView recyclerView;
    /**
     * Created only in onCreateView; until then it is null, so updateDoctors must not be called
     * before the view exists or it throws a NullPointerException.
     */
    private DoctorAdapter adapter;

    /**
     * Backing list shared with the adapter, which reads its size and items directly, so any change
     * here needs a notify call before the RecyclerView shows it.
     */
    List<DoctorBean> doctors = new ArrayList<DoctorBean>();

    // ---------------- end:初始化成员控件 ----------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to container
        // itself; the row list is the view with id id_stickynavlayout_innerscrollview in this
        // layout.
        View rootView = inflater.inflate(R.layout.fragment_seedoctor_hotdoctor, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DoctorAdapter();
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once, so returning to this screen logs the event again.
        StatisticsUtil.onEvent(getContext(),
                "b_xy_RecommExpert_list");


    }

    // 用新的医生列表替换当前数据并刷新
    public void updateDoctors(List<DoctorBean> doctorList) {
        // Null and empty input both end with an empty list and a redraw, so passing null clears
        // the rows; a non-empty list is copied into doctors, so later adds or removes on the
        // caller's list do not reach the adapter.
        if (doctorList != null && doctorList.size() > 0) {
            doctors.clear();
            doctors.addAll(doctorList);
            adapter.notifyDataSetChanged();
        } else {
            doctors.clear();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Raw adapter with a single row type: onCreateViewHolder always builds a DoctorViewHolder and
     * onBindViewHolder casts back to it, so adding a second view type means changing both
     * together.
     */
    class DoctorAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDoctor((DoctorViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return doctors.size();
        }

        /**
         * Inflates with a null parent, so layout_* attributes on the row layout's root are not
         * applied and the RecyclerView supplies default layout params; viewType is ignored.
         */
        public DoctorViewHolder newHolder(ViewGroup parent, int viewType) {
            DoctorViewHolder vh1 = new DoctorViewHolder(
                    View.inflate(getContext(),
                            R.layout.item_seedoctor_hotdoctor, null)
            );
            return vh1;
        }

        /**
         * Every text field falls back to an empty string when its value is null or empty, so a
         * recycled holder does not keep the previous doctor's text; a negative rating skips
         * setRating and leaves the bar showing what it last held.
         */
        public void bindDoctor(DoctorViewHolder holder, int position) {

            // The RecyclerView only binds positions from 0 to size-1, so this check matters only
            // when the list is empty.
            DoctorBean doctorBean = null;
            if (doctors.size() > 0) {
                doctorBean = doctors.get(position);
            }
            if (doctorBean != null) {
                if (doctorBean.getPhoto() != null && doctorBean.getPhoto().length() != 0) {
                    ImageLoader.getInstance().displayImage(doctorBean.getPhoto(), holder.headImage);
                } else {
                    holder.headImage.setImageResource(R.drawable.family_doctor_head);
                }
                if (doctorBean.getName() != null && doctorBean.getName().length() != 0) {
                    holder.nameText.setText(doctorBean.getName());
                } else {
                    holder.nameText.setText("");
                }
                if (doctorBean.getRating() >= 0) {
                    holder.ratingBar.setRating(doctorBean.getRating());
                }
                if (doctorBean.getJob() != null && doctorBean.getJob().length() != 0) {
                    // Every non-empty job gets the prefix, e.g. job 主任医师 shows as 全科 主任医师.
                    String temp = "全科 " + doctorBean.getJob();
                    holder.jobText.setText(temp);
                } else {
                    holder.jobText.setText("");
                }
                if (doctorBean.getServiceNum() != null && doctorBean.getServiceNum().length() != 0) {
                    // For serviceNum 12 the row reads 已帮助: 12位患者.
                    String temp = "已帮助: " + doctorBean.getServiceNum() + "位患者";
                    holder.helpCountText.setText(temp);
                } else {
                    holder.helpCountText.setText("");
                }
                // The level text lives inside hospitalLevelLayout, which is hidden whole when
                // there is no level rather than left as an empty box.
                if (doctorBean.getHospital_level() != null && doctorBean.getHospital_level().length() != 0) {
                    holder.hospitalLevelText.setText(doctorBean.getHospital_level());
                    holder.hospitalLevelLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.hospitalLevelLayout.setVisibility(View.GONE);
                }
                if (doctorBean.getHospital() != null && doctorBean.getHospital().length() != 0) {
                    holder.hospitalText.setText(doctorBean.getHospital());
                } else {
                    holder.hospitalText.setText("");
                }
                if (doctorBean.getSubject() != null && doctorBean.getSubject().length() != 0) {
                    String temp = "擅长: " + doctorBean.getSubject();
                    holder.subjectText.setText(temp);
                } else {
                    holder.subjectText.setText("");
                }
                // A new listener is attached on every bind, holding this adapter and the position
                // bound at that moment.
                holder.root.setOnClickListener(new DoctorItemClickListener(DoctorAdapter.this, position));
            }
        }
    }

    /**
     * Looks up every row view once at creation so binding only sets values; findViewById returns
     * null for an id missing from item_seedoctor_hotdoctor, and binding would then throw.
     */
    class DoctorViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public ImageView headImage;
        public TextView nameText;
        public RatingBar ratingBar;//stars
        public TextView jobText;
        public TextView helpCountText;
        public TextView hospitalLevelText;
        public TextView hospitalText;
        public TextView subjectText;
        public RelativeLayout hospitalLevelLayout;

        public DoctorViewHolder(View root) {
            super(root);

            this.root = root;

            headImage = (ImageView) root.findViewById(R.id.item_hot_doctor_head_img);

            nameText = (TextView) root.findViewById(R.id.item_hot_doctor_name);
            ratingBar = (RatingBar) root.findViewById(R.id.item_hot_doctor_star);
            jobText = (TextView) root.findViewById(R.id.item_hot_doctor_job);
            helpCountText = (TextView) root.findViewById(R.id.item_hot_doctor_help_count);
            hospitalLevelText = (TextView) root.findViewById(R.id.item_hot_doctor_hospital_level);
            hospitalText = (TextView) root.findViewById(R.id.item_hot_doctor_hospital);
            subjectText = (TextView) root.findViewById(R.id.item_hot_doctor_subject);
            hospitalLevelLayout= (RelativeLayout) root.findViewById(R.id.item_hot_doctor_hospital_level_layout);
        }
    }

}
