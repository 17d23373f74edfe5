/*
 * Shows the circles the user follows as a list of names, each with a dot that appears only when
 * the circle's new-topic count is above zero. Rows are inflated once and then reused through a
 * holder stored in the view tag. addItem appends to the inherited items list and refreshes the
 * list.
 */
package com.caldenex.askxywy.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.BaseListAdapter;
import com.caldenex.askxywy.community.model.CircleTabModel;

/**
 *@描述:  关注圈子目录适配器
 */
public class CircleTabAdapter extends BaseListAdapter<CircleTabModel.DataEntity.AttenEntity>{

    private final class CircleTabHolder {
        /**
         * 圈子名称
         */
        private TextView nameText;
        private ImageView dotImage;
    }


    public CircleTabAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleTabHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_circle_item, parent, false);
            holder = new CircleTabHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.circle_name_tab);
            holder.dotImage = (ImageView) convertView.findViewById(R.id.circle_dot_tab);
            convertView.setTag(holder);
        }else{
            holder = (CircleTabHolder) convertView.getTag();
        }
        holder.nameText.setText(items.get(position).getCircle_name());
        // Both branches set the visibility, so a recycled row that showed a dot for an earlier
        // circle is cleared. Example: 3 new topics show the dot and 0 hides it.
        if(items.get(position).getNewtopic()>0){
            holder.dotImage.setVisibility(View.VISIBLE);
        }else{
            holder.dotImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void addItem(CircleTabModel.DataEntity.AttenEntity item){
        items.add(item);
        // Makes the attached list redraw so the appended entry appears.
        notifyDataSetChanged();
    }
}
