/*
 * Supplies banner image pages to a recycling pager from a list of AutoScrollPagerBean entries that
 * setData replaces as a whole. getView reuses a convertView when one is given. It creates an
 * ImageView, its BannerHolder tag and its click listener only once per view, and then rebinds the
 * holder's URL and image for the current position. Clicking a banner opens WebActivity with the
 * URL last bound to that view and records analytics events. An extra event is chosen by the
 * activityName passed at construction.
 */
package com.caldenex.askxywy.domain.home.adapter;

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

public class HomeAutoPagerAdapter extends RecyclingPagerAdapter {
    private Context context;
    /**
     * Drawable resource id passed to the image loader as the placeholder while a banner loads.
     */
    private int placeholder;
    /**
     * Compared against two fixed activity names to pick an extra click event; any other value, or
     * null, adds none.
     */
    private String activityName;

    public HomeAutoPagerAdapter(Context context, int resId, String activityName) {
        this.context = context;
        placeholder = resId;
        this.activityName = activityName;
    }

    /**
     * Backing list for getCount and getView; setData clears and refills this same list rather than
     * replacing the reference.
     */
    private List<AutoScrollPagerBean> beans = new ArrayList<AutoScrollPagerBean>();
    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        // The position is taken modulo the list size, so a position past the end wraps around:
        // position 5 with 3 beans reads bean 2.
        final String weburl = beans.get(position % ListUtil.size(beans)).getWeburl();
        if (convertView == null) {
            convertView = new ImageView(context);
            final BannerHolder holder = new BannerHolder();
            holder.image = (ImageView) convertView;
            convertView.setTag(holder);
            ((BannerHolder) convertView.getTag()).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the URL from the holder at click time, not the outer weburl captured
                    // at creation, because a recycled view is rebound to other positions after
                    // this listener is attached.
                    String weburl = holder.weburl;
                    if (weburl != null && !"".equals(weburl)) {
                        AnalyticsTracker.trackEvent(context, "b_home_banner_allclick");
                        WebActivity.startActivity(context, weburl);
                        if (activityName != null && activityName.equals("ConsultingOnlineActivity")) {
                            AnalyticsTracker.trackEvent(context, "b_OnVisits_banner");
                        } else if (activityName != null && activityName.equals("ExpertDoctorOrderActivity")) {
                            AnalyticsTracker.trackEvent(context, "b_yue_expert_banner");
                        }
                    }
                }
            });
        }

        BannerHolder holder = (BannerHolder) convertView.getTag();
        // Updating the holder here is what points the view's single click listener at this page's
        // URL.
        holder.weburl = weburl;
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        // A fixed background drawable sits behind the image, so it shows while loading or when no
        // image URL is given.
        holder.image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mr_lunbotu));
        String img = beans.get(position % ListUtil.size(beans)).getImg();
        if (img != null && !"".equals(img)) {
            ImageDisplayHelper.getInstance().displayBanner(img, holder.image, placeholder);
        } else {
            // Clearing the drawable keeps a recycled view from still showing the previous banner.
            holder.image.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * A null or empty list empties the adapter; both branches notify so the pager refreshes.
     */
    public void setData(List<AutoScrollPagerBean> list) {
        if (list != null && list.size() > 0) {
            beans.clear();
            beans.addAll(list);
            notifyDataSetChanged();
        } else {
            beans.clear();
            notifyDataSetChanged();
        }
    }

    private class BannerHolder {
        public ImageView image;
        public String weburl;
    }
}
