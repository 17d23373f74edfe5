/*
 * Builds a few extra backend requests the same way XywyApi does, because the params, withUser,
 * text and get methods there are private. userParams gives the fixed fields and the user fields,
 * each request adds its own fields, and then get or sendReward signs and sends. The reward
 * question calls go out as multipart requests that carry the model's pictures. The remaining
 * public methods pass straight through to XywyApi calls under another name.
 */
package com.caldenex.askxywy.request;

import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.network.ApiParams;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.askxywy.model.entity.PopularDepartmentResultEntity;

import java.lang.reflect.Type;

/**
 * Another name of {@link XywyApi} some screens call, with the reward question and "mine" requests
 * only they make.
 */
public class ApiClient extends XywyApi {

    /**
     * Builds the same fields as XywyApi.params followed by withUser, always including user_id and
     * token. The pro literal here has to stay equal to XywyApi.PRO.
     */
    private static ApiParams userParams(String api) {
        ApiParams params = new ApiParams().with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", api)
                .with("source", "wys_app")
                .with("version", "1.0");
        params.with("user_id", text(UserManager.getInstance().getUserId()));
        params.with("token", text(UserManager.getInstance().getToken()));
        return params;
    }

    private static String text(Object value) {
        // null becomes empty text; any other value goes through String.valueOf, so an Integer 30
        // is sent as 30.
        return value == null ? "" : String.valueOf(value);
    }

    private static void get(String path, ApiParams params, Type type, ResponseCallback callback, Object tag) {
        // Sign first, then send: generateSign sees every field except sign itself, and the sign
        // key literal has to match XywyApi.SIGN_KEY.
        params.with("sign", RequestHelper.generateSign(params, "YOUR_SIGN_KEY"));
        RequestHelper.newGetRequest(apiEndpoint, path, params, callback, type, tag, false);
    }

    /**
     * The question of the reward model with its pictures as parts; the answer's text holds
     * data.qid and data.orderid.
     */
    private static void sendReward(String api, String path, RewardModel model, ResponseCallback callback, Object tag) {
        ApiParams params = userParams(api);
        // Every model value goes through text(), so a value the model leaves null is sent as an
        // empty field rather than left out; age and money are sent as their String.valueOf text.
        params.with("qid", text(model.getQuestionId()))
                .with("did", text(model.getDoctorId()))
                .with("title", text(model.getQuestionTitle()))
                .with("content", text(model.getQuestionDescribe()))
                .with("disease", text(model.getDiseaseDescribe()))
                .with("label", text(model.getLabel()))
                .with("sex", text(model.getSex()))
                .with("age", text(model.getAge()))
                .with("money", text(model.getRewardMoney()))
                .with("ques_from", text(model.getQues_from()));
        // The sign covers only these text fields; the pictures are added as parts afterwards and
        // stay outside it.
        params.with("sign", RequestHelper.generateSign(params, "YOUR_SIGN_KEY"));
        // String.class is the parse type, so the callback reads the answer as text and has to pull
        // data.qid and data.orderid out itself.
        RequestHelper.newMultipartRequest(apiEndpoint, path, params, null, model.getPictureMap(), callback,
                String.class, tag, false);
    }

    /**
     * The three reward calls share sendReward and differ only in the api value and the path.
     */
    public static void commitRewardQuestion(RewardModel model, ResponseCallback callback, Object tag) {
        sendReward("1751", "club/reward/commit?", model, callback, tag);
    }

    public static void createRewardQuestion(RewardModel model, ResponseCallback callback, Object tag) {
        sendReward("1752", "club/reward/create?", model, callback, tag);
    }

    public static void addRewardToQuestion(RewardModel model, ResponseCallback callback, Object tag) {
        sendReward("1753", "club/reward/add?", model, callback, tag);
    }

    /**
     * Sends only the fixed fields and the user fields; the api value is the same one
     * XywyApi.getRewardPayMoney sends without user fields.
     */
    public static void getRewardOptions(ResponseCallback callback, Object tag) {
        get("club/reward/options?", userParams("1758"), String.class, callback, tag);
    }

    public static void getHomeData(String lastNewsId, boolean isRefreshing, int departId, int isExpert, int isReward,
                                   int isJtys, int isCarousel, int isTopline, int isCircle, int isSaleJtys,
                                   ResponseCallback callback, Object tag) {
        // Passes every argument to getHomeV1 unchanged and in the same order, so each flag and the
        // refresh rule behave exactly as they do there.
        getHomeV1(lastNewsId, isRefreshing, departId, isExpert, isReward, isJtys, isCarousel, isTopline, isCircle,
                isSaleJtys, callback, tag);
    }

    /**
     * Sends the same request as requestMineData, since both call XywyApi.getMyProdList.
     */
    public static void getUserInfo(ResponseCallback callback, Object tag) {
        getMyProdList(callback, tag);
    }

    public static void requestMineData(ResponseCallback callback, Object tag) {
        getMyProdList(callback, tag);
    }

    /**
     * userSignIn is a POST, so user_id travels in the body while token stays in the query.
     */
    public static void requestSignIn(ResponseCallback callback, Object tag) {
        userSignIn(callback, tag);
    }

    public static void requestPopularDepartmentDoctors(String department, ResponseCallback callback, Object tag) {
        ApiParams params = userParams("1766");
        // department is sent under the key depart, whereas XywyApi.getHotDoctors sends its
        // department as depart_id.
        params.with("depart", text(department));
        get("imask/doctor/popularDepartment?", params, PopularDepartmentResultEntity.class,
                callback, tag);
    }

    public static void cancelRequestByTag(Object tag) {
        // Has the same effect as XywyApi.cancelRequest with the same tag.
        RequestManager.cancelRequest(tag);
    }
}
