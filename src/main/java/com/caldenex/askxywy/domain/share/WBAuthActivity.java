/*
 * Shares a title, a description, a link and an image to Weibo through the Weibo SDK's
 * WbShareHandler. onCreate reads four intent extras and starts a background thread that downloads
 * the image. The thread posts a message with what 100 and the bitmap, or null on any failure, to
 * messageHandler, which stores the thumbnail and calls shareToWeibo. The SDK returns its result
 * through onNewIntent and doResultIntent to the three WbShareCallback methods. Each of them shows
 * a toast and finishes, and onResume also finishes once the share has been sent.
 */
package com.caldenex.askxywy.domain.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.caldenex.askxywy.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WBAuthActivity extends Activity implements WbShareCallback {

    WbShareHandler shareHandler;
    boolean shared = false;
    private String shareTitle;
    private String imageUrl;
    private String tagUrl;
    private String shareDescription;
    private Bitmap thumbnail;
    private Thread downloadThread;

    /**
     * Created during construction on the main thread, so handleMessage runs there and can touch
     * the share handler and UI.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Success and failure both post what 100, so sharing always proceeds; a null obj
                // leads to the fallback icon.
                case 100:
                    thumbnail = (Bitmap) msg.obj;
                    shareToWeibo();
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh);

        shareHandler = new WbShareHandler(this);
        // The app is registered with the SDK before any shareMessage call.
        shareHandler.registerApp();
        shareTitle = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imageurl");
        tagUrl = getIntent().getStringExtra("tagurl");
        shareDescription = getIntent().getStringExtra("description");
        // A missing or malformed URL throws inside the thread and is caught, so the share still
        // goes ahead with the default image.
        loadImage(imageUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // shared is set right after the message is handed to the SDK, so returning to this screen
        // closes it even if no callback arrives.
        if (shared == true) {
            finish();
        }
    }

    public void loadImage(final String url) {
        // The download runs off the main thread because Android rejects network access on the UI
        // thread.
        downloadThread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL myFileUrl = new URL(url);
                            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                                    .openConnection();
                            Bitmap bitmap;
                            // Nested finally blocks close the stream and then disconnect, even
                            // when decoding throws; decodeStream returning null also leads to the
                            // fallback image.
                            try {
                                conn.setDoInput(true);
                                conn.connect();
                                InputStream is = conn.getInputStream();
                                try {
                                    bitmap = BitmapFactory
                                            .decodeStream(is);
                                } finally {
                                    is.close();
                                }
                            } finally {
                                conn.disconnect();
                            }

                            // The message is posted only after the connection is released.
                            Message message = new Message();
                            message.obj = bitmap;
                            message.what = 100;
                            messageHandler.sendMessage(message);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Message message = new Message();
                            message.obj = null;
                            message.what = 100;
                            messageHandler.sendMessage(message);
                        }
                    }
                });

        downloadThread.start();
    }

    private void shareToWeibo() {

        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // Title, description and link are joined by newlines; a missing extra appears as the text
        // "null" through string concatenation.
        textObject.text = shareTitle + "\n" + shareDescription + "\n" + tagUrl;  //这个就是分享的文本内容，加一个标签的超链接
        weiboMessage.textObject = textObject;
        ImageObject imageObject = new ImageObject();

        if (thumbnail == null) {
            // Fallback image: the launcher icon scaled to 150 by 150 pixels.
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);

            Bitmap bmpThumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            bitmap.recycle();

            imageObject.setImageObject(bmpThumb);

        } else {
            imageObject.setImageObject(thumbnail);
        }

        weiboMessage.imageObject = imageObject;

        // 2. 发送分享消息到微博
        shareHandler.shareMessage(weiboMessage, false);
        // Set before any result is known, and read by onResume.
        shared = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The SDK delivers the share outcome as a new intent; passing this routes it to the
        // WbShareCallback methods below.
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        // Each outcome shows a toast and then closes the activity.
        Toast.makeText(this, "", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onWbShareFail() {
        Toast.makeText(this, "", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onWbShareCancel() {
        Toast.makeText(this, "", Toast.LENGTH_LONG).show();
        finish();
    }
}
