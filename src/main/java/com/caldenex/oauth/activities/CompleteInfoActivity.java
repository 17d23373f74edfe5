/*
 * Collects missing profile details on a pager of nickname, sex and age pages, and uploads a new
 * avatar. The launch extras choose which pages appear, always in that order, and the back key is
 * consumed so the page cannot be left with it. The avatar path runs from a permission request,
 * through the camera or gallery, into a square crop written to one fixed file, and then to an
 * upload. The returned URL is shown on the nickname page and sent as a profile update, and on
 * success the stored login model takes the new photo.
 */
package com.caldenex.oauth.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.permission.request.util.PermissionUtil;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.fragments.CompleteAgeFragment;
import com.caldenex.oauth.fragments.CompleteNicknameFragment;
import com.caldenex.oauth.fragments.CompleteSexFragment;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.model.entity.ImageEntity;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.ImageCacheUtils;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.PointUtil;
import com.caldenex.oauth.util.UriUtils;
import com.caldenex.oauth.widget.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采集用户信息主页面
 */

public class CompleteInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ResponseCallback {
	public MyViewPager pager;

	/**
	 * Kept in step with the pager by onPageSelected and starts at 0.
	 */
	public int currentPage;

	private CompleteNicknameFragment nicknameFragment;

	private CompleteSexFragment sexFragment;

	private CompleteAgeFragment ageFragment;

	/**
	 * Page list shared with InfoPagerAdapter: list order is page order, and its size is the page
	 * count.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Request codes that onActivityResult tells apart: camera capture, gallery pick and crop.
	 */
	public static final int CAMERA_REQUEST = 16;

	public static final int GALLERY_REQUEST = 17;

	public static final int CROP_REQUEST = 18;

	private Uri imageUri;  //图像文件的存储地址

	/**
	 * Set from a successful upload response and read again by UploadInfoResponseListener to update
	 * the stored photo.
	 */
	public String avatarUrl;

	/**
	 * 启动资料完善页
	 *
	 * @param context 跳转入口的Activity实例
	 */
	public static void launch(Context context, String action, int actionCode) {
		// Action "register" shows every page, while "login" uses actionCode to choose a subset in
		// initPager.
		Intent intent = new Intent(context, CompleteInfoActivity.class);
		intent.putExtra("actionCode", actionCode);
		intent.putExtra("action", action);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_info);
		initPager();
	}

	@Override
	public void setStatistical() {

	}

	private void initPager() {
		pager = (MyViewPager) findView(R.id.info_pager);
		nicknameFragment = new CompleteNicknameFragment();
		sexFragment = new CompleteSexFragment();
		ageFragment = new CompleteAgeFragment();
		// Any action other than register or login, or none at all, leaves the list empty, so the
		// adapter reports zero pages and getLastIndex returns -1.
		String action = getIntent().getStringExtra("action");
		if (!TextUtils.isEmpty(action)) {
			if ("register".equals(action)) {
				fragments.add(nicknameFragment);
				fragments.add(sexFragment);
				fragments.add(ageFragment);
			} else if ("login".equals(action)) {
				fragments.clear();
				// For login, actionCode names the first page, and later pages are added only for
				// fields the user lacks. Example: code 0 for a user with a sex but no age gives
				// nickname then age; code 1 with an age already set gives sex alone; code 2 always
				// gives age alone.
				int actionCode = getIntent().getIntExtra("actionCode", -1);
				if (actionCode == -1) {
					// Returning here skips the adapter and listener setup, so the pager has no
					// adapter and getLastIndex returns 0.
					return;
				} else if (actionCode == 0) {
					fragments.add(nicknameFragment);
					if (!UserManager.getInstance().hasSex()) {
						fragments.add(sexFragment);
						if (!UserManager.getInstance().hasAge()) {
							fragments.add(ageFragment);
						}
					} else {
						if (!UserManager.getInstance().hasAge()) {
							fragments.add(ageFragment);
						}
					}
				} else if (actionCode == 1) {
					fragments.add(sexFragment);
					if (!UserManager.getInstance().hasAge()) {
						fragments.add(ageFragment);
					}
				} else if (actionCode == 2) {
					fragments.add(ageFragment);
				}
			}
		}
		pager.setScrollble(false);
		pager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager()));
		pager.addOnPageChangeListener(this);
	}

	public int getLastIndex() {
		// Index of the last page, for example 2 for three pages, and 0 when no adapter is
		// attached.
		if (pager.getAdapter() != null) {
			return pager.getAdapter().getCount() - 1;
		} else {
			return 0;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrolled(int p1, float p2, int p3) {

	}

	@Override
	public void onPageSelected(int p1) {
		currentPage = p1;
	}

	@Override
	public void onPageScrollStateChanged(int p1) {

	}

	public void pickImage() {
		// The same codes, 20000 for storage and 10000 for camera, are matched in
		// onRequestPermissionsResult, which opens the gallery or camera when the first result is
		// granted.
		PermissionUtil.getInstance().requestPermission(this, "android.permission.READ_EXTERNAL_STORAGE", 20000, new PermissionUtil.PermissionCallback() {
			@Override
			public void runTask() {
				openGallery();
			}
		});
	}

	private void openGallery() {
		final Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, GALLERY_REQUEST);
	}

	public void takePhoto() {
		PermissionUtil.getInstance().requestPermission(this, "android.permission.CAMERA", 10000, new PermissionUtil.PermissionCallback() {
			@Override
			public void runTask() {
				openCamera();
			}
		});
	}

	private void openCamera() {
		Intent getCameraImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The img directory under AppConfig.storageDir is created if needed; the camera writes its
		// photo to avata.jpg there, and imageUri keeps that Uri for the crop step.
		File defDir = new File(AppConfig.storageDir + "img/");
		if (!defDir.exists()) {
			defDir.mkdirs();
		}
		imageUri = Uri.fromFile(new File(AppConfig.storageDir + "img/", "avata.jpg"));
		getCameraImage.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(getCameraImage, CAMERA_REQUEST);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only a granted first result opens the matching screen; a denial or an empty result does
		// nothing.
		if (requestCode == 10000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		} else if (requestCode == 20000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			openGallery();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera, gallery or crop screen ends the flow with no upload.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
			// The photo is already in the file that imageUri names, so the crop starts from it
			// without reading data.
			case CAMERA_REQUEST:
				cropImage();
				break;
			case GALLERY_REQUEST:
				if (data != null) {
					// For a gallery pick, imageUri becomes the picked image's Uri. The crop then
					// reads that Uri as its input.
					imageUri = data.getData();
					cropImage();
				}
				break;
			case CROP_REQUEST: // 裁剪图片结果
				uploadAvatar();
				break;
			default:
				break;
		}
	}

	//裁剪图片方法实现
	public void cropImage() {
		// The input is the current imageUri, which comes from either the camera or the gallery.
		Intent intent = new Intent("com.android.camera.action.CROP");
		File cropDir = new File(AppConfig.storageDir + "img/");
		if (!cropDir.exists()) {
			cropDir.mkdirs();
		}
		Uri cropUri = Uri.fromFile(new File(AppConfig.storageDir + "img/", "avata.jpg"));
		intent.setDataAndType(imageUri, "image/*");
		// Square crop (1:1) scaled to 720 x 720 JPEG. With return-data false the result is written
		// to avata.jpg rather than returned in the Intent; imageUri then names that file, so
		// uploadAvatar reads it from there.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 720);
		intent.putExtra("outputY", 720);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
		imageUri = cropUri;
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("return-data", false);
		startActivityForResult(intent, CROP_REQUEST);
	}

	private void uploadAvatar() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			// The real path of imageUri goes to ImageCacheUtils.cacheImage with the key "avatar".
			// The upload goes out as form field mypic only when a path comes back and that file
			// exists; otherwise nothing is sent and no dialog is shown.
			String avatarPath = ImageCacheUtils.cacheImage(UriUtils.getPathFromUri(this, imageUri), "avatar");
			Map<String, File> file = new HashMap<>();
			if (avatarPath != null) {
				File avatarFile = new File(avatarPath);
				if (avatarFile.exists()) {
					file.put("mypic", avatarFile);
					DataService.uploadAvatar(file, this, DatabaseRequestType.UploadAvatar);
					// The dialog opened after sending is dismissed in onResponse.
					showDialog();
				}
			}
		} else {
			showToast(R.string.no_network);
		}
	}

	@Override
	public void onResponse(BaseData response) {
		// Only a successful response that carries an ImageEntity goes on: its URL is shown on the
		// nickname page, then sent as the avatar in a profile update with the other three fields
		// empty.
		if (response != null) {
			if (RequestHelper.handleResponse(this, response, false)) {
				Object obj = response.getData();
				if (obj instanceof ImageEntity) {
					avatarUrl = ((ImageEntity) obj).getData().getUrl();
					nicknameFragment.loadAvatar(avatarUrl);
					if (NetworkUtils.isNetworkAvailable(this)) {
						DataService.updateUserInfo(avatarUrl, "", "", "", new UploadInfoResponseListener(), DatabaseRequestType.UpdateUserinfo);
					} else {
						showToast(R.string.no_network);
					}
				}
			} else {
				showToast("提交失败");
			}
			// Dismissed for every non-null response, success or failure.
			loadingDialog.dismiss();
		}
	}

	/**
	 * Serves pages straight from the fragments list, so the list must be filled before the adapter
	 * is set.
	 */
	private class InfoPagerAdapter extends FragmentPagerAdapter {
		public InfoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int p1) {
			return fragments.get(p1);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	/**
	 * 资料提交响应处理
	 */
	private class UploadInfoResponseListener implements ResponseCallback {

		@Override
		public void onResponse(BaseData response) {
			if (response != null) {
				if (RequestHelper.handleResponse(CompleteInfoActivity.this, response, false)) {
					// On success the response data is passed as a String to PointUtil, and the
					// stored login model gets the new photo, saved through setLoginModel with
					// true.
					PointUtil.showPointToast((String) response.getData());
					if (!TextUtils.isEmpty(avatarUrl)) {
						LoginModel loginModel = UserManager.getInstance().getLoginModel();
						loginModel.setPhoto(avatarUrl);
						UserManager.getInstance().setLoginModel(loginModel, true);
					}
				} else {
					// Intermediate responses show nothing; only a final failure asks the user to
					// upload again.
					if (!response.isIntermediate()) {
						showToast("上传失败，请重新上传");
					}
				}
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and every other key goes to the default handling, so this page cannot
		// be left with the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
