/*
 * Supplies banner images from a HomeDataManager to a recycling view pager. getView reuses item
 * views through a ViewHolder, attaches a click handler and has the shared ImageLoader load the
 * banner URL into the ImageView. After enableInfiniteLoop, getCount reports Integer.MAX_VALUE and
 * toRealPosition wraps pager positions back onto the data.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.ask.R;
import com.caldenex.ask.viewpager.RecyclingPagerAdapter;

public class MyHospitalViewPagerAdapter extends RecyclingPagerAdapter {

    Context context;

    com.caldenex.ask.data.HomeDataManager data;
    OnHospitalImageClickListener listener;


    protected ImageLoader imageLoader = ImageLoader.getInstance();

    DisplayImageOptions displayOptions;
    private boolean infiniteLoop;

    public MyHospitalViewPagerAdapter(Context context, com.caldenex.ask.data.HomeDataManager data) {
        this.context = context;
        this.data = data;
        // One placeholder drawable is shown while loading, for an empty URI and on failure, and
        // loaded images are cached both in memory and on disk.
        this.displayOptions = new Builder().showImageOnLoading(R.drawable.press).showImageForEmptyUri(R.drawable.press).showImageOnFail(R.drawable.press).cacheInMemory(true).cacheOnDisc().build();
        infiniteLoop=false;
    }

    @Override
    public int getCount() {
        return infiniteLoop ? Integer.MAX_VALUE : data.getCount();
    }


    @Override
    public final View getView(int position, View view) {
        ViewHolder holder;
        // A new view stores its holder as the tag, and a recycled view reads it back, so the tag
        // must hold a ViewHolder.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.advanced_pager_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.imageView.setBackgroundResource(R.drawable.press);
        // The handler gets the raw pager position, not the wrapped data index.
        holder.imageView.setOnClickListener(new ImageClickHandler(this, position));

        ImageLoader imageLoader = this.imageLoader;
        com.caldenex.ask.data.HomeDataManager images = data;
        int toRealPosition = toRealPosition(position);
        // A position outside items gets an empty URI instead of an index past the list.
        imageLoader.displayImage(toRealPosition >= 0 && toRealPosition < images.items.size() ? ((com.caldenex.doc.model.BannerItem) images.items.get(toRealPosition)).getImageUrl() : "", holder.imageView, displayOptions);
        return view;
    }

    // Maps a pager position to a data index when the pager loops endlessly
    private int toRealPosition(int position){
        // With 5 items and looping on, position 12 maps to 12 % 5 = 2; with no items the position
        // passes through unchanged.
        if (infiniteLoop && data.getCount() > 0) {
            position=position%data.getCount();
        }
        return position;
    }
    public final MyHospitalViewPagerAdapter enableInfiniteLoop() {
        this.infiniteLoop = true;
        return this;
    }

    public final void setListener(OnHospitalImageClickListener listener) {
        this.listener = listener;
    }
}
