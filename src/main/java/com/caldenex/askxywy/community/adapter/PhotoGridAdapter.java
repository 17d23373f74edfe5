/*
 * RecyclerView adapter for a grid of photos picked for upload, with a trailing add cell while
 * fewer than 8 photos are chosen. It also acts as a DragAndSwipeAdapter: drags swap entries and
 * swipes remove them, both directly in the list passed to setPhotos, so the caller's list changes
 * too. Click, long-press and change callbacks are optional and are read at bind or event time.
 */
package com.caldenex.askxywy.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.model.PhotoInfoForUpload;
import com.caldenex.askxywy.widget.dragandswipe.DragAndSwipeAdapter;
import com.caldenex.askxywy.widget.dragandswipe.DragAndSwipeViewHolder;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.util.Collections;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter implements
        DragAndSwipeAdapter {
    /**
     * Null until setPhotos runs; getItemCount and getPhotoCount then report 0.
     */
    private List<PhotoInfoForUpload> photos;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnItemLongPressListener longPressListener;
    private OnChangeListener changeListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPhoto((PhotoViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PhotoGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Keeps the caller's list rather than a copy and rebinds every cell.
     */
    public void setPhotos(List<PhotoInfoForUpload> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }
    public int getPhotoCount(){
        return photos!=null?photos.size():0;
    }
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setLongPressListener(OnItemLongPressListener listener) {
        longPressListener = listener;
    }
    public void setChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Inflated against the parent without attaching, so the item gets the grid's layout params.
     */
    public PhotoViewHolder createHolder(ViewGroup parent, int position) {
        View itemView = inflater.inflate(R.layout.widget_drag_and_swipe_item,
                parent, false);
        return new PhotoViewHolder(itemView);
    }

    public void bindPhoto(final PhotoViewHolder holder, final int position) {
        // With 3 photos, positions 0 to 2 show photos and position 3 is the add cell; with 8
        // photos there are only 8 cells, so this branch never matches.
        if(position==photos.size()){
            // the slot after the last photo is the add button
            holder.imageView.setImageResource(R.drawable.public_add_picture_icon);
        } else {
            String url = "";
            PhotoInfo info = photos.get(position).getPhotoInfo();
            // The path is wrapped in the image loader's file scheme; an entry without a PhotoInfo
            // loads an empty URL.
            if (info != null)
                url = ImageDownloader.Scheme.FILE.wrap(info.getPhotoPath());
            ImageLoader.getInstance().displayImage(url, holder.imageView);
        }
        // Listeners are attached on every bind, replacing those from the view's previous position.
        if (longPressListener != null) {
            holder.itemView
                    .setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The empty branch ignores long presses on the add cell, so it can
                            // never be picked up for a drag.
                            if(getPhotoCount()<8 && holder.getAdapterPosition()==photos.size()){
                            }
                            else
                                longPressListener.onItemLongPress(
                                    holder, holder.getAdapterPosition());
                            // Returning false leaves the long click unconsumed.
                            return false;
                        }
                    });
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the cell is tapped, so it follows moves and
                    // removals.
                    itemClickListener.onItemClick(
                            holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Swipes on the add cell or past the end are ignored, e.g. position 3 with 3 photos; a removal
     * then notifies the change listener.
     */
    @Override
    public void onItemDismiss(int position) {
        if (photos.isEmpty() || position >= photos.size()) {
            return;
        }
        photos.remove(position);
        notifyItemRemoved(position);
        // The full rebind refreshes the cells after the removed one.
        notifyDataSetChanged();
        if (null != changeListener) {
            changeListener.onDataChanged();
        }
    }

    /**
     * Only a target inside the photo list is swapped, so photos cannot be moved onto the add cell;
     * true is returned even when nothing moved.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (toPosition < photos.size()) {
            Collections.swap(photos, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    // one extra slot for the add button until 8 photos are chosen
    @Override
    public int getItemCount() {
        // 5 photos give 6 cells, 8 give 8, and a null list gives 0.
        return photos == null ? 0 : photos.size()==8?photos.size():photos.size()+1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongPressListener {
        void onItemLongPress(RecyclerView.ViewHolder viewHolder, int position);
    }

    public interface OnChangeListener {
        void onDataChanged();
    }

    /**
     * Turns gray while held for dragging and back to transparent (0) when released.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder implements
            DragAndSwipeViewHolder {
        public final ImageView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain an ImageView with id image.
            imageView = (ImageView) itemView
                    .findViewById(R.id.image);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(0xffcccccc);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }
}
