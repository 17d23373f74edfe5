/*
 * Sends one consultation follow-up to consult/append, carrying either a Base64 picture or the
 * typed text, never both. The text and the picture path are copied from the activity when the task
 * is built. Afterwards the send button is enabled again and the chat adapter's status is updated.
 * Only a code-0 reply sets the matching pending flag and has the activity save the sent message.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.caldenex.ask.data.AskServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the user's follow-up (the typed text, or the previewed picture) in a consultation. On
 * success it is kept in the local message store; on failure the list marks it as not sent.
 */
final class SendMessageTask extends AsyncTask<String, Void, JSONObject> {

    private final MyConsultDetailActivity activity;
    private final String text;
    private final String image;

    SendMessageTask(MyConsultDetailActivity activity) {
        this.activity = activity;
        this.text = activity.inputText;
        this.image = activity.imagePath;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // LinkedHashMap keeps insertion order: id, userid, then image or content.
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("id", activity.consultId);
        p.put("userid", activity.userId);
        // A non-empty image path takes priority; a null or empty path sends the text instead.
        if (image != null && image.length() > 0) {
            String data = readBase64(image);
            // An unreadable picture ends the task with null, which onPostExecute treats as a
            // failure.
            if (data == null) return null;
            p.put("image", data);
        } else {
            p.put("content", text);
        }
        return AskServer.post(AskServer.apiHost, "consult/append", p);
    }

    static String readBase64(String path) {
        try {
            InputStream in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) out.write(b, 0, n);
            in.close();
            // NO_WRAP leaves out line breaks, so the file becomes one line of Base64, with 4
            // characters for every 3 bytes: a 3000-byte file gives 4000 characters.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        activity.sendButton.setEnabled(true);
        boolean ok = json != null && json.optInt("code", -1) == 0;
        activity.chatAdapter.setStatus(!ok, false);
        activity.chatAdapter.notifyDataSetChanged();
        if (!ok) {
            Toast.makeText(activity, json == null ? "发送失败" : json.optString("msg", "发送失败"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (image != null && image.length() > 0) {
            activity.hasPendingImage = true;
            // Clearing the path makes the next send carry text unless a new picture is set.
            activity.imagePath = "";
        } else {
            activity.hasPendingText = true;
        }
        MyConsultDetailActivity.saveSentMessage(activity);
    }
}
