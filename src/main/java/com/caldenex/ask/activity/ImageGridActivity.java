/*
 * Lets the user pick up to maxCount images from the device albums and returns their paths to the
 * caller. The selection lives in the static SelectedImages map, shared with ImageAdapter and the
 * listener classes. onCreate sets the limit from the "count" extra, registers selectionListener,
 * shows any existing selection in the bottom bar and then starts loadThread. finishWithResult
 * returns the paths with result code 1020, and onDestroy clears the shared selection unless that
 * method ran.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.AlertDialogBuilder;
import com.caldenex.selectPhoto.Util.AlbumManager;
import com.caldenex.selectPhoto.Util.SelectedImages;
import com.caldenex.selectPhoto.adapter.ImageAdapter;
import com.caldenex.selectPhoto.adapter.SelectionListener;
import com.caldenex.selectPhoto.model.Album;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Set;

public class ImageGridActivity extends Activity {

	GridView imageGrid;
	AlbumManager albumManager;

	TextView doneButton;
	TextView previewButton;
	TextView countView;
	SelectionListener selectionListener;
	Album selectedAlbum;
	TextView titleView;
	ImageAdapter imageAdapter;
	View rootView;
	/**
	 * While paused isResumed is false; a refresh flagged in needsRefresh is applied once in
	 * onResume.
	 */
	boolean isResumed = true;
	boolean needsRefresh = false;
	/**
	 * Static, so it is reachable without an instance and each new instance replaces it in
	 * onCreate.
	 */
	public static Bitmap defaultBitmap;

	/**
	 * Set only by finishWithResult; when true, onDestroy keeps the shared selection.
	 */
	boolean finishedWithResult;
	Handler handler = new ImageGridHandler(this);

	AlertDialogBuilder tipDialog = null;
	String notice;
	/**
	 * 最大允许上传的图片数量
	 */
	int maxCount = 3;

	/**
	 * 加载图片的后台线程
	 */
	Thread loadThread = new LoadImagesThread(
			this);

	/**
	 * 完成时返回选择结果
	 */
	final void finishWithResult() {
		finishedWithResult = true;
		final Intent intent = new Intent();
		// The keys of selectedMap are copied into an ArrayList so the extra carries a list, in the
		// map's iteration order.
		final Set filePathSet = SelectedImages.selectedMap.keySet();
		ArrayList filePathList = new ArrayList();
		filePathList.addAll(filePathSet);
		intent.putExtra("file_list", filePathList);
		setResult(1020, intent);
		finish();
		this.overridePendingTransition(R.anim.activity_fade_in, 0);
	}

	/**
	 * Shows the hint that no more images can be added.
	 */
	final void showLimitDialog() {
		// The dialog is built once, so its message fixes maxCount at first use. The isShowing
		// check stops repeated taps from stacking dialogs.
		if (tipDialog == null) {
			tipDialog = new AlertDialogBuilder(this);
			tipDialog.body().setMessage("最多添加" + maxCount + "张图片");
			tipDialog.setOnConfirmListener(new ImageGridLimitDialogListener(this));
		}
		if (!tipDialog.isShowing()) {
			tipDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The branch depends on the result code, not the request code. 1050 returns the selection
		// and 1030 switches to the album named by the "item" extra. 1040 finishes without a
		// result, leaving finishedWithResult false so onDestroy clears the selection.
		switch (resultCode) {
		case 1050: {
			finishWithResult();
		}
			break;
		case 1030: {
			final String album = data.getStringExtra("item");
			selectedAlbum = albumManager.getAlbum(album);
			imageAdapter.setAlbum(selectedAlbum);
			imageAdapter.notifyDataSetChanged();
			String title = selectedAlbum.name;
			if (title == null) {
				title = "--";
			}
			titleView.setText(title);
			break;
		}
		case 1040: {
			finish();
		}
			break;
		}
	}

	/**
	 * 用于处理点击系统返回图片的事件
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.activity_fade_in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_activity_layout);
		albumManager = AlbumManager.getInstance();
		albumManager.init(getApplicationContext());
		InputStream inputStream = getResources().openRawResource(
				R.drawable.ic_launcher_avatar);
		BitmapDrawable drawable;
		// The raw stream is closed in finally even if decoding throws, and close failures are
		// ignored.
		try {
			drawable = new BitmapDrawable(inputStream);
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		}
		defaultBitmap = drawable.getBitmap();
		Intent intent = getIntent();
		notice = intent.getStringExtra("notice");
		maxCount = intent.getIntExtra("count", 3);
		// The same limit goes to SelectedImages and to ImageAdapter below; it is 3 when the extra
		// is absent.
		SelectedImages.setMaxCount(maxCount);
		findViewById(R.id.back_btn).setOnClickListener(new ImageGridBackListener(this));
		findViewById(R.id.title_right_text).setOnClickListener(
				new ImageGridCancelListener(this));
		rootView = findViewById(R.id.loading_view);

		imageGrid = (GridView) findViewById(R.id.image_grid);
		// 移除点击状态
		imageGrid.setSelector(new ColorDrawable(0));
		imageAdapter = new ImageAdapter(this, handler, maxCount);
		imageGrid.setAdapter(imageAdapter);
		selectionListener = new ImageGridSelectionListener(
				this);
		countView = (TextView) findViewById(R.id.count_view);
		doneButton = (TextView) findViewById(R.id.preview_done_view);
		doneButton.setOnClickListener(new ImageGridDoneListener(this));
		previewButton = (TextView) findViewById(R.id.preview_view);
		previewButton.setOnClickListener(new ImageGridPreviewListener(this));
		titleView = (TextView) findViewById(R.id.title_text);

		imageGrid.setOnItemClickListener(new ImageGridItemClickListener(
				this));

		SelectedImages.addListener(selectionListener);
		// With no selection the count is hidden and preview greyed. With two selected images the
		// count shows "2" and both labels turn white.
		if (SelectedImages.selectedMap.size() == 0) {
			doneButton.setText("完成");
			previewButton.setTextColor(getResources()
					.getColor(R.color.text_gray));
			countView.setVisibility(View.GONE);
		} else {
			countView.setVisibility(View.VISIBLE);
			previewButton.setEnabled(true);
			countView.setText(SelectedImages.selectedMap.size() + "");
			doneButton.setTextColor(getResources().getColor(
					R.color.text_white));
			previewButton.setTextColor(getResources().getColor(
					R.color.text_white));

		}
		loadThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!finishedWithResult) {
			SelectedImages.clear();
		}
		// Removed on every destroy so SelectedImages stops notifying this activity.
		SelectedImages.removeListener(selectionListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		isResumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		isResumed = true;
		if (needsRefresh) {
			imageAdapter.notifyDataSetChanged();
			needsRefresh = false;
		}
	}
}
