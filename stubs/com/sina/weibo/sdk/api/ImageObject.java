// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): no Weibo app or server stands behind it, so sign-in answers "not signed in" and nothing is shared.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
