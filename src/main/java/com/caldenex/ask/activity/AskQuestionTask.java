/*
 * Posts the question form to question/ask. onPreExecute shows a modal progress dialog.
 * doInBackground reads the form fields from the activity and base64-encodes each picked photo.
 * onPostExecute dismisses the dialog, then either reports the failure or clears the draft and
 * opens the success screen. The activity's fields and views must be set before execute, because
 * the background step reads them.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.caldenex.ask.R;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.view.SelectPhotoView;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the free question (text, sex, age, anonymity, place and the picked photos) to the backend.
 * On success the draft is cleared and the "asked" screen opens; otherwise the server's message (or
 * the no-network hint) shows and the submit button works again.
 */
final class AskQuestionTask extends AsyncTask<String, Void, JSONObject> {

    private final AskQuestionActivity activity;

    AskQuestionTask(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is indeterminate and not cancelable, so it stays up until onPostExecute
        // dismisses it.
        activity.progressDialog = android.app.ProgressDialog.show(activity, "", "正在提交问题…", true, false);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // LinkedHashMap keeps insertion order, so the fields are posted as userid, content, sex,
        // age and so on, with the images last.
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("userid", String.valueOf(UserSession.getUserId()));
        p.put("content", activity.detailsEdit.getText().toString().trim());
        // Sex is sent as "0" when the man box is checked and "1" otherwise; anonymity is sent as
        // "1" when checked.
        p.put("sex", activity.sSexManChecked ? "0" : "1");
        // Null strings are sent as empty values rather than being left out.
        p.put("age", activity.sBirthdayString == null ? "" : activity.sBirthdayString);
        p.put("anonymous", activity.sAskAnonymityChecked ? "1" : "0");
        p.put("did", activity.did == null ? "" : activity.did);
        p.put("lat", String.valueOf(activity.latitude));
        p.put("lng", String.valueOf(activity.longitude));
        p.put("city", activity.city == null ? "" : activity.city);
        List<String> photos = SelectPhotoView.getSelectedPhotos();
        // Images are numbered from 1 by their position in the picked list. An unreadable photo is
        // skipped but keeps its number, so three picks with the second unreadable post image1 and
        // image3.
        for (int i = 0; photos != null && i < photos.size(); i++) {
            String data = readBase64(photos.get(i));
            if (data != null) p.put("image" + (i + 1), data);
        }
        return AskServer.post(AskServer.apiHost, "question/ask", p);
    }

    /**
     * Reads the whole file into memory and returns it as base64 without line breaks, or null when
     * the file cannot be opened or read.
     */
    private static String readBase64(String path) {
        try {
            InputStream in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) out.write(b, 0, n);
            in.close();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        // A null reply means no answer came back; a code other than 0, or a missing code (read as
        // -1), counts as a failure.
        if (json == null || json.optInt("code", -1) != 0) {
            activity.submitButton.setEnabled(true);
            // When the server message is empty, no toast is shown at all.
            String msg = json == null ? activity.getString(R.string.info_no_network) : json.optString("msg", "");
            if (msg.length() > 0) Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        String title = activity.detailsEdit.getText().toString().trim();
        AskQuestionActivity.clearDraftAfterAsk(activity);
        Intent intent = new Intent(activity, AskSucceedActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("comFlag", "ask");
        JSONObject data = json.optJSONObject("data");
        // The question id is passed only when the reply carries a data object; otherwise the extra
        // is absent.
        if (data != null) intent.putExtra("questionId", data.optString("questionid"));
        activity.startActivity(intent);
        activity.finish();
    }
}
