/*
 * On "send" in MyConsultDetailActivity's picture preview, hides the preview and shows the chat
 * list. It then appends a user image message at PREVIEW, stamped with the current time. The
 * message is in the list and drawn before SendMessageTask starts. The send button is disabled
 * before the task is executed.
 */
package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.model.ChatMessage;
import com.caldenex.data.model.ImageRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

/** In the picture preview: "send" puts the picture into the conversation and sends it. */
final class ImagePreviewClickListener implements View.OnClickListener {

    /**
     * Every appended picture uses this one fixed path, so the image must already be written there
     * before this tap.
     */
    static final String PREVIEW = "/sdcard/Ask/ConsultAppendImage/ConsultAppendImage.jpg";

    private final MyConsultDetailActivity activity;

    ImagePreviewClickListener(MyConsultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentLayout.setVisibility(View.GONE);
        activity.listLayout.setVisibility(View.VISIBLE);
        // An imageRecord is created only when none exists yet. An existing one just gets its path
        // replaced.
        if (activity.imageRecord == null) activity.imageRecord = new ImageRecord();
        activity.imageRecord.setImagePath(PREVIEW);
        // sendTime is formatted from the device clock in its default time zone, and the message
        // reuses the same string.
        activity.sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ChatMessage message = new ChatMessage();
        message.setImagePath(PREVIEW);
        message.setTime(activity.sendTime);
        message.setRole("user");
        message.setTextMessage(false);
        activity.dataSource.add(message);
        // The adapter's item count is synced to dataSource before the redraw, so the new message
        // row is included.
        activity.chatAdapter.setItemCount(activity.dataSource.getCount());
        activity.chatAdapter.setStatus(false, true);
        activity.chatAdapter.notifyDataSetChanged();
        activity.imagePath = PREVIEW;
        activity.sendButton.setEnabled(false);
        // A fresh task is stored in sendTask because each AsyncTask can run only once, and its
        // single empty argument is passed to execute.
        activity.sendTask = new SendMessageTask(activity);
        activity.sendTask.execute("");
    }
}
