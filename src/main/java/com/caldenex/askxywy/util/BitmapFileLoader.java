/*
 * Decodes an image file in two passes: a bounds-only pass reads the pixel size, then a halving
 * factor is chosen so both sides fit within 1000 pixels, and the file is reopened and decoded with
 * that power-of-two sample size.
 */
package com.caldenex.askxywy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class BitmapFileLoader {

    public static Bitmap decodeSampledBitmap(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        //1,find the scale that fits both sides within 1000
        int width = options.outWidth;
        int height = options.outHeight;

        int scale = 0;

        // Each step halves both sides; a 4000 by 3000 image stops at scale 2 (1000 by 750), giving
        // a sample size of 4.
        while (true) {
            if (width >> scale <= 1000 && height >> scale <= 1000) {
                break;
            }
            scale++;
        }

        //2,decode binaryStream
        in = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = (int) Math.pow(2, scale);
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
