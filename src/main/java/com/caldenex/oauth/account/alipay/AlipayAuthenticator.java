/*
 * Runs Alipay payment and Alipay authorization and reports both to one AccountCallback.
 * requestAuth asks the server for an order, PayResponseHandler runs PayTask.payV2 on a worker
 * thread, and the handler reports success with a PayResult only on status 9000. startPay sends a
 * Base64 JSON auth request to the server for signing, AuthResponseHandler appends the returned
 * signature to a locally built query string and runs AuthTask.authV2 on a worker thread, and the
 * handler reports the auth code. The Context passed in must be an Activity, and results come back
 * on the handler's thread.
 */
package com.caldenex.oauth.account.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account.AccountCallback;
import com.caldenex.oauth.account.alipay.model.AppAlipayModel;
import com.caldenex.oauth.account.alipay.model.AuthResult;
import com.caldenex.oauth.account.alipay.model.PayResult;
import com.caldenex.oauth.account2.WeiboAuthInit;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.oauth.service.network.ApiParams;
import com.caldenex.oauth.service.network.RequestHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayAuthenticator {

	private Context context;
	private String authSign;
	private ApiParams params;
	private AuthResponseHandler orderHandler;
	/**
	 * Receives every result; the action passed is always "alipay".
	 */
	private AccountCallback callback;

	public AlipayAuthenticator(AccountCallback callback, Context ctx) {
		this.callback = callback;
		this.context = ctx;
	}

	/**
	 * Created without a Looper argument, so it binds to the thread that constructs this object;
	 * build the authenticator on a thread with a Looper, such as the main thread. Worker threads
	 * post what 1 for payment and what 2 for authorization.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1: {
				// 支付流程
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				payResult.getResult();
				// Only status "9000" counts as paid; any other status, null included, fails. The
				// toast is shown after the callback and uses the application context.
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					callback.onSuccess("alipay", payResult);
					Toast.makeText(WeiboAuthInit.getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
				} else {
					callback.onFailure("alipay");
					Toast.makeText(WeiboAuthInit.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 2: {
				// 支付宝返回此次授权结果
				AuthResult authResult = new AuthResult(
						(Map<String, String>) msg.obj, true);
				// Success needs both status "9000" and result code "200"; the callback then gets
				// only the auth code string, not the whole AuthResult.
				String resultStatus = authResult.getResultStatus();
				// 判断resultStatus为"9000"且resultCode为"200"则代表授权成功
				if (TextUtils.equals(resultStatus, "9000")
						&& TextUtils.equals(authResult.getResultCode(), "200")) {
					callback.onSuccess("alipay",
							authResult.getAuthCode());
				} else {
					callback.onFailure("alipay");
				}
				break;
			}
			case 3:
				callback.onFailure("alipay");
				break;

			case 4:
				callback.onSuccess("alipay", params);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Same selection pattern as WechatConfig: "wys" gets its own value, every other name the
	 * default.
	 */
	public static String getAlipayAppId() {
		if (AppConfig.appName.equals("xywy")) {
			return "YOUR_ALIPAY_APP_ID";
		} else if (AppConfig.appName.equals("wys")) {
			return "YOUR_WYS_ALIPAY_APP_ID";
		} else {
			return "YOUR_ALIPAY_APP_ID";
		}
	}

	/**
	 * Third input to both AuthInfoUtil builders, chosen by app name like the app id.
	 */
	public static String getAlipayScope() {
		if (AppConfig.appName.equals("xywy")) {
			return "20141225";
		} else if (AppConfig.appName.equals("wys")) {
			return "ali_login";
		} else {
			return "20141225";
		}
	}

	/**
	 * 请求支付宝授权
	 */
	public void startPay() {
		// Serializes the auth request to JSON, Base64-encodes its bytes and sends it to the server
		// for signing; the reply goes to AuthResponseHandler, which then runs the authorization.
		Gson g = new Gson();
		String jsonOrder = g
				.toJson(AuthInfoUtil.buildAuthRequest(
						"YOUR_ALIPAY_PARTNER_ID", AlipayAuthenticator.getAlipayAppId(),
						AlipayAuthenticator.getAlipayScope()));

		String base64order = Base64Encoder.encode(jsonOrder.getBytes());
		orderHandler = new AuthResponseHandler();
		DataService.requestAlipayAuthSign(base64order, orderHandler, null);
	}

	/**
	 * Asks the server for a payment order with the given arguments and the app id;
	 * PayResponseHandler then runs the Alipay payment.
	 */
	public void requestAuth(String loginname, String clientType) {
		PayResponseHandler pHandler = new PayResponseHandler();
		DataService.requestAlipayOrder(loginname, clientType, AlipayAuthenticator.getAlipayAppId(),
				pHandler, null);
	}

	private class AuthResponseHandler implements ResponseCallback {
		@Override
		public void onResponse(BaseData response) {

			// A null response, or one RequestHelper rejects, ends the flow with a failure.
			if (response == null
					|| !RequestHelper.handleResponse(
							WeiboAuthInit.getAppContext(), response, false)) {
				// On failure a toast is shown and callback is told.
				Toast.makeText(WeiboAuthInit.getAppContext(), "支付宝获取授权失败",
						Toast.LENGTH_SHORT).show();
				callback.onFailure("alipay");
				return;
			}
			try {

				// If parsing fails, callback is told and the flow stops.
				JSONObject jsonobj = new JSONObject((String) response.getData());
				// The response data must be a String holding JSON with a "data" field; that field
				// is the server's signature, kept in authSign.
				authSign = jsonobj.getString("data");
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onFailure("alipay");
				return;
			}

			// The unsigned query string is built locally from the same partner id, app id and
			// scope, then joined with the server signature as "&sign=...".
			String orderInfo = AuthInfoUtil.toQueryString(AuthInfoUtil.buildAuthParams(
					"YOUR_ALIPAY_PARTNER_ID", AlipayAuthenticator.getAlipayAppId(),
					AlipayAuthenticator.getAlipayScope()));
			String sign = authSign;

			// 完整的签名字符串
			final String authSignOrder = orderInfo + "&sign=" + sign;

			// authV2 blocks until the user finishes in Alipay, so it runs on a new thread and
			// hands the result map to the handler as what 2. context must be an Activity or the
			// cast throws ClassCastException.
			Runnable r = new Runnable() {
				@Override
				public void run() {
					AuthTask authTask = new AuthTask((Activity) context);
					Map<String, String> result = authTask.authV2(authSignOrder,
							true);
					Message msg = Message.obtain();
					msg.what = 2;
					msg.obj = result;
					handler.sendMessage(msg);
				}

			};
			Thread thread = new Thread(r);
			thread.start();
		}
	}

	public class PayResponseHandler implements ResponseCallback {

		@Override
		public void onResponse(BaseData response) {

			if (response == null
					|| !RequestHelper.handleResponse(
							WeiboAuthInit.getAppContext(), response, false)) {
				callback.onFailure("alipay");
				return;
			}
			// The response data must be an AppAlipayModel; the order string from
			// getData().getStr() is what payV2 receives.
			AppAlipayModel model = (AppAlipayModel) response.getData();

			// payV2 blocks, so it runs on a new thread and posts the result map as what 1.
			Runnable r = new Runnable() {
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask((Activity) context);
					Map<String, String> result = alipay.payV2(
							model.getData().getStr(), true);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			};

			Thread thread = new Thread(r);
			thread.start();

		}
	}

}
