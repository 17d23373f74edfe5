/*
 * Binds every NewsItemInfo row of the favor layout. Text fields are filled only when their values
 * are non-null, and the head image is loaded from the item id or falls back to a default drawable.
 */
package com.caldenex.askxywy.domain.news.delegate;

import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.model.NewsItemInfo;
import com.caldenex.askxywy.image.ImageDisplayHelper;

/**
 * Favor news delegate.
 */

public class FavorNewsDelegate implements ItemViewDelegate<NewsItemInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_view_delegate_news_favor;
    }

    @Override
    public boolean isForViewType(NewsItemInfo newsItemInfo, int position) {
        // Always true, so this delegate claims every row of the adapter it is added to.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, NewsItemInfo newsItemInfo, int position) {
        // Null fields are skipped rather than cleared, so a recycled row keeps the text from its
        // previous item.
        if (newsItemInfo.getTitle() != null) {
            holder.setText(R.id.name, newsItemInfo.getTitle());
        }
        if (newsItemInfo.getUrl() != null) {
            holder.setText(R.id.time, newsItemInfo.getUrl());
        }
        if (newsItemInfo.getImageUrl() != null) {
            holder.setText(R.id.content, newsItemInfo.getImageUrl());
        }
        if (newsItemInfo.getId() != null && newsItemInfo.getId().length() > 0) {
            String id = newsItemInfo.getId();
            ImageDisplayHelper.getInstance().displayDefault(id, (ImageView) holder.getView(R.id.head));
        } else {
            ImageView iv = (ImageView) holder.getView(R.id.head);
            iv.setImageResource(R.drawable.default_head_img);
        }
    }
}
