/*
 * Lists at most eight departments of a hospital. Once the list has eight or more, the eighth cell
 * becomes a 更多>> entry. Every cell opens HotDocListActivityV3 with the hospital id and name, and a
 * department cell also passes its own id and name. The constructor's list is read by reference on
 * every bind and every click.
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

public class HospitalDepartAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<HospitalData.List> departs;
    private String hospitalId;
    private String hospitalName;

    public HospitalDepartAdapter(Context context, ArrayList<HospitalData.List> departs, String hospitalId, String hospitalName) {
        this.context = context;
        this.departs = departs;
        this.hospitalId = hospitalId;
        this.hospitalName = hospitalName;
    }

    @Override
    public int getCount() {
        // Caps the count at 8: 5 departs give 5, 12 give 8, and an empty list gives 0.
        int num = departs.size() < 8 ? (departs.size() < 8 && departs.size() > 0 ? departs.size() : 0) : 8;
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

        DepartViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.hospital_detail_item, viewGroup, false);
            holder = new DepartViewHolder();
            holder.departTv = (TextView) view.findViewById(R.id.depart_tv);
            holder.lineView = view.findViewById(R.id.line);
            holder.rootView = view.findViewById(R.id.root_view);
            view.setTag(holder);
        } else {
            holder = (DepartViewHolder) view.getTag();
        }
        // Index 7 exists only when the count is 8, which means at least eight departs. The eighth
        // department's name is then never shown, and its cell becomes the more link.
        if (position == 7) {
            holder.departTv.setText("更多>>");
        } else {
            holder.departTv.setText(departs.get(position).getName());
        }

        // Trace: with 3 or fewer departs no divider shows; with 6, positions 0 to 3 show it and
        // positions 4 and 5 hide it.
        if (departs.size() <= 3) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            if (position >= 4) {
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
                            ("major_second", departs.get(position).getId()).putExtra("majorName", departs.get(position).getName()));
                }
            }
        });

        return view;
    }

    /**
     * Caches the label, divider and clickable root of a cell.
     */
    private class DepartViewHolder {
        private TextView departTv;
        private View lineView;
        private View rootView;
    }
}
