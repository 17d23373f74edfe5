package com.caldenex.component.datarequest.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's image loading, handed on to Universal Image Loader: shows a picture from a web address (or a
 * file:// / drawable:// URI) in an image view, with the loader's default options or the given ones. The first
 * call sets the loader up with its default configuration if the application has not.
 */
public class ImageLoader {

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private com.nostra13.universalimageloader.core.ImageLoader loader(ImageView view) {
        com.nostra13.universalimageloader.core.ImageLoader uil =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!uil.isInited()) {
            uil.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        return uil;
    }

    public void displayImage(String url, ImageView view) {
        loader(view).displayImage(url, view);
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options) {
        loader(view).displayImage(url, view, options);
    }

    public void display(String url, ImageView view) {
        displayImage(url, view);
    }

    public void loadImage(String url, ImageView view) {
        displayImage(url, view);
    }
}
