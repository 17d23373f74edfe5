/*
 * Fills each pager page with a zoomable image view and loads the photo into it, choosing a local
 * file over a web address. The base adapter makes and recycles the pages and calls
 * onCreateViewHolder only when no old holder is free.
 */
package com.caldenex.component.uimodules.photoPicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.component.uimodules.photoPicker.view.PPZoomImageView;

import java.util.List;

/** Zoomable full-screen pages of photos: a local photo's file, else its web address. */
public class PhotoPreviewAdapter extends ViewHolderRecyclingPagerAdapter {

    public PhotoPreviewAdapter(Context context, List<PhotoInfo> photos) {
        super(context, photos);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ViewHolder(new PPZoomImageView(getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list must hold PhotoInfo objects for this cast to succeed.
        PhotoInfo photo = (PhotoInfo) getDataList().get(position);
        ImageLoader.getInstance().displayImage(uriOf(photo), (PPZoomImageView) holder.itemView);
    }

    /** The URI the image loader shows for a photo. */
    public static String uriOf(PhotoInfo photo) {
        if (!TextUtils.isEmpty(photo.getPhotoPath())) {
            return "file://" + photo.getPhotoPath();
        }
        return photo.getNetWorkUrl();
    }
}
