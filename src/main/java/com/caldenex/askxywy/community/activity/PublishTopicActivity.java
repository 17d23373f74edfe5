/*
 * Screen for writing a community topic with a title, a body and up to eight photos, posted under
 * the category id passed in by startPublishTopic. Photos come from the camera, from a photo picker
 * or back from the preview screen, and all of them land in photoList, which the horizontal
 * RecyclerView shows with an extra add cell and lets the user reorder by long-press drag.
 * Publishing first validates the text, then uploads each photo that has no network URL yet, one
 * request per photo tagged with its index. ImageUploadCallback stores the returned URL and size
 * and counts pendingUploadCount down; at zero it checks the list and, if every photo has a URL,
 * uploadTopicWithImages sends the topic. PublishCallback finishes the screen with RESULT_OK on
 * success. Without photos, the topic is posted directly.
 */
package com.caldenex.askxywy.community.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.permission.request.util.PermissionUtil;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.adapter.PhotoGridAdapter;
import com.caldenex.askxywy.community.model.PhotoInfoForUpload;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.BitmapFileLoader;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.ImageSaver;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.widget.drag.ItemTouchCallback;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishTopicActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {


    @Bind(R.id.title_view)
    TitleViewWithBack titleView;
    @Bind(R.id.publish_topic_title)
    EditText publishTopicTitle;
    @Bind(R.id.publish_topic_edittext)
    EditText publishTopicEdittext;
    @Bind(R.id.publish_topic_changeicon)
    ImageView publishTopicChangeicon;
    @Bind(R.id.publish_topic_recyclerview_horizontal)
    RecyclerView mRecyclerView;
    @Bind(R.id.publish_topic_image_num)
    TextView publishTopicImageNum;
    @Bind(R.id.publish_topic_addpic_layout)
    LinearLayout publishTopicAddpicLayout;
    /**
     * True while the picture panel is open in place of the keyboard; the change icon toggles it,
     * and focusing either text field clears it.
     */
    private boolean addPicPanelVisible = false;

    private Dialog photoDialog;
    /**
     * Recomputed each time the album is opened as maxPhotoCount minus the current photo count,
     * e.g. 8 - 3 = 5, and passed to the picker as "num".
     */
    public static int remainingPhotoSlots = 0;
    /**
     * Shared by the adapter, the result handlers and both callbacks; a photo's index here is the
     * tag sent with its upload and used to find it again when the response arrives.
     */
    private List<PhotoInfoForUpload> photoList = new ArrayList<PhotoInfoForUpload>();
    private PhotoGridAdapter photoAdapter;
    private ItemTouchHelper itemTouchHelper;
    private AlertDialog exitDialog;
    /**
     * Upload responses still outstanding for the current submit; reset to 0 at the start of each
     * submit and counted up once per request sent.
     */
    private int pendingUploadCount = 0;
    private ImageUploadCallback imageUploadCallback;
    /**
     * Set true before each scan of photoList and cleared as soon as a photo without a network URL
     * is found.
     */
    private boolean allImagesUploaded;

    private PublishCallback publishCallback;
    private int categoryId;

    /**
     * The counter text ("/8") and the camera limit in onActivityResult use a literal 8 rather than
     * this field.
     */
    static public int maxPhotoCount = 8;

    /**
     * The context is cast to Activity, so callers must pass an Activity; the result comes back
     * under request code 0 and the category id travels as the "cid" extra.
     */
    public static void startPublishTopic(Context context, int categoryId) {
        Intent intent = new Intent(context, PublishTopicActivity.class);
        intent.putExtra("cid", categoryId);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_topic);
        ButterKnife.bind(this);

        titleView.setTitleText("发布话题");
        titleView.setLeftImageVisibility(View.GONE);
        titleView.setLeftBtnVisibility(View.VISIBLE);
        titleView.setRightBtnVisibility(View.VISIBLE);
        titleView.setLeftBtnText("取消");
        titleView.setRightBtnText("发布");
        // Publish stays disabled until the title has non-blank text; the watcher below enables and
        // disables it.
        titleView.setRightBtnClickable(false);
        titleView.setTitleViewListener(new TitleBarListener() {

            @Override
            public boolean onLeftImageClick() {
                return false;
            }

            @Override
            public boolean onRightImageClick() {
                return false;
            }

            @Override
            public boolean onLeftBtnClick() {
                confirmExit();
                return true;
            }

            @Override
            public boolean onRightBtnClick() {
                // Without a network connection only a toast is shown and nothing is validated or
                // sent.
                if (WebCookieUtil.isNetworkConnected(PublishTopicActivity.this)) {
                    submitTopic();
                } else {
                    showToast("亲，请检查您的手机是否联网");
                }
                return true;
            }

        });
        // Must run before any submit so categoryId is set; it falls back to 0 when the extra is
        // missing.
        readIntentExtras();

        publishTopicTitle.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Trimming means a title of only spaces keeps the publish button disabled.
                if (publishTopicTitle.getText().toString().trim().length() > 0) {
                    titleView.setRightBtnClickable(true);
                } else {
                    titleView.setRightBtnClickable(false);
                }
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        photoAdapter = new PhotoGridAdapter(this);
        photoAdapter.setPhotos(photoList);
        photoAdapter.setItemClickListener(new PhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter shows one extra add cell after the photos, so a position equal to
                // the list size is that cell; e.g. with 3 photos, position 3 opens the source
                // dialog and 0–2 open the preview with request code 2.
                if (position == photoList.size()) {
                    showPhotoSourceDialog();
                } else {
                    ImagesPreviewActivity.startPreviewForResult(PublishTopicActivity.this, (ArrayList) photoList, position, 2);
                }
            }
        });


        photoAdapter.setLongPressListener(new PhotoGridAdapter.OnItemLongPressListener() {
            @Override
            public void onItemLongPress(RecyclerView.ViewHolder holder, int position) {
                // Keeps the add cell from being dragged; only real photos can be reordered.
                if (position != photoList.size()) {
                    itemTouchHelper.startDrag(holder);
                }
            }
        });

        photoAdapter.setChangeListener(new PhotoGridAdapter.OnChangeListener() {
            @Override
            public void onDataChanged() {
                // The counter is refreshed whenever the adapter reports a change, including
                // removals and reorders.
                publishTopicImageNum.setText(photoList.size() + "/8");
            }
        });

        mRecyclerView.setAdapter(photoAdapter);


        // 拖拽
        ItemTouchCallback callback = new ItemTouchCallback(photoAdapter);
        // The touch helper uses ItemTouchCallback over the adapter; drags are started by hand from
        // the long-press listener above, not by the helper itself.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        bindClickListeners();

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.categoryId = intent.getIntExtra("cid", 0);
        }
    }


    private void bindClickListeners() {
        publishTopicChangeicon.setOnClickListener(this);
        publishTopicTitle.setOnClickListener(this);
        publishTopicEdittext.setOnClickListener(this);
        publishTopicTitle.setOnFocusChangeListener(this);
        publishTopicEdittext.setOnFocusChangeListener(this);
    }


    /**
     * Checks run in order and stop at the first failure: logged in, title at most 30 characters,
     * body non-empty and at most 1500 characters after trimming. The counter is reset first so
     * counts from an earlier attempt do not carry over.
     */
    private void submitTopic() {
        pendingUploadCount = 0;
        if (!checkLogin()) {
            return;
        }

        String title = publishTopicTitle.getText().toString().trim();
        if (title.length() > 30) {
            showToast(R.string.publish_topic_err1);
            return;
        }

        String content = publishTopicEdittext.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            showToast("正文不能空");
            return;
        }

        if (content.length() > 1500) {
            showToast(R.string.publish_topic_err2);
            return;
        }


        // Created once and reused, so every upload from every submit reports to the same callback
        // and the same counter.
        if (imageUploadCallback == null) {
            imageUploadCallback = new ImageUploadCallback();
        }

        // Shown before any request is sent; the callbacks dismiss loadingDialog when publishing
        // ends or fails.
        showDialog();

        if (!photoList.isEmpty()) {

            allImagesUploaded = true;

            for (int i = 0; i < photoList.size(); i++) {

                PhotoInfoForUpload photo = photoList.get(i);
                // Only photos without a network URL are uploaded, so a retry after a partial
                // failure re-sends just the missing ones; e.g. if photos 0 and 2 lack URLs, two
                // requests go out tagged "0" and "2" and pendingUploadCount becomes 2.
                if (TextUtils.isEmpty(photo.getNetImageUrl())) {
                    allImagesUploaded = false;
                    pendingUploadCount++;
                    Map file = new HashMap();
                    File file1 = new File(photo.getPhotoInfo().getPhotoPath());
                    file.put("mypic", file1);
                    XywyApi.uploadCircleImage("200_", file, false, "200", imageUploadCallback, i + "");
                }

            }

            // 所有图片都已上传时直接发布，否则等待上传回调
            if (allImagesUploaded) {
                // Reached only when every photo already has a URL from an earlier attempt, so no
                // upload response will arrive to trigger publishing.
                uploadTopicWithImages();
            }
        } else {

            if (publishCallback == null) {
                publishCallback = new PublishCallback();
            }

            // With no photos, the image list sent is an empty string.
            XywyApi.publishTopic(categoryId, title, content, "", publishCallback, DatabaseRequestType.PublishTopic);
        }
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onClick(View v) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The change icon swaps between the picture panel and the keyboard, and the icon image
        // shows the other choice: the keyboard icon while the panel is open, the picture icon
        // while it is closed.
        switch (v.getId()) {
            case R.id.publish_topic_changeicon:
                if (addPicPanelVisible) {
                    publishTopicChangeicon.setImageResource(R.drawable.public_picture_icon);
                    publishTopicAddpicLayout.setVisibility(View.GONE);
                    addPicPanelVisible = false;

                    // When the panel closes, the keyboard reopens for whichever field holds focus:
                    // the title if focused, otherwise the body.
                    if (publishTopicTitle.hasFocus()) {
                        mInputMethodManager.showSoftInput(publishTopicTitle, 1);
                    } else {
                        mInputMethodManager.showSoftInput(publishTopicEdittext, 1);
                    }
                } else {
                    publishTopicChangeicon.setImageResource(R.drawable.public_keyboard_icon);

                    mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    publishTopicAddpicLayout.setVisibility(View.VISIBLE);
                    addPicPanelVisible = true;
                }
                break;
            case R.id.publish_topic_title:
                // A tap on a field that already has focus closes the panel and brings back the
                // keyboard; the first tap, which gives focus, is handled by onFocusChange.
                if (publishTopicTitle.hasFocus()) {
                    publishTopicChangeicon.setImageResource(R.drawable.public_picture_icon);
                    publishTopicAddpicLayout.setVisibility(View.GONE);
                    addPicPanelVisible = false;
                    mInputMethodManager.showSoftInput(publishTopicTitle, 1);
                }
                break;
            case R.id.publish_topic_edittext:
                if (publishTopicEdittext.hasFocus()) {
                    publishTopicChangeicon.setImageResource(R.drawable.public_picture_icon);

                    publishTopicAddpicLayout.setVisibility(View.GONE);
                    addPicPanelVisible = false;
                    mInputMethodManager.showSoftInput(publishTopicEdittext, 1);
                }
                break;
            default:
                break;
        }


    }


    /**
     * 发布前检查是否登录，未登录则跳转登录
     */
    private boolean checkLogin() {
        // Without a login model, the login screen opens and submit stops; the user has to tap
        // publish again after logging in.
        if (UserManager.getInstance().getLoginModel() == null) {
            UrlRouter.openLoginWithTarget(this, "navigator_activity_booking");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 图片选择来源对话框
     */
    private void showPhotoSourceDialog() {
        photoDialog = createPhotoSourceDialog();
        photoDialog.show();
        // A final local copy so the listeners below can dismiss this particular dialog.
        final Dialog dialog = photoDialog;

        TextView cameraTv = (TextView) dialog.findViewById(R.id.question_camera);
        TextView albumTv = (TextView) dialog.findViewById(R.id.question_album);
        TextView cancelTv = (TextView) dialog.findViewById(R.id.question_cancel);
        cameraTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The camera is gated by PermissionUtil with request code 10000; runTask launches
                // it, and a grant reported to onRequestPermissionsResult with the same code also
                // launches it.
                PermissionUtil.getInstance().requestPermission(PublishTopicActivity.this, Manifest.permission.CAMERA, 10000, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void runTask() {
                        launchCamera();
                    }
                });
            }
        });
        albumTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                remainingPhotoSlots = maxPhotoCount - photoList.size();
                // With 8 photos the result is 0, which still passes this check, so the picker
                // opens with "num" 0.
                if (remainingPhotoSlots >= 0) {
                    final Intent intent = new Intent(PublishTopicActivity.this, com.caldenex.component.uimodules.photoPicker.PhotoSelectActivity.class);
                    intent.putExtra("num", remainingPhotoSlots);
                    startActivityForResult(intent, 1);
                    dialog.dismiss();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is checked for length because Android can deliver an empty array when the
        // request is interrupted.
        if (requestCode == 10000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        }
    }

    /**
     * 启动相机
     */
    private void launchCamera() {
        // No output file is given, so the camera returns only a small bitmap in the "data" extra,
        // which case 0 of onActivityResult saves; request code 0 links the two.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        startActivityForResult(intent, 0);
    }

    private Dialog createPhotoSourceDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question_add_picture);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明背景
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans the full screen width and sits at the bottom, as a bottom sheet.
        params.width = this.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        return dialog;
    }

    /**
     * 是否超过尺寸限制
     */
    private boolean isImageOversized(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the dimensions are read and no pixels are allocated. A side
        // over 1000 counts as oversized; e.g. 1200x800 is oversized and 1000x1000 is not.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        if (imageHeight > 1000 || imageWidth > 1000) {
            return true;
        }
        return false;
    }

    /**
     * 压缩并保存图片至本地
     */
    private PhotoInfo compressPhoto(String path) {
        PhotoInfo photo = new PhotoInfo();
        // The current time in milliseconds becomes the saved file name. On IOException the method
        // returns null and the caller drops that photo.
        String saveName = String.valueOf(System.currentTimeMillis());
        String savedPath = null;
        try {
            savedPath = ImageSaver.saveBitmap(BitmapFileLoader.decodeSampledBitmap(path), saveName);
            photo.setPhotoPath(savedPath);
        } catch (IOException e) {
            e.printStackTrace();
            photo = null;
        }

        return photo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, such as a cancelled camera or picker, changes nothing, and the adapter is
        // not refreshed.
        if (data != null) {
            PhotoInfoForUpload photoInfoForUpload;
            PhotoInfo photoInfo;
            switch (requestCode) {
                case 0:
                    // 相机拍照
                    if (photoList.size() < 8) {
                        if (Activity.RESULT_OK == resultCode) {
                            Bundle extras = data.getExtras();
                            // 保存相机图片
                            String saveName = String.valueOf(System.currentTimeMillis());
                            String savedPath = ImageSaver.saveBitmap((Bitmap) extras.get("data"), saveName);
                            // 添加相机图到预览列表
                            photoInfo = new PhotoInfo();
                            photoInfo.setPhotoPath(savedPath);
                            photoInfoForUpload = new PhotoInfoForUpload();
                            photoInfoForUpload.setPhotoInfo(photoInfo);
                            photoList.add(photoInfoForUpload);
                        }
                    }
                    break;
                case 1:
                    // 相册图片选择
                    ArrayList<PhotoInfo> selectedList = (ArrayList<PhotoInfo>) data.getSerializableExtra("list");
                    // Each picked photo is added in order; oversized ones are replaced by a
                    // compressed copy, and ones that fail to compress are skipped.
                    for (PhotoInfo cutPhotoInfo : selectedList) {
                        photoInfoForUpload = new PhotoInfoForUpload();
                        if (isImageOversized(cutPhotoInfo.getPhotoPath())) {
                            cutPhotoInfo = compressPhoto(cutPhotoInfo.getPhotoPath());
                            if (cutPhotoInfo != null) {
                                photoInfoForUpload.setPhotoInfo(cutPhotoInfo);
                                photoList.add(photoInfoForUpload);
                            }
                        } else {
                            photoInfoForUpload.setPhotoInfo(cutPhotoInfo);
                            photoList.add(photoInfoForUpload);
                        }
                    }
                    break;
                case 2:
                    // The preview returns the whole list, possibly with items removed, which
                    // replaces the current photos in place so the adapter and callbacks keep the
                    // same list object.
                    ArrayList previewList = (ArrayList) data.getSerializableExtra("list");
                    photoList.clear();
                    photoList.addAll(previewList);
                    break;
                default:
                    break;
            }

            // Runs after every non-null result, whatever the request code, so the grid and counter
            // follow the list.
            photoAdapter.setPhotos(photoList);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the counter after returning from the picker, camera or preview.
        publishTopicImageNum.setText(photoList.size() + "/8");

    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Gaining focus in either field closes the picture panel, resets the icon and shows the
        // keyboard for that field; losing focus does nothing.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.publish_topic_title:
                if (hasFocus) {
                    publishTopicAddpicLayout.setVisibility(View.GONE);
                    addPicPanelVisible = false;
                    publishTopicChangeicon.setImageResource(R.drawable.public_picture_icon);
                    mInputMethodManager.showSoftInput(publishTopicTitle, 1);
                }
                break;

            case R.id.publish_topic_edittext:
                if (hasFocus) {
                    addPicPanelVisible = false;
                    publishTopicAddpicLayout.setVisibility(View.GONE);
                    publishTopicChangeicon.setImageResource(R.drawable.public_picture_icon);
                    mInputMethodManager.showSoftInput(publishTopicEdittext, 1);
                }
                break;
            default:
                break;
        }

    }


    /**
     * 携带图片信息发布话题
     */
    private void uploadTopicWithImages() {
        String title = publishTopicTitle.getText().toString().trim();
        String content = publishTopicEdittext.getText().toString().trim();

        // Each photo becomes "url|width|height", joined by commas with none trailing, in the
        // current list order; e.g. two photos give "u1|100|200,u2|300|400".
        String imgUrls = "";

        for (int i = 0; i < photoList.size(); i++) {
            PhotoInfoForUpload photo = photoList.get(i);
            if (i != photoList.size() - 1) {
                imgUrls += photo.getNetImageUrl() + "|" + photo.getNetWidth() + "|" + photo.getNetHeight() + ",";
            } else {
                imgUrls += photo.getNetImageUrl() + "|" + photo.getNetWidth() + "|" + photo.getNetHeight();
            }
        }

        if (publishCallback == null) {
            publishCallback = new PublishCallback();
        }

        XywyApi.publishTopic(categoryId, title, content, imgUrls, publishCallback, DatabaseRequestType.PublishTopic);
    }


    @Override
    public void onBackPressed() {
        // Back goes through the same exit confirmation as the cancel button instead of closing at
        // once.
        confirmExit();
    }

    /**
     * 退出编辑前确认
     */
    private void confirmExit() {
        // Confirming finishes the screen without setting a result; cancelling keeps the user
        // editing.
        exitDialog = DialogUtils.showQuestionDialog(this, R.string.publish_topic_exit_edit, R.string.publish_topic_exit, R.string.publish_topic_cancel, true, new DialogUtils.QuestionCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * 发布话题回调
     */
    private class PublishCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {
            // A null response is ignored completely. Otherwise the loading dialog is closed; a
            // passing response shows success, returns RESULT_OK to the caller and finishes, while
            // a failing one shows the error toast only when the response is not intermediate.
            if (data != null) {
                boolean isLegal = RequestHelper.checkResponse(PublishTopicActivity.this, data, false);

                loadingDialog.dismiss();

                if (isLegal) {
                    showToast("发布成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (!data.isIntermediate()) {
                    showToast("发布失败，请重新发布");
                }
            }
        }
    }

    /**
     * 上传图片回调
     */
    private class ImageUploadCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData data) {
            // 每次请求为单文件上传，则返回结果只有一条，所以pendingUploadCount可以自减
            pendingUploadCount--;

            // The counter is decremented even for a null or failed response, so every sent request
            // still brings the batch closer to completion.
            if (data != null) {
                boolean isLegal = RequestHelper.checkResponse(PublishTopicActivity.this, data, false);
                if (isLegal) {
                    String position = data.getTag();
                    try {
                        JSONObject jsonObject = new JSONObject((String) data.getData());
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        String imgUrl = jsonData.getString("url");
                        int width = jsonData.getInt("width");
                        int height = jsonData.getInt("height");
                        // The tag is the index sent in submitTopic and is parsed back into a
                        // position in photoList.
                        PhotoInfoForUpload photo = photoList.get(Integer.valueOf(position));
                        photo.setNetImageUrl(imgUrl);
                        photo.setNetWidth(width);
                        photo.setNetHeight(height);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Once all responses are in, the list is re-scanned instead of trusting the counts, so
            // a failed or unparsable upload leaves an empty URL and fails the publish; e.g. 2
            // pending, one fails: the second response brings the count to 0, the scan finds the
            // empty URL and the failure toast is shown.
            if (pendingUploadCount <= 0) {
                allImagesUploaded = true;
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoForUpload photo = photoList.get(i);
                    if (TextUtils.isEmpty(photo.getNetImageUrl())) {
                        allImagesUploaded = false;
                        break;
                    }
                }

                if (allImagesUploaded) {
                    uploadTopicWithImages();
                } else {
                    // 上传失败
                    loadingDialog.dismiss();
                    showToast("发布失败，请重新发布");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests registered under the PublishTopic request type when the
        // screen is destroyed.
        XywyApi.cancelRequest(DatabaseRequestType.PublishTopic);
    }
}
