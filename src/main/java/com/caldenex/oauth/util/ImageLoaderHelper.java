/*
 * Holds one shared set of Universal Image Loader display configurations and routes image requests
 * to the component ImageLoader with the matching set. The single instance comes from getInstance,
 * and its instance initializer builds every preset once. The display methods then pass a preset,
 * an option set built for that call, or no options at all. Each preset decodes to RGB_565 and
 * caches in memory. The presets differ in scale type, disk caching, rounded drawing and
 * placeholder drawables.
 */
package com.caldenex.oauth.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.datarequest.imageloader.RoundedDisplayer;
import com.caldenex.oauth.R;

/**
 * ImageLoader设置图片,加载图片
 *
 */
public final class ImageLoaderHelper {
    /**
     * Created lazily on the first getInstance call and then kept; the method is synchronized, so
     * concurrent first calls build only one instance.
     */
    private static ImageLoaderHelper instance;
    /**
     * One rounded displayer object, reused by every rounded preset and by displayImageWithDefault.
     */
    RoundedDisplayer roundedDisplayer;
    private DisplayImageOptions headerOptions;
    private DisplayImageOptions groupAvatarOptions;
    private DisplayImageOptions defaultAvatarOptions;
    private DisplayImageOptions noCornersOptions;
    private DisplayImageOptions defaultImageOptions;
    private DisplayImageOptions ysAvatarOptions;
    private DisplayImageOptions banner1Options;
    private DisplayImageOptions banner2Options;

    public static synchronized ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }

        return instance;
    }

    {
        // Runs as part of the private constructor, so all presets exist before getInstance
        // returns.
        roundedDisplayer = new RoundedDisplayer(1, 0xffe0e0e0);
        // Header preset: rounded and disk-cached, with one drawable for loading and failure;
        // unlike the other presets it sets no empty-URI image.
        headerOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(roundedDisplayer)
                .showImageOnLoading(R.drawable.fam_header)
                .showImageOnFail(R.drawable.fam_header)
                .build();

        // Group avatar preset: rounded like the header, but not disk-cached, and it also shows its
        // drawable for an empty URI.
        groupAvatarOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .displayer(roundedDisplayer)
                .showImageOnLoading(R.drawable.touxiang_for_quanzi)
                .showImageOnFail(R.drawable.touxiang_for_quanzi)
                .showImageForEmptyUri(R.drawable.touxiang_for_quanzi)
                .build();

        // Default avatar preset: besides the header, the only disk-cached preset; displayAvatar
        // uses it.
        defaultAvatarOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(roundedDisplayer)
                .showImageOnLoading(R.drawable.touxiang1)
                .showImageOnFail(R.drawable.touxiang1)
                .showImageForEmptyUri(R.drawable.touxiang1)
                .build();

        // No displayer is set here or in the presets below, so their images are drawn without
        // rounding.
        noCornersOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .showImageOnLoading(R.drawable.public_no_corners_grey_bg)
                .showImageOnFail(R.drawable.public_no_corners_grey_bg)
                .showImageForEmptyUri(R.drawable.public_no_corners_grey_bg)
                .build();

        defaultImageOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .showImageOnLoading(R.drawable.public_default_image)
                .showImageOnFail(R.drawable.public_default_image)
                .showImageForEmptyUri(R.drawable.public_default_image)
                .build();

        ysAvatarOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .showImageOnLoading(R.drawable.touxiang_ys)
                .showImageOnFail(R.drawable.touxiang_ys)
                .showImageForEmptyUri(R.drawable.touxiang_ys)
                .build();

        // The two banner presets use EXACTLY_STRETCHED, which may also scale an image up to the
        // target size where EXACTLY only scales down; they differ only in placeholder.
        banner1Options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .showImageOnLoading(R.drawable.mr_lunbotu1)
                .showImageOnFail(R.drawable.mr_lunbotu1)
                .showImageForEmptyUri(R.drawable.mr_lunbotu1)
                .build();

        banner2Options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .showImageOnLoading(R.drawable.mr_lunbotu2)
                .showImageOnFail(R.drawable.mr_lunbotu2)
                .showImageForEmptyUri(R.drawable.mr_lunbotu2)
                .build();
    }
    private ImageLoaderHelper() {
    }

    /**
     * 显示图片(有圆角,有默认图)
     */
    public void displayImage(String url, ImageView imageView) {

        // Uses the rounded, disk-cached header preset.
        ImageLoader.getInstance().displayImage(url, imageView, headerOptions);

    }

    /**
     * 显示头像
     */
    public void displayAvatar(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, defaultAvatarOptions);
    }

    /**
     * 直接加载图片(所有设置都是默认设置)
     */
    public void loadImage(String url, ImageView imageView) {
        // No options argument is passed, so the loader's default configuration applies and no
        // placeholder is set here.
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * 自定义默认显示图
     *
     * @param url        图片地址
     * @param imageView  显示该图片的ImageView
     * @param defaultRes uil：加载图片默认图片和失败图片的资源id
     */
    public void displayImageWithDefault(String url, ImageView imageView, int defaultRes) {
        // A new option set is built on each call so that the caller's drawable serves as the
        // loading and failure image; otherwise it matches the header preset, also without an
        // empty-URI image.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)//缩放模式
                .bitmapConfig(Bitmap.Config.RGB_565)//设置色彩格式
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(roundedDisplayer)
                .showImageOnLoading(defaultRes)
                .showImageOnFail(defaultRes)
                .build();

        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

}
