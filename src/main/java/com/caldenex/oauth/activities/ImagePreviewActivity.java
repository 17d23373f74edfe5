/*
 * Shows the signed-in user's avatar at full size and lets the user replace it with a gallery pick
 * or a camera shot, cropped to a square and uploaded. A tap on the more button opens a popup. Its
 * gallery and camera choices come back into onClick, which asks for the needed permission and then
 * starts the picker or camera. onActivityResult sends each returned image through cropImage and
 * then uploadAvatar. The activity's own onResponse takes the upload result and sends a profile
 * update, and UserInfoCallback stores the new photo URL and reloads the preview. imageUri carries
 * the image file between these steps, and imageUrl carries the uploaded URL from the upload
 * response to the profile callback.
 */
package com.caldenex.oauth.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.permission.request.util.PermissionUtil;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.model.entity.ImageEntity;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.UriUtils;
import com.caldenex.oauth.util.ImageCacheUtils;
import com.caldenex.oauth.util.ImageLoaderHelper;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.PointUtil;
import com.caldenex.oauth.widget.PhotoSelectPopup;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 查看大图
 */
public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
    private ImageView leftImage;
    private ImageView moreImage;

    /**
     * 显示图片区域
     */
    private ImageView previewImage;

    /**
     * Built on the first tap of the more button and reused after that. The activity is passed in
     * twice, and onClick also handles the tv_from_gallery and tv_from_camera ids, dismissing this
     * popup after each.
     */
    private PhotoSelectPopup popupMenu;
    /**
     * Holds the image going into the crop step. cropImage then points it at the crop output file,
     * which uploadAvatar reads.
     */
    private Uri imageUri;

    @Override
    public void setStatistical() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        initViews();
        initData();
    }

    private void initViews() {
        leftImage = (ImageView) findView(R.id.iv_left);
        moreImage = (ImageView) findView(R.id.iv_more);
        previewImage = (ImageView) findView(R.id.iv_preview);
    }

    private void initData() {
        LoginModel model = UserManager.getInstance().getLoginModel();
        // Assumes the login model is non-null. An empty photo URL falls back to the bundled
        // default image instead of a load attempt.
        if (!TextUtils.isEmpty(model.getPhoto())) {
            ImageLoaderHelper.getInstance().loadImage(model.getPhoto(), previewImage);
        } else {
            previewImage.setImageResource(R.drawable.default_orign_img);
        }
        leftImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_left) {
            finish();
        } else if (i == R.id.iv_more) {
            if (popupMenu == null) {
                popupMenu = new PhotoSelectPopup(this, this);
            }
            popupMenu.show(view);
        } else if (i == R.id.tv_from_gallery) {
            // Request code 20000 is the value onRequestPermissionsResult tests before opening the
            // gallery once the permission is granted.
            PermissionUtil.getInstance().requestPermission(ImagePreviewActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 20000, new PermissionUtil.PermissionCallback() {
                @Override
                public void runTask() {
                    openGallery();
                }
            });
            // Dismissed right away, without waiting for the permission outcome.
            popupMenu.dismiss();
        } else if (i == R.id.tv_from_camera) {
            PermissionUtil.getInstance().requestPermission(ImagePreviewActivity.this, android.Manifest.permission.CAMERA, 10000, new PermissionUtil.PermissionCallback() {
                @Override
                public void runTask() {
                    openCamera();
                }
            });
            popupMenu.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 10000 and 20000 are the ones passed from onClick. Only the first result is
        // checked because one permission is requested each time.
        if (requestCode == 10000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
        if (requestCode == 20000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        }
    }


    public void openGallery() {
        // The pick result comes back with request code 17, and onActivityResult reads the chosen
        // image's URI from the returned intent.
        Intent it = new Intent(Intent.ACTION_PICK);
        it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        this.startActivityForResult(it, 17);
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(AppConfig.storageDir + "img/");
        // The directory must exist before the camera app can write the photo file into it.
        if (!file.exists()) {
            file.mkdirs();
        }
        // The camera writes the full-size shot to this fixed file. cropImage later writes its
        // output to the same file, so each run overwrites the previous image.
        imageUri = Uri.fromFile(new File(AppConfig.storageDir + "img/", "avata.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        this.startActivityForResult(intent, 16);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_CANCELED goes ahead, not only RESULT_OK.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // The camera path ignores the returned intent and relies on imageUri, which
                // openCamera set.
                case 16://相机
                    cropImage();
                    break;
                case 17:// 读取外部存储进行裁剪选择
                    // A gallery result with no intent is dropped, and imageUri keeps its earlier
                    // value.
                    if (data != null) {
                        imageUri = data.getData();
                        cropImage();
                    }
                    break;
                case 18://裁剪完成之后返回数据,上传图片到服务器
                    // The crop app has written its result to the file named by imageUri, so the
                    // upload reads that file.
                    uploadAvatar();
                    break;

            }
        }
    }

    /**
     * The crop input is bound to the current imageUri before imageUri is reassigned to the output
     * file. Swapping these steps would make the crop read its own output path. On the camera path
     * the input and output are the same file.
     */
    public void cropImage() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        File dir = new File(AppConfig.storageDir + "img/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        imageUri = Uri.fromFile(new File(dir, "avata.jpg"));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        // Together with the 1:1 aspect, this asks for a 720 by 720 square.
        intent.putExtra("outputX", 720);
        intent.putExtra("outputY", 720);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // With no bitmap in the result, the cropped image is read only from the EXTRA_OUTPUT file.
        intent.putExtra("return-data", false); // 设置为不返回数据
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // face detection

        intent.putExtra("return-data", false);
        // 请求码为18，回调onActivityResult
        startActivityForResult(intent, 18);
    }

    /**
     * 上传图片
     */
    private void uploadAvatar() {
        // When offline, only a toast is shown and nothing is uploaded.
        if (NetworkUtils.isNetworkAvailable(this)) {
            String filePath = UriUtils.getPathFromUri(this, imageUri);
            String imgPath = ImageCacheUtils.compressImage(filePath, "avatar");
            Map<String, File> files = new HashMap<>();
            // A null compressed path or a missing file ends the method silently, with no dialog
            // and no toast.
            if (imgPath != null) {
                File file = new File(imgPath);
                if (file.exists()) {
                    // The file is sent under the form key "mypic". The activity is the callback,
                    // so the reply arrives in onResponse.
                    files.put("mypic", file);
                    DataService.uploadFiles(files, ImagePreviewActivity.this, DatabaseRequestType.UploadAvatar);
                    // The loading dialog is shown only after the upload is issued, which pairs it
                    // with the dismiss in onResponse.
                    showDialog();
                }
            }
        } else {
            showToast(R.string.no_network);
        }
    }

    private String imageUrl;

    @Override
    public void onResponse(BaseData response) {
        if (response != null) {
            if (RequestHelper.handleResponse(this, response, false)) {
                Object obj = response.getData();
                if (obj instanceof ImageEntity) {
                    // Kept in a field so that UserInfoCallback, which runs after a second request,
                    // can read the same URL.
                    imageUrl = ((ImageEntity) obj).getData().getUrl();
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        // Only the photo URL is sent. The other three profile fields go as empty
                        // strings.
                        DataService.updateUserInfo(imageUrl, "", "", "", new UserInfoCallback(), DatabaseRequestType.UpdateUserinfo);
                    } else {
                        showToast(R.string.no_network);
                    }
                }
            } else {
                showToast("提交失败");
            }
            // Runs on both success and failure, but a null response leaves the dialog showing.
            loadingDialog.dismiss();
        }
    }

    /**
     * 单独设立图片修改用户资料的处理 UserInfo
     */
    private class UserInfoCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData response) {
            // On success, the response data is cast to String for the points toast. The URL is
            // saved into the stored login model, with true passed to setLoginModel, and is then
            // loaded into the preview.
            if (response != null) {
                if (RequestHelper.handleResponse(ImagePreviewActivity.this, response, false)) {
                    PointUtil.showPointToast((String) response.getData());
                    if (!TextUtils.isEmpty(imageUrl)) {
                        LoginModel model = UserManager.getInstance().getLoginModel();
                        model.setPhoto(imageUrl);
                        UserManager.getInstance().setLoginModel(model, true);
                    }
                    ImageLoaderHelper.getInstance().loadImage(imageUrl, previewImage);
                } else {
                    // Intermediate responses do not count as failures, so only a final failure
                    // shows the retry toast.
                    if (!response.isIntermediate()) {
                        showToast("上传失败，请重新上传");
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels both requests this screen may still have pending when it is destroyed.
        DataService.cancelRequest(DatabaseRequestType.UploadAvatar);
        DataService.cancelRequest(DatabaseRequestType.UpdateUserinfo);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        context.startActivity(intent);
    }
}
