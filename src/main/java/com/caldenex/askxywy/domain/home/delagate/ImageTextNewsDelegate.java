/*
 * Renders one news row in the single-image layout for list items whose model is 1. It is one of
 * the delegates a multi-type RecyclerView adapter picks between through isForViewType. convert
 * fills time, title, source, comment count, one thumbnail and a type label, then attaches click
 * handlers for the not-interested dialog, the refresh prompt and the whole row. A row tap records
 * the item as read in NewsReadRecord and opens it in HeadlinesWebActivity. Results go back to the
 * caller through the NewsItemListener, which may be null.
 */
package com.caldenex.askxywy.domain.home.delagate;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.orderdoctor.readrecord.NewsReadRecord;
import com.caldenex.askxywy.domain.web.HeadlinesWebActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.StringUtil;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.widget.dialog.NotInterestDialog;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.List;

/**
 * 描述:资讯新闻列表的条目
 */
public class ImageTextNewsDelegate implements ItemViewDelegate<NewsListBean> {
    /**
     * Optional callback for not-interested choices, refresh taps and item clicks; every use checks
     * it for null first.
     */
    private NewsItemListener listener;
    /**
     * When false, the not-interested icon is hidden instead of wired to the dialog.
     */
    private boolean showNotInterest;

    /**
     * 是否开启已读标记
     */
    private boolean readMarkEnabled;

    public ImageTextNewsDelegate(NewsItemListener listener, boolean showNotInterest) {
        this.listener = listener;
        this.showNotInterest = showNotInterest;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_news_image_text_v1;
    }

    @Override
    public boolean isForViewType(NewsListBean item, int position) {
        // Claims only items with model 1; items with model 2 go to MultiImageNewsDelegate.
        return item.getModel() == 1;
    }

    @Override
    public void convert(final ViewHolder holder, final NewsListBean news, final int position) {
        // 新闻时间
        String time = news.getTime();
        // A server-supplied time string wins, and only when it is missing is createtime turned
        // into a relative time. If that also yields null, the field is blanked so that a recycled
        // row does not keep the previous item's time.
        if (time == null) {
            time = DateUtil.formatRelativeTime(String.valueOf(news.getCreatetime()));
        }
        if (time != null) {
            holder.setText(R.id.tv_time, time);
        } else {
            holder.setText(R.id.tv_time, "");
        }

        // 标题
        String title = news.getTitle();
        // A null title leaves tv_title unchanged.
        if (title != null) {
            holder.setText(R.id.tv_title, StringUtil.clean(title));
        }

        // 来源媒体
        if (news.getMeidaName() != null) {
            holder.setText(R.id.tv_source, news.getMeidaName());
            holder.setVisible(R.id.tv_source, true);
        } else {
            holder.setVisible(R.id.tv_source, false);
        }

        // Title color reflects the read record only when read marking is on: #999999 for items
        // already read, #333333 otherwise.
        if (readMarkEnabled) {
            // 已读标记
            if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(),
                    news.getId())) {
                holder.setTextColor(R.id.tv_title,
                        Color.parseColor("#999999"));
            } else {
                holder.setTextColor(R.id.tv_title,
                        Color.parseColor("#333333"));
            }
        }

        // 评论数
        holder.setText(R.id.tv_comment_count, news.getCommentNum() + "评论");

        // 缩略图
        List<String> photo = news.getPhoto();
        ImageView imageView = holder.getView(R.id.image);
        // Only the first photo is shown. The old drawable is cleared first so that a recycled row
        // does not show the previous item's picture while the new one loads. An empty list, a null
        // first entry, or an entry that StringUtil.isValid rejects hides the image.
        if (photo != null && !photo.isEmpty()) {
            imageView.setImageDrawable(null);
            if (null != photo.get(0) && StringUtil.isValid(photo.get(0))) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(photo.get(0),
                        imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        // 是否置顶或热门
        TextView tv_type = holder.getView(R.id.tv_type);
        // A null hot value shows the label 置顶, "0" hides it, and "1" shows 热门. Any other value
        // leaves the label as the previous binding left it.
        if (null == news.getHot()) {
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText("置顶");
        } else if ("0".equals(news.getHot())) {
            tv_type.setVisibility(View.GONE);
        } else if ("1".equals(news.getHot())) {
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText("热门");
        }

        if (showNotInterest) {
            //不感兴趣的来源
            holder.setOnClickListener(R.id.iv_not_interest, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the row to sit under an Activity context.
                    NotInterestDialog dialog = new NotInterestDialog((Activity) v.getContext());
                    dialog.setMediaId(news.getMediaid());
                    dialog.setCallback(new NotInterestDialog.NotInterestCallback() {
                        @Override
                        public void onCancelled() {

                        }

                        @Override
                        public void onSelected(String type_name) {
                            //回传结果
                            if (listener != null) {
                                // Reports the item's type as a string, its id, the reason chosen
                                // in the dialog, and the adapter position captured when this row
                                // was bound.
                                listener.onNotInterest("" + news.getType(), news.getId(), type_name, position);
                            }
                        }
                    });
                    dialog.show(v);
                }
            });
        } else {
            holder.setVisible(R.id.iv_not_interest, false);
        }

        holder.setOnClickListener(R.id.tv_pre_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });

        //跳转到具体信息
        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //统计埋点
                if (news != null && news.getTab() != null) {
                    if (news.getTab().equals("经验")) {
                        AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_home_healthshare_list");
                    }
                    if (news.getTab().equals("养生")) {
                        AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_home_Healthcare_list");
                    }
                    if (news.getTab().equals("两性")) {
                        AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_home_bisexual_list");
                    }
                    if (news.getTab().equals("健康头条")) {
                        AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_home_topHealthcar_list");
                    }
                }

                //保存已读ID
                if (!NewsReadRecord.isNewsRead(view.getContext(),
                        news.getId())) {
                    NewsReadRecord.markNewsRead(view.getContext(),
                            news.getId());
                }

                if (readMarkEnabled) {
                    //已读标记
                    if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(),
                            news.getId())) {
                        holder.setTextColor(R.id.tv_title,
                                Color.parseColor("#999999"));
                    } else {
                        holder.setTextColor(R.id.tv_title,
                                Color.parseColor("#333333"));
                    }
                }

                //点击进入新的页面
                HeadlinesWebActivity.start(view.getContext(),
                        news);
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });

    }

}
