/*
 * Renders a news item with no photos as a text-only row, using the same read-state logic as the
 * multi-image row. The title takes the read color when the id is in the read record. A tap marks
 * the item read, recolors the title, opens the detail screen with the bean and then notifies the
 * optional listener.
 */
package com.caldenex.askxywy.domain.news.delegate;

import android.graphics.Color;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.domain.orderdoctor.readrecord.NewsReadRecord;
import com.caldenex.askxywy.util.DateUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class NewsTextDelegate implements ItemViewDelegate<NewsListBean>
{
    /**
     * May be null. When it is set, it is called only after the detail screen has been started.
     */
    private NewsItemListener listener;

    public NewsTextDelegate(NewsItemListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_view_delegate_news_text;
    }

    @Override
    public boolean isForViewType(NewsListBean item, int position)
    {
        //没有图片
        boolean flag = true;
        // Matches a null photo list or an empty one. Any list with at least one photo returns
        // false, so a one-photo item is not taken here.
        if (item.getPhoto() != null)
        {
            if (item.getPhoto().size() != 0)
            {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public void convert(final ViewHolder holder, final NewsListBean item, int position)
    {
        // The background is set again on every bind, so a reused row always shows this color.
        holder.setBackgroundColor(R.id.ll_root, Color.parseColor("#ffffff"));

        // A null title, media name or relative time blanks that field.
        if (item.getTitle() != null)
        {
            holder.setText(R.id.title, item.getTitle());
        }
        else
        {
            holder.setText(R.id.title, "");
        }

        if (item.getMeidaName() != null)
        {
            holder.setText(R.id.media_name, item.getMeidaName());
        }
        else
        {
            holder.setText(R.id.media_name, "");
        }
        // Same relative-time path as the multi-image row: the creation time is formatted from its
        // string form.
        String relativeTime = DateUtil.formatRelativeTime(String.valueOf(item.getCreatetime()));
        if (relativeTime != null)
        {
            holder.setText(R.id.time, relativeTime);
        }
        else
        {
            holder.setText(R.id.time, "");
        }

        // Both branches set a color, so a reused row never keeps the previous item's read state.
        if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(), item.getId()))
        {
            holder.setTextColor(R.id.title, Color.parseColor("#999999"));
        }
        else
        {
            holder.setTextColor(R.id.title, Color.parseColor("#333333"));
        }

        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Marking comes before recoloring. The check that follows reads the record back,
                // so the title turns to the read color only once the record holds the id.
                if (!NewsReadRecord.isNewsRead(v.getContext(), item.getId()))
                {
                    NewsReadRecord.markNewsRead(v.getContext(), item.getId());
                }
                if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(), item.getId()))
                {
                    holder.setTextColor(R.id.title, Color.parseColor("#999999"));
                }
                else
                {
                    holder.setTextColor(R.id.title, Color.parseColor("#333333"));
                }
                NewsDetailActivity.startWithBean(v.getContext(), item);
                // The listener runs after the detail screen has been requested, and only when one
                // was supplied.
                if (listener != null)
                {
                    listener.onItemClick();
                }
            }
        });
    }
}
