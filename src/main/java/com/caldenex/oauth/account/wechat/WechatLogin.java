/*
 * Carries out WeChat OAuth login and starts WeChat payment, reporting both through the same
 * AccountCallback under the name "wechat". Login runs in two chained worker threads.
 * fetchAccessToken trades an authorization code for a token and openid, then fetchUserInfo loads
 * the nickname and avatar into loginParams. Results go back through handler messages 4 (success)
 * and 3 (failure). The openId and loginParams fields are written on those worker threads and read
 * later, by fetchUserInfo and the handler. Payment asks the backend for an order through
 * DataService, and PayCallback copies that order into a PayReq sent to the WeChat app.
 */
package com.caldenex.oauth.account.wechat;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account.AccountCallback;
import com.caldenex.oauth.account.WechatConfig;
import com.caldenex.oauth.account.wechat.model.PayReqModel;
import com.caldenex.oauth.account.wechat.model.PayReqResultModel;
import com.caldenex.oauth.account2.WeiboAuthInit;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.network.ApiParams;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.ClickGuard;
import com.caldenex.oauth.util.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录与支付
 */
public class WechatLogin {

    private AccountCallback loginCallback;

    private IWXAPI wxApi;
    private PayReq payRequest;
    private PayCallback payCallback;
    private String openId;
    private ApiParams loginParams;

    /**
     * A Handler built with no looper argument binds to the looper of the thread that constructs
     * this object, so loginCallback runs there rather than on the network threads; 3 reports
     * failure and 4 reports success with loginParams.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    loginCallback.onFailure("wechat");
                    break;
                case 4:
                    loginCallback.onSuccess("wechat", loginParams);
                    break;
            }
        }
    };

    public WechatLogin(AccountCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * The app id and secret from WechatConfig and the code go straight into the query string; the
     * exchange itself runs on a new thread because httpGet blocks.
     */
    public void fetchAccessToken(String code) {
        final String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + WechatConfig.getWechatAppId() +
                "&secret=" + WechatConfig.getWechatAppSecret() +
                "&code=" + code +
                "&grant_type=authorization_code";

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = httpGet(url);
                    JSONObject jsonObject = new JSONObject(json);
                    String token = jsonObject.getString("access_token");
                    // Kept in a field because fetchUserInfo builds loginParams from
                    // WechatLogin.this.openId.
                    openId = jsonObject.getString("openid");
                    // Starts a second thread, so this one ends right after the call.
                    fetchUserInfo(token, openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when a key is missing (an error reply without access_token) or when
                    // httpGet returned "", since an empty string is not valid JSON.
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    /**
     * Returns the body for status 200 and "" for any other status or exception; exceptions are
     * printed, not rethrown. The body is decoded with the platform default charset by
     * ByteArrayOutputStream.toString().
     */
    private String httpGet(String url) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.connect();
            if (connection.getResponseCode() == 200) { // = HttpURLConnection.HTTP_OK
                inputStream = connection.getInputStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte body
                // typically arrives as 1024, 1024 and 452.
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }

                // The finally block still runs after this return, closing the stream and
                // disconnecting.
                return outputStream.toString();
            } else {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return "";
    }

    /**
     * The openId parameter shadows the field; the params below read the field, which holds the
     * same value on this path.
     */
    private void fetchUserInfo(String token, String openId) {
        final String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = httpGet(url);
                    JSONObject jsonObject = new JSONObject(json);
                    String nickname = jsonObject.getString("nickname");
                    String headimgurl = jsonObject.getString("headimgurl");

                    // Assigned before message 4 is sent, so the handler reads the completed
                    // object.
                    loginParams = new ApiParams()
                            .with("act","oauth_can_auto_reg_login")
                            .with("usersource","app_xywycjapp")
                            .with("channelnum","weixin")
                            .with("openid", WechatLogin.this.openId)
                            .with("nickname", nickname)
                            .with("photo", headimgurl)
                            .with("phone","");

                    handler.sendEmptyMessage(4);

                } catch (JSONException e) {
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    /**
     * appId is used only when wxApi and payCallback are first created; later calls reuse both,
     * keeping the first appId.
     */
    public void pay(String appId, String url, String payParams) {

        // Rapid repeat taps return silently, before any network check or request.
        if (ClickGuard.isFastDoubleClick())
            return;

        if (!NetworkUtils.isNetworkAvailable(WeiboAuthInit.getAppContext())) {
            Toast.makeText(WeiboAuthInit.getAppContext(),"亲，请检查您的手机是否联网", Toast.LENGTH_SHORT).show();
            return;
        }

        if (null==wxApi) {
            wxApi = WXAPIFactory.createWXAPI(WeiboAuthInit.getAppContext(), appId);
        }
        if (null==payCallback) {
            payCallback = new PayCallback(appId);
        }

        // The order response arrives in PayCallback.onResponse.
        DataService.requestPayOrder(url, payParams, payCallback, null);
    }

    /**
     * Turns the backend order response into a WeChat PayReq. It reports onSuccess once the request
     * is handed to the WeChat app; the payment outcome itself is not handled in this class.
     */
    private class PayCallback implements ResponseCallback {

        private String appId;

        public PayCallback (String appId){
            this.appId = appId;
        }

        @Override
        public void onResponse(BaseData responseData) {
            if (null == responseData) return;

            if(RequestHelper.handleResponse(WeiboAuthInit.getAppContext(),responseData,false)) {
                // When WeChat is missing, only a toast is shown and loginCallback is not called.
                if (!wxApi.isWXAppInstalled()) {
                    //提醒用户没有安装微信
                    Toast.makeText(WeiboAuthInit.getAppContext(),"未安装微信", Toast.LENGTH_SHORT).show();
                } else {
                    // 微信客户端支持支付所需的最低 API 版本
                    boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
                    // This path also returns without calling loginCallback.
                    if (!isPaySupported) {
                        Toast.makeText(WeiboAuthInit.getAppContext(),"当前版本不支持支付功能", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Relies on the response data being a PayReqResultModel; the order fields sit
                    // one level deeper in its data.
                    PayReqResultModel result = (PayReqResultModel) responseData.getData();
                    PayReqModel tzPayReq = result.getData();
                    if (null==tzPayReq) {
                        loginCallback.onFailure("wechat");
                        Toast.makeText(WeiboAuthInit.getAppContext(),"支付请求失败，请重新再试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    payRequest = new PayReq();
                    payRequest.appId = tzPayReq.getAppid();
                    payRequest.partnerId = tzPayReq.getPartnerid();
                    payRequest.prepayId = tzPayReq.getPrepayid();
                    payRequest.nonceStr = tzPayReq.getNoncestr();
                    // PayReq takes the timestamp as a string, so the numeric value is converted.
                    payRequest.timeStamp = String.valueOf(tzPayReq.getTimestamp());
                    payRequest.packageValue = tzPayReq.getPackageX();
                    payRequest.sign = tzPayReq.getSign();
                    // Registers with the appId given to pay, while payRequest.appId comes from the
                    // server's order.
                    wxApi.registerApp(appId);
                    wxApi.sendReq(payRequest);

                    loginCallback.onSuccess("wechat",null);
                }
            } else {
                // Intermediate responses produce neither a toast nor a callback; only a final
                // failed response reports failure.
                if (!responseData.isIntermediate()) {
                    Toast.makeText(WeiboAuthInit.getAppContext(),"支付请求失败，请重新再试", Toast.LENGTH_SHORT).show();
                    loginCallback.onFailure("wechat");
                }
            }
        }
    }
}
