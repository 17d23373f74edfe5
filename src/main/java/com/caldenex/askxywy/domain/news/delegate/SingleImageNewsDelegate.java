package com.caldenex.askxywy.domain.news.delegate;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.d.a.a.a.a_2;
import com.d.a.a.a.c;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.domain.orderdoctor.readrecord.NewsReadRecord;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.List;

/**
 * Single image news delegate
 */

public class SingleImageNewsDelegate implements a_2<NewsListBean> {
    @Override
    public int a() {
        return R.layout.layout_view_delegate_news_image_text;
    }

    /**
     * Matches one or two photos only. Sizes 1 and 2 pass, while 0 and 3 or more do not.
     */
    @Override
    public boolean a(NewsListBean newsItem, int position) {
        if (newsItem.getPhoto() == null ||
                newsItem.getPhoto().size() < 1 ||
                newsItem.getPhoto().size() >= 3) {
            return false;
        }
        return true;
    }

    @Override
    public void a(final c holder, final NewsListBean newsItem, int position) {
        holder.c(R.id.ll_root, Color.parseColor("#ffffff"));
        String formatTime = DateUtil.formatRelativeTime(String.valueOf(newsItem.getCreatetime()));
        if (formatTime != null) {
            holder.a(R.id.time, formatTime);
        } else {
            holder.a(R.id.time, "");
        }

        // A null title or media name blanks that field.
        if (newsItem.getTitle() != null) {
            holder.a(R.id.title, newsItem.getTitle());
        } else {
            holder.a(R.id.title, "");
        }

        if (newsItem.getMeidaName() != null) {
            holder.a(R.id.media_name, newsItem.getMeidaName());
        } else {
            holder.a(R.id.media_name, "");
        }

        // Always applies the read colour: grey #999999 for read, dark #333333 for unread.
        if (NewsReadRecord.isNewsRead(holder.y().getContext(), newsItem.getId())) {
            holder.d(R.id.title, Color.parseColor("#999999"));
        } else {
            holder.d(R.id.title, Color.parseColor("#333333"));
        }

        List<String> photos = newsItem.getPhoto();
        ImageView imageView = (ImageView) holder.c(R.id.item_img);
        if (photos != null && !photos.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(photos.get(0), imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        holder.a(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the item read, recolours the title at once, then opens NewsDetailActivity.
                if (!NewsReadRecord.isNewsRead(view.getContext(), newsItem.getId())) {
                    NewsReadRecord.markNewsRead(view.getContext(), newsItem.getId());
                }
                if (NewsReadRecord.isNewsRead(holder.y().getContext(), newsItem.getId())) {
                    holder.d(R.id.title, Color.parseColor("#999999"));
                } else {
                    holder.d(R.id.title, Color.parseColor("#333333"));
                }
                NewsDetailActivity.startWithBean(view.getContext(), newsItem);
            }
        });
    }
}
