package com.caldenex.askxywy.domain.news.delegate;

import android.view.View;
import android.widget.ImageView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;

public class NewsSubscribeDelegate implements com.d.a.a.a.a_2<NewsListBean>
{

    @Override
    public int a()
    {
        return R.layout.layout_view_item_news_subscribe_detail_list;
    }

    @Override
    public boolean a(NewsListBean item, int position)
    {
        return true;
    }

    @Override
    public void a(final com.d.a.a.a.c holder, final NewsListBean item, int position)
    {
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
        // A null or empty photo_one hides the image view. Otherwise the view is made visible again
        // before loading, so an earlier hide does not carry over.
        if (item.getPhoto_one() != null && item.getPhoto_one().length() > 0)
        {
            holder.c(R.id.item_img).setVisibility(View.VISIBLE);
            ImageDisplayHelper.getInstance().displayPlain(item.getPhoto_one(),
                    (ImageView) holder.c(R.id.item_img));
        }
        else
        {
            holder.c(R.id.item_img).setVisibility(View.GONE);
        }
        if (item.getTime() != null)
        {
            holder.a(R.id.time, item.getTime());
        }
        else
        {
            holder.a(R.id.time, "");
        }

        holder.c(R.id.root).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A null id makes the click do nothing. This row opens the detail by id and
                // records no read state.
                if (item.getId() != null)
                {
                    NewsDetailActivity.startWithId(holder.y().getContext(), item.getId());
                }
            }
        });
    }
}
