/*
 * Binds news rows of model 1 that carry at least one photo: it fills time, title, source, comment
 * count and the first photo, and it sets a tag from the hot field. Three clicks are wired. The
 * not-interested button opens a dialog whose selection goes to NewsItemListener.onNotInterest, and
 * the refresh text calls onRefresh. A tap on the row records the article as read in
 * NewsReadRecord, opens it in HeadlinesWebActivity and then calls onItemClick.
 */
package com.caldenex.askxywy.domain.news.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.orderdoctor.readrecord.NewsReadRecord;
import com.caldenex.askxywy.domain.web.HeadlinesWebActivity;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.widget.dialog.NotInterestDialog;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.List;

/**
 * Image text news view delegate
 */

public class ImageTextNewsDelegate implements ItemViewDelegate<NewsListBean> {
    private NewsItemListener listener;
    /**
     * When false, the not-interested button is hidden and gets no listener.
     */
    private boolean showNotInterest;
    /**
     * Gates the gray or dark title coloring by read state, both on bind and after a tap.
     */
    private boolean markRead;

    public ImageTextNewsDelegate(NewsItemListener listener, boolean showNotInterest) {
        this.listener = listener;
        this.showNotInterest = showNotInterest;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_image_text;
    }

    /**
     * Needs a non-empty photo list and model 1; for example, a model 1 item with an empty photo
     * list goes to another delegate.
     */
    @Override
    public boolean isForViewType(NewsListBean newsItem, int position) {
        if (newsItem.getPhoto() == null ||
                newsItem.getPhoto().size() == 0) {
            return false;
        }
        return newsItem.getModel() == 1;
    }

    @Override
    public void convert(final ViewHolder holder, final NewsListBean newsItem, final int position) {
        // The creation time is turned into a string before formatting; a null result blanks the
        // field so a recycled row shows no stale time.
        String formatTime = DateUtil.formatRelativeTime(String.valueOf(newsItem.getCreatetime()));
        if (formatTime != null) {
            holder.setText(R.id.tv_time, formatTime);
        } else {
            holder.setText(R.id.tv_time, "");
        }
        holder.setText(R.id.tv_title, newsItem.getTitle());
        holder.setText(R.id.tv_source, newsItem.getMeidaName());
        if (markRead) {
            if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(), newsItem.getId())) {
                holder.setTextColor(R.id.tv_title, Color.parseColor("#999999"));
            } else {
                holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
            }
        }
        // The count is shown with a fixed suffix appended, so 12 becomes 12 followed by the
        // comment label.
        holder.setText(R.id.tv_comment_count, newsItem.getCommentNum() + "评论");

        List<String> photos = newsItem.getPhoto();
        ImageView img = (ImageView) holder.getView(R.id.image);
        if (photos != null && !photos.isEmpty()) {
            img.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(photos.get(0), img);
        } else {
            img.setVisibility(View.GONE);
        }

        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        // A null hot value shows the pinned label, 0 hides the tag and 1 shows the hot label; any
        // other value leaves the tag as the previous bind left it.
        if (newsItem.getHot() == null) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("置顶");
        } else if ("0".equals(newsItem.getHot())) {
            tvType.setVisibility(View.GONE);
        } else if ("1".equals(newsItem.getHot())) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("热门");
        }
        if (showNotInterest) {
            holder.setOnClickListener(R.id.iv_not_interest, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotInterestDialog dialog = new NotInterestDialog((Activity) view.getContext());
                    dialog.setMediaId(newsItem.getMediaid());
                    dialog.setCallback(new NotInterestDialog.NotInterestCallback() {
                        @Override
                        public void onSelect(String wid) {
                            // The type is passed as a string, together with the article id, the id
                            // the user picked in the dialog and the position captured when this
                            // row was bound.
                            listener.onNotInterest("" + newsItem.getType(), newsItem.getId(), wid, position);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show(view);
                }
            });
        } else {
            holder.setVisible(R.id.iv_not_interest, false);
        }

        holder.setOnClickListener(R.id.tv_pre_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRefresh();
            }
        });

        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The article is marked read before recoloring, so when markRead is set the check
                // below finds it read and grays the title in the same tap.
                if (!NewsReadRecord.isNewsRead(view.getContext(), newsItem.getId())) {
                    NewsReadRecord.markNewsRead(view.getContext(), newsItem.getId());
                }
                if (markRead) {
                    if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(), newsItem.getId())) {
                        holder.setTextColor(R.id.tv_title, Color.parseColor("#999999"));
                    } else {
                        holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
                    }
                }
                HeadlinesWebActivity.start(view.getContext(), newsItem);
                listener.onItemClick();
            }
        });
    }
}
