/*
 * Binds recommended circles into list rows, showing at most five of them, and passes follow-button
 * taps to the listener given at construction. Each row view is inflated once and keeps its child
 * views in a holder. On every bind the button's tag is set to the row's current position, and the
 * single click handler made for that view reads the tag to find the entry in the inherited items
 * list. removeItem drops an entry and refreshes the list, so a sixth entry, if there is one, moves
 * into view.
 */
package com.caldenex.askxywy.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.BaseListAdapter;
import com.caldenex.askxywy.community.model.CircleTabModel;
import com.caldenex.askxywy.image.ImageDisplayHelper;

import java.util.HashMap;
import java.util.Map;

public class CircleRecommendAdapter extends BaseListAdapter<CircleTabModel.DataEntity.RecdEntity> {

    /**
     * Keeps the four child views of a row so that a recycled row does not call findViewById again.
     */
    private final  class RecdViewHolder{
        /**
         * 圈子名称，描述，跟随按钮，圈子头像
         */
        private TextView nameText;
        private TextView descriptionText;
        private Button followButton;
        private ImageView headerImage;
    }

    public RecdClickListener listener;

    public CircleRecommendAdapter(Context context, RecdClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * 只显示前五个推荐圈子
     * @return 推荐圈子个数
     */
    @Override
    public int getCount() {
        // Example: 8 entries give 5 rows, 3 give 3, and a null list gives 0. Entries after the
        // fifth stay in the list but are never bound.
        return items!=null ? (items.size()<5 ? items.size() : 5) : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecdViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_circle_listview_item, parent, false);
            holder = new RecdViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.circle_tab_name);
            holder.descriptionText = (TextView)convertView.findViewById(R.id.circle_tab_des);
            holder.followButton = (Button) convertView.findViewById(R.id.circle_tab_btn);
            holder.headerImage = (ImageView)convertView.findViewById(R.id.circle_tab_header);
            // Made once per inflated view, and that view is reused for other rows, so it cannot
            // capture position. It reads the position from the button tag instead.
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = ((Integer) v.getTag()).intValue();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("圈名称", items.get(pos).getCircle_name());
                    listener.onFollowClick(items.get(pos),pos);
                }
            });
            convertView.setTag(holder);
        }else{
            holder = (RecdViewHolder) convertView.getTag();
        }
        // Set on every bind, recycled views included, so the shared click handler reports the row
        // shown now and not the row the view was first made for.
        holder.followButton.setTag(position);
        holder.nameText.setText(items.get(position).getCircle_name());
        String desStr = items.get(position).getCircle_desc();
        holder.descriptionText.setText(desStr);
        ImageDisplayHelper.getInstance().displayGroupAvatar(items.get(position).getIcon_url(), holder.headerImage);

        return convertView;
    }

    /**
     *
     * @param position 删除指定位置的item
     */
    public void removeItem(int position){
        // Later entries shift up by one. Because of the five-row cap, removing one of six entries
        // brings the last entry into view.
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     *
     * 描述为：item中的follow按钮的点击事件处理
     *
     */
    public interface RecdClickListener{
        public void onFollowClick(CircleTabModel.DataEntity.RecdEntity t,int position);
    }
}
