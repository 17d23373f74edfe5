/*
 * Keeps one shared list of attached photo paths, capped at maxCount. takePhoto and pickFromAlbum
 * start the camera or the picture grid. The calling screen must pass its onActivityResult on, and
 * that call adds the returned paths while staying under the cap. The list lasts across screens
 * until clear is called.
 */
package com.caldenex.selectPhoto.Util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.caldenex.ask.activity.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos a question or order form attaches: taken with the camera or chosen in the picture
 * grid. The form's onActivityResult hands the results over; the photo view reads getPhotos().
 */
public class PhotoPickerManager {

    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;
    /** The result code the picture grid answers with; its paths are in "file_list". */
    public static final int RESULT_ALBUM = 1020;

    private static PhotoPickerManager instance;
    private final List<String> photos = new ArrayList<String>();
    private String cameraPath;
    private int maxCount = 3;

    public static synchronized PhotoPickerManager getInstance() {
        if (instance == null) instance = new PhotoPickerManager();
        return instance;
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    public void takePhoto(Activity activity) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Ask/camera");
        dir.mkdirs();
        File f = new File(dir, System.currentTimeMillis() + ".jpg");
        // The path is stored before the camera starts, so the later result can find the file the
        // camera was told to write through EXTRA_OUTPUT.
        cameraPath = f.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickFromAlbum(Activity activity) {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // The grid is told how many more pictures may be chosen. For example, with maxCount 3 and
        // one photo attached, count is 2.
        intent.putExtra("count", maxCount - photos.size());
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && cameraPath != null) {
            // A camera path is added only if the file exists and the list is under the cap. The
            // path is then cleared, so a later result cannot add it again.
            if (new File(cameraPath).isFile() && photos.size() < maxCount) photos.add(cameraPath);
            cameraPath = null;
        } else if (resultCode == RESULT_ALBUM && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("file_list");
            if (list != null) {
                // Grid paths are added in order until the cap is reached, and any path already
                // attached is skipped.
                for (String p : list) if (photos.size() < maxCount && !photos.contains(p)) photos.add(p);
            }
            // The grid's shared selection is emptied, so the next visit to the grid starts with
            // nothing chosen.
            SelectedImages.clear();
        }
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void remove(int index) {
        if (index >= 0 && index < photos.size()) photos.remove(index);
    }

    public void clear() {
        photos.clear();
    }
}
