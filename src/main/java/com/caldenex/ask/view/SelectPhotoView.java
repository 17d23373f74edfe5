package com.caldenex.ask.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldenex.ask.activity.UploadImageActivity;
import com.caldenex.selectPhoto.Util.PhotoPickerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of photos picked for a question, at most three: the list PhotoPickerManager keeps, which
 * the screen's onActivityResult fills from the camera or the picture grid. A tap on a photo opens
 * the preview (request 100), where photos can be deleted; the screen then hands each deleted
 * position, as it was when the preview opened, to removePhoto.
 */
public class SelectPhotoView extends LinearLayout {

	public static final int MAX_PHOTOS = 3;
	/** Request code of the preview; it answers 110 with the deleted positions under "PagerNum". */
	public static final int REQUEST_PREVIEW = 100;

	private final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private List<String> previewSnapshot;
	private Handler handler;
	private int shownCount = -1;

	public SelectPhotoView(Context context) {
		this(context, null);
	}

	public SelectPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** The paths of the picked photos, in the order they were picked. */
	public static List<String> getSelectedPhotos() {
		return PhotoPickerManager.getInstance().getPhotos();
	}

	/** The handler gets message 1 each time the row shows another number of photos. */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** Offers the camera or the album for the photos still allowed. */
	public void showPhotoPopup() {
		if (!(getContext() instanceof Activity)) {
			return;
		}
		final Activity activity = (Activity) getContext();
		new AlertDialog.Builder(activity).setItems(new String[] {"拍照", "从相册选择", "取消"},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							PhotoPickerManager.getInstance().takePhoto(activity);
						} else if (which == 1) {
							PhotoPickerManager.getInstance().pickFromAlbum(activity);
						}
					}
				}).show();
	}

	/** Removes the photo that had this position when the preview opened. */
	public void removePhoto(int position) {
		List<String> from = previewSnapshot != null ? previewSnapshot : new ArrayList<String>(getSelectedPhotos());
		if (position >= 0 && position < from.size()) {
			getSelectedPhotos().remove(from.get(position));
		}
		refresh();
	}

	/** Shows the current list again. */
	public void refresh() {
		recycleBitmaps();
		int size = (int) (72 * getResources().getDisplayMetrics().density);
		int margin = (int) (6 * getResources().getDisplayMetrics().density);
		List<String> selectedPhotos = getSelectedPhotos();
		for (int i = 0; i < selectedPhotos.size() && i < MAX_PHOTOS; i++) {
			ImageView thumb = new ImageView(getContext());
			thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Bitmap bitmap = decode(selectedPhotos.get(i), size);
			if (bitmap != null) {
				bitmaps.add(bitmap);
				thumb.setImageBitmap(bitmap);
			}
			final int position = i;
			thumb.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openPreview(position);
				}
			});
			LayoutParams params = new LayoutParams(size, size);
			params.rightMargin = margin;
			addView(thumb, params);
		}
		int count = Math.min(selectedPhotos.size(), MAX_PHOTOS);
		if (count != shownCount) {
			shownCount = count;
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}
		}
	}

	private void openPreview(int position) {
		if (!(getContext() instanceof Activity)) {
			return;
		}
		previewSnapshot = new ArrayList<String>(getSelectedPhotos());
		Intent intent = new Intent(getContext(), UploadImageActivity.class);
		intent.putStringArrayListExtra("PicPath", new ArrayList<String>(previewSnapshot));
		intent.putExtra("picPosion", position);
		((Activity) getContext()).startActivityForResult(intent, REQUEST_PREVIEW);
	}

	private static Bitmap decode(String path, int size) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (bounds.outWidth / (options.inSampleSize * 2) >= size && bounds.outHeight / (options.inSampleSize * 2) >= size) {
			options.inSampleSize *= 2;
		}
		return BitmapFactory.decodeFile(path, options);
	}

	/** Drops the thumbnails and frees their bitmaps. */
	public void recycleBitmaps() {
		removeAllViews();
		for (Bitmap bitmap : bitmaps) {
			bitmap.recycle();
		}
		bitmaps.clear();
	}

	/** Coming back from the picker or the preview, the row shows what the list holds now. */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus) {
			// The preview's deletions have been applied by now (results arrive before focus).
			previewSnapshot = null;
			refresh();
		}
	}
}
