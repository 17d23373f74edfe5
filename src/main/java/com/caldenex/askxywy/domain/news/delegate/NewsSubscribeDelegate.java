/*
 * Renders every item of a subscribed-news list in one row layout, because isForViewType accepts
 * any item. convert null-guards each text field, hides the thumbnail when there is no single photo
 * URL, and binds a tap that opens the detail screen by id.
 */
package com.caldenex.askxywy.domain.news.delegate;

import android.view.View;
import android.widget.ImageView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class NewsSubscribeDelegate implements ItemViewDelegate<NewsListBean>
{

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.layout_view_item_news_subscribe_detail_list;
    }

    @Override
    public boolean isForViewType(NewsListBean item, int position)
    {
        // Accepts every item, so the layout does not depend on how many photos an item has.
        return true;
    }

    @Override
    public void convert(final ViewHolder holder, final NewsListBean item, int position)
    {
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
        // An empty URL counts as no image. The explicit GONE is needed because a recycled row may
        // have made the view visible for an earlier item.
        if (item.getPhoto_one() != null && item.getPhoto_one().length() > 0)
        {
            holder.getView(R.id.item_img).setVisibility(View.VISIBLE);
            ImageDisplayHelper.getInstance().displayPlain(item.getPhoto_one(),
                    (ImageView) holder.getView(R.id.item_img));
        }
        else
        {
            holder.getView(R.id.item_img).setVisibility(View.GONE);
        }
        // Shows the ready-made time string as given, with no relative formatting, unlike the
        // multi-image and text rows.
        if (item.getTime() != null)
        {
            holder.setText(R.id.time, item.getTime());
        }
        else
        {
            holder.setText(R.id.time, "");
        }

        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An item without an id does nothing on tap, since the detail screen is started
                // from the id alone.
                if (item.getId() != null)
                {
                    NewsDetailActivity.startWithId(holder.getConvertView().getContext(), item.getId());
                }
            }
        });
    }
}
