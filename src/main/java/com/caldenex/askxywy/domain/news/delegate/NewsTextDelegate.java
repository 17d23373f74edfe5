package com.caldenex.askxywy.domain.news.delegate;

import android.graphics.Color;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.domain.orderdoctor.readrecord.NewsReadRecord;
import com.caldenex.askxywy.util.DateUtil;

public class NewsTextDelegate implements com.d.a.a.a.a_2<NewsListBean>
{

    @Override
    public int a()
    {
        return R.layout.item_view_delegate_news_text;
    }

    @Override
    public boolean a(NewsListBean item, int position)
    {
        //没有图片
        boolean flag = true;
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
    public void a(final com.d.a.a.a.c holder, final NewsListBean item, int position)
    {
        holder.c(R.id.ll_root, Color.parseColor("#ffffff"));

        // A null title, media name or relative time blanks that field.
        if (item.getTitle() != null)
        {
            holder.a(R.id.title, item.getTitle());
        }
        else
        {
            holder.a(R.id.title, "");
        }

        if (item.getMeidaName() != null)
        {
            holder.a(R.id.media_name, item.getMeidaName());
        }
        else
        {
            holder.a(R.id.media_name, "");
        }
        String relativeTime = DateUtil.formatRelativeTime(String.valueOf(item.getCreatetime()));
        if (relativeTime != null)
        {
            holder.a(R.id.time, relativeTime);
        }
        else
        {
            holder.a(R.id.time, "");
        }

        if (NewsReadRecord.isNewsRead(holder.y().getContext(), item.getId()))
        {
            holder.d(R.id.title, Color.parseColor("#999999"));
        }
        else
        {
            holder.d(R.id.title, Color.parseColor("#333333"));
        }

        holder.a(R.id.ll_root, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Marks the item read first, so the check below picks #999999 on this same click.
                if (!NewsReadRecord.isNewsRead(v.getContext(), item.getId()))
                {
                    NewsReadRecord.markNewsRead(v.getContext(), item.getId());
                }
                if (NewsReadRecord.isNewsRead(holder.y().getContext(), item.getId()))
                {
                    holder.d(R.id.title, Color.parseColor("#999999"));
                }
                else
                {
                    holder.d(R.id.title, Color.parseColor("#333333"));
                }
                NewsDetailActivity.startWithBean(v.getContext(), item);
            }
        });
    }
}
