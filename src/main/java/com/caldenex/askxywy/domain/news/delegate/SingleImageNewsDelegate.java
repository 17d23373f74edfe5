/*
 * Binds news rows that carry one or two photos: a white background, relative time, title, media
 * name, the first photo, and a gray or dark title by read state. A tap on the row records it in
 * NewsReadRecord, recolors the title and opens NewsDetailActivity with the item. After that, if a
 * listener was given, the tap calls onItemClick.
 */
package com.caldenex.askxywy.domain.news.delegate;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.domain.orderdoctor.readrecord.NewsReadRecord;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.List;

/**
 * Single image news delegate
 */

public class SingleImageNewsDelegate implements ItemViewDelegate<NewsListBean> {
    /**
     * May be null; taps still open the detail page without it.
     */
    private NewsItemListener listener;

    public SingleImageNewsDelegate(NewsItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_view_delegate_news_image_text;
    }

    @Override
    public boolean isForViewType(NewsListBean newsItem, int position) {
        // Matches one or two photos regardless of model; for example, two photos match, while zero
        // or three do not.
        if (newsItem.getPhoto() == null ||
                newsItem.getPhoto().size() < 1 ||
                newsItem.getPhoto().size() >= 3) {
            return false;
        }
        return true;
    }

    @Override
    public void convert(final ViewHolder holder, final NewsListBean newsItem, int position) {
        // The background is reset on every bind, so a recycled view starts white.
        holder.setBackgroundColor(R.id.ll_root, Color.parseColor("#ffffff"));
        String formatTime = DateUtil.formatRelativeTime(String.valueOf(newsItem.getCreatetime()));
        if (formatTime != null) {
            holder.setText(R.id.time, formatTime);
        } else {
            holder.setText(R.id.time, "");
        }

        // A null title or media name blanks that field.
        if (newsItem.getTitle() != null) {
            holder.setText(R.id.title, newsItem.getTitle());
        } else {
            holder.setText(R.id.title, "");
        }

        if (newsItem.getMeidaName() != null) {
            holder.setText(R.id.media_name, newsItem.getMeidaName());
        } else {
            holder.setText(R.id.media_name, "");
        }

        // Unlike the model-based delegates, read coloring here is applied on every bind with no
        // flag: gray for read and dark for unread.
        if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(), newsItem.getId())) {
            holder.setTextColor(R.id.title, Color.parseColor("#999999"));
        } else {
            holder.setTextColor(R.id.title, Color.parseColor("#333333"));
        }

        List<String> photos = newsItem.getPhoto();
        ImageView imageView = (ImageView) holder.getView(R.id.item_img);
        if (photos != null && !photos.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(photos.get(0), imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The article is stored as read first, so the check right after sees it as read
                // and grays the title in this tap.
                if (!NewsReadRecord.isNewsRead(view.getContext(), newsItem.getId())) {
                    NewsReadRecord.markNewsRead(view.getContext(), newsItem.getId());
                }
                if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(), newsItem.getId())) {
                    holder.setTextColor(R.id.title, Color.parseColor("#999999"));
                } else {
                    holder.setTextColor(R.id.title, Color.parseColor("#333333"));
                }
                // Opens the detail page with the whole item, then notifies the listener.
                NewsDetailActivity.startWithBean(view.getContext(), newsItem);
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
    }
}
