/*
 * Turns a tap on the hospital image carousel into the banner screen, passing the tapped
 * BannerItem's url and title as extras.
 */
package com.caldenex.ask.activity;

import android.content.Intent;

import com.caldenex.ask.adapter.OnHospitalImageClickListener;
import com.caldenex.doc.model.BannerItem;

/** A tapped home banner opens its page in the banner screen. */
final class BannerClickListener implements OnHospitalImageClickListener {

    private final MyHospitalActivity activity;

    BannerClickListener(MyHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(int position) {
        // Taps are ignored while bannerUrls is not loaded, or when the position lies past its end.
        if (activity.bannerUrls == null || position >= activity.bannerUrls.size()) return;
        BannerItem item = (BannerItem) activity.bannerUrls.get(position);
        Intent intent = new Intent(activity, BannerDetailActivity.class);
        intent.putExtra("url", item.getUrl());
        intent.putExtra("title", item.getTitle());
        activity.startActivity(intent);
    }
}
