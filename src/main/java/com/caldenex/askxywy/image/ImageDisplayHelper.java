/*
 * Holds one lazily created, shared set of image display presets and routes each display call to
 * the loader with the matching preset. Every preset decodes to RGB_565, scales EXACTLY
 * (EXACTLY_STRETCHED for banners), keeps images in memory, and shows a fixed placeholder drawable
 * while loading and on failure. Some also show it for an empty URI, and only some cache on disk.
 * The presets are built once with the instance and reused, except in displayWithResId, which
 * builds new options on each call.
 */
package com.caldenex.askxywy.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.caldenex.askxywy.R;
import com.caldenex.component.datarequest.imageloader.RoundedDisplayer;
import com.caldenex.component.datarequest.image.ImageLoader;

public final class ImageDisplayHelper {

    /**
     * Created on the first getInstance call; the synchronized accessor keeps two threads from
     * creating separate instances.
     */
    private static ImageDisplayHelper instance;

    /**
     * Two displayers differing only in color: "#e3e3e3" parses to the opaque value 0xFFE3E3E3,
     * while 0xFFe0e0e0 is already opaque; defaultOptions uses the lighter one, the other displayer
     * presets and displayWithResId the darker.
     */
    private RoundedDisplayer lightGrayBorder = new RoundedDisplayer(1, Color.parseColor("#e3e3e3"));
    private RoundedDisplayer grayBorder = new RoundedDisplayer(1, 0xFFe0e0e0);

    /**
     * RGB_565 stores two bytes per pixel and drops alpha, halving memory compared with ARGB_8888
     * at the cost of transparency.
     */
    private DisplayImageOptions familyHeaderOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(grayBorder)
            .showImageOnLoading(R.drawable.fam_header)
            .showImageOnFail(R.drawable.fam_header)
            .build();

    /**
     * Same settings as the family-header preset but with the lighter displayer and a generic
     * placeholder.
     */
    private DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(lightGrayBorder)
            .showImageOnLoading(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image)
            .build();
    //群头像
    private DisplayImageOptions groupAvatarOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .displayer(grayBorder)
            .showImageOnLoading(R.drawable.touxiang_for_quanzi)
            .showImageOnFail(R.drawable.touxiang_for_quanzi)
            .showImageForEmptyUri(R.drawable.touxiang_for_quanzi)
            .build();
    //个人头像
    private DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(grayBorder)
            .showImageOnLoading(R.drawable.touxiang1)
            .showImageOnFail(R.drawable.touxiang1)
            .showImageForEmptyUri(R.drawable.touxiang1)
            .build();
    /**
     * This preset and the four after it set no displayer, so images show without the displayers
     * the earlier presets set, and none of them caches on disk.
     */
    private DisplayImageOptions cornerlessGreyOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .showImageOnLoading(R.drawable.public_no_corners_grey_bg)
            .showImageOnFail(R.drawable.public_no_corners_grey_bg)
            .showImageForEmptyUri(R.drawable.public_no_corners_grey_bg)
            .build();
    private DisplayImageOptions defaultImageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .showImageOnLoading(R.drawable.public_default_image1)
            .showImageOnFail(R.drawable.public_default_image1)
            .showImageForEmptyUri(R.drawable.public_default_image1)
            .build();
    private DisplayImageOptions smileAvatarOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .showImageOnLoading(R.drawable.touxiang_ys)
            .showImageOnFail(R.drawable.touxiang_ys)
            .showImageForEmptyUri(R.drawable.touxiang_ys)
            .build();
    /**
     * Banner presets use EXACTLY_STRETCHED, which also scales images up when they are smaller than
     * the target size, and differ only in their placeholder.
     */
    private DisplayImageOptions bannerOptions1 = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .showImageOnLoading(R.drawable.mr_lunbotu1)
            .showImageOnFail(R.drawable.mr_lunbotu1)
            .showImageForEmptyUri(R.drawable.mr_lunbotu1)
            .build();
    private DisplayImageOptions bannerOptions2 = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .showImageOnLoading(R.drawable.mr_lunbotu2)
            .showImageOnFail(R.drawable.mr_lunbotu2)
            .showImageForEmptyUri(R.drawable.mr_lunbotu2)
            .build();


    public static synchronized ImageDisplayHelper getInstance() {
        if (instance == null) {
            instance = new ImageDisplayHelper();
        }
        return instance;
    }

    private ImageDisplayHelper() {
    }

    public void displayFamilyHeader(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, familyHeaderOptions);
    }

    public void displayDefault(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, defaultOptions);
    }

    public void displayAvatar(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, avatarOptions);
    }

    public void displayGroupAvatar(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, groupAvatarOptions);
    }


    public void displayCornerless(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, cornerlessGreyOptions);
    }

    public void displayDefaultImage(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, defaultImageOptions);
    }

    /**
     * Passes no options, so the loader's own defaults decide placeholders and caching.
     */
    public void displayPlain(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }

    /**
     * Same settings as familyHeaderOptions, but the caller's drawable is the loading and failure
     * placeholder; options are rebuilt on each call, so a list binding 50 rows builds 50 option
     * objects.
     */
    public void displayWithResId(String url, ImageView view, int resId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(grayBorder)
                .showImageOnLoading(resId)
                .showImageOnFail(resId)
                .build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /**
     * Only option 1 selects the first banner placeholder; any other value, such as 0 or 2, falls
     * to the second.
     */
    public void displayBanner(String url, ImageView view, int option) {
        if (option == 1) {
            ImageLoader.getInstance().displayImage(url, view, bannerOptions1);
        } else {
            ImageLoader.getInstance().displayImage(url, view, bannerOptions2);
        }
    }


}
