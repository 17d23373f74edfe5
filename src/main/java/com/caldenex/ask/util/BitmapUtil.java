/*
 * Decodes pictures into memory-lean bitmaps: resource images use 16-bit pixels, and local files
 * are read in two passes that first get only the size and then decode at a power-of-two reduction
 * chosen from it.
 */
package com.caldenex.ask.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Decodes pictures from resources and local files, sampled down to spare memory. */
public class BitmapUtil {

    public static Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return readBitmap(context, resId);
    }

    /** Shows a local picture, sampled to at most about 1280 pixels on its longer side. */
    public static void showLocalImage(ImageView view, String path) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels. For an
        // unreadable file they stay negative, so the loop is skipped and the second decode returns
        // null, leaving the view unchanged.
        BitmapFactory.decodeFile(path, opt);
        int longer = Math.max(opt.outWidth, opt.outHeight);
        // Doubles until the longer side fits: a 4000x3000 picture gives 4000, 2000, then 1000, so
        // sample is 4 and the bitmap is about 1000x750.
        int sample = 1;
        while (longer / sample > 1280) sample *= 2;
        opt = new BitmapFactory.Options();
        opt.inSampleSize = sample;
        Bitmap bm = BitmapFactory.decodeFile(path, opt);
        if (bm != null) view.setImageBitmap(bm);
    }

    public static void loadImage(ImageView view, String path) {
        showLocalImage(view, path);
    }

    public static android.graphics.drawable.Drawable toDrawable(Bitmap bitmap) {
        return new android.graphics.drawable.BitmapDrawable(bitmap);
    }
}
