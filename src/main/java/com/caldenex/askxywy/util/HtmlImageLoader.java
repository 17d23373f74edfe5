/*
 * Renders HTML into a TextView with images loaded asynchronously by Glide. While the text is
 * built, getDrawable hands back an empty placeholder for each image and starts a bitmap load; when
 * the bitmap arrives, its target scales it to the TextView's width on the UI thread, puts it
 * inside the placeholder and resets the text so the layout picks up the new size.
 */
package com.caldenex.askxywy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Html图片加载器
 */
public class HtmlImageLoader implements Html.ImageGetter {
    private Context context;
    private final TextView textView;
    /**
     * Holds every target started by this loader for as long as the loader lives.
     */
    private ArrayList<com.bumptech.glide.request.target.Target> targets;

    public HtmlImageLoader(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
        targets = new ArrayList<>();
    }

    public static void setHtmlText(TextView textView, String html, Context context) {

        // Null html leaves the current text unchanged.
        if (null == html) {
            return;
        }

        // Each call builds a new loader bound to this TextView; no tag handler is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new HtmlImageLoader(textView, context), null));
        } else {
            textView.setText(Html.fromHtml(html, new HtmlImageLoader(textView, context), null));
        }
    }


    /**
     * Draws nothing until setDrawable supplies the loaded image, then delegates drawing to it.
     */
    class PlaceholderDrawable extends BitmapDrawable {
        public PlaceholderDrawable() {
        }

        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    private class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

        private final PlaceholderDrawable placeholder;
        Drawable drawable;

        public BitmapTarget(PlaceholderDrawable placeholder) {
            this.placeholder = placeholder;
        }

        @Override
        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {

            drawable = new BitmapDrawable(context.getResources(), bitmap);
            textView.post(new Runnable() {
                @Override
                public void run() {

                    // Keeps the aspect ratio at the view's width: an 800 by 600 bitmap in a
                    // 400-pixel-wide view gets bounds 400 by 300.
                    int initWidth = textView.getWidth();
                    int initHeight = drawable.getIntrinsicHeight() * initWidth / drawable.getIntrinsicWidth();
                    Rect rect = new Rect(0, 0, initWidth, initHeight);

                    drawable.setBounds(rect);
                    placeholder.setBounds(rect);
                    placeholder.setDrawable(drawable);

                    // Resetting the text re-lays it out so the image span takes the new bounds.
                    textView.setText(textView.getText());
                    textView.invalidate();

                }
            });

        }
    }


    @Override
    public Drawable getDrawable(String source) {
        PlaceholderDrawable placeholderDrawable = new PlaceholderDrawable();
        BitmapTypeRequest<String> asBitmap = Glide.with(context).load(source).asBitmap();
        BitmapTarget bitmapTarget = new BitmapTarget(placeholderDrawable);
        targets.add(bitmapTarget);
        asBitmap.into(bitmapTarget);

        return placeholderDrawable;

    }
}
