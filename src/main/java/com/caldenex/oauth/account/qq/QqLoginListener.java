/*
 * Handles two Tencent replies with one listener. A login reply goes to handleToken, which stores
 * the token and open id on the Tencent instance, switches the action to "get_simple_userinfo" and
 * requests user info with this same listener. The user-info reply goes to handleUserInfo, which
 * builds login ApiParams and reports success. Errors, cancels, empty replies and exceptions report
 * failure under "qq".
 */
package com.caldenex.oauth.account.qq;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.caldenex.oauth.account.AccountCallback;
import com.caldenex.oauth.service.network.ApiParams;

import org.json.JSONObject;

public class QqLoginListener implements IUiListener {
	/**
	 * Receives the token and open id after login; its getQQToken feeds the UserInfo request.
	 */
	private Tencent uiListener = null;
	private UserInfo tencentApi = null;
	private AccountCallback callback;
	private Context context;
	private String openId;
	/**
	 * Routes onComplete: "get_simple_userinfo" means a user-info reply, and anything else means a
	 * login reply.
	 */
	private String action;

	public void setAction(String action) {
		this.action = action;
	}

	public QqLoginListener(Context context, Tencent uiListener,
			AccountCallback callback) {
		this.context = context;
		this.uiListener = uiListener;
		this.callback = callback;
	}

	@Override
	public void onComplete(Object response) {
		if (null == response) {
			callback.onFailure("qq");
			return;
		}
		// The response must be a JSONObject or the cast throws ClassCastException; an empty object
		// counts as failure.
		JSONObject jsonResponse = (JSONObject) response;
		if (null != jsonResponse && jsonResponse.length() == 0) {
			callback.onFailure("qq");
			return;
		}
		if ("get_simple_userinfo".equals(action)) {
			handleUserInfo(jsonResponse);
			return;
		}
		else {
			handleToken(jsonResponse);
		}
	}

	@Override
	public void onError(UiError error) {
		// Clears the action, so the next reply is treated as a login reply again.
		setAction("");
		callback.onFailure("qq");
	}

	@Override
	public void onCancel() {
		setAction("");
		callback.onFailure("qq");
	}

	private void handleToken(JSONObject jsonResponse) {
		try {
			// getString throws when a key is missing, and the catch turns that into a failure.
			String token = jsonResponse.getString("access_token");
			String expires = jsonResponse.getString("expires_in");
			openId = jsonResponse.getString("openid");
			// If any of the three values is empty, the failure callback is called.
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				uiListener.setAccessToken(token, expires);
				uiListener.setOpenId(openId);
				tencentApi = new UserInfo(context,
						uiListener.getQQToken());
				// Set before getUserInfo so that its reply, delivered to this same listener,
				// reaches handleUserInfo; nothing clears the action after success.
				setAction("get_simple_userinfo");
				tencentApi.getUserInfo(this);
			} else {
				callback.onFailure("qq");
			}
		} catch (Exception e) {
			callback.onFailure("qq");
		}
	}

	private void handleUserInfo(JSONObject response) {
		try {
			// Missing nickname or picture fields fall back to empty strings rather than failing.
			String nickName = "";
			String iconUrl = "";
			if (response.has("nickname")) {
				nickName = response.getString("nickname");
			}
			if (response.has("figureurl_qq_2")) {
				iconUrl = response.getString("figureurl_qq_2");
			}
			// openId comes from the earlier handleToken call; these params are handed to the
			// callback, not sent from here.
			ApiParams loginParams = new ApiParams()
					.with("act", "oauth_can_auto_reg_login")
					.with("usersource", "app_xywycjapp")
					.with("channelnum", "qq")
					.with("openid", openId)
					.with("nickname", nickName)
					.with("photo", iconUrl)
					.with("phone", "");
			callback.onSuccess("qq", loginParams);
		} catch (Exception e) {
			callback.onFailure("qq");
		}

	}
}
