/*
 * Pager adapter that shows each ImageModel's img_url in a zoomable image view, loaded through the
 * shared ImageLoader. The framework hooks onCreateViewHolder and onBindViewHolder forward to the
 * typed createHolder and bindImage.
 */
package com.caldenex.askxywy.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.model.ImageModel;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.uimodules.photoPicker.adapter.ViewHolderRecyclingPagerAdapter;
import com.caldenex.component.uimodules.photoPicker.view.PPZoomImageView;

import java.util.List;

public class ImagesPreviewAdapter extends ViewHolderRecyclingPagerAdapter {

    @Override
    public void onBindViewHolder(ViewHolderRecyclingPagerAdapter.ViewHolder viewHolder, int i) {
        bindImage((PreviewHolder) viewHolder, i);
    }

    @Override
    public ViewHolderRecyclingPagerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public ImagesPreviewAdapter(Context context, List data) {
        super(context, data);
    }

    public PreviewHolder createHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so no layout params come from a container.
        View itemView = getLayoutInflater().inflate(R.layout.pp_adapter_preview_viewpgaer_item, null);
        return new PreviewHolder(itemView);
    }

    public void bindImage(PreviewHolder previewHolder, int i) {
        // Every item in the data list must be an ImageModel, or the cast throws
        // ClassCastException.
        String url = ((ImageModel) getDataList().get(i)).getImg_url();
        ImageLoader.getInstance().displayImage(url, previewHolder.imageView);
    }

    static class PreviewHolder extends ViewHolderRecyclingPagerAdapter.ViewHolder {

        PPZoomImageView imageView;

        public PreviewHolder(View itemView) {
            super(itemView);
            // The layout's root view must itself be a PPZoomImageView, as it is cast directly.
            imageView = (PPZoomImageView) itemView;
        }
    }


}
