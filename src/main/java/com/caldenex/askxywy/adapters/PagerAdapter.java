/*
 * Supplies banner pages to a recycling pager, optionally as a long loop. getCount reports
 * loopCount pages when infinite is set and there is more than one ad, and getView maps any page to
 * ad position % ad count. Each page is a bare ImageView tagged with an ImageHolder. A click
 * reports the real ad index to the listener.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.salvage.RecyclingPagerAdapter;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.ADInfo;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ListUtil;

import java.util.List;

public class PagerAdapter extends RecyclingPagerAdapter {

	private       List<ADInfo> ads;
	private       Context      context;

	private OnPageClickListener listener;

	private int placeholderRes;

	/**
	 * With infinite on, ads repeat across this many pages, e.g. three ads put page 1999 on ad 1999
	 * % 3 = 1.
	 */
	public static int loopCount = 2000;
	private boolean infinite;

	@Override
	public int getCount() {
		if (ListUtil.size(ads) == 1) {
			// Do not loop once we have one image.
			return ads.size();
		}
		// With infinite off the count is just the number of ads.
		return infinite ? loopCount : ListUtil.size(ads);
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {

		ImageHolder holder;
		if (view == null) {
			ImageView img = new ImageView(context);
			holder = new ImageHolder();
			holder.imageView = img;
			view = img;
			img.setTag(holder);
		}
		// Read back for both fresh and recycled views, since a new view's tag was set just above.
		holder = (ImageHolder) view.getTag();

		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The default banner drawable sits behind the image while it loads, and stays when there
		// is no URL.
		holder.imageView.setBackgroundDrawable(context.getResources().getDrawable(R
				.drawable.mr_lunbotu));
		// The URL is captured per bind, so a recycled page's click refers to the ad it now shows.
		final String url = ads.get(position % ListUtil.size(ads)).getImageUrl();
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is tracked before the checks, so it is counted even when no listener
				// is told.
				AnalyticsTracker.trackEvent(context, "b_home_lb");
				if (url == null || "".equals(url) || listener == null) {
					return;
				}
				listener.onPageClick(position % ListUtil.size(ads));
			}
		});
		String url1 = ads.get(position % ListUtil.size(ads)).getImageUrl();
		if (url1 != null && !"".equals(url1)) {
			ImageDisplayHelper.getInstance().displayBanner(url1, holder.imageView,
					placeholderRes);
		} else {
			// Clears the image a recycled page may still hold when this ad has no URL.
			holder.imageView.setImageDrawable(null);
		}

		return view;
	}

	public static class ImageHolder {
		private ImageView imageView;
	}

	public interface OnPageClickListener {
		public void onPageClick(int position);
	}
}
