package com.caldenex.base.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The splash picture that the server offered last, kept as a file whose path is stored in the
 * "splash_&lt;name&gt;" preferences.
 */
public class SplashImageStore {

    private final SharedPreferences prefs;

    public SplashImageStore(Context context, String name) {
        prefs = context.getSharedPreferences("splash_" + name, Context.MODE_PRIVATE);
    }

    public boolean hasImage() {
        String path = getImagePath();
        return path != null && new File(path).isFile();
    }

    public String getImagePath() {
        return prefs.getString("image_path", null);
    }
}
