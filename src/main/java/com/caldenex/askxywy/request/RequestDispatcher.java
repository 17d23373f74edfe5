/*
 * Turns an integer request code plus a map of string arguments into one signed call against
 * XywyApi.apiEndpoint. request picks the branch for the code: codes 1 to 5 are built inline and
 * codes 6 to 27 each go to a private helper. Every branch builds an ApiParams with the same os,
 * pro, source fields plus its own api number and version. It then copies the keys that endpoint
 * knows from sParams and, for some endpoints, adds the user's token and id from the UserManager
 * singleton. The signature is computed over everything gathered so far and appended as sign, and
 * RequestHelper sends the request as a GET, or as a POST for codes 5 and 8; results reach the
 * caller only through callback, typed by classType and tagged with tag.
 */
package com.caldenex.askxywy.request;

import com.caldenex.askxywy.network.ApiParams;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Holds no fields and has only static methods, so concurrent calls share nothing here except the
 * UserManager singleton, which is read while each request is being built.
 */
public final class RequestDispatcher {

    /**
     * Dispatches on type: each value from 1 to 27 maps to one endpoint, and any other value
     * matches no branch, so nothing is built or sent and this method never touches callback.
     * sParams supplies optional string arguments by key; a null or empty map just means no
     * optional key is added. classType, callback and tag pass through unchanged to RequestHelper.
     * Example: type 16 with sParams {id=42} reaches getDoctorDetail and sends a GET to
     * imask/getDoctor/detail? carrying id=42 next to the base fields.
     */
    public static void request(int type,HashMap<String,String> sParams,HashMap<String,String> iParams,
                               Type classType, ResponseCallback callback, Object tag){
        // Code 1: a detail lookup keyed by an optional id, with no user credentials.
        if(type==1){
            // Base fields shared by every request built in this class; from one endpoint to the
            // next only the api number and sometimes the version change, so copying a branch means
            // changing those two values and the path.
            ApiParams commonParams=new ApiParams();
            commonParams.with("os", "android")
                    .with("pro", "YOUR_PRO_ID")
                    .with("api", "1796")
                    .with("source","wys_app")
                    .with("version","1.0");
            // id stays null unless the map is non-null, non-empty and holds the key.
            String id=null;
            if(sParams!=null&&sParams.size()>0){
                id= sParams.get("id");
            }
            // Unlike the other branches, this one also drops an empty id: {id=""} sends no id at
            // all, while the other branches test only for null and would forward an empty value as
            // given.
            if(id!=null&&id.length()>0){
                commonParams.with("id",String.valueOf(id));
            }
            // The signature is computed from the parameters present at this point, so every field
            // meant to be covered must be added above this line; sign is added afterwards and so
            // is not part of its own input.
            String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
            commonParams.with("sign",sign);
            // GET with the common parameters only; the outcome is delivered through callback, not
            // returned.
            RequestHelper.newGetRequest(XywyApi.apiEndpoint, "yao/yao_xywy_common/detail?", commonParams, callback, classType, tag, false);
        }else if(type==2){
            // Code 2: forwards doctor_id, order_type, page and pagesize when present. Each key is
            // tested on its own, so any subset may be sent, and an absent key is simply omitted
            // rather than defaulted.
            ApiParams commonParams=new ApiParams();
            commonParams.with("os", "android")
                    .with("pro", "YOUR_PRO_ID")
                    .with("api", "1771")
                    .with("source","wys_app")
                    .with("version","1.0");
            // The null test must come first: && short-circuits, so sParams.get never runs on a
            // null map.
            if(sParams!=null&&sParams.size()>0&&sParams.get("doctor_id")!=null){
                commonParams.with("doctor_id",sParams.get("doctor_id"));
            }
            if(sParams!=null&&sParams.size()>0&&sParams.get("order_type")!=null){
                commonParams.with("order_type",sParams.get("order_type"));
            }
            if(sParams!=null&&sParams.size()>0&&sParams.get("page")!=null){
                commonParams.with("page",sParams.get("page"));
            }
            if(sParams!=null&&sParams.size()>0&&sParams.get("pagesize")!=null){
                commonParams.with("pagesize",sParams.get("pagesize"));
            }
            // Signed after the four optional keys, so whichever of them were added are covered.
            String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
            commonParams.with("sign",sign);
            RequestHelper.newGetRequest(XywyApi.apiEndpoint, "imask/getDoctor/reward?", commonParams, callback, classType, tag, false);
        }else if(type==3){
            // Code 3: forwards id only and sends no credentials.
            ApiParams commonParams=new ApiParams();
            commonParams.with("os", "android")
                    .with("pro", "YOUR_PRO_ID")
                    .with("api", "1761")
                    .with("source","wys_app")
                    .with("version","1.0");
            if(sParams!=null&&sParams.size()>0&&sParams.get("id")!=null){
                commonParams.with("id",sParams.get("id"));
            }
            String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
            commonParams.with("sign",sign);
            RequestHelper.newGetRequest(XywyApi.apiEndpoint, "imask/doctor/depa_linkage?", commonParams, callback, classType, tag, false);
        }else if(type==4){
            // Code 4: doctor_id plus the user's credentials when a user is logged in.
            ApiParams commonParams=new ApiParams();
            commonParams.with("os", "android")
                    .with("pro", "YOUR_PRO_ID")
                    .with("api", "1822")
                    .with("source","wys_app")
                    .with("version","1.0");
            if(sParams!=null&&sParams.size()>0&&sParams.get("doctor_id")!=null){
                commonParams.with("doctor_id",sParams.get("doctor_id"));
            }
            // Credentials are optional here: a guest request goes out without token and user_id.
            // Because this check runs before signing, a logged-in request has both fields included
            // in the signature.
            if (UserManager.getInstance().isLoggedIn()) {
                commonParams.with("token", UserManager.getInstance().getToken());
                commonParams.with("user_id", UserManager.getInstance().getUserId());
            }
            String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
            commonParams.with("sign",sign);
            RequestHelper.newGetRequest(XywyApi.apiEndpoint, "xywyapp/doctorDetail/index?", commonParams, callback, classType, tag, false);
        }else if(type==5){
            // Code 5: a POST whose endpoint-specific fields travel in a second ApiParams, with
            // version 1.1 instead of 1.0.
            ApiParams commonParams=new ApiParams();
            commonParams.with("os", "android")
                    .with("pro", "YOUR_PRO_ID")
                    .with("api", "961")
                    .with("source","wys_app")
                    .with("version","1.1");
            // extraParams holds attuid, att_type, user_type, usource and uid; it stays apart from
            // commonParams because newPostRequest takes the two sets separately, yet both feed the
            // signature below.
            ApiParams extraParams=new ApiParams();
            if(sParams!=null&&sParams.size()>0&&sParams.get("attuid")!=null){
                extraParams.with("attuid",sParams.get("attuid"));
            }
            if(sParams!=null&&sParams.size()>0&&sParams.get("att_type")!=null){
                extraParams.with("att_type",sParams.get("att_type"));
            }
            if(sParams!=null&&sParams.size()>0&&sParams.get("user_type")!=null){
                extraParams.with("user_type",sParams.get("user_type"));
            }
            // Both sides of each test are fixed literals: the first comparison is false and the
            // second true, so usource is set to wenyisheng on every call.
            if("wys".equals("xywy")){
                extraParams.with("usource","xywyapp");
            }else if("wys".equals("wys")){
                extraParams.with("usource","wenyisheng");
            }
            // The token goes into the common set while uid goes into the extra set; moving either
            // one changes which set carries it, though generateMergedSign still covers both sets.
            if (UserManager.getInstance().isLoggedIn()) {
                commonParams.with("token", UserManager.getInstance().getToken());
                extraParams.with("uid", UserManager.getInstance().getUserId());
            }
            // The merged signature is computed over commonParams and extraParams together, and the
            // result is stored only in commonParams.
            String sign=RequestHelper.generateMergedSign(commonParams,extraParams,"YOUR_SIGN_KEY");
            commonParams.with("sign",sign);
            RequestHelper.newPostRequest(XywyApi.apiEndpoint, "user/userAttention/index?", commonParams,extraParams, callback, classType, tag, false);
        }
        else if(type==6){
            getDoctorComments(sParams, iParams, classType, callback, tag);
        }else if(type==7){
            getUserAttDocList(sParams, iParams, classType, callback, tag);
        }else if(type==8){
            cancelUserAttention(sParams, iParams, classType, callback, tag);
        } else if (type == 9) {
            getQuesDetail(sParams, iParams, classType, callback, tag);
        } else if (type == 10) {
            getQuesDoctorLists(sParams, iParams, classType, callback, tag);
        } else if (type == 11) {
            getDocQuesList(sParams, iParams, classType, callback, tag);
        } else if (type == 12) {
                       getPublicQuesDetail(sParams, iParams, classType, callback, tag);
        } else if (type == 13) {
            getCmsIndex(sParams, iParams, classType, callback, tag);
        } else if (type == 14) {
            getDoctorPatientList(sParams, iParams, classType, callback, tag);
        }else if(type==15){
            getFreeNumIndex(sParams, iParams, classType, callback, tag);
        }else if(type==16){
            getDoctorDetail(sParams, iParams, classType, callback, tag);
        }else if(type==17){
            getArticleDetail(sParams, iParams, classType, callback, tag);
        }else if(type==18){
            updateArticleCollect(sParams, iParams, classType, callback, tag);
        }else if(type==19){
            getArticleCollectList(sParams, iParams, classType, callback, tag);
        }else if(type==20){
            postArticleComment(sParams, iParams, classType, callback, tag);
        }else if(type==21){
            updateMediaAttention(sParams, iParams, classType, callback, tag);
        }else if (type == 22) {
            getUserMediaAttList(sParams, iParams, classType, callback, tag);
        } else if (type == 23) {
            getMediaDetail(sParams, iParams, classType, callback, tag);
        } else if (type == 24) {
           getDoctorRecommend(sParams, iParams, classType, callback, tag);
        } else if (type == 25) {
           getOrderAgainDetail(sParams, iParams, classType, callback, tag);
        } else if (type == 26) {
            markQuestionRead(sParams, iParams, classType, callback, tag);
        } else if (type == 27) {
            markChatRead(sParams, iParams, classType, callback, tag);
        }
    }

    /**
     * Code 27: reads nothing from sParams and sends only the base fields plus uid and token when a
     * user is logged in. It uses the same imask/chat/readmsg? path as markQuestionRead and differs
     * from it by api number 904 against 2039 and by having no qid.
     */
    private static void markChatRead(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "904")
                .with("source","wys_app")
                .with("version","1.0");
        // This endpoint names the user field uid, while several others in this class use user_id;
        // when copying a branch, the key has to match the endpoint being called.
        if(UserManager.getInstance().isLoggedIn()){
            commonParams.with("uid", UserManager.getInstance().getUserId());
            commonParams.with("token", UserManager.getInstance().getToken());
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "imask/chat/readmsg?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 26: forwards qid when present and, for a logged-in user, uid and token, then sends a
     * GET to the same path as markChatRead under api 2039.
     */
    private static void markQuestionRead(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "2039")
                .with("source","wys_app")
                .with("version","1.0");
        if(sParams!=null&&sParams.size()>0&&sParams.get("qid")!=null){
            commonParams.with("qid",sParams.get("qid"));
        }
        if(UserManager.getInstance().isLoggedIn()){
            commonParams.with("uid", UserManager.getInstance().getUserId());
            commonParams.with("token", UserManager.getInstance().getToken());
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "imask/chat/readmsg?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 25: order_id and qid are each optional, and uid and token are added only when a user is
     * logged in.
     */
    private static void getOrderAgainDetail(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1982")
                .with("source","wys_app")
                .with("version","1.0");
        if(sParams!=null&&sParams.size()>0&&sParams.get("order_id")!=null){
            commonParams.with("order_id",sParams.get("order_id"));
        }
        if(sParams!=null&&sParams.size()>0&&sParams.get("qid")!=null){
            commonParams.with("qid",sParams.get("qid"));
        }
        if(UserManager.getInstance().isLoggedIn()){
            commonParams.with("uid", UserManager.getInstance().getUserId());
            commonParams.with("token", UserManager.getInstance().getToken());
        }
        // Signed after the login check, so for a logged-in user uid and token are covered by the
        // signature.
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "imask/order/again_detail?", commonParams, callback, classType, tag, false);


    }

    /**
     * Code 24: forwards depa_pid and depa_sid when present, uses version 1.1 and sends no
     * credentials.
     */
    private static void getDoctorRecommend(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1953")
                .with("source","wys_app")
                .with("version","1.1");
        if(sParams!=null&&sParams.size()>0&&sParams.get("depa_pid")!=null){
            commonParams.with("depa_pid",sParams.get("depa_pid"));
        }
        if(sParams!=null&&sParams.size()>0&&sParams.get("depa_sid")!=null){
            commonParams.with("depa_sid",sParams.get("depa_sid"));
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "imask/doctor/recommend?", commonParams, callback, classType, tag, false);


    }

    /**
     * Code 23: adds user_id and token without checking login state, so a guest request carries
     * whatever UserManager returns for them; pagesize, page and media_id follow when present.
     */
    private static void getMediaDetail(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1905")
                .with("source","wys_app")
                .with("version","1.0");
        // Added before the optional fields and before signing, so these two fields are always
        // inside the signature.
        commonParams.with("user_id", UserManager.getInstance().getUserId());
        commonParams.with("token", UserManager.getInstance().getToken());
        if(sParams!=null&&sParams.size()>0&&sParams.get("pagesize")!=null){
            commonParams.with("pagesize",sParams.get("pagesize"));
        }
        if(sParams!=null&&sParams.size()>0&&sParams.get("page")!=null){
            commonParams.with("page",sParams.get("page"));
        }
        if(sParams!=null&&sParams.size()>0&&sParams.get("media_id")!=null){
            commonParams.with("media_id",sParams.get("media_id"));
        }
        // The signature covers the user fields, any paging fields and media_id present at this
        // point.
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "so/media/detail?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 22: the user fields are added unconditionally, followed by page and pagesize when
     * supplied.
     */
    private static void getUserMediaAttList(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1906")
                .with("source","wys_app")
                .with("version","1.0");
        commonParams.with("user_id", UserManager.getInstance().getUserId());
        commonParams.with("token", UserManager.getInstance().getToken());
        if(sParams!=null&&sParams.size()>0&&sParams.get("pagesize")!=null){
            commonParams.with("pagesize",sParams.get("pagesize"));
        }
        if(sParams!=null&&sParams.size()>0&&sParams.get("page")!=null){
            commonParams.with("page",sParams.get("page"));
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "so/media/userAttlist?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 21: user fields plus media_id and action. action is forwarded as given; this method
     * does not check its value.
     */
    private static void updateMediaAttention(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1907")
                .with("source","wys_app")
                .with("version","1.0");
        commonParams.with("user_id", UserManager.getInstance().getUserId());
        commonParams.with("token", UserManager.getInstance().getToken());
        if(sParams!=null&&sParams.size()>0&&sParams.get("media_id")!=null){
            commonParams.with("media_id",sParams.get("media_id"));
        }
        if(sParams!=null&&sParams.size()>0&&sParams.get("action")!=null){
            commonParams.with("action",sParams.get("action"));
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "so/media/mediaAtt?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 20: sends the comment through the same GET helper as the other endpoints. content is
     * forwarded as the caller supplied it, with no length or emptiness check here, and a missing
     * content key just leaves the field out.
     */
    private static void postArticleComment(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1904")
                .with("source","wys_app")
                .with("version","1.0");
        commonParams.with("user_id", UserManager.getInstance().getUserId());
        commonParams.with("token", UserManager.getInstance().getToken());
        if(sParams!=null&&sParams.size()>0&&sParams.get("article_id")!=null){
            commonParams.with("article_id",sParams.get("article_id"));
        }
        if(sParams!=null&&sParams.size()>0&&sParams.get("content")!=null){
            commonParams.with("content",sParams.get("content"));
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "so/article/comment?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 19: user fields added unconditionally, with pagesize and page forwarded when present.
     */
    private static void getArticleCollectList(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1902")
                .with("source","wys_app")
                .with("version","1.0");
        commonParams.with("user_id", UserManager.getInstance().getUserId());
        commonParams.with("token", UserManager.getInstance().getToken());
        if(sParams!=null&&sParams.size()>0&&sParams.get("pagesize")!=null){
            commonParams.with("pagesize",sParams.get("pagesize"));
        }
        if(sParams!=null&&sParams.size()>0&&sParams.get("page")!=null){
            commonParams.with("page",sParams.get("page"));
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "so/article/collectlist?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 18: user fields plus article_id and action, each optional; action is passed through
     * without any check on its value.
     */
    private static void updateArticleCollect(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1903")
                .with("source","wys_app")
                .with("version","1.0");
        commonParams.with("user_id", UserManager.getInstance().getUserId());
        commonParams.with("token", UserManager.getInstance().getToken());
        if(sParams!=null&&sParams.size()>0&&sParams.get("article_id")!=null){
            commonParams.with("article_id",sParams.get("article_id"));
        }
        if(sParams!=null&&sParams.size()>0&&sParams.get("action")!=null){
            commonParams.with("action",sParams.get("action"));
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "so/article/collect?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 17: id when present, and user_id with token only for a logged-in user. The other
     * article helpers add these two fields whether or not anyone is logged in.
     */
    private static void getArticleDetail(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1901")
                .with("source","wys_app")
                .with("version","1.0");
        if(sParams!=null&&sParams.size()>0&&sParams.get("id")!=null){
            commonParams.with("id",sParams.get("id"));
        }
        if(UserManager.getInstance().isLoggedIn()){
            commonParams.with("user_id", UserManager.getInstance().getUserId());
            commonParams.with("token", UserManager.getInstance().getToken());
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "so/article/detail?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 16: forwards only id and sends no credentials.
     */
    private static void getDoctorDetail(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1714")
                .with("source","wys_app")
                .with("version","1.0");

        if(sParams!=null&&sParams.size()>0&&sParams.get("id")!=null){
            commonParams.with("id",sParams.get("id"));
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "imask/getDoctor/detail?", commonParams, callback, classType, tag, false);


    }

    /**
     * Code 15: takes no caller input at all; the signature covers just the five base fields.
     */
    private static void getFreeNumIndex(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1877")
                .with("source","wys_app")
                .with("version","1.0");
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "imask/getFreenum/index?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 14: version 1.1 with user_id and token added unconditionally. sParams is never read, so
     * paging or filter keys passed for this code are not sent.
     */
    private static void getDoctorPatientList(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams = new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1310")
                .with("source", "wys_app")
                .with("version", "1.1");

        commonParams.with("user_id", UserManager.getInstance().getUserId());
        commonParams.with("token", UserManager.getInstance().getToken());

        String sign = RequestHelper.generateSign(commonParams, "YOUR_SIGN_KEY");
        commonParams.with("sign", sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "zhuanjia/zhuanjiaPatientList/index?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 13: up to six optional keys. The map key type is separate from the dispatch code:
     * request(13, {type=a}) sends type=a, not 13.
     */
    private static void getCmsIndex(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams = new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1851")
                .with("source", "wys_app")
                .with("version", "1.0");

        if (sParams != null && sParams.size() > 0 && sParams.get("type") != null) {
            commonParams.with("type", sParams.get("type"));
        }

        if (sParams != null && sParams.size() > 0 && sParams.get("method") != null) {
            commonParams.with("method", sParams.get("method"));
        }
        if (sParams != null && sParams.size() > 0 && sParams.get("act") != null) {
            commonParams.with("act", sParams.get("act"));
        }
        if (sParams != null && sParams.size() > 0 && sParams.get("pagesize") != null) {
            commonParams.with("pagesize", sParams.get("pagesize"));
        }
        if (sParams != null && sParams.size() > 0 && sParams.get("page") != null) {
            commonParams.with("page", sParams.get("page"));
        }
        if (sParams != null && sParams.size() > 0 && sParams.get("index") != null) {
            commonParams.with("index", sParams.get("index"));
        }
        String sign = RequestHelper.generateSign(commonParams, "YOUR_SIGN_KEY");
        commonParams.with("sign", sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "xywyapp/cms/index?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 12: forwards qid when present and sends no credentials.
     */
    private static void getPublicQuesDetail(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams = new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1835")
                .with("source", "wys_app")
                .with("version", "1.0");
        if (sParams != null && sParams.size() > 0 && sParams.get("qid") != null) {
            commonParams.with("qid", sParams.get("qid"));
        }

        String sign = RequestHelper.generateSign(commonParams, "YOUR_SIGN_KEY");
        commonParams.with("sign", sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "club/quesDetailPublic/index?", commonParams, callback, classType, tag, false);

    }

    /**
     * Code 11: page, pagesize and did, each forwarded only when present in the map.
     */
    private static void getDocQuesList(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams = new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1834")
                .with("source", "wys_app")
                .with("version", "1.0");
        if (sParams != null && sParams.size() > 0 && sParams.get("page") != null) {
            commonParams.with("page", sParams.get("page"));
        }

        if (sParams != null && sParams.size() > 0 && sParams.get("pagesize") != null) {
            commonParams.with("pagesize", sParams.get("pagesize"));
        }
        if (sParams != null && sParams.size() > 0 && sParams.get("did") != null) {
            commonParams.with("did", sParams.get("did"));
        }

        String sign = RequestHelper.generateSign(commonParams, "YOUR_SIGN_KEY");
        commonParams.with("sign", sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "club/docQueslist/index?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 10: forwards did only.
     */
    private static void getQuesDoctorLists(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams = new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1833")
                .with("source", "wys_app")
                .with("version", "1.0");
        if (sParams != null && sParams.size() > 0 && sParams.get("did") != null) {
            commonParams.with("did", sParams.get("did"));
        }
        String sign = RequestHelper.generateSign(commonParams, "YOUR_SIGN_KEY");
        commonParams.with("sign", sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "imask/getQues/doclists?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 9: forwards id only, with no credentials.
     */
    private static void getQuesDetail(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams = new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1832")
                .with("source", "wys_app")
                .with("version", "1.0");
        if (sParams != null && sParams.size() > 0 && sParams.get("id") != null) {
            commonParams.with("id", sParams.get("id"));
        }
        String sign = RequestHelper.generateSign(commonParams, "YOUR_SIGN_KEY");
        commonParams.with("sign", sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "imask/getQues/detail?", commonParams, callback, classType, tag, false);
    }


    /**
     * Code 6: forwards doctor_id and pagesize when present; no page key is read for this endpoint.
     */
    private static void getDoctorComments(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1827")
                .with("source","wys_app")
                .with("version","1.0");
        if(sParams!=null&&sParams.size()>0&&sParams.get("doctor_id")!=null){
            commonParams.with("doctor_id",sParams.get("doctor_id"));
        }
        if(sParams!=null&&sParams.size()>0&&sParams.get("pagesize")!=null){
            commonParams.with("pagesize",sParams.get("pagesize"));
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "doctor/doctorCommon/comment?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 7: att_type and pagesize when present, plus token and uid for a logged-in user.
     */
    private static void getUserAttDocList(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "1825")
                .with("source","wys_app")
                .with("version","1.0");
        if(sParams!=null&&sParams.size()>0&&sParams.get("att_type")!=null){
            commonParams.with("att_type",sParams.get("att_type"));
        }
        if(sParams!=null&&sParams.size()>0&&sParams.get("pagesize")!=null){
            commonParams.with("pagesize",sParams.get("pagesize"));
        }
        // Without a logged-in user neither token nor uid is added, and the request is signed over
        // the remaining fields only.
        if (UserManager.getInstance().isLoggedIn()) {
             commonParams.with("token", UserManager.getInstance().getToken());
            commonParams.with("uid", UserManager.getInstance().getUserId());
        }
        String sign=RequestHelper.generateSign(commonParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "xywyapp/userAttDoc/index?", commonParams, callback, classType, tag, false);
    }

    /**
     * Code 8: a POST built like code 5 but with only attuid, usource and uid in the extra set,
     * under api 969.
     */
    private static void cancelUserAttention(HashMap<String, String> sParams, HashMap<String, String> iParams, Type classType, ResponseCallback callback, Object tag) {
        ApiParams commonParams=new ApiParams();
        commonParams.with("os", "android")
                .with("pro", "YOUR_PRO_ID")
                .with("api", "969")
                .with("source","wys_app")
                .with("version","1.0");
        ApiParams extraParams=new ApiParams();

        if(sParams!=null&&sParams.size()>0&&sParams.get("attuid")!=null){
            extraParams.with("attuid",sParams.get("attuid"));
        }
        // The same fixed-literal comparison as in code 5: the second test is true, so usource is
        // set to wenyisheng on every call.
        if("wys".equals("xywy")){
            extraParams.with("usource","xywyapp");
        }else if("wys".equals("wys")){
            extraParams.with("usource","wenyisheng");
        }
        if (UserManager.getInstance().isLoggedIn()) {
            commonParams.with("token", UserManager.getInstance().getToken());
            extraParams.with("uid", UserManager.getInstance().getUserId());
        }
        // As in code 5, the signature spans both sets, and the result goes into commonParams only.
        String sign=RequestHelper.generateMergedSign(commonParams,extraParams,"YOUR_SIGN_KEY");
        commonParams.with("sign",sign);
        RequestHelper.newPostRequest(XywyApi.apiEndpoint, "user/userAttentionCancel/index?", commonParams,extraParams, callback, classType, tag, false);

    }
}
