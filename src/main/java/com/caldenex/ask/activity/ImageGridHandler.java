/*
 * Runs on the main looper and handles two message kinds. ImageAdapter.MSG_LIMIT opens the limit
 * dialog. MSG_LOADED, unless the activity is finishing, hides rootView, binds the ALL album to the
 * adapter and the title, and then either redraws the grid at once or leaves needsRefresh set.
 */
package com.caldenex.ask.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.caldenex.selectPhoto.Util.AlbumManager;
import com.caldenex.selectPhoto.adapter.ImageAdapter;

/** On the main thread: the "too many pictures" hint, and the loaded pictures shown in the grid. */
final class ImageGridHandler extends Handler {

    static final int MSG_LOADED = 1;

    private final ImageGridActivity activity;

    ImageGridHandler(ImageGridActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The limit check comes first and does not look at isFinishing.
        if (msg.what == ImageAdapter.MSG_LIMIT) {
            activity.showLimitDialog();
            return;
        }
        // Any other what value is ignored, and an activity that is finishing skips the album
        // binding.
        if (msg.what != MSG_LOADED || activity.isFinishing()) return;
        activity.rootView.setVisibility(View.GONE);
        activity.selectedAlbum = activity.albumManager.getAlbum(AlbumManager.ALL);
        activity.imageAdapter.setAlbum(activity.selectedAlbum);
        activity.titleView.setText(activity.selectedAlbum.name);
        // The grid is redrawn now only while the activity is resumed. Otherwise needsRefresh is
        // left set for the activity to act on.
        if (activity.isResumed) {
            activity.imageAdapter.notifyDataSetChanged();
        } else {
            activity.needsRefresh = true;
        }
    }
}
