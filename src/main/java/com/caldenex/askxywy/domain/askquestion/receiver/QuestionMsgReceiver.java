/*
 * Routes three broadcast actions: an incoming chat message is parsed from its JSON extra and
 * handed to the registered callback, a disconnect rebuilds the web socket for a logged-in user,
 * and a thanks-payment success is passed to the callback. With no callback set, message and
 * payment broadcasts are dropped.
 */
package com.caldenex.askxywy.domain.askquestion.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldenex.askxywy.domain.websocket.WebSocketApi;
import com.caldenex.askxywy.domain.websocket.parser.MessageJson;
import com.caldenex.oauth.account2.UserManager;

public class QuestionMsgReceiver extends BroadcastReceiver {

	private ReceiverCallback callback;

	public interface ReceiverCallback {
		void onMessageReceived(String msg, String qid, int type, String url);

		void onThanksPaySuccess();
	}

	public void setCallback(ReceiverCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals("ACTOIN_RECEIVE_MSG")) {// 消息接受
			if (callback != null) {
				String url = null;
				String content = null;
				String contentType = MessageJson.parseContentType(intent
						.getStringExtra("INTENT_DATA_KEY_MSG"));
				// For an image, content becomes the file URL and url is replaced by the marker;
				// for other types content is the parsed text and url stays null.
				if ("image".equals(contentType)) {
					url = intent.getStringExtra("INTENT_DATA_KEY_MSG");
					content = parseImageUrl(url);
					// 图片消息以"image"标记
					url = "image";
				} else {
					content = intent.getStringExtra("INTENT_DATA_KEY_MSG");
					content = parseContent(content);
				}
				// If parsing yields no content the callback is skipped; qid and body type are
				// parsed from the same raw extra.
				if (content != null) {
					callback.onMessageReceived(
							content,
							MessageJson.parseQid(intent
									.getStringExtra("INTENT_DATA_KEY_MSG")),
							parseType(intent
									.getStringExtra("INTENT_DATA_KEY_MSG")), url);
				}

			}
		} else if (action.equals("ACTOIN_CONNECT_DISCONNECT")) {
			// Reconnects only when logged in, passing the current user id with the default URL.
			if (UserManager.getInstance().isLoggedIn()) {
				String userId = UserManager.getInstance().getUserId();
				WebSocketApi.INSTANCE.resetSocket(
						WebSocketApi.INSTANCE.webSocketUrlDefault, userId);
			}
		} else if (action.equals("ACTION_ASK_THANKS_PAY_SUCCESS")) {
			if (callback != null) {
				callback.onThanksPaySuccess();
			}
		}
	}

	private String parseContent(String con) {
		return MessageJson.parseContentText(con);
	}

	/**
	 * 获取图片url地址
	 */
	private String parseImageUrl(String con) {
		return MessageJson.parseContentFile(con);
	}

	private int parseType(String con) {
		return MessageJson.parseBodyType(con);
	}

}
