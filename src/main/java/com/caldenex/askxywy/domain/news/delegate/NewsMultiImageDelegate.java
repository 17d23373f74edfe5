/*
 * Renders a news list item that carries at least three photos, as one delegate of a multi-type
 * RecyclerView adapter that picks a row layout by asking each delegate's isForViewType. convert
 * fills the title, media name and relative time, colors the title by whether the item's id is in
 * the read record, and loads three thumbnails. A tap records the item as read, recolors the title
 * at once, opens the detail screen with the whole bean and then notifies the optional listener.
 */
package com.caldenex.askxywy.domain.news.delegate;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.domain.orderdoctor.readrecord.NewsReadRecord;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

//多图
public class NewsMultiImageDelegate implements ItemViewDelegate<NewsListBean>
{
    /**
     * Optional and may be null; when it is null, taps still open the detail screen but nothing
     * else is notified.
     */
    private NewsItemListener listener;

    public NewsMultiImageDelegate(NewsItemListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.layout_view_delegate_news_multi_image;
    }

    @Override
    public boolean isForViewType(NewsListBean item, int position)
    {

        boolean flag = true;

        // A null list or one with fewer than three photos returns false, so a two-photo item must
        // be claimed by some other delegate.
        if (item.getPhoto() == null || item.getPhoto().size() < 3)
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public void convert(final ViewHolder holder, final NewsListBean item, int position)
    {

        holder.setText(R.id.tv_title, item.getTitle());
        if (item.getMeidaName() != null)
        {
            holder.setText(R.id.media_name, item.getMeidaName());
        }
        else
        {
            holder.setText(R.id.media_name, "");
        }
        // The creation time is passed in its string form. A null result blanks the field, so a
        // recycled row never keeps the previous item's time.
        String relativeTime = DateUtil.formatRelativeTime(String.valueOf(item.getCreatetime()));
        if (relativeTime != null)
        {
            holder.setText(R.id.time, relativeTime);
        }
        else
        {
            holder.setText(R.id.time, "");
        }
        // Row views are reused, so a color is set on every bind. Setting only the read color would
        // leave an unread item showing the read color after recycling.
        if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(), item.getId()))
        {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#999999"));
        }
        else
        {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
        }

        List<String> photo = item.getPhoto();
        // The first three photos are loaded from the network when there are three or more. A
        // shorter list falls through to the three bundled drawables, and so does a null list.
        if (photo != null && photo.size() >= 3)
        {
            ImageLoader.getInstance().displayImage(photo.get(0), (ImageView) holder.getView(R.id.image_1));
            ImageLoader.getInstance().displayImage(photo.get(1), (ImageView) holder.getView(R.id.image_2));
            ImageLoader.getInstance().displayImage(photo.get(2), (ImageView) holder.getView(R.id.image_3));
        }
        else
        {
            holder.setImageResource(R.id.image_1, R.drawable.home_head_1);
            holder.setImageResource(R.id.image_2, R.drawable.home_head_2);
            holder.setImageResource(R.id.image_3, R.drawable.home_head_3);
        }
        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The item is marked only once. The check right after rereads the record, so the
                // title color follows the stored state before the detail screen opens.
                if (!NewsReadRecord.isNewsRead(v.getContext(), item.getId()))
                {
                    NewsReadRecord.markNewsRead(v.getContext(), item.getId());
                }
                if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(), item.getId()))
                {
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#999999"));
                }
                else
                {
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
                }
                // Opens the detail screen with the bean itself, whereas the subscribe row passes
                // only the id.
                NewsDetailActivity.startWithBean(v.getContext(), item);
                if (listener != null)
                {
                    listener.onItemClick();
                }
            }
        });
    }
}
