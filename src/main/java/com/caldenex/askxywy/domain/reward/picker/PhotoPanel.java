/*
 * Manages the photos attached to a question: it holds the list, shows it in a horizontal
 * RecyclerView, and lets the user add photos from the camera or album or open a preview to delete
 * them. The host must forward picker results to onCameraResult, onAlbumResult or onPreviewResult,
 * matching the request codes passed to the constructor. Each handler updates the shared list and
 * refreshes the adapter if setupRecyclerView has run. When a fragment is given, pickers start
 * through it so the fragment receives the results; otherwise they start through the activity.
 * Album photos larger than 1000 pixels on a side are downsampled and saved as new files.
 */
package com.caldenex.askxywy.domain.reward.picker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.reward.adapter.QuestionPictureAdapter;
import com.caldenex.askxywy.util.BitmapFileLoader;
import com.caldenex.askxywy.util.ClickDebouncer;
import com.caldenex.askxywy.util.ImageSaver;
import com.caldenex.component.uimodules.photoPicker.PhotoSelectActivity;
import com.caldenex.component.uimodules.photoPicker.PreDeletePhotoActivity;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.permission.request.util.PermissionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPanel {
    /**
     * Static, so every panel shares it; it is set to maxCount minus the current list size each
     * time the album option is tapped.
     */
    public static int remainingCount = 0;
    /** 允许上传的最大照片数 */
    private int maxCount;

    /** 照片列表 */
    private List<PhotoInfo> photos = new ArrayList<>();
    /**
     * Created by setupRecyclerView; the result handlers check it for null, so they still update
     * the list before or without a list view.
     */
    private QuestionPictureAdapter adapter;
    private Activity activity;
    /**
     * May be null, which makes the activity the one that calls startActivityForResult.
     */
    private Fragment fragment;
    private QuestionPictureAdapter.PhotoChangeListener listener;

    /**
     * 照片选择器Activity的requestCode
     */
    public int albumRequestCode = 1;

    /**
     * 照片预览Activity的requestCode
     */
    public int previewRequestCode = 2;

    /**
     * 相机Activity的requestCode
     */
    public int cameraRequestCode = 3;

    /**
     * The three codes replace the defaults 1, 2 and 3, and the host must use them when routing
     * results.
     */
    public PhotoPanel(
            Activity activity,
            Fragment promotions,
            int maxCount,
            QuestionPictureAdapter.PhotoChangeListener listener,
            int albumCode,
            int previewCode,
            int cameraCode
    ) {
        this.activity = activity;
        this.fragment = promotions;
        this.maxCount = maxCount;
        this.listener = listener;
        this.albumRequestCode = albumCode;
        this.previewRequestCode = previewCode;
        this.cameraRequestCode = cameraCode;
    }

    public void setupRecyclerView(RecyclerView mPhotoList) {
        adapter = new QuestionPictureAdapter(activity);
        // The adapter is handed the panel's own list field.
        adapter.setPhotos(photos);
        adapter.setPhotoChangeListener(listener);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPhotoList.setLayoutManager(manager);
        mPhotoList.setAdapter(adapter);
        adapter.setPhotoClickListener(new QuestionPictureAdapter.PhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                // A position equal to the list size is treated as the add cell. With 2 photos,
                // position 2 opens the picker dialog, while 0 or 1 opens the preview at that
                // photo.
                if (position == photos.size()) {
                    showPickerDialog();
                } else {
                    // 预览删除列表
                    PreDeletePhotoActivity.startForResult(activity, fragment, (ArrayList<PhotoInfo>) photos, position, previewRequestCode);
                }
            }
        });
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }

    public void showPickerDialog() {
        // Rapid repeated taps return early, so only one dialog opens.
        if (ClickDebouncer.isRapidClick()) return;

        final Dialog dialog = createPickerDialog(activity);
        dialog.show();

        TextView tx1 = (TextView) dialog.findViewById(R.id.question_camera);
        TextView tx2 = (TextView) dialog.findViewById(R.id.question_album);
        TextView tx3 = (TextView) dialog.findViewById(R.id.question_cancel);

        tx1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera opens only through the permission callback's runTask; the dialog is
                // dismissed straight away either way.
                PermissionUtil.getInstance().requestPermission(activity, Manifest.permission.CAMERA, 10000,
                        new PermissionUtil.PermissionCallback() {
                            @Override
                            public void runTask() {
                                openCamera();
                            }
                        });
                dialog.dismiss();
            }
        });
        tx2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 到相册选择，还需要选择的个数为最大个数-当前个数
                remainingCount = maxCount - photos.size();
                // With maxCount 9 and 9 photos the count is 0 and the selector still opens. Only a
                // list already above maxCount returns early, and then the dialog stays open.
                if (remainingCount < 0) {
                    return;
                }
                Intent intent = new Intent(activity, PhotoSelectActivity.class);
                intent.putExtra("num", remainingCount);
                if (fragment == null) {
                    activity.startActivityForResult(intent, albumRequestCode);
                } else {
                    fragment.startActivityForResult(intent, albumRequestCode);
                }
                dialog.dismiss();
            }
        });
        tx3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (fragment == null) {
            activity.startActivityForResult(intent, cameraRequestCode);
        } else {
            fragment.startActivityForResult(intent, cameraRequestCode);
        }
    }

    private Dialog createPickerDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question_add_picture);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);

        // A transparent background, bottom gravity and a width equal to the display width make the
        // dialog a full-width panel at the bottom.
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = w.getAttributes();

        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        w.setAttributes(lp);

        return dialog;
    }

    public List<PhotoInfo> onCameraResult(int resultCode, Intent data) {
        // A shot is added only while the list holds fewer than maxCount photos. Without an output
        // URI the capture intent returns its bitmap in the "data" extra.
        if (photos.size() < maxCount && resultCode == Activity.RESULT_OK) {
            String fileName = String.valueOf(System.currentTimeMillis());// 以系统时间作为文件名防止重复
            // A RESULT_OK call must carry extras, because data is used without a null check.
            Bundle bundle = data.getExtras();
            Bitmap bitmap = (Bitmap) bundle.get("data");
            String path = ImageSaver.saveBitmap(bitmap, fileName);
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoPath(path);
            photos.add(photoInfo);
        }
        // The adapter is refreshed even when nothing was added, for example after a cancelled
        // shot.
        if (adapter != null) {
            adapter.setPhotos(photos);
            adapter.notifyPhotosChanged();
        }

        return photos;
    }

    public List<PhotoInfo> onAlbumResult(int resultCode, Intent data) {
        // resultCode is not read, so this should be called only for a successful result carrying
        // the "list" extra; the size is not checked against maxCount here.
        ArrayList<PhotoInfo> list = (ArrayList<PhotoInfo>) data
                .getSerializableExtra("list");
        for (PhotoInfo photoInfo : list) {
            String path = photoInfo.getPhotoPath();
            // An oversized photo is replaced by a compressed copy, and if compression fails the
            // photo is skipped instead of added at full size.
            if (isOversized(path)) {
                PhotoInfo info = compressPhoto(path);
                if (info != null) {
                    photos.add(info);
                }
            } else {
                photos.add(photoInfo);
            }
        }
        if (adapter != null) {
            adapter.setPhotos(photos);
            adapter.notifyPhotosChanged();
        }

        return photos;
    }

    /**
     * Only RESULT_OK changes anything; the list is cleared and refilled from the returned "list"
     * extra, which becomes the full new set.
     */
    public List<PhotoInfo> onPreviewResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            photos.clear();
            photos.addAll((ArrayList<PhotoInfo>) data.getSerializableExtra("list"));

            if (adapter != null) {
                adapter.setPhotos(photos);
                adapter.notifyPhotosChanged();
            }
        }

        return photos;
    }

    private boolean isOversized(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 设置为true,只会返回图片的宽高，不会真正把图片加载到内存品
        // 这样可以防止oom,获取的宽高也是图片的真实宽高
        BitmapFactory.decodeFile(path, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;

        // Either side over 1000 counts, so 1200x800 is oversized while 1000x1000 is not. If the
        // bounds cannot be decoded, both values are -1 and the photo counts as small.
        return outHeight > 1000 || outWidth > 1000;
    }

    /**
     * Returns null when decoding or saving throws an IOException, and onAlbumResult then skips the
     * photo.
     */
    private PhotoInfo compressPhoto(String path) {
        PhotoInfo photoInfo = new PhotoInfo();
        String fileName = String.valueOf(System.currentTimeMillis());// 以系统时间作为文件名防止重复
        try {
            Bitmap bitmap = BitmapFileLoader.decodeSampledBitmap(path);
            String newPath = ImageSaver.saveBitmap(bitmap, fileName);
            photoInfo.setPhotoPath(newPath);
        } catch (IOException e) {
            e.printStackTrace();
            photoInfo = null;
        }

        return photoInfo;
    }

    /**
     * 清空图片列表
     */
    public void clearPhotos() {
        // Empties the list in place without refreshing the adapter.
        if (photos != null) {
            photos.clear();
        }
    }
}
