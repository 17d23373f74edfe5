/*
 * Backs the hospital result list. `setItems` copies the results into a list the adapter owns, and
 * `getView` fills a recycled row from one entity: name, level, type, address, a whole-kilometre
 * distance, and an insurance badge shown only for the value "1". `getItemAt` gives the click
 * handler the entity at a position.
 */
package com.caldenex.askxywy.domain.search.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.hospitalEntityData;

import java.util.ArrayList;
import java.util.List;

public class SearchHospitalAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter's own copy, so the manager clearing its list during a new query does not change
     * the rows on screen until the next `setItems`.
     */
    private ArrayList<hospitalEntityData.hospitalEntity> items = new ArrayList<>();


    public SearchHospitalAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears the display.
     */
    public void setItems(List<hospitalEntityData.hospitalEntity> list) {
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public hospitalEntityData.hospitalEntity getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they are not stable across `setItems` calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        hospitalEntityData.hospitalEntity item = items.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_hospital_item, null);
            holder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets recycled rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mHosName.setText(item.getHospital());
        holder.mHosLevel.setText(item.getLevel());
        holder.mHosType.setText(item.getType());
        // Only the exact string "1" shows the badge; a null value would throw here. `INVISIBLE`
        // keeps the badge's space so row layouts line up.
        if (item.getIs_yibao().equals("1")) {
            holder.mHosIsyibao.setVisibility(View.VISIBLE);
        } else {
            holder.mHosIsyibao.setVisibility(View.INVISIBLE);
        }
        holder.mHosAddress.setText(item.getAddress());
        // Integer division truncates: 1999 m shows as "1千米", and anything under 1000 m, including
        // the 0 used for missing coordinates, shows as "0千米".
        int distance = item.getDistance() / 1000;
        holder.mDistance.setText(distance + "千米");


        return convertView;
    }

    /**
     * Fields are filled by the generated binder that `ButterKnife.bind` runs in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.hosName)
        TextView mHosName;
        @Bind(R.id.hosLevel)
        TextView mHosLevel;
        @Bind(R.id.hosType)
        TextView mHosType;
        @Bind(R.id.hosIsyibao)
        TextView mHosIsyibao;
        @Bind(R.id.hosAddress)
        TextView mHosAddress;
        @Bind(R.id.distance)
        TextView mDistance;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
