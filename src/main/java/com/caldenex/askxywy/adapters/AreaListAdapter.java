/*
 * Shows area names in a ListView and reports the tapped area to a ParamsListener. setAreas
 * supplies the list, and setCategory supplies the category sent with every report. getView binds
 * each row's name and a click handler; the handler redraws the list and then calls selectArea,
 * which hands 2, the category, and the area's id and name to onParamsReady. getItem returns null
 * and getItemId returns 0, so rows are reached only through getView.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.interactor.ParamsListener;
import com.caldenex.askxywy.model.entity.AreaEntity;

import java.util.ArrayList;

public class AreaListAdapter extends BaseAdapter{
    private Context context;
    private int category;
    private ArrayList<AreaEntity> areas;
    private ParamsListener selectListener;
    public AreaListAdapter(Context context,ParamsListener selectListener) {
        areas = new ArrayList<>();
        this.context = context;
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AreaViewHolder holder;
        if(convertView==null){
            // Rows are inflated without a parent and keep their holder in the view tag, so a
            // recycled row skips the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_phone_doclist_v3_tab_item,null);
            holder = new AreaViewHolder();
            holder.rootView = convertView.findViewById(R.id.root_view);
            holder.nameView = (TextView)convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        }else{
            holder = (AreaViewHolder)convertView.getTag();
        }
        // The background is set back to white on every bind, so a recycled row never keeps a color
        // from an earlier use.
        holder.rootView.setBackgroundColor(0xffffffff);
        holder.nameView.setText(areas.get(position).getName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redrawing first resets every row to white before the listener is told about the
                // selection.
                notifyDataSetChanged();
                selectArea(position);
            }
        });
        return convertView;
    }

    /**
     * Keeps the caller's list itself and does not notify, so notifyDataSetChanged must be called
     * afterwards for the rows to change.
     */
    public void setAreas(ArrayList<AreaEntity> areas) {
        this.areas = areas;
    }

    static class AreaViewHolder{
        public TextView nameView;
        public View rootView;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * position must index into areas, and category is whatever setCategory last stored, or 0 if it
     * was never called.
     */
    public void selectArea(int position){
        selectListener.onParamsReady(2,category,areas.get(position).getId(),areas.get(position).getName());
    }
}
