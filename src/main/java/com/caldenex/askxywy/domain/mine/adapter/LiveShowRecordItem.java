/*
 * Binds one live-show record to a row of the item_liveshow_record layout, as a delegate for a
 * com.zhy multi-type RecyclerView adapter. The adapter asks for the layout id, checks
 * isForViewType, then calls convert with a recycled ViewHolder and the bean for that position.
 */
package com.caldenex.askxywy.domain.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.VideoShowBean;
import com.caldenex.component.datarequest.image.ImageLoader;

public class LiveShowRecordItem implements ItemViewDelegate<VideoShowBean> {

    private Context context;

    public LiveShowRecordItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_liveshow_record;
    }

    @Override
    public boolean isForViewType(VideoShowBean item, int position) {
        // Claims every VideoShowBean, so a list that holds only this delegate uses this layout for
        // each row.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, VideoShowBean bean, int position) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        // Each field is written only when it is present, so a skipped field keeps whatever text
        // the recycled row last held.
        if (bean.getCover() != null && bean.getCover().length() != 0) {
            ImageLoader.getInstance().displayImage(bean.getCover(), iv_icon);
        }
        if (bean.getName() != null && bean.getName().length() != 0) {
            holder.setText(R.id.tv_name, bean.getName());
        }
        // The view count and the gift count both show getAmount; an amount of 12 shows "12" in
        // each.
        if (bean.getAmount() >= 0) {
            holder.setText(R.id.tv_view_number, bean.getAmount() + "");
            holder.setText(R.id.tv_gift_number, bean.getAmount() + "");
        }
        if (bean.getCreatetime() != null && bean.getCreatetime().length() != 0) {
            holder.setText(R.id.tv_time, "直播时间：" + bean.getCreatetime());
        }
        TextView textView = holder.getView(R.id.tv_invalid);
        // State 0 hides the invalid label, and any other state shows it.
        textView.setVisibility(bean.getState() == 0 ? View.GONE : View.VISIBLE);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
