/*
 * Lists at most eight sub-departments of a hospital. Once the list has eight or more, the eighth
 * cell becomes a 更多>> entry. Every cell opens HotDocListActivityV3 with the hospital id and name,
 * and a sub-department cell also passes its own id and name. It works like HospitalDepartAdapter
 * but uses different divider thresholds.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.HotDocListActivityV3;
import com.caldenex.askxywy.model.entity.HospitalData;

import java.util.ArrayList;

public class HospitalSubDepartAdapter extends BaseAdapter{
    private ArrayList<HospitalData.Sub> subDeparts;
    private Context context;
    private String hospitalId;
    private String hospitalName;

    public HospitalSubDepartAdapter(Context context, ArrayList<HospitalData.Sub> subDeparts, String hospitalId, String hospitalName) {
        this.context = context;
        this.subDeparts = subDeparts;
        this.hospitalId = hospitalId;
        this.hospitalName = hospitalName;
    }

    @Override
    public int getCount() {
        // Caps the count at 8: 3 sub-departs give 3, 10 give 8, and an empty list gives 0.
        int num = subDeparts.size() < 8 ? (subDeparts.size() < 8 && subDeparts.size() > 0 ? subDeparts.size() : 0) : 8;
        return num;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SubDepartViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.hospital_detail_item, viewGroup, false);
            holder = new SubDepartViewHolder();
            holder.departTv = (TextView) view.findViewById(R.id.depart_tv);
            holder.lineView = view.findViewById(R.id.line);
            holder.rootView = view.findViewById(R.id.root_view);
            view.setTag(holder);
        } else {
            holder = (SubDepartViewHolder) view.getTag();
        }

        // Index 7 exists only when the count is 8, so the eighth sub-department's name is replaced
        // by the more link.
        if (position == 7) {
            holder.departTv.setText("更多>>");
        } else {
            holder.departTv.setText(subDeparts.get(position).getName());
        }
        // Trace: with 4 or fewer sub-departs no divider shows; with 7, positions 0 to 4 show it
        // and positions 5 and 6 hide it.
        if (subDeparts.size() <= 4) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            if (position >= 5) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }

        //跳转至医生列表，第8项为更多
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more link passes only the hospital extras, without major_second or
                // majorName.
                if (position == 7) {
                    context.startActivity(new Intent(context, HotDocListActivityV3.class).putExtra("hospital", hospitalId).putExtra("hospitalName", hospitalName));
                } else {
                    context.startActivity(new Intent(context, HotDocListActivityV3.class).putExtra("hospital", hospitalId).putExtra("hospitalName", hospitalName).putExtra
                            ("major_second", subDeparts.get(position).getId()).putExtra("majorName", subDeparts.get(position).getName()));
                }
            }
        });
        return view;
    }

    /**
     * Caches the label, divider and clickable root of a cell.
     */
    private class SubDepartViewHolder {
        private TextView departTv;
        private View lineView;
        private View rootView;
    }
}
