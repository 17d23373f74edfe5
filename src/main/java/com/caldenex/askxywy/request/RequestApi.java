/*
 * Adds requests that send every field in a GET query, built with a private copy of XywyApi's field
 * setup. userParams gives the fixed fields together with user_id and token, each method adds its
 * own fields through text(), and get signs and sends. The patient add and edit calls share one
 * method that picks the api value and the path from whether an id is given. Unlike the guest-aware
 * calls in XywyApi, every request here carries the user fields whether or not anyone is logged in.
 */
package com.caldenex.askxywy.request;

import com.caldenex.askxywy.network.ApiParams;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.askxywy.community.model.CircleTabModel;
import com.caldenex.askxywy.model.entity.AddUserResultEntity;
import com.caldenex.askxywy.model.entity.AskQuestionEntity;
import com.caldenex.askxywy.model.entity.FamilyDocListEntity;
import com.caldenex.askxywy.model.entity.FamilyDoctorCardEntity;
import com.caldenex.askxywy.model.entity.MyCollectionEntity;
import java.lang.reflect.Type;

/**
 * Another name of {@link XywyApi} some screens call, with the few requests only they make.
 */
public class RequestApi extends XywyApi {

    /**
     * The pro literal here mirrors XywyApi.PRO and has to stay equal to it.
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
        // null becomes empty text; ints such as a page of 2 go out as 2.
        return value == null ? "" : String.valueOf(value);
    }

    private static void get(String path, ApiParams params, Type type, ResponseCallback callback, Object tag) {
        // The sign is computed before it is put in, over all the other fields, and the sign key
        // literal mirrors XywyApi.SIGN_KEY.
        params.with("sign", RequestHelper.generateSign(params, "YOUR_SIGN_KEY"));
        RequestHelper.newGetRequest(apiEndpoint, path, params, callback, type, tag, false);
    }

    public static void addZhuanjiaPatientFull(String phone, String name, String identityCard, String province,
                                              String city, String birthday, String sex, ResponseCallback callback,
                                              Object tag) {
        // Adding is an edit with no id: the null id selects the add api and path and leaves id out
        // of the request.
        editZhuanjiaPatientFull(null, phone, name, identityCard, province, city, birthday, sex, callback, tag);
    }

    /**
     * Adds a patient when id is null, else changes that patient.
     */
    public static void editZhuanjiaPatientFull(String id, String phone, String name, String identityCard,
                                               String province, String city, String birthday, String sex,
                                               ResponseCallback callback, Object tag) {
        // A null id gives 1311 and the PatientAdd path. Any other id, even an empty one, gives
        // 1312 and the PatientEdit path, and adds an id field.
        ApiParams params = userParams(id == null ? "1311" : "1312");
        if (id != null) {
            params.with("id", id);
        }
        // As a GET, every field, idcard and birthday included, goes in the query;
        // XywyApi.addZhuanjiaPatient sends the same api value with these fields in a POST body.
        params.with("phone", text(phone)).with("name", text(name)).with("idcard", text(identityCard))
                .with("province", text(province)).with("city", text(city)).with("birthday", text(birthday))
                .with("sex", text(sex));
        get(id == null ? "zhuanjia/zhuanjiaPatientAdd/index?" : "zhuanjia/zhuanjiaPatientEdit/index?", params,
                AddUserResultEntity.class, callback, tag);
    }

    /**
     * type and circleId are sent as type and cid, and the answer stays raw text.
     */
    public static void getAttentionList(String type, String circleId, ResponseCallback callback, Object tag) {
        ApiParams params = userParams("1925");
        params.with("type", text(type)).with("cid", text(circleId));
        get("community/circle/attentionList?", params, String.class, callback, tag);
    }

    /**
     * Parsed into CircleTabModel, while getAttentionList leaves its answer as text.
     */
    public static void getMyCircleTabs(String type, ResponseCallback callback, Object tag) {
        ApiParams params = userParams("1923");
        params.with("type", text(type));
        get("community/circle/tabs?", params, CircleTabModel.class, callback, tag);
    }

    /**
     * There is no tag parameter, so the request goes out with a null tag; page is sent as decimal
     * text.
     */
    public static void getCollectedArticles(int page, ResponseCallback callback) {
        ApiParams params = userParams("1902");
        params.with("page", text(page));
        get("so/article/collectlist?", params, MyCollectionEntity.class, callback, null);
    }

    /**
     * The int doctor id is sent as did, the same key the phone doctor card uses.
     */
    public static void getFamilyDoctorCard(int doctorId, ResponseCallback callback, Object tag) {
        ApiParams params = userParams("1302");
        params.with("did", text(doctorId));
        get("xywyapp/familyDoctor/card?", params, FamilyDoctorCardEntity.class, callback, tag);
    }

    /**
     * The first argument goes to depa_id and the second to depa_pid, the reverse of the order
     * XywyApi.getOrderDocList takes them in; ApiRequests.getFamilyDoctorPage passes its
     * departmentParentId first.
     */
    public static void getFamilyDoctorList(String departmentId, String departmentParentId, String areaParentId,
                                           String areaId, int page, String priceSort, String level, String visiting,
                                           String threeA, String rank, ResponseCallback callback, Object tag) {
        ApiParams params = userParams("1304");
        params.with("depa_id", text(departmentId)).with("depa_pid", text(departmentParentId))
                .with("province", text(areaParentId)).with("city", text(areaId)).with("page", text(page))
                .with("price_sort", text(priceSort)).with("level", text(level)).with("visiting", text(visiting))
                .with("is_3a", text(threeA)).with("rank", text(rank));
        get("xywyapp/familyDoctor/list?", params, FamilyDocListEntity.class, callback, tag);
    }

    /**
     * Uses the same path and api value as XywyApi.addQuestionContent, but is sent as a GET with
     * rid, did and qid, and the answer is parsed into AskQuestionEntity.
     */
    public static void sendFollowUp(String content, String replyId, String doctorId, String questionId,
                                    ResponseCallback callback, Object tag) {
        ApiParams params = userParams("1723");
        params.with("content", text(content)).with("rid", text(replyId)).with("did", text(doctorId))
                .with("qid", text(questionId));
        get("imask/ques/addContent?", params, AskQuestionEntity.class, callback, tag);
    }
}
