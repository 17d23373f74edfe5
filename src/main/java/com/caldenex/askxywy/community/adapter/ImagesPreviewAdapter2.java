package com.caldenex.askxywy.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.model.PhotoInfoForUpload;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.uimodules.photoPicker.adapter.ViewHolderRecyclingPagerAdapter;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.component.uimodules.photoPicker.view.PPZoomImageView;

import java.util.List;

/**
 * 多图预览的数据适配展示器
 */
public class ImagesPreviewAdapter2 extends ViewHolderRecyclingPagerAdapter {

    //标志是否改变数据源
    private int pendingRemoveCount = 0;

    @Override
    public void onBindViewHolder(ViewHolderRecyclingPagerAdapter.ViewHolder viewHolder, int i) {
        bindImage((PreviewHolder2) viewHolder, i);
    }

    @Override
    public ViewHolderRecyclingPagerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public ImagesPreviewAdapter2(Context context, List data) {
        super(context, data);
    }

    public PreviewHolder2 createHolder(ViewGroup viewGroup, int i) {
        View itemView = getLayoutInflater().inflate(R.layout.pp_adapter_preview_viewpgaer_item, null);
        return new PreviewHolder2(itemView);
    }

    /**
     * Items without a PhotoInfo get an empty URL, so their page gets no image.
     */
    public void bindImage(PreviewHolder2 previewHolder, int i) {
        String url = "";
        PhotoInfo info = ((PhotoInfoForUpload) getDataList().get(i)).getPhotoInfo();
        if (info != null)
            url = "file:///"+info.getPhotoPath();
        ImageLoader.getInstance().displayImage(url, previewHolder.imageView);
    }

    static class PreviewHolder2 extends ViewHolderRecyclingPagerAdapter.ViewHolder {

        PPZoomImageView imageView;

        public PreviewHolder2(View itemView) {
            super(itemView);
            imageView = (PPZoomImageView) itemView;
        }
    }

    //重写更新数据方法，捕捉数据源的改变
    @Override
    public void notifyDataSetChanged() {
        // The counter is set before the base notify, because that call makes the pager query
        // getItemPosition for its pages; e.g. with 3 pages, the next 3 queries return -2.
        pendingRemoveCount = getCount();
        super.notifyDataSetChanged();
    }

    //重写获取item位置的方法，处理数据源的改变
    @Override
    public int getItemPosition(Object object) {
        // The counter counts calls, not particular pages; once it reaches 0, positions come from
        // the base class again.
        int position = 0;
        if (pendingRemoveCount > 0) {
            pendingRemoveCount--;
            // POSITION_NONE: the page is rebuilt
            position = -2;
        } else {
            position = super.getItemPosition(object);
        }
        return position;
    }
}
