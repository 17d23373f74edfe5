/*
 * Backs a grid of photos chosen for a question. The adapter shows each photo from the caller's
 * list with a delete button. While fewer than three photos are present, it adds a trailing
 * add-picture tile. Deleting removes the photo from the shared list, redraws the grid and tells a
 * weakly held change listener. Tapping any tile passes its position to the click listener.
 * setPhotos must supply a list before the adapter is asked for its item count.
 */
package com.caldenex.askxywy.domain.reward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.caldenex.askxywy.R;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuestionPictureAdapter extends RecyclerView.Adapter<PictureViewHolder> {

    private Context context;

    /**
     * Holds the caller's own list reference, so removals made here also change the caller's list.
     */
    private List<PhotoInfo> photos;

    /**
     * Held weakly so the adapter does not keep the listener alive; both the reference and its
     * referent are checked before use.
     */
    private WeakReference<PhotoChangeListener> photoListener;
    private PhotoClickListener clickListener;

    /**
     * Does not refresh the view; call notifyPhotosChanged after replacing the list.
     */
    public void setPhotos(List<PhotoInfo> photos) {
        this.photos = photos;
    }

    public void notifyPhotosChanged() {
        notifyDataSetChanged();
    }

    public QuestionPictureAdapter(Context context) {
        this.context = context;
    }

    public void setPhotoChangeListener(PhotoChangeListener listener) {
        photoListener = new WeakReference<PhotoChangeListener>(listener);
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPictureViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        bindPicture(holder, position);
    }

    @Override
    public int getItemCount() {
        // Three photos give exactly three tiles with no add tile. No photos give no tiles at all.
        // Otherwise one add tile follows the photos; for example, 2 photos give 3 items, and
        // position 2 is the add tile.
        return photos.size() == 3 ? 3 : (photos.isEmpty() ? 0 : photos.size() + 1);
    }


    public void setPhotoClickListener(PhotoClickListener listener) {
        this.clickListener = listener;
    }

    public interface PhotoChangeListener {

        void onPhotosChanged();
    }

    public interface PhotoClickListener {
        /**
         * Receives the tile position. On the add tile this equals the photo count.
         */
        void onPhotoClick(int type);
    }


    public PictureViewHolder createPictureViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_question_picture, parent, false);
        PictureViewHolder holder = new PictureViewHolder(view);
        return holder;
    }

    public void bindPicture(PictureViewHolder holder, final int position) {
        // The position one past the last photo is the add tile; its delete button is hidden.
        if (position == photos.size()) {
            holder.pictureView.setImageResource(R.drawable.question_add_picture_icon);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            PhotoInfo info = photos.get(position);
            // Local paths are wrapped in the file scheme for the image loader; a null entry gives
            // an empty path.
            String path = info != null ? ImageDownloader.Scheme.FILE.wrap(info.getPhotoPath()) : "";
            ImageLoader.getInstance().displayImage(path, holder.pictureView);
            holder.deleteView.setVisibility(View.VISIBLE);
        }

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the photo at the position captured when this tile was bound, then
                // redraws all tiles so the add tile and the count are recomputed.
                photos.remove(position);

                notifyDataSetChanged();

                if (photoListener != null) {
                    PhotoChangeListener listener = photoListener.get();
                    if (listener != null) {
                        listener.onPhotosChanged();
                    }
                }
            }
        });

        holder.pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPhotoClick(position);
                }
            }
        });

    }

}
