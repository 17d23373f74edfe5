/*
 * Renders one news row in the three-image layout for items whose model is 2, alongside
 * ImageTextNewsDelegate in the same adapter. convert sets title, source and comment count as
 * given, derives the time from createtime, loads three thumbnails or placeholders, and sets the
 * type label. It also wires the not-interested, refresh and row clicks. A row tap records the item
 * as read, opens HeadlinesWebActivity, and then notifies the optional NewsItemListener.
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
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.widget.dialog.NotInterestDialog;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.List;

/**
 * 描述:资讯文章条目
 *
 */
public class MultiImageNewsDelegate implements ItemViewDelegate<NewsListBean> {
  private NewsItemListener listener;
  /**
   * When false, the not-interested icon is hidden rather than wired to the dialog.
   */
  private boolean showNotInterest;

  /**
   * 是否开启已读标记
   */
  private boolean readMarkEnabled;

  public MultiImageNewsDelegate(NewsItemListener listener,
                                boolean showNotInterest) {
    this.listener = listener;
    this.showNotInterest = showNotInterest;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_news_multiple_image_text_v1;
  }

  @Override
  public boolean isForViewType(NewsListBean item, int position) {
    // Claims only model 2, so it never overlaps ImageTextNewsDelegate, which takes model 1.
    return item.getModel() == 2;
  }

  @SuppressWarnings("MagicNumber")
  @Override
  public void convert(final ViewHolder holder, final NewsListBean news,
              final int position) {
    // Title and source are set as returned, with no null check. Unlike the single-image row, the
    // source view's visibility is never changed here.
    holder.setText(R.id.tv_title, news.getTitle());
    holder.setText(R.id.tv_source, news.getMeidaName());
    holder.setText(R.id.tv_comment_count,
        news.getCommentNum() + "评论");

    // Unlike ImageTextNewsDelegate, any server-supplied time string is ignored: the time always
    // comes from createtime, and a null result blanks the field.
    String time = DateUtil.formatRelativeTime(String.valueOf(news.getCreatetime()));
    if (time != null) {
      holder.setText(R.id.tv_time, time);
    } else {
      holder.setText(R.id.tv_time, "");
    }

    // With read marking on, read items get title color #999999 and unread ones #333333.
    if (readMarkEnabled) {
      // 已读标记
      if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(),
          news.getId())) {
        holder.setTextColor(R.id.tv_title, Color.parseColor("#999999"));
      } else {
        holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
      }
    }

    List<String> photo = news.getPhoto();
    // At least three photos are required, and the first three are loaded. With none or two
    // photos, no URL is loaded and the three home_head drawables are passed instead.
    if (photo != null && photo.size() >= 3) {
      // Photos beyond the third are ignored, and the three URLs are passed to ImageLoader without
      // checking them.
      ImageLoader.getInstance().displayImage(photo.get(0),
          (ImageView) holder.getView(R.id.image_1));
      ImageLoader.getInstance().displayImage(photo.get(1),
          (ImageView) holder.getView(R.id.image_2));
      ImageLoader.getInstance().displayImage(photo.get(2),
          (ImageView) holder.getView(R.id.image_3));
    } else {
      holder.setImageResource(R.id.image_1, R.drawable.home_head_1);
      holder.setImageResource(R.id.image_2, R.drawable.home_head_2);
      holder.setImageResource(R.id.image_3, R.drawable.home_head_3);
    }

    //是否置顶或者热门
    TextView tv_type = holder.getView(R.id.tv_type);
    // A null hot value shows 置顶, "0" hides the label, and "1" shows 热门; other values leave it as
    // last bound.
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
      holder.setOnClickListener(R.id.iv_not_interest, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Needs the row's context to be an Activity, or the cast throws when the icon is tapped.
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
                // Passes the type as a string, the id, the chosen reason, and the adapter position
                // captured when this row was bound.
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

    // The refresh prompt only forwards to the listener's onRefresh.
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
          // Tabs are compared one by one and at most one matches; a tab with none of these names
          // sends no event.
          if (news.getTab().equals("饮食")) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_topline_diet_essay");
          }
          if (news.getTab().equals("养生")) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_topline_health_essay");
          }
          if (news.getTab().equals("搞笑")) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_topline_Funny_essay");
          }


        }

        //保存已读ID
        if (!NewsReadRecord.isNewsRead(view.getContext(),
            news.getId())) {
          NewsReadRecord.markNewsRead(view.getContext(),
              news.getId());
        }

        if (readMarkEnabled) {
          // 已读标记
          if (NewsReadRecord.isNewsRead(holder.getConvertView().getContext(),
              news.getId())) {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#999999"));
          } else {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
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
