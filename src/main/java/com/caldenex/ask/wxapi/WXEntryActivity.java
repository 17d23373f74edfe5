/*
 * Shares a web page to WeChat Moments and receives WeChat SDK callbacks for login and sharing. In
 * onCreate, the SDK first gets the launching intent; if it carries a callback, onResp runs and no
 * share is started. Otherwise the title, image URL and page URL extras are read, and loadThumbnail
 * downloads the image on a worker thread. The worker posts message 100 to the main-thread handler,
 * which calls sendToWeChat and sets sent. The activity then closes on the next onResume. Each
 * callback shows a toast and closes the activity; a successful login or share also stores its
 * result in static fields.
 */
package com.caldenex.ask.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.ask.R;
import com.caldenex.component.datarequest.error.ErrorReporter;
import com.caldenex.oauth.activities.LoginActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WXEntryActivity extends Activity implements
		IWXAPIEventHandler {

	
	private IWXAPI api;

	private String title;
	private String imageUrl;
	private String tagUrl;
	private Bitmap thumbnail;
	/**
	 * Set only after sendReq, so onResume finishes the activity when the user comes back from
	 * WeChat, but not on the first resume while the thumbnail is still loading.
	 */
	boolean sent = false;
	/** A share to WeChat succeeded; the sharing screen submits it for points when it resumes. */
	public static boolean pendingShareResult;
	/**
	 * Set to true together with pendingShareResult, only when a share returns ERR_OK.
	 */
	public static boolean shareRequested;

	private Thread loadThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refresh);
		try {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

			api.registerApp("YOUR_WX_APP_ID");

			// A true result means the intent was an SDK callback already sent to onResp or onReq,
			// so the share extras must not be read.
			if (api.handleIntent(getIntent(), this)) {
				return;
			}

			title = this.getIntent().getStringExtra("title");
			imageUrl = this.getIntent().getStringExtra("imageurl");
			tagUrl = this.getIntent().getStringExtra("tagurl");

			// The share is not sent here; it waits for the download thread to report success or
			// failure through the handler.
			loadThumbnail(imageUrl);

		} catch (Exception e) {
			e.printStackTrace();
			//crash 日志上报
			ErrorReporter.report(getIntent(),e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sent) {
			finish();
		}
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread;
	 * message 100 carries the downloaded Bitmap, or null on failure.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				thumbnail = (Bitmap) msg.obj;
				sendToWeChat();
				break;

			default:
				break;
			}
		}
	};

	public void sendToWeChat() {
		// Without WeChat installed, nothing is sent and sent stays false; the activity closes
		// right after the toast.
		if (!api.isWXAppInstalled()) {
			Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = tagUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title =title;
		msg.description = "";
		try {

			// A null thumbnail (download failed or not decodable) falls back to the launcher icon,
			// scaled to 150x150; the unscaled copy is recycled once scaled.
			if (thumbnail == null) {
				Bitmap thumb = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);
				Bitmap thumbBmp = Bitmap
						.createScaledBitmap(thumb, 150, 150, true);
				thumb.recycle();
				msg.setThumbImage(thumbBmp);
			} else {
				msg.setThumbImage(Bitmap.createScaledBitmap(thumbnail, 150, 150, true));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Timeline scene posts to Moments instead of a chat.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
		sent = true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the newest intent before the SDK parses it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of any other command type are ignored, and the activity stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			handleAuthResp(resp);
		} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			handleShareResp(resp);
		}
	}
	private void handleAuthResp(final BaseResp resp) {
		String result = "";
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "授权成功";
			// Only a successful auth response is cast to SendAuth.Resp; its code is stored in the
			// static LoginActivity.wechatCode.
			LoginActivity.wechatCode=((SendAuth.Resp)resp).code;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "授权取消";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "授权失败";
			break;
		default:
			result = "授权失败";
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}
	
	private void handleShareResp(BaseResp resp){
		String result = "";
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "分享成功";
			// Cancelled or denied shares leave both static flags as they were.
			pendingShareResult = true;
			shareRequested = true;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "取消";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "分享失败";
			break;
		default:
			result = "分享失败";
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
		this.setTitle("分享失败");
	}

	
	public void loadThumbnail(final String url) {
		// Network access must stay off the main thread, so the download runs on its own thread and
		// reports back only through the handler.
		loadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					URL rulUrl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) rulUrl
							.openConnection();

					Bitmap bmp;
					try {
						conn.setDoInput(true);

						conn.connect();

						InputStream is = conn.getInputStream();

						try {
							// decodeStream returns null for data that is not an image, which the
							// handler treats like a failed download.
							bmp = BitmapFactory.decodeStream(is);
						} finally {
							is.close();
						}
					} finally {
						conn.disconnect();
					}

					Message msg = new Message();

					msg.obj = bmp;

					msg.what = 100;

					handler.sendMessage(msg);

				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();

					msg.obj = null;

					msg.what = 100;

					handler.sendMessage(msg);
				}
			}
		});
		loadThread.start();
	}

}
