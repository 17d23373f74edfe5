/*
 * Builds and sends the signed calls of the login module. Each public method starts from
 * params(action), which holds the shared fields and a timestamp in seconds, and adds the user's id
 * and token through withUser where the call needs them. It then hands the result to get, post or
 * upload, and these add "sign" as the last field before sending to apiHost. loadCaptcha signs the
 * same way but builds its URL itself and sends the request straight through the OkHttp client. Set
 * debugMode before calling start(), because start() reads debugMode only once.
 */
package com.caldenex.oauth.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.oauth.service.network.ApiParams;
import com.caldenex.oauth.account.alipay.model.AppAlipayModel;
import com.caldenex.oauth.account.wechat.model.PayReqResultModel;
import com.caldenex.oauth.model.entity.ClientServicePhoneEntity;
import com.caldenex.oauth.model.entity.ImageEntity;
import com.caldenex.oauth.model.entity.LoginEntity;
import com.caldenex.oauth.model.entity.RegisterEntity;
import com.caldenex.oauth.model.entity.VersionResultEntity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The login module's requests to the account service: login by password, SMS code or a third
 * party, registration, codes, passwords, phone binding, the user's profile and avatar, the
 * version check, the service phone and the payment orders. Each call signs its ApiParams with
 * AppConfig.apiSecret and goes through RequestHelper; the answer reaches the callback on the main
 * thread. GET calls carry all fields in the query, POST calls the call's own fields in the body.
 *
 * Setting: apiHost is the account service's base address; start() sets it from debugMode and a
 * test or run may set it directly.
 */
public final class DataService {

    /**
     * Only start() reads this flag, so changing it later does nothing until start() runs again.
     */
    public static boolean debugMode = false;

    /** Base address of the account service, ending with a slash. */
    public static String apiHost = "https://account.medsite.example/";

    /**
     * The constructor is private because every member is static.
     */
    private DataService() {
    }

    /**
     * Replaces any apiHost set earlier. Requests read apiHost when they are built, so call this
     * before the first request.
     */
    public static void start() {
        apiHost = debugMode ? "https://test.account.medsite.example/" : "https://account.medsite.example/";
    }

    /**
     * Cancels the requests that were sent with this tag object as their last argument.
     */
    public static void cancelRequest(Object tag) {
        RequestManager.cancelRequest(tag);
    }

    /**
     * Creates a new parameter set for each call, so one call's fields never leak into another. The
     * timestamp is in whole seconds because of integer division: 12345678 ms becomes "12345".
     */
    private static ApiParams params(String action) {
        ApiParams params = new ApiParams();
        params.with("os", "android")
                .with("pro", AppConfig.proName)
                .with("source", AppConfig.sourceName)
                .with("action", action)
                .with("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    /**
     * Adds the current user's id and token, each through text(), so a missing value is sent as ""
     * and never as "null".
     */
    private static ApiParams withUser(ApiParams params) {
        params.with("user_id", text(UserManager.getInstance().getUserId()));
        params.with("token", text(UserManager.getInstance().getToken()));
        return params;
    }

    /**
     * Turns null into "" and anything else into String.valueOf, so no parameter value is ever
     * null.
     */
    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The sign is computed over every field already in params and then added. A field added after
     * this line would not be covered by the sign.
     */
    private static void get(String path, ApiParams params, Type type, ResponseCallback callback, Object tag) {
        params.with("sign", RequestHelper.generateSign(params, AppConfig.apiSecret));
        RequestHelper.newGetRequest(apiHost, path, params, callback, type, tag, false);
    }

    /**
     * Both query and body count toward the sign, but the sign itself goes into the query. Adding a
     * body field after this line would break the match.
     */
    private static void post(String path, ApiParams query, ApiParams body, Type type, ResponseCallback callback,
                             Object tag) {
        query.with("sign", RequestHelper.generateMergedSign(query, body, AppConfig.apiSecret));
        RequestHelper.newPostRequest(apiHost, path, query, body, callback, type, tag, false);
    }

    /**
     * Always sends the action upload_avatar, whatever the path. The sign covers only the query
     * fields, not the files. The body is null, and the answer is parsed as ImageEntity.
     */
    private static void upload(String path, Map<String, File> files, ResponseCallback callback, Object tag) {
        ApiParams params = withUser(params("upload_avatar"));
        params.with("sign", RequestHelper.generateSign(params, AppConfig.apiSecret));
        RequestHelper.newMultipartRequest(apiHost, path, params, null, files, callback,
                ImageEntity.class, tag, false);
    }

    /**
     * Login has no user fields because no one is logged in yet. The credentials go in the POST
     * body, not in the query.
     */
    public static void requestPasswordLogin(String username, String password, ResponseCallback callback, Object tag) {
        post("user/login?", params("login"), new ApiParams().with("username", text(username))
                .with("password", text(password)), LoginEntity.class, callback, tag);
    }

    /**
     * Same answer type as password login, so both kinds of login can share one callback.
     */
    public static void loginByCode(String phone, String code, ResponseCallback callback, Object tag) {
        post("user/codeLogin?", params("code_login"), new ApiParams().with("phone", text(phone))
                .with("code", text(code)), LoginEntity.class, callback, tag);
    }

    /**
     * Tells the service that the user of params (uid, username, token) has logged in.
     */
    public static void requestLogin(ApiParams params, ResponseCallback callback, Object tag) {
        // The caller's params become the body unchanged. Only the shared fields and the action are
        // added in the query.
        post("user/loginSuccess?", params("login_success"), params, BaseData.class, callback, tag);
    }

    /**
     * Logs in with a third party's answer; the answer's text holds the user.
     */
    public static void requestThirdParty(ApiParams params, ResponseCallback callback, Object tag) {
        // The answer type is String, so the callback gets the raw text and must read the user from
        // it.
        post("user/third?", params("userthird"), params, String.class, callback, tag);
    }

    public static void requestAlipay(String authCode, ResponseCallback callback, Object tag) {
        // Uses the same endpoint and action as requestThirdParty, with "type" fixed to alipay and
        // the code from the sign-in.
        post("user/third?", params("userthird"), new ApiParams().with("type", "alipay")
                .with("auth_code", text(authCode)), String.class, callback, tag);
    }

    public static void requestAlipayAuthSign(String order, ResponseCallback callback, Object tag) {
        // Returns raw text for the caller to pass on to the payment SDK.
        post("alipay/authSign?", params("alipay_sign"), new ApiParams().with("order", text(order)),
                String.class, callback, tag);
    }

    public static void requestAlipayOrder(String loginName, String clientType, String appId,
                                          ResponseCallback callback, Object tag) {
        // The answer is parsed as AppAlipayModel instead of raw text.
        post("alipay/authOrder?", params("alipay_order"), new ApiParams().with("loginname", text(loginName))
                        .with("client_type", text(clientType)).with("app_id", text(appId)),
                AppAlipayModel.class, callback, tag);
    }

    public static void register(String phone, String code, String password, ResponseCallback callback, Object tag) {
        // Registration goes without user fields. The answer's data becomes a RegisterEntity.
        post("user/register?", params("register"), new ApiParams().with("phone", text(phone))
                        .with("code", text(code)).with("password", text(password)),
                RegisterEntity.class, callback, tag);
    }

    /**
     * Asks for an SMS code of the given kind (register, login, bind, update_password, ...); sign
     * and nonce come from RequestSigner over the timestamp and the captcha answer.
     */
    public static void requestSmsCode(String phone, String timestamp, String sign, String nonce,
                                      ResponseCallback callback, Object tag, String type) {
        // Starts from the shared fields, then swaps in the caller's timestamp below.
        ApiParams query = params("sms_code");
        // This replaces the timestamp that params() set. The query then carries the same timestamp
        // the caller signed with RequestSigner, and post() signs the query after this change.
        query.with("timestamp", text(timestamp));
        post("user/smsCode?", query, new ApiParams().with("phone", text(phone)).with("code_sign", text(sign))
                .with("nonce", text(nonce)).with("type", text(type)), String.class, callback, tag);
    }

    public static void requestVerifyCode(String phone, String timestamp, String sign, String nonce,
                                         ResponseCallback callback, Object tag, String type) {
        // A null type becomes "register"; any other type is passed on unchanged.
        requestSmsCode(phone, timestamp, sign, nonce, callback, tag, type == null ? "register" : type);
    }

    public static void sendSmsCode(String phone, String timestamp, String sign, String nonce,
                                   ResponseCallback callback, Object tag, String type) {
        // A null type becomes "bind", so the code is asked for phone binding.
        requestSmsCode(phone, timestamp, sign, nonce, callback, tag, type == null ? "bind" : type);
    }

    public static void changePasswordWithSign(String phone, String timestamp, String sign, String nonce,
                                              ResponseCallback callback, Object tag, String type) {
        // Passes the type as given; text() sends a null type as "".
        requestSmsCode(phone, timestamp, sign, nonce, callback, tag, type);
    }

    /**
     * type "1" changes the password of the logged-in user, "2" sets a forgotten one.
     */
    public static void changePassword(String phone, String code, String password, ResponseCallback callback,
                                      Object tag, String type) {
        // Sends the user fields even when type is "2", the forgotten-password case; the service
        // decides which ones it needs.
        post("user/password?", withUser(params("change_password")), new ApiParams().with("phone", text(phone))
                        .with("code", text(code)).with("password", text(password)).with("type", text(type)),
                String.class, callback, tag);
    }

    public static void checkPassword(String password, ResponseCallback callback, Object tag) {
        // Checks the current user's password; the answer arrives as raw text.
        post("user/checkPassword?", withUser(params("check_password")),
                new ApiParams().with("password", text(password)), String.class, callback, tag);
    }

    public static void bindPhone(String phone, String code, ResponseCallback callback, Object tag) {
        // Binds the phone to the logged-in user; code is the SMS code sent with type "bind".
        post("user/bindPhone?", withUser(params("bind_phone")), new ApiParams().with("phone", text(phone))
                .with("code", text(code)), String.class, callback, tag);
    }

    /**
     * Changes the profile fields that are not empty; the answer's text may carry data.point.
     */
    public static void updateUserInfo(String photo, String nickname, String sex, String birthday,
                                      ResponseCallback callback, Object tag) {
        // The body gets only fields with text. For example, nickname "Ann" with everything else
        // null gives a body holding just nickname. If every field is empty, the body is empty and
        // only the query is signed and sent.
        ApiParams body = new ApiParams();
        if (photo != null && photo.length() > 0) {
            body.with("photo", photo);
        }
        if (nickname != null && nickname.length() > 0) {
            body.with("nickname", nickname);
        }
        if (sex != null && sex.length() > 0) {
            body.with("sex", sex);
        }
        if (birthday != null && birthday.length() > 0) {
            body.with("birthday", birthday);
        }
        // The body only changes which fields the sign covers; the user fields always go in the
        // query.
        post("user/update?", withUser(params("update_userinfo")), body, String.class, callback, tag);
    }

    public static void request(String photo, String nickname, String sex, String birthday,
                               ResponseCallback callback, Object tag) {
        // Same call as updateUserInfo under another name.
        updateUserInfo(photo, nickname, sex, birthday, callback, tag);
    }

    public static void uploadAvatar(Map<String, File> files, ResponseCallback callback, Object tag) {
        // Uses the same path and action as uploadFiles.
        upload("user/avatar?", files, callback, tag);
    }

    public static void uploadFiles(Map<String, File> files, ResponseCallback callback, Object tag) {
        // Identical to uploadAvatar.
        upload("user/avatar?", files, callback, tag);
    }

    public static void checkVersion(ResponseCallback callback, String currentVersion, Object tag) {
        // This call is a GET, so the version goes into the query next to the shared fields and is
        // covered by the sign.
        ApiParams params = params("check_version");
        params.with("version", text(currentVersion));
        get("app/version?", params, VersionResultEntity.class, callback, tag);
    }

    public static void getClientServicePhone(ResponseCallback callback, Object tag) {
        get("app/servicePhone?", params("service_phone"), ClientServicePhoneEntity.class,
                callback, tag);
    }

    public static void requestServicePhone(ResponseCallback callback, Object tag) {
        // Same call as getClientServicePhone under another name.
        getClientServicePhone(callback, tag);
    }

    /**
     * Asks the payment service for a WeChat order of the given service code (for example
     * ask_doctor_app_qa) and order number.
     */
    public static void requestPayOrder(String serviceCode, String orderBn, ResponseCallback callback, Object tag) {
        // Carries the user fields. The answer is parsed as PayReqResultModel, the WeChat pay
        // request.
        post("wechat/payOrder?", withUser(params("pay_order")), new ApiParams().with("servicecode", text(serviceCode))
                .with("order_bn", text(orderBn)), PayReqResultModel.class, callback, tag);
    }

    /**
     * Shows the captcha picture of the given request type and id in the view.
     */
    public static void loadCaptcha(String requestType, String requestId, final ImageView view) {
        // Signed like get(), but the answer is an image, so it skips RequestHelper's parsing.
        ApiParams params = params("captcha");
        params.with("type", text(requestType)).with("id", text(requestId));
        params.with("sign", RequestHelper.generateSign(params, AppConfig.apiSecret));
        // HttpUrl.get throws IllegalArgumentException if apiHost is not a well-formed http or
        // https address. The loop below lets HttpUrl encode each value.
        HttpUrl.Builder url = HttpUrl.get(apiHost).newBuilder().addPathSegments("user/captcha");
        for (Map.Entry<String, String> e : params.entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        // enqueue runs the callbacks on OkHttp's thread. A failure leaves the view as it was.
        RequestManager.getClient().newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body gives an empty array, which decodes to null, so nothing is shown.
                // The response is closed once its bytes are read.
                byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
                response.close();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    // The bitmap is set through the main handler because views may only be changed
                    // on the main thread.
                    RequestManager.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }
}
