/*
 * Supplies the share dialog's grid with one cell for each enabled target, always in the order
 * WeChat, Moments, QQ, Weibo. The constructor builds two parallel lists, labels and shownIcons,
 * from the four flags. The count is the number of flags that are true, from 0 to 4, and getView
 * binds the cell at a position from the entry at the same index in both lists. ShareDialog's click
 * listener reads the tapped position against this order.
 */
package com.caldenex.askxywy.domain.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;

import java.util.ArrayList;
import java.util.List;

public class ShareGridAdapter extends BaseAdapter{

    /**
     * The icons are indexed by the fixed target order, so icons[2] is always QQ, whichever targets
     * are shown.
     */
    private int[] icons = {R.drawable.wx2x, R.drawable.pyq2x, R.drawable.qq2x, R.drawable.wb2x};
    private List<String> labels = new ArrayList<String>();
    // icons of the shown items, in the same order as labels
    private List<Integer> shownIcons = new ArrayList<Integer>();

    private Context context;

    private boolean showWechat;
    private boolean showMoments;
    private boolean showQq;
    private boolean showWeibo;

    public ShareGridAdapter(Context context, boolean showWechat, boolean showMoments, boolean showQq, boolean showWeibo) {
        this.context = context;
        this.showWechat = showWechat;
        this.showMoments = showMoments;
        this.showQq = showQq;
        this.showWeibo = showWeibo;
        if (showWechat) {
            labels.add("微信");
            shownIcons.add(icons[0]);
        }
        if (showMoments) {
            labels.add("朋友圈");
            shownIcons.add(icons[1]);
        }
        if (showQq) {
            labels.add("QQ");
            shownIcons.add(icons[2]);
        }
        if (showWeibo) {
            labels.add("微博");
            shownIcons.add(icons[3]);
        }
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object, so the item and its id are always
        // the same number.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when there is no recycled view. Recycled views keep their
        // ViewHolder in the tag, so findViewById runs once per cell.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shared_dialog, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_shared);
            holder.label = (TextView) convertView.findViewById(R.id.tv_shared);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_share);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // The icon is set as the view's background, not its image, taken from the shown-icon list
        // at the same index as the label.
        holder.icon.setBackgroundResource(shownIcons.get(position));
        holder.label.setText(labels.get(position));

        return convertView;
    }

    class ViewHolder {
        private ImageView icon;
        private TextView label;
        private LinearLayout container;
    }
}
