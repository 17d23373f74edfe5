/*
 * Supplies banner pages for a view pager, each page an ImageView that shows a banner image and
 * opens its web link when tapped. setItems replaces the list and tells the pager to refresh.
 * getView reuses a recycled page through its ImageHolder tag, binds the click and loads the image
 * for that position. On a tap, source picks which analytics event is logged after the web page
 * opens.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.salvage.RecyclingPagerAdapter;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.AutoScrollPagerBean;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ConsultOnlinePagerAdapter extends RecyclingPagerAdapter {
    private List<AutoScrollPagerBean> items = new ArrayList<AutoScrollPagerBean>();
    private Context context;
    private int placeholderRes;
    /**
     * Caller tag compared against two screen names on click; any other value, or null, logs no
     * event.
     */
    private String source  ;

    public ConsultOnlinePagerAdapter(Context context, int placeholderRes ,String source) {
        this.context = context;
        this.placeholderRes = placeholderRes;
        this.source = source;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {

        // The modulo maps the pager position back into the list, so position 5 of a three-item
        // list reads item 2.
        final String url = items.get(position % ListUtil.size(items)).getWeburl();

        // Only a freshly made page gets a holder; a recycled page already carries one in its tag.
        if (view == null) {
            view = new ImageView(context);
            ImageHolder holder = new ImageHolder();
            holder.imageView = (ImageView) view;
            view.setTag(holder);
        }
        // Set on every bind, not only on creation, so a recycled page opens this position's url
        // instead of the one it last showed.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (url != null && !"".equals(url)) {
                    WebActivity.startActivity(context, url);
                    if (source!=null && source.equals("ConsultingOnlineActivity")){
                        AnalyticsTracker.trackEvent(context ,"b_OnVisits_banner");
                    }else if (source != null && source.equals("ExpertDoctorOrderActivity")){
                        AnalyticsTracker.trackEvent(context ,"b_yue_expert_banner");
                    }
                }
            }
        });

        ImageHolder holder = (ImageHolder) view.getTag();

        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The default banner drawable sits behind the image, so it shows while loading or when no
        // image is set.
        holder.imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mr_lunbotu));
        String imgUrl = items.get(position % ListUtil.size(items)).getImg();

        if (imgUrl != null && !"".equals(imgUrl)) {
            ImageDisplayHelper.getInstance().displayBanner(imgUrl, holder.imageView, placeholderRes);
        } else {
            // Clearing the image stops a recycled page from still showing the previous banner.
            holder.imageView.setImageDrawable(null);
        }
        return view;
    }

    /**
     * Copies the given entries into the adapter's own list; null or empty input leaves the pager
     * with no pages.
     */
    public void setItems(List<AutoScrollPagerBean> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }else{
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    private class ImageHolder {
        public ImageView imageView;
    }
}
