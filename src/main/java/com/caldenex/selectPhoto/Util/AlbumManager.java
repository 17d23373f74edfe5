/*
 * Reads every picture path from the media store, newest first, and groups the paths into albums by
 * folder name, with a combined album kept under the "all" key. One shared instance holds the map.
 * init must run before getAlbum returns anything, and each call to init rebuilds the map from
 * scratch.
 */
package com.caldenex.selectPhoto.Util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.caldenex.selectPhoto.model.Album;

import java.util.LinkedHashMap;

/** The device's pictures grouped by folder, read from the media store; "all" holds every picture. */
public class AlbumManager {

    public static final String ALL = "all";
    private static AlbumManager instance;
    /**
     * Insertion order is kept. "all" comes first, then folders in the order their newest picture
     * appears, because the query sorts by date added, descending.
     */
    private final LinkedHashMap<String, Album> albums = new LinkedHashMap<String, Album>();

    public static synchronized AlbumManager getInstance() {
        if (instance == null) instance = new AlbumManager();
        return instance;
    }

    public synchronized void init(Context context) {
        albums.clear();
        Album all = new Album("所有图片");
        albums.put(ALL, all);
        Cursor c = null;
        try {
            c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                String bucket = c.getString(1);
                // A row without a path is dropped. A row without a folder name still goes into
                // "all", but into no folder album.
                if (path == null) continue;
                all.paths.add(path);
                if (bucket == null) continue;
                // The folder's display name is the key, so folders that share a display name share
                // one album.
                Album a = albums.get(bucket);
                if (a == null) {
                    a = new Album(bucket);
                    albums.put(bucket, a);
                }
                a.paths.add(path);
            }
        } catch (SecurityException e) {
            // without permission only the empty "all" album is offered
        } finally {
            if (c != null) c.close();
        }
    }

    /** The album of that name; "all" (or an unknown name) gives every picture. */
    public synchronized Album getAlbum(String name) {
        Album a = name == null ? null : albums.get(name);
        return a != null ? a : albums.get(ALL);
    }
}
