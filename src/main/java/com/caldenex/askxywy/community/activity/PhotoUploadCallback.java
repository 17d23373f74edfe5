/*
 * Collects the responses to a batch of per-photo upload requests and reports once when the batch
 * is done. Each response is counted, and a successful one (passes checkResponse and has code
 * 10000) writes its returned url, width and height onto the PhotoInfo whose index is carried in
 * the response tag. Any response that does not succeed clears the shared allValid flag. When the
 * number of responses reaches totalCount, the listener gets the list and that flag.
 */
package com.caldenex.askxywy.community.activity;

import android.content.Context;

import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadCallback implements ResponseCallback {

    private Context context;
    int totalCount;
    int uploadedCount;
    /**
     * Starts true and is only ever cleared, so a single failed response makes the final report
     * false.
     */
    boolean allValid = true;
    List<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
    OnPhotosSelectedListener listener;

    public PhotoUploadCallback(Context context, int totalCount, List<PhotoInfo> photoList, OnPhotosSelectedListener listener) {
        this.context = context;
        this.totalCount = totalCount;
        this.photoList = photoList;
        this.listener = listener;
    }

    @Override
    public void onResponse(BaseData data) {

        // Counted before any checks so failed responses also move the batch toward completion;
        // e.g. totalCount 3 with responses ok, failed, ok calls the listener once, on the third,
        // with allValid false.
        uploadedCount++;

        // 数据上传是否成功
        boolean isValid = true;
        // 请求结果解析
        boolean isLegal = RequestHelper.checkResponse(context, data, false);
        if (isLegal && data.getCode() == 10000) {
            try {
                JSONObject jsonObject = new JSONObject((String) data.getData());
                String url = jsonObject.getJSONObject("data").getString("url");
                int width = jsonObject.getJSONObject("data").getInt("width");
                int height = jsonObject.getJSONObject("data").getInt("height");

                // The tag holds the photo's list index as a decimal string; an index at or beyond
                // the list size is ignored and the photo keeps its old values.
                if (data.getTag() != null) {
                    int index = Integer.valueOf(data.getTag());
                    if (photoList.size() > index) {
                        photoList.get(index).isUpdate = true;
                        photoList.get(index).netWorkUrl = url;
                        photoList.get(index).setWidth(width);
                        photoList.get(index).setHeight(height);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            isValid = false;
            allValid = false;
        }

        if (uploadedCount == totalCount) {
            listener.onPhotosSelected(photoList, allValid);
        }
    }
}
