/*
 * Shows an album's picture paths as a three-column grid of small square thumbnails and sends taps
 * to the shared SelectedImages set. setAlbum must be called before items are read. The chosen
 * state lives in SelectedImages rather than in the adapter, so the dimming is worked out again on
 * every getView.
 */
package com.caldenex.selectPhoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caldenex.selectPhoto.Util.SelectedImages;
import com.caldenex.selectPhoto.model.Album;

/**
 * The pictures of an album as square thumbnails; a chosen one is shown dimmed. Choosing past the
 * maximum sends message 0 to the handler, whose screen shows the limit hint.
 */
public class ImageAdapter extends BaseAdapter {

    public static final int MSG_LIMIT = 0;
    private final Context context;
    private final Handler handler;
    private final int maxCount;
    private Album album;

    public ImageAdapter(Context context, Handler handler, int maxCount) {
        this.context = context;
        this.handler = handler;
        this.maxCount = maxCount;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    @Override
    public int getCount() {
        return album == null ? 0 : album.paths.size();
    }

    @Override
    public String getItem(int position) {
        return album.paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Chooses or un-chooses the picture at the position. */
    public void toggle(int position) {
        // When SelectedImages refuses a choice because the maximum is reached, the handler gets
        // MSG_LIMIT. The grid is redrawn in either case, so the dimming follows the new state.
        if (!SelectedImages.toggle(getItem(position)) && handler != null) handler.sendEmptyMessage(MSG_LIMIT);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // A third of the parent's width gives three square columns. While the parent has no width
        // yet, 200 px is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 200;
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = getItem(position);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Each side is decoded at one eighth of its size to keep memory small. For example, a
        // 4000×3000 photo decodes to 500×375.
        o.inSampleSize = 8;
        Bitmap bm = BitmapFactory.decodeFile(path, o);
        if (bm != null) view.setImageBitmap(bm); else view.setImageDrawable(null);
        // The filter is also cleared explicitly, because a recycled view may still carry the
        // dimming of another picture.
        if (SelectedImages.isSelected(path)) view.setColorFilter(Color.argb(120, 0, 0, 0));
        else view.clearColorFilter();
        return view;
    }
}
