package com.caldenex.ask.activity;

import com.caldenex.selectPhoto.Util.AlbumManager;

/** Reads the device's pictures off the main thread; the screen's handler then shows them. */
final class LoadImagesThread extends Thread {

    private final ImageGridActivity activity;

    LoadImagesThread(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlbumManager.getInstance().init(activity.getApplicationContext());
        activity.handler.sendEmptyMessage(ImageGridHandler.MSG_LOADED);
    }
}
