/*
 * Feeds a grid of picked reply photos, followed by one add-picture cell. setPhotos must be called
 * before the grid asks for its count, because getCount reads the size of that list. Photo cells
 * load their local file path through the image loader. The cell whose index equals the photo count
 * shows the add icon instead.
 */
package com.caldenex.askxywy.community.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.caldenex.askxywy.R;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.util.List;

/**
 * @描述: 回复图片列表适配器
 */
public class ReplyImageAdapter extends BaseAdapter {

    /**
     * Upper limit on photos. Once the photo count reaches it, the extra add cell is no longer
     * counted.
     */
    public int maxCount;
    private Context context;

    private List<PhotoInfo> photos = null;
    public boolean showAddButton = true;

    private class ImageViewHolder {
        ImageView imageView;
    }

    public ReplyImageAdapter(Context context, int maxItemCount) {
        this.context = context;
        this.maxCount = maxItemCount;
    }

    public void setPhotos(List<PhotoInfo> photos) {
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // Example: with maxCount 9, three photos give 4 cells, the fourth being the add cell. Nine
        // photos give 9 cells and no add cell.
        return photos.size() == maxCount ? photos.size() : photos.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ImageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.topic_reply_image_item, null);
            holder = new ImageViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_reply);
            convertView.setTag(holder);
        }else{
            holder = (ImageViewHolder) convertView.getTag();
        }

        // 最后一格显示“添加图片”按钮
        if(i==photos.size()){

            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.question_add_picture_icon));
            if(i ==maxCount){
                holder.imageView.setVisibility(View.GONE);
            }
        }else{
            PhotoInfo photoInfo = photos.get(i);
            // Wraps the local path in the file-scheme URI that the loader accepts. A null entry
            // gives an empty URI.
            String uri = photoInfo!=null ? ImageDownloader.Scheme.FILE.wrap(photos.get(i).getPhotoPath()) :"";

            ImageLoader.getInstance().displayImage(uri, holder.imageView);
        }

        return convertView;
    }
}
