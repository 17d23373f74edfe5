/*
 * Shows one image full-screen with pinch zoom. newInstance stores a path in the arguments, and
 * onCreateView reads it back. Based on the path's text, it picks either a local-file loader or the
 * shared network image loader, then attaches a tap listener to the zoomable view.
 */
package com.caldenex.ask.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BitmapUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class UploadImageFragment2 extends Fragment {

	/**
	 * Shared singleton loader; the display options it uses are built per view in onCreateView.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	public static UploadImageFragment2 newInstance(String string) {
		UploadImageFragment2 fragment = new UploadImageFragment2();
		// 将图片路径绑定到页面上
		Bundle bundle = new Bundle();
		// The "picpath" key must match the one read back in onCreateView.
		bundle.putString("picpath", string);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The same placeholder is used for loading, an empty URI and failure; results are cached
		// both in memory and on disk.
		options = new Builder().showImageOnLoading(R.drawable.defaultimg_bg)
				.showImageForEmptyUri(R.drawable.defaultimg_bg).showImageOnFail(R.drawable.defaultimg_bg)
				.cacheOnDisc().cacheInMemory(true).build();

		Bundle bundle = getArguments();
		View rootView = inflater.inflate(R.layout.viewpager_zoom_pic_item,
				null);
		PhotoView imageView = (PhotoView) rootView.findViewById(R.id.iv_photo);
		// Expects the arguments set by newInstance; a fragment created another way has no path to
		// read here.
		String imageUrl = bundle.getString("picpath");

		if (imageUrl.contains("file")) {
			BitmapUtil.showLocalImage(imageView, imageUrl.replace("file:///", ""));

		} else if (imageUrl.contains("sdcard")) {
			BitmapUtil.showLocalImage(imageView, imageUrl);
		}
        else {
			imageLoader.displayImage(imageUrl, imageView,options);
		}

		Log.i("预览照片的路径", "imagePath:" + bundle.getString("picpath"));

		// The attacher adds zoom and tap handling to the PhotoView; tap events go to a listener
		// that holds this fragment.
		PhotoViewAttacher attacher=new PhotoViewAttacher(imageView);
		attacher.setOnPhotoTapListener(new UploadImageTapListener(this));

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
