/*
 * Shows patients in a RecyclerView, each row with a name, gender, age and an edit button.
 * setPatients copies the given list into an internal one and refreshes. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindHolder. The edit button logs an analytics
 * event and opens PatientDetailEditActivity through startEdit with that patient's fields.
 */
package com.caldenex.askxywy.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.PatientDetailEditActivity;
import com.caldenex.askxywy.model.entity.PatientBean;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.oauth.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PatientListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private Activity activity;

    /**
     * Owned by the adapter; setPatients copies into it and never keeps the caller's list.
     */
    private List<PatientBean> patients = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds only PatientViewHolder.
        bindHolder((PatientViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public PatientListAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }
    @Override
    public int getItemCount() {
        return patients.size();
    }


    /**
     * viewType is ignored, so every row uses one layout.
     */
    public PatientViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_mine_patient_list, parent, false);
        return new PatientViewHolder(v);
    }

    public void bindHolder(final PatientViewHolder holder, final int position) {
        if (patients.size() > 0) {
            PatientBean patientBean = patients.get(position);

            // The name is written only when non-empty. Gender "1" shows 男 and "2" shows 女; any
            // other value leaves the field empty.
            holder.nameTv.setText("");
            holder.genderTv.setText("");
            if (patientBean.getName() != null && patientBean.getName().length() > 0)
                holder.nameTv.setText(patientBean.getName());
            if (patientBean.getGender() != null && patientBean.getGender().length() > 0) {
                if (patientBean.getGender().equals("1")) {
                    holder.genderTv.setText("男");
                } else if (patientBean.getGender().equals("2")) {
                    holder.genderTv.setText("女");
                }


            }

            // The age comes from DateUtil.getYearsSince on the birth string and is shown with 岁; a
            // null or empty birth clears the field so that a recycled holder shows no stale age.
            if (patientBean.getBirth() != null && patientBean.getBirth().length() > 0) {
                String age = "";

                age += DateUtil.getYearsSince(patientBean.getBirth());

                holder.ageTv.setText("" + age + "岁");
            } else {
                holder.ageTv.setText("");
            }

            // position is captured at bind time, and the click reads the list again at that index,
            // so it follows any list setPatients has installed since.
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.trackEvent(activity, "b_healthyinfo_edit");
                    if (patients.size() > 0) {
                        PatientBean patientBean = patients.get(position);
                        // Passes the record's stored age, not the age computed from birth above.
                        PatientDetailEditActivity.startEdit(activity, 2, patientBean.getName(), patientBean.getPhone(),
                                patientBean.getGender(), patientBean.getAge()
                                , patientBean.getId());
                    }
                }
            });



        }
    }


    public void setPatients(List<PatientBean> patients) {
        // A null or empty argument just clears the list. Otherwise the contents are copied, so
        // later changes to the caller's list do not appear.
        if (patients != null && patients.size() > 0) {
            this.patients.clear();
            this.patients.addAll(patients);
        } else {
            this.patients.clear();
        }


        this.notifyDataSetChanged();
    }

    /**
     * Looks up the edit button and the three text fields once per inflated row.
     */
    public static class PatientViewHolder extends RecyclerView.ViewHolder {
        public ImageView editButton;

        public TextView nameTv;
        public TextView genderTv;
        public TextView ageTv;

        public PatientViewHolder(View itemView) {
            super(itemView);
            editButton = (ImageView) itemView.findViewById(R.id.item_mine_patient_edit);

            nameTv = (TextView) itemView.findViewById(R.id.mine_patient_name);
            genderTv = (TextView) itemView.findViewById(R.id.mine_patient_gender);
            ageTv = (TextView) itemView.findViewById(R.id.mine_patient_age);
        }


    }

}
