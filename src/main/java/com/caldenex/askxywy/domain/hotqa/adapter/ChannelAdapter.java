/*
 * Supplies the cells of the channel grid, one per TitleTab, highlighting the selected position and
 * toggling two divider views per cell based on its position and the tab's line flag.
 * setSelectedPosition redraws every cell.
 */
package com.caldenex.askxywy.domain.hotqa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.TitleTab;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {


    private Context context;
    List<TitleTab> titles;
    /**
     * Starts at 0, so the first cell is highlighted until a position is set.
     */
    private int selectedPosition;

    public ChannelAdapter(Context context, List<TitleTab> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ChannelViewHolder viewHolder = null;

        // Recycled cells reuse the holder stored in their tag, skipping inflation and view
        // lookups.
        if (convertView == null){

            viewHolder = new ChannelViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_item,null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.channel_title);
            viewHolder.line1 = convertView.findViewById(R.id.line1);
            viewHolder.line2 = convertView.findViewById(R.id.line2);


            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
        }

        viewHolder.titleView.setText(titles.get(position).getSname());
        // Both colors are set every time, since a recycled cell may still carry the previous
        // highlight.
        if (selectedPosition == position){
            viewHolder.titleView.setTextColor(Color.parseColor("#00c8aa"));
        }else {
            viewHolder.titleView.setTextColor(Color.parseColor("#333333"));
        }

        updateDividers(viewHolder.line1,viewHolder.line2,position);

        return convertView;
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private void updateDividers(View line1,View line2,int position){
        // line2 is hidden for the items that HotQaActivity flagged as the last grid row.
        if (titles.get(position).isLineFlag()){
            line2.setVisibility(View.GONE);
        }else {
            line2.setVisibility(View.VISIBLE);
        }
        // line1 is hidden for odd positions and for the last item; with 5 items, positions 1 and 3
        // hide it as odd and 4 as last, so only 0 and 2 show it.
        if ((position + 1) % 2 == 0){
            line1.setVisibility(View.GONE);
        }else if (titles.size() == position + 1){
            line1.setVisibility(View.GONE);
        }else {
            line1.setVisibility(View.VISIBLE);
        }
    }
    class ChannelViewHolder
    {
        public TextView titleView;
        public View line1;
        public View line2;
    }

}
