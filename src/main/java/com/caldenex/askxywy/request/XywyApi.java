/*
 * Every public call builds a fresh map with params(), adds user_id and token through withUser
 * where the call needs them, adds its own fields through text(), and ends in get, post or upload.
 * Those three put in the sign and pass the fields to RequestHelper together with apiEndpoint as it
 * reads at that moment. The one-map post splits its fields by QUERY_KEYS before signing over both
 * halves; the two-map post is called directly only by submitPlusBooking and verifyVip, whose query
 * comes from operation(). Besides UserManager, the only static state read is apiEndpoint and
 * debugMode. uploadPhotoList is the one call that fans out into several requests joined by a
 * single callback.
 */
package com.caldenex.askxywy.request;

import android.content.Context;

import com.caldenex.askxywy.community.activity.OnPhotosSelectedListener;
import com.caldenex.askxywy.community.activity.PhotoUploadCallback;
import com.caldenex.askxywy.network.ApiParams;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.askxywy.community.model.CircleDetailResultModel;
import com.caldenex.askxywy.community.model.CommunityPublishMsgModel;
import com.caldenex.askxywy.community.model.CommunityReceicedMsgModel;
import com.caldenex.askxywy.community.model.CommunityReplyDetailmodel;
import com.caldenex.askxywy.community.model.SquareModel;
import com.caldenex.askxywy.community.model.TopicListResultModel;
import com.caldenex.askxywy.domain.reward.model.AskDetailModel;
import com.caldenex.askxywy.model.JibOtherInfoEntity;
import com.caldenex.askxywy.model.entity.AddUserResultEntity;
import com.caldenex.askxywy.model.entity.AdvertisementResultEntity;
import com.caldenex.askxywy.model.entity.BookingCommitEntity;
import com.caldenex.askxywy.model.entity.BookingDetailEntity;
import com.caldenex.askxywy.model.entity.BookingDetailPlusGetEntity;
import com.caldenex.askxywy.model.entity.BookingEntity;
import com.caldenex.askxywy.model.entity.BookingReferralResultEntity;
import com.caldenex.askxywy.model.entity.ChangeDoctorList1705Entity;
import com.caldenex.askxywy.model.entity.CreateOrderEntity;
import com.caldenex.askxywy.model.entity.DoctorHot1765Entity;
import com.caldenex.askxywy.model.entity.DoctorSearchResultEntity;
import com.caldenex.askxywy.model.entity.FamilyDoctorEvalueteEntity;
import com.caldenex.askxywy.model.entity.FamilyEntity;
import com.caldenex.askxywy.model.entity.FastBookingListEntity;
import com.caldenex.askxywy.model.entity.FastDetailsEntity;
import com.caldenex.askxywy.model.entity.GetMsg1722Entity;
import com.caldenex.askxywy.model.entity.HomePageStyleEntity;
import com.caldenex.askxywy.model.entity.HomeV1Entity;
import com.caldenex.askxywy.model.entity.HospitalListEntity;
import com.caldenex.askxywy.model.entity.HospitalResultDetail;
import com.caldenex.askxywy.model.entity.HotProblemResultEntity;
import com.caldenex.askxywy.model.entity.MedicineClassesFirstLevel1417Entity;
import com.caldenex.askxywy.model.entity.MedicineClassesSecondLevel1418;
import com.caldenex.askxywy.model.entity.MedicineHot1800Entity;
import com.caldenex.askxywy.model.entity.MedicineInfoEntity;
import com.caldenex.askxywy.model.entity.MedicineListByIllness1798;
import com.caldenex.askxywy.model.entity.MedicineListByType1797Entity;
import com.caldenex.askxywy.model.entity.MedicineSearch1795Entity;
import com.caldenex.askxywy.model.entity.MinePatientListEntity;
import com.caldenex.askxywy.model.entity.MyPridList;
import com.caldenex.askxywy.model.entity.MyQuestionListEntity;
import com.caldenex.askxywy.model.entity.NewsCateEntity;
import com.caldenex.askxywy.model.entity.NewsLiveEntity;
import com.caldenex.askxywy.model.entity.OnlineConsultationResultModel;
import com.caldenex.askxywy.model.entity.OrderDetail1720Entity;
import com.caldenex.askxywy.model.entity.OrderDocList1821;
import com.caldenex.askxywy.model.entity.OrderPhoneDocListEntity;
import com.caldenex.askxywy.model.entity.PayReqResultModel;
import com.caldenex.askxywy.model.entity.PhoneDocListEntity;
import com.caldenex.askxywy.model.entity.PhoneDoctorCardEntity;
import com.caldenex.askxywy.model.entity.PhoneDoctorEvaluateEntity;
import com.caldenex.askxywy.model.entity.PreHandlerQuestionEntity;
import com.caldenex.askxywy.model.entity.PrimaryWords1802;
import com.caldenex.askxywy.model.entity.PromotionsEntity;
import com.caldenex.askxywy.model.entity.QAListBean;
import com.caldenex.askxywy.model.entity.QATitleTab;
import com.caldenex.askxywy.model.entity.QueryDetailResultEntity;
import com.caldenex.askxywy.model.entity.Ques1716Entity;
import com.caldenex.askxywy.model.entity.QuesDetail1707Entity;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.model.entity.QuestionDetailForPayEntity;
import com.caldenex.askxywy.model.entity.QuestionReward1754Entity;
import com.caldenex.askxywy.model.entity.RecommendOrderDoctorEntity;
import com.caldenex.askxywy.model.entity.RecommendPhoneDoctorEntity;
import com.caldenex.askxywy.model.entity.RewardPayMoneyEntity;
import com.caldenex.askxywy.model.entity.SearchResult;
import com.caldenex.askxywy.model.entity.ToplineNews1678Entity;
import com.caldenex.askxywy.model.entity.UploadImg1248Entity;
import com.caldenex.askxywy.model.entity.UserAddressInfoEntity;
import com.caldenex.askxywy.model.entity.UserSignInEntity;
import com.caldenex.askxywy.model.entity.VideoListEntity;
import com.caldenex.askxywy.model.entity.YaoCate1799Entity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's backend interface. Every call builds signed ApiParams the way RequestDispatcher does
 * (os, pro, api, source, version, then sign over all of them) and hands them to RequestHelper;
 * the answer reaches the callback on the main thread, parsed into the entity its callers read.
 * GET calls carry every field in the query; POST calls keep the fixed fields, token and sign in
 * the query and send the call's own fields as the form body; uploads send files as parts.
 *
 * Settings: apiEndpoint and clubHost are the backend's base addresses; switchEnvironment() sets
 * them from debugMode, and a test or run may set them directly (for example to a local server).
 */
public class XywyApi {

    /**
     * Sent as pro in every request; ApiClient and RequestApi repeat the same literal in their own
     * userParams, so a change here has to be made there too.
     */
    private static final String PRO = "YOUR_PRO_ID";
    /**
     * The key handed to every generateSign and generateMergedSign call in this class; ApiClient
     * and RequestApi hold their own copy of the same literal.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /** Fields that stay in the query of a POST; the others go into its body. */
    private static final Set<String> QUERY_KEYS = new HashSet<String>(
            Arrays.asList("os", "pro", "api", "source", "version", "token"));

    /**
     * Within this class only switchEnvironment reads this, so changing it alters nothing until
     * switchEnvironment runs.
     */
    public static boolean debugMode = false;

    /** Base address of the app's API, ending with a slash. */
    public static String apiEndpoint = "https://api.medsite.example/";

    /** Base address of the club (question) site, without a trailing slash. */
    public static String clubHost = "https://3g.club.medsite.example";

    /**
     * Kept non-public and every member is static, so the subclasses ApiClient and RequestApi only
     * inherit the static calls under another name.
     */
    protected XywyApi() {
    }

    /**
     * Points apiEndpoint and clubHost at the test or the production backend, as debugMode says.
     */
    public static void switchEnvironment() {
        // These are plain static assignments; get, post and upload read apiEndpoint on each call,
        // so only requests made after a switch go to the new backend.
        if (debugMode) {
            apiEndpoint = "https://test.api.medsite.example/";
            clubHost = "https://test.3g.club.medsite.example";
        } else {
            apiEndpoint = "https://api.medsite.example/";
            clubHost = "https://3g.club.medsite.example";
        }
    }

    /**
     * Hands the tag to RequestManager. Tags are whatever callers gave the individual calls;
     * createOrder, getVideoList, the QA lists, collectArticle, commentArticle and likeTopic send
     * null as their tag, so a caller has no tag of its own for those requests.
     */
    public static void cancelRequest(Object tag) {
        RequestManager.cancelRequest(tag);
    }

    /**
     * Starts every request map with the five fixed fields. version is always 1.0 here, and only
     * operation() or a caller's filter map in getPromotions can replace it.
     */
    private static ApiParams params(String api) {
        return new ApiParams().with("os", "android")
                .with("pro", PRO)
                .with("api", api)
                .with("source", "wys_app")
                .with("version", "1.0");
    }

    /**
     * Reads user_id and token from UserManager at the moment of the call, and a null id or token
     * is sent as empty text. In a one-map POST, token stays in the query while user_id, which is
     * not in QUERY_KEYS, goes to the body.
     */
    private static void withUser(ApiParams params) {
        params.with("user_id", text(UserManager.getInstance().getUserId()));
        params.with("token", text(UserManager.getInstance().getToken()));
    }

    /**
     * Turns any value into request text: null becomes empty text and anything else goes through
     * String.valueOf, so an int 3 gives 3 and a boolean true gives true. A null argument therefore
     * still sends its key with an empty value.
     */
    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The sign is computed from params before the sign field itself is put in, so every other
     * field has to be set before get is called.
     */
    private static void get(String path, ApiParams params, Type type, ResponseCallback callback, Object tag) {
        params.with("sign", RequestHelper.generateSign(params, SIGN_KEY));
        RequestHelper.newGetRequest(apiEndpoint, path, params, callback, type, tag, false);
    }

    /**
     * Splits the single map: any key in QUERY_KEYS goes to the query and every other key to the
     * body. For addPatient that puts os, pro, api, source, version and token in the query, and
     * user_id, phone, name, birthday and sex in the body.
     */
    private static void post(String path, ApiParams params, Type type, ResponseCallback callback, Object tag) {
        ApiParams query = new ApiParams();
        ApiParams body = new ApiParams();
        for (Map.Entry<String, String> e : params.entrySet()) {
            (QUERY_KEYS.contains(e.getKey()) ? query : body).put(e.getKey(), e.getValue());
        }
        // Because the map has unique keys, each field lands in exactly one half and none is sent
        // twice.
        post(path, query, body, type, callback, tag);
    }

    /**
     * Signs over both halves together through generateMergedSign and stores the sign in the query
     * alone; the body map is sent as given, so for submitPlusBooking and verifyVip the caller's
     * data map becomes the body.
     */
    private static void post(String path, ApiParams query, ApiParams body, Type type, ResponseCallback callback, Object tag) {
        query.with("sign", RequestHelper.generateMergedSign(query, body, SIGN_KEY));
        RequestHelper.newPostRequest(apiEndpoint, path, query, body, callback, type, tag, false);
    }

    /**
     * The files travel beside params as parts; only the text fields in params enter the sign.
     */
    private static void upload(String path, ApiParams params, Map<String, File> files, Type type,
                               ResponseCallback callback, Object tag) {
        params.with("sign", RequestHelper.generateSign(params, SIGN_KEY));
        RequestHelper.newMultipartRequest(apiEndpoint, path, params, null, files, callback, type, tag, false);
    }

    /**
     * Fills in the fixed fields the caller's operation params leave out.
     */
    private static ApiParams operation(ApiParams operation) {
        // The fixed fields come first and the caller's map is laid over them, so the caller's api
        // and version win; an operation map with api A and version 2.0 gives os, pro and source
        // from params, api A and version 2.0. The map has to carry api: without it, get returns
        // null and api stays null after putAll.
        ApiParams params = params(operation.get("api"));
        params.putAll(operation);
        return params;
    }

    /**
     * No withUser here: the request carries the caller's uid but neither user_id nor token, so the
     * query of this POST holds only the five fixed fields and the sign, and all five caller fields
     * go in the body.
     */
    public static void addComment(String uid, String cid, String targetReplyId, String parentCid, String content, ResponseCallback callback, Object tag) {
        ApiParams params = params("1934");
        params.with("uid", text(uid));
        params.with("cid", text(cid));
        // targetReplyId is sent as target_id and parentCid as parent_id; each becomes empty text
        // when null.
        params.with("target_id", text(targetReplyId));
        params.with("parent_id", text(parentCid));
        params.with("content", text(content));
        post("community/comment/add?", params, String.class, callback, tag);
    }

    /**
     * Posts to zhuanjia/zhuanjiaPatient/add, a different path and api value from
     * addZhuanjiaPatient, and takes no identity card; its fields split as traced in post.
     */
    public static void addPatient(String phone, String name, String birthday, String sex, ResponseCallback callback, Object tag) {
        ApiParams params = params("1313");
        withUser(params);
        params.with("phone", text(phone));
        params.with("name", text(name));
        params.with("birthday", text(birthday));
        params.with("sex", text(sex));
        post("zhuanjia/zhuanjiaPatient/add?", params, String.class, callback, tag);
    }

    /**
     * Same path and api value as RequestApi.sendFollowUp, but sent as a POST with img instead of
     * rid and did, and the answer is kept as raw text.
     */
    public static void addQuestionContent(String questionId, String content, String imageUrl, ResponseCallback callback, Object tag) {
        ApiParams params = params("1723");
        withUser(params);
        params.with("qid", text(questionId));
        params.with("content", text(content));
        params.with("img", text(imageUrl));
        post("imask/ques/addContent?", params, String.class, callback, tag);
    }

    /**
     * Like addComment, this sends uid without user_id or token. images is a single String sent as
     * imgs, so several pictures have to be combined into one text before the call.
     */
    public static void addReply(String topicId, String uid, String content, String images, ResponseCallback callback, Object tag) {
        ApiParams params = params("1931");
        params.with("tid", text(topicId));
        params.with("uid", text(uid));
        params.with("content", text(content));
        params.with("imgs", text(images));
        post("community/reply/add?", params, String.class, callback, tag);
    }

    /**
     * Only linkman is sent besides the user fields; getUserAddressList returns entries that expose
     * the same linkman field.
     */
    public static void addUserAddress(String linkman, ResponseCallback callback, Object tag) {
        ApiParams params = params("1811");
        withUser(params);
        params.with("linkman", text(linkman));
        post("yao/userAddress/add?", params, String.class, callback, tag);
    }

    /**
     * POST counterpart of RequestApi.addZhuanjiaPatientFull: the same api value and path, but
     * without province, city, birthday and sex, and with the fields in the body instead of the
     * query.
     */
    public static void addZhuanjiaPatient(String phone, String name, String identityCard, ResponseCallback callback, Object tag) {
        ApiParams params = params("1311");
        withUser(params);
        params.with("phone", text(phone));
        params.with("name", text(name));
        params.with("idcard", text(identityCard));
        post("zhuanjia/zhuanjiaPatientAdd/index?", params, AddUserResultEntity.class, callback, tag);
    }

    /**
     * did, content and price are signed as text in params, while the files map is handed on as
     * given and does not enter the sign.
     */
    public static void askPaidQuestion(String doctorId, String content, String price, Map<String, File> files, ResponseCallback callback, Object tag) {
        ApiParams params = params("1719");
        withUser(params);
        params.with("did", text(doctorId));
        params.with("content", text(content));
        params.with("price", text(price));
        upload("imask/payQues/add?", params, files, String.class, callback, tag);
    }

    /**
     * Sends nine caller fields plus the user fields; each goes through text(), so a null dossierId
     * or money is sent as an empty field rather than left out.
     */
    public static void askQuestion(String content, String phone, String orderType, String askType, String birthday, String sex, String name, String money, String dossierId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1877");
        withUser(params);
        params.with("content", text(content));
        params.with("phone", text(phone));
        params.with("order_type", text(orderType));
        params.with("ask_type", text(askType));
        params.with("birthday", text(birthday));
        params.with("sex", text(sex));
        params.with("name", text(name));
        params.with("money", text(money));
        params.with("dossier_id", text(dossierId));
        post("imask/reward/ask?", params, String.class, callback, tag);
    }

    /**
     * action and circleId are ints sent as decimal text, for example action 1 and circle 42 go out
     * as action=1 and cid=42 in the body.
     */
    public static void attentionCircle(int action, int circleId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1924");
        withUser(params);
        params.with("action", text(action));
        params.with("cid", text(circleId));
        post("community/circle/attention?", params, String.class, callback, tag);
    }

    /**
     * As a GET, token and timestamp travel in the query with every other field;
     * getOrderByTimestamp sends the same timestamp key.
     */
    public static void callbackOrder(String timestamp, ResponseCallback callback, Object tag) {
        ApiParams params = params("1725");
        withUser(params);
        params.with("timestamp", text(timestamp));
        get("imask/order/callback?", params, String.class, callback, tag);
    }

    /**
     * Sends both plus_id and nplus_id, while cancelPlus sends plus_id alone to another path. Both
     * parse the answer as BookingDetailPlusGetEntity, the type getPlusGet also uses.
     */
    public static void cancelNPlus(String plusId, String nplusId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1168");
        withUser(params);
        params.with("plus_id", text(plusId));
        params.with("nplus_id", text(nplusId));
        post("zhuanjia/nplus/cancel?", params, BookingDetailPlusGetEntity.class, callback, tag);
    }

    /**
     * The single-id cancel; plus_id goes in the body and token in the query.
     */
    public static void cancelPlus(String plusId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1167");
        withUser(params);
        params.with("plus_id", text(plusId));
        post("zhuanjia/plus/cancel?", params, BookingDetailPlusGetEntity.class, callback, tag);
    }

    /**
     * Takes the same qid that getChangeDoctorList sends, plus a did; both go in the body.
     */
    public static void changeDoctor(String questionId, String doctorId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1706");
        withUser(params);
        params.with("qid", text(questionId));
        params.with("did", text(doctorId));
        post("imask/ques/changeDoctor?", params, String.class, callback, tag);
    }

    /**
     * imageUrls is a single text field sent as img, and price is a String here, while
     * getQuestionOrders accepts price as any object.
     */
    public static void checkBeforeAsk(String doctorId, String content, String imageUrls, String price, ResponseCallback callback, Object tag) {
        ApiParams params = params("1718");
        withUser(params);
        params.with("did", text(doctorId));
        params.with("content", text(content));
        params.with("img", text(imageUrls));
        params.with("price", text(price));
        post("imask/ques/check?", params, String.class, callback, tag);
    }

    /**
     * Sends uid and username without the logged-in user's token, and parses the answer straight
     * into BaseData.
     */
    public static void checkUserMsg(String userId, String userName, ResponseCallback callback, Object tag) {
        ApiParams params = params("1520");
        params.with("uid", text(userId));
        params.with("username", text(userName));
        get("user/userCheckMsg/index?", params, BaseData.class, callback, tag);
    }

    /**
     * There is no tag parameter: the request is sent with a null tag.
     */
    public static void createOrder(String productId, ResponseCallback callback) {
        ApiParams params = params("1602");
        withUser(params);
        params.with("product_id", text(productId));
        post("pay/order/create?", params, CreateOrderEntity.class, callback, null);
    }

    /**
     * Sends id, type and source_id in the body along with user_id; the article id goes under the
     * key id, not article_id as in collectArticle.
     */
    public static void deleteArticle(String articleId, String type, String sourceId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1905");
        withUser(params);
        params.with("id", text(articleId));
        params.with("type", text(type));
        params.with("source_id", text(sourceId));
        post("so/article/delete?", params, String.class, callback, tag);
    }

    /**
     * Like addReply, no user_id or token is sent; the uid argument is the only user field in the
     * request.
     */
    public static void deleteReply(String id, String type, String uid, ResponseCallback callback, Object tag) {
        ApiParams params = params("1935");
        params.with("id", text(id));
        params.with("type", text(type));
        params.with("uid", text(uid));
        post("community/reply/delete?", params, String.class, callback, tag);
    }

    /**
     * Sends the id alone on top of the user fields, the same kind of id that editZhuanjiaPatient
     * takes.
     */
    public static void deleteZhuanjiaPatient(String id, ResponseCallback callback, Object tag) {
        ApiParams params = params("1315");
        withUser(params);
        params.with("id", text(id));
        post("zhuanjia/zhuanjiaPatientDel/index?", params, String.class, callback, tag);
    }

    /**
     * Same api value and path as RequestApi.editZhuanjiaPatientFull with an id, but sent as a POST
     * and without province, city, birthday and sex.
     */
    public static void editZhuanjiaPatient(String id, String phone, String name, String identityCard, ResponseCallback callback, Object tag) {
        ApiParams params = params("1312");
        withUser(params);
        params.with("id", text(id));
        params.with("phone", text(phone));
        params.with("name", text(name));
        params.with("idcard", text(identityCard));
        post("zhuanjia/zhuanjiaPatientEdit/index?", params, AddUserResultEntity.class, callback, tag);
    }

    /**
     * answerId is sent as rid. RequestApi.sendFollowUp sends the same four keys to
     * imask/ques/addContent under a different api value.
     */
    public static void followQuestion(String content, String answerId, String doctorId, String questionId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1755");
        withUser(params);
        params.with("content", text(content));
        params.with("rid", text(answerId));
        params.with("did", text(doctorId));
        params.with("qid", text(questionId));
        post("club/reward/follow?", params, String.class, callback, tag);
    }

    /**
     * The qid, rid and did trio here is the same set that followQuestion and submitDiscountMoney
     * send; the answer is parsed as AskDetailModel.
     */
    public static void getAnswerDetail(String qid, String rid, String did, ResponseCallback callback, Object tag) {
        ApiParams params = params("1756");
        withUser(params);
        params.with("qid", text(qid));
        params.with("rid", text(rid));
        params.with("did", text(did));
        get("club/reward/answerDetail?", params, AskDetailModel.class, callback, tag);
    }

    /**
     * Parses into BookingDetailEntity like getPlusDetail, but asks the nplus path and sends both
     * ids.
     */
    public static void getBookingDetail(String plusId, String nplusId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1169");
        withUser(params);
        params.with("plus_id", text(plusId));
        params.with("nplus_id", text(nplusId));
        get("zhuanjia/nplus/detail?", params, BookingDetailEntity.class, callback, tag);
    }

    /**
     * page and pageSize are ints, so page 2 with size 20 sends page=2 and pagesize=20 in the
     * query.
     */
    public static void getBookingReferralList(int page, int pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1170");
        withUser(params);
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("zhuanjia/plus/list?", params, BookingReferralResultEntity.class, callback, tag);
    }

    /**
     * Only qid is sent besides the user fields; the answer parses as ChangeDoctorList1705Entity.
     */
    public static void getChangeDoctorList(String questionId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1705");
        withUser(params);
        params.with("qid", text(questionId));
        get("imask/ques/changeDoctorList?", params, ChangeDoctorList1705Entity.class, callback, tag);
    }

    /**
     * The user fields are added only when UserManager reports a login, so a guest sends the same
     * request without user_id and token, and the sign is computed over the smaller set of fields.
     */
    public static void getCircleDetail(int circleId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1921");
        if (UserManager.getInstance().isLoggedIn()) {
            withUser(params);
        }
        params.with("cid", text(circleId));
        get("community/circle/detail?", params, CircleDetailResultModel.class, callback, tag);
    }

    /**
     * No user fields at all; doctorId goes out as id rather than did as in the doctor card calls.
     */
    public static void getDoctorDetail(String doctorId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1164");
        params.with("id", text(doctorId));
        get("zhuanjia/plus/doctor?", params, BookingEntity.class, callback, tag);
    }

    /**
     * Same guest rule as getCircleDetail, and no caller fields beyond the callback and tag.
     */
    public static void getFamilyDoctor(ResponseCallback callback, Object tag) {
        ApiParams params = params("1301");
        if (UserManager.getInstance().isLoggedIn()) {
            withUser(params);
        }
        get("xywyapp/familyDoctor/index?", params, FamilyEntity.class, callback, tag);
    }

    /**
     * did comes from an int doctor id; getPhoneDoctorEvaluate sends the same three keys to its own
     * path.
     */
    public static void getFamilyDoctorEvaluate(int doctorId, int page, int pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1303");
        params.with("did", text(doctorId));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("xywyapp/familyDoctor/evaluate?", params, FamilyDoctorEvalueteEntity.class, callback, tag);
    }

    /**
     * Same paging fields as getBookingReferralList, but on the nplus list, and parsed as
     * FastBookingListEntity.
     */
    public static void getFastBookingList(int page, int pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1171");
        withUser(params);
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("zhuanjia/nplus/list?", params, FastBookingListEntity.class, callback, tag);
    }

    /**
     * Same plus_id and nplus_id pair as getBookingDetail, sent to the fastDetail path.
     */
    public static void getFastDetails(String plusId, String nplusId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1172");
        withUser(params);
        params.with("plus_id", text(plusId));
        params.with("nplus_id", text(nplusId));
        get("zhuanjia/nplus/fastDetail?", params, FastDetailsEntity.class, callback, tag);
    }

    /**
     * Only the five fixed fields and the sign are sent.
     */
    public static void getHomePageStyle(ResponseCallback callback, Object tag) {
        ApiParams params = params("1880");
        get("xywyapp/homepage/style?", params, HomePageStyleEntity.class, callback, tag);
    }

    /**
     * id goes out as id, with no user fields.
     */
    public static void getHospitalDetail(String id, ResponseCallback callback, Object tag) {
        ApiParams params = params("1842");
        params.with("id", text(id));
        get("so/hospital/detail?", params, HospitalResultDetail.class, callback, tag);
    }

    /**
     * province and city go out as provinceid and cityid, spelled differently from the province and
     * city keys the doctor lists use.
     */
    public static void getHospitalList(String provinceId, String cityId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1820");
        params.with("provinceid", text(provinceId));
        params.with("cityid", text(cityId));
        get("zhuanjia/hospital/list?", params, HospitalListEntity.class, callback, tag);
    }

    /**
     * department goes out as depart_id, the key getHomeV1 also uses, and title is sent as text
     * next to the paging fields.
     */
    public static void getHotDoctors(String departId, int page, int pageSize, String title, ResponseCallback callback, Object tag) {
        ApiParams params = params("1765");
        params.with("depart_id", text(departId));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        params.with("title", text(title));
        get("imask/doctor/hot?", params, DoctorHot1765Entity.class, callback, tag);
    }

    /**
     * Paging only, with no user fields.
     */
    public static void getHotProblems(int page, int pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1860");
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("club/hotProblem/list?", params, HotProblemResultEntity.class, callback, tag);
    }

    /**
     * id goes out as id; the answer parses into JibOtherInfoEntity.
     */
    public static void getJibDetailOtherInfo(String id, ResponseCallback callback, Object tag) {
        ApiParams params = params("1843");
        params.with("id", text(id));
        get("so/jib/otherInfo?", params, JibOtherInfoEntity.class, callback, tag);
    }

    /**
     * category is sent as cate, the same key getToplineNews uses for its category.
     */
    public static void getLiveList(String state, String category, int page, int pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1910");
        params.with("state", text(state));
        params.with("cate", text(category));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("so/live/list?", params, NewsLiveEntity.class, callback, tag);
    }

    /**
     * Sends the fixed fields alone; the answer parses as MedicineClassesFirstLevel1417Entity.
     */
    public static void getMedicineClassesFirstLevel(ResponseCallback callback, Object tag) {
        ApiParams params = params("1417");
        get("yao/cate/first?", params, MedicineClassesFirstLevel1417Entity.class, callback, tag);
    }

    /**
     * levelId is sent as id, paged with page and pagesize.
     */
    public static void getMedicineClassesSecondLevel(String levelId, int page, int pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1418");
        params.with("id", text(levelId));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("yao/cate/second?", params, MedicineClassesSecondLevel1418.class, callback, tag);
    }

    /**
     * Sends the fixed fields alone; the answer parses as MedicineHot1800Entity.
     */
    public static void getMedicineHot(ResponseCallback callback, Object tag) {
        ApiParams params = params("1800");
        get("yao/search/hot?", params, MedicineHot1800Entity.class, callback, tag);
    }

    /**
     * The two medicine lists send the same id, page and pagesize keys and differ only in path, api
     * value and parse type.
     */
    public static void getMedicineListByIllness(String id, int page, int pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1798");
        params.with("id", text(id));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("yao/list/illness?", params, MedicineListByIllness1798.class, callback, tag);
    }

    /**
     * See getMedicineListByIllness: same three keys, but on the type list.
     */
    public static void getMedicineListByType(String id, int page, int pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1797");
        params.with("id", text(id));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("yao/list/type?", params, MedicineListByType1797Entity.class, callback, tag);
    }

    /**
     * page and pageSize arrive as Strings here and pass through text() unchanged, unlike the int
     * paging of most calls; a null page is sent as empty text.
     */
    public static void getMessageList(String userId, String page, String pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1937");
        params.with("uid", text(userId));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("community/message/received?", params, CommunityReceicedMsgModel.class, callback, tag);
    }

    /**
     * Only the fixed fields and the user fields are sent.
     */
    public static void getMinePatientList(ResponseCallback callback, Object tag) {
        ApiParams params = params("1310");
        withUser(params);
        get("zhuanjia/zhuanjiaPatientList/index?", params, MinePatientListEntity.class, callback, tag);
    }

    /**
     * ApiClient.getUserInfo and ApiClient.requestMineData both send exactly this request.
     */
    public static void getMyProdList(ResponseCallback callback, Object tag) {
        ApiParams params = params("1510");
        withUser(params);
        get("xywyapp/myProd/list?", params, MyPridList.class, callback, tag);
    }

    /**
     * Sends userId as uid in addition to the user_id that withUser adds; the two come from
     * different sources and can differ if the caller passes another id.
     */
    public static void getMyQuestionList(String userId, int page, ResponseCallback callback, Object tag) {
        ApiParams params = params("1757");
        withUser(params);
        params.with("uid", text(userId));
        params.with("page", text(page));
        get("club/reward/myQuestion?", params, MyQuestionListEntity.class, callback, tag);
    }

    /**
     * Fixed fields only; the answer parses as NewsCateEntity.
     */
    public static void getNewsCategories(ResponseCallback callback, Object tag) {
        ApiParams params = params("1675");
        get("so/news/cate?", params, NewsCateEntity.class, callback, tag);
    }

    /**
     * Same guest rule as getCircleDetail: the user fields are added only after a login.
     */
    public static void getOnlineConsultation(ResponseCallback callback, Object tag) {
        ApiParams params = params("1881");
        if (UserManager.getInstance().isLoggedIn()) {
            withUser(params);
        }
        get("xywyapp/onlineConsult/index?", params, OnlineConsultationResultModel.class, callback, tag);
    }

    /**
     * Shares the timestamp key with callbackOrder, and the answer is left as raw text.
     */
    public static void getOrderByTimestamp(String timestamp, ResponseCallback callback, Object tag) {
        ApiParams params = params("1724");
        withUser(params);
        params.with("timestamp", text(timestamp));
        get("imask/order/byTimestamp?", params, String.class, callback, tag);
    }

    /**
     * qid goes in the query next to the user fields.
     */
    public static void getOrderDetail(String questionId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1720");
        withUser(params);
        params.with("qid", text(questionId));
        get("imask/order/detail?", params, OrderDetail1720Entity.class, callback, tag);
    }

    /**
     * Takes the parent department first and then the department, the reverse of
     * RequestApi.getFamilyDoctorList's order.
     */
    public static void getOrderDocList(String departmentParentId, String departmentId, String areaParentId, String areaId, int page, ResponseCallback callback, Object tag) {
        ApiParams params = params("1821");
        params.with("depa_pid", text(departmentParentId));
        params.with("depa_id", text(departmentId));
        params.with("province", text(areaParentId));
        params.with("city", text(areaId));
        params.with("page", text(page));
        get("zhuanjia/plus/doctorList?", params, OrderDocList1821.class, callback, tag);
    }

    /**
     * The order is department parent, hospital parent, hospital, department, and each argument
     * goes to the key beside it, so swapping two arguments changes the filter without any error.
     */
    public static void getOrderPhoneDoctorList(String departmentParentId, String hospitalParentId, String hospitalId, String departmentId, int page, ResponseCallback callback, Object tag) {
        ApiParams params = params("1822");
        params.with("depa_pid", text(departmentParentId));
        params.with("hospital_pid", text(hospitalParentId));
        params.with("hospital_id", text(hospitalId));
        params.with("depa_id", text(departmentId));
        params.with("page", text(page));
        get("zhuanjia/phone/doctorList?", params, OrderPhoneDocListEntity.class, callback, tag);
    }

    /**
     * Same guest rule as getCircleDetail; the int doctor id is sent as did.
     */
    public static void getPhoneDoctorCard(int doctorId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1823");
        if (UserManager.getInstance().isLoggedIn()) {
            withUser(params);
        }
        params.with("did", text(doctorId));
        get("zhuanjia/phone/doctorCard?", params, PhoneDoctorCardEntity.class, callback, tag);
    }

    /**
     * Same keys as getFamilyDoctorEvaluate, on the phone doctor path.
     */
    public static void getPhoneDoctorEvaluate(int doctorId, int page, int pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1824");
        params.with("did", text(doctorId));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("zhuanjia/phone/evaluate?", params, PhoneDoctorEvaluateEntity.class, callback, tag);
    }

    /**
     * price is a String sent as given; getOrderPhoneDoctorList has no price field.
     */
    public static void getPhoneDoctorList(String departmentParentId, String provinceId, String hospitalId, String departmentId, int page, String price, ResponseCallback callback, Object tag) {
        ApiParams params = params("1826");
        params.with("depa_pid", text(departmentParentId));
        params.with("province", text(provinceId));
        params.with("hospital_id", text(hospitalId));
        params.with("depa_id", text(departmentId));
        params.with("page", text(page));
        params.with("price", text(price));
        get("zhuanjia/phone/list?", params, PhoneDocListEntity.class, callback, tag);
    }

    /**
     * Only plus_id is sent besides the user fields, and the answer parses as BookingDetailEntity,
     * the type getBookingDetail also uses.
     */
    public static void getPlusDetail(String plusId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1166");
        withUser(params);
        params.with("plus_id", text(plusId));
        get("zhuanjia/plus/detail?", params, BookingDetailEntity.class, callback, tag);
    }

    /**
     * Same single plus_id as getPlusDetail; the answer parses as BookingDetailPlusGetEntity.
     */
    public static void getPlusGet(String plusId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1173");
        withUser(params);
        params.with("plus_id", text(plusId));
        get("zhuanjia/plus/get?", params, BookingDetailPlusGetEntity.class, callback, tag);
    }

    /**
     * Sent as a POST, so content travels in the body; the answer is parsed as
     * PreHandlerQuestionEntity.
     */
    public static void getPreAskQuestion(String content, ResponseCallback callback, Object tag) {
        ApiParams params = params("1717");
        withUser(params);
        params.with("content", text(content));
        post("imask/ques/preAsk?", params, PreHandlerQuestionEntity.class, callback, tag);
    }

    /**
     * keyword goes in the query with no user fields.
     */
    public static void getPrimaryWords(String keyword, ResponseCallback callback, Object tag) {
        ApiParams params = params("1802");
        params.with("keyword", text(keyword));
        get("yao/search/words?", params, PrimaryWords1802.class, callback, tag);
    }

    /**
     * Same String paging and uid key as getMessageList, on the published list.
     */
    public static void getPublishMsgList(String userId, String page, String pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1938");
        params.with("uid", text(userId));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("community/message/published?", params, CommunityPublishMsgModel.class, callback, tag);
    }

    /**
     * qid is sent alongside the user fields, and the answer parses as QuestionDetailForPayEntity.
     */
    public static void getQuestionDetailForPay(String questionId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1721");
        withUser(params);
        params.with("qid", text(questionId));
        get("imask/payQues/detail?", params, QuestionDetailForPayEntity.class, callback, tag);
    }

    /**
     * Same guest rule as getCircleDetail; qid is sent in every case.
     */
    public static void getQuestionDetailResult(String questionId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1836");
        if (UserManager.getInstance().isLoggedIn()) {
            withUser(params);
        }
        params.with("qid", text(questionId));
        get("club/quesDetail/result?", params, QueryDetailResultEntity.class, callback, tag);
    }

    /**
     * qid goes in the query next to the user fields.
     */
    public static void getQuestionMsg(String questionId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1722");
        withUser(params);
        params.with("qid", text(questionId));
        get("imask/getQues/msg?", params, GetMsg1722Entity.class, callback, tag);
    }

    /**
     * order_id, content and img go in the body; the answer parses as Ques1716Entity.
     */
    public static void getQuestionOrder(String orderId, String content, String images, ResponseCallback callback, Object tag) {
        ApiParams params = params("1716");
        withUser(params);
        params.with("order_id", text(orderId));
        params.with("content", text(content));
        params.with("img", text(images));
        post("imask/ques/order?", params, Ques1716Entity.class, callback, tag);
    }

    /**
     * doctorId and price are plain Objects, so an Integer 15 and a String 15 both go out as 15,
     * and a null goes out as empty text.
     */
    public static void getQuestionOrders(Object doctorId, Object price, ResponseCallback callback, Object tag) {
        ApiParams params = params("1715");
        withUser(params);
        params.with("did", text(doctorId));
        params.with("price", text(price));
        post("imask/ques/orders?", params, QuesOrders1715Entity.class, callback, tag);
    }

    /**
     * did is the only caller field; there are no user fields.
     */
    public static void getRecommendOrderDoctor(String doctorId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1828");
        params.with("did", text(doctorId));
        get("zhuanjia/plus/recommend?", params, RecommendOrderDoctorEntity.class, callback, tag);
    }

    /**
     * Same shape as getRecommendOrderDoctor, on the phone path.
     */
    public static void getRecommendPhoneDoctor(String doctorId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1829");
        params.with("did", text(doctorId));
        get("zhuanjia/phone/recommend?", params, RecommendPhoneDoctorEntity.class, callback, tag);
    }

    /**
     * Uses cid as addComment does, with the paging values arriving as Strings.
     */
    public static void getReplyDetail(String uid, String cid, String page, String pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1933");
        params.with("uid", text(uid));
        params.with("cid", text(cid));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("community/reply/detail?", params, CommunityReplyDetailmodel.class, callback, tag);
    }

    /**
     * The answer stays raw text, while getReplyDetail parses into CommunityReplyDetailmodel.
     */
    public static void getReplyList(String topicId, String type, String page, String pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1932");
        params.with("tid", text(topicId));
        params.with("type", text(type));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("community/reply/list?", params, String.class, callback, tag);
    }

    /**
     * Same api value as ApiClient.getRewardOptions, but a different path and no user fields.
     */
    public static void getRewardPayMoney(ResponseCallback callback, Object tag) {
        ApiParams params = params("1758");
        get("club/reward/payMoney?", params, RewardPayMoneyEntity.class, callback, tag);
    }

    /**
     * Same guest rule as getCircleDetail, with int paging.
     */
    public static void getSquare(int page, int pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1926");
        if (UserManager.getInstance().isLoggedIn()) {
            withUser(params);
        }
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("community/square/index?", params, SquareModel.class, callback, tag);
    }

    /**
     * width and height are ints sent as decimal text, so 1080 and 1920 go out as width=1080 and
     * height=1920.
     */
    public static void getStartAd(int width, int height, ResponseCallback callback, Object tag) {
        ApiParams params = params("1501");
        params.with("width", text(width));
        params.with("height", text(height));
        get("xywyapp/startAd/index?", params, AdvertisementResultEntity.class, callback, tag);
    }

    /**
     * Same guest rule as getCircleDetail; the answer stays raw text.
     */
    public static void getThreadDetail(String topicId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1930");
        if (UserManager.getInstance().isLoggedIn()) {
            withUser(params);
        }
        params.with("tid", text(topicId));
        get("community/thread/detail?", params, String.class, callback, tag);
    }

    /**
     * Same guest rule as getCircleDetail; the int circle id is sent as cid.
     */
    public static void getTopicList(int page, int pageSize, int circleId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1922");
        if (UserManager.getInstance().isLoggedIn()) {
            withUser(params);
        }
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        params.with("cid", text(circleId));
        get("community/circle/topics?", params, TopicListResultModel.class, callback, tag);
    }

    /**
     * Sends eight text fields and no user fields; userId is sent as uid and count as num.
     */
    public static void getToplineNews(String pageSize, String type, String time, String userId, String count, String category, String province, String city, ResponseCallback callback, Object tag) {
        ApiParams params = params("1678");
        params.with("pagesize", text(pageSize));
        params.with("type", text(type));
        params.with("time", text(time));
        params.with("uid", text(userId));
        params.with("num", text(count));
        params.with("cate", text(category));
        params.with("province", text(province));
        params.with("city", text(city));
        get("so/news/topline?", params, ToplineNews1678Entity.class, callback, tag);
    }

    /**
     * Only the fixed fields and the user fields are sent.
     */
    public static void getUserAddressList(ResponseCallback callback, Object tag) {
        ApiParams params = params("1812");
        withUser(params);
        get("yao/userAddress/list?", params, UserAddressInfoEntity.class, callback, tag);
    }

    /**
     * There is no tag parameter: the request goes out with a null tag.
     */
    public static void getVideoList(String type, int page, int pageSize, ResponseCallback callback) {
        ApiParams params = params("1677");
        params.with("type", text(type));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("so/video/list?", params, VideoListEntity.class, callback, null);
    }

    /**
     * productCode goes out as product and ids as one text field, and the answer parses as
     * PayReqResultModel.
     */
    public static void getWechatPay(String productCode, String ids, ResponseCallback callback, Object tag) {
        ApiParams params = params("1603");
        withUser(params);
        params.with("product", text(productCode));
        params.with("ids", text(ids));
        post("pay/wechat/prepay?", params, PayReqResultModel.class, callback, tag);
    }

    /**
     * Shares OrderDocList1821 as its parse type with getOrderDocList, so both answers have to fit
     * that entity.
     */
    public static void getXiaochengxuDoctorList(String province, String city, String hospitalId, String majorFirst, String majorSecond, int page, ResponseCallback callback, Object tag) {
        ApiParams params = params("1830");
        params.with("province", text(province));
        params.with("city", text(city));
        params.with("hospital_id", text(hospitalId));
        params.with("major_first", text(majorFirst));
        params.with("major_second", text(majorSecond));
        params.with("page", text(page));
        get("zhuanjia/plus/xcxDoctorList?", params, OrderDocList1821.class, callback, tag);
    }

    /**
     * levelId is sent as id, with no paging.
     */
    public static void getYaoCate(String levelId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1799");
        params.with("id", text(levelId));
        get("yao/cate/index?", params, YaoCate1799Entity.class, callback, tag);
    }

    /**
     * categoryId is sent as cid, and images go as one imgs text, as in addReply.
     */
    public static void publishTopic(int categoryId, String title, String content, String images, ResponseCallback callback, Object tag) {
        ApiParams params = params("1928");
        withUser(params);
        params.with("cid", text(categoryId));
        params.with("title", text(title));
        params.with("content", text(content));
        params.with("imgs", text(images));
        post("community/topic/publish?", params, String.class, callback, tag);
    }

    /**
     * stepData is sent as one data field, so the caller's step records have to be a single String
     * already.
     */
    public static void recordStepCount(String stepData, ResponseCallback callback, Object tag) {
        ApiParams params = params("1890");
        withUser(params);
        params.with("data", text(stepData));
        post("xywyapp/userStepnum/record?", params, String.class, callback, tag);
    }

    /**
     * qid, did and content go in the body next to user_id.
     */
    public static void reportQuestion(String questionId, String doctorId, String content, ResponseCallback callback, Object tag) {
        ApiParams params = params("1726");
        withUser(params);
        params.with("qid", text(questionId));
        params.with("did", text(doctorId));
        params.with("content", text(content));
        post("imask/ques/report?", params, String.class, callback, tag);
    }

    /**
     * Six flag Strings and keyword pass through text(), so a null flag goes out as an empty field
     * rather than being left out.
     */
    public static void searchDoctorIndex(String hospitalFlag, String doctorFlag, String diseaseFlag, String expertFlag, String toplineFlag, String jibFlag, int page, String keyword, ResponseCallback callback, Object tag) {
        ApiParams params = params("1840");
        params.with("is_hospital", text(hospitalFlag));
        params.with("is_doctor", text(doctorFlag));
        params.with("is_disease", text(diseaseFlag));
        params.with("is_expert", text(expertFlag));
        params.with("is_topline", text(toplineFlag));
        params.with("is_jib", text(jibFlag));
        params.with("page", text(page));
        params.with("keyword", text(keyword));
        get("so/search/index?", params, SearchResult.class, callback, tag);
    }

    /**
     * Parses into SearchResult, the same type searchDoctorIndex uses.
     */
    public static void searchDoctors(String provinceId, String cityId, String hospitalId, String majorId, int page, ResponseCallback callback, Object tag) {
        ApiParams params = params("1831");
        params.with("province", text(provinceId));
        params.with("city", text(cityId));
        params.with("hospital_id", text(hospitalId));
        params.with("major_id", text(majorId));
        params.with("page", text(page));
        get("zhuanjia/doctor/search?", params, SearchResult.class, callback, tag);
    }

    /**
     * keyword comes first among the parameters here; searchMedicineInfo takes the same three in
     * the order page, pageSize, keyword.
     */
    public static void searchMedicine(String keyword, int page, int pageSize, ResponseCallback callback, Object tag) {
        ApiParams params = params("1795");
        params.with("keyword", text(keyword));
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        get("yao/search/index?", params, MedicineSearch1795Entity.class, callback, tag);
    }

    /**
     * Same three keys as searchMedicine, in a different parameter order, and parsed into
     * MedicineInfoEntity.
     */
    public static void searchMedicineInfo(int page, int pageSize, String keyword, ResponseCallback callback, Object tag) {
        ApiParams params = params("1796");
        params.with("page", text(page));
        params.with("pagesize", text(pageSize));
        params.with("keyword", text(keyword));
        get("yao/search/info?", params, MedicineInfoEntity.class, callback, tag);
    }

    /**
     * Sends area, title, hospital_level, keyword and page with no user fields.
     */
    public static void searchSoDoctor(String areaId, String titleId, String hospitalLevelId, String keyword, int page, ResponseCallback callback, Object tag) {
        ApiParams params = params("1841");
        params.with("area", text(areaId));
        params.with("title", text(titleId));
        params.with("hospital_level", text(hospitalLevelId));
        params.with("keyword", text(keyword));
        params.with("page", text(page));
        get("so/doctor/search?", params, DoctorSearchResultEntity.class, callback, tag);
    }

    /**
     * The message id goes in the body as id.
     */
    public static void setMessageStatus(String messageId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1939");
        withUser(params);
        params.with("id", text(messageId));
        post("community/message/read?", params, String.class, callback, tag);
    }

    /**
     * amount is a String sent as given, next to the qid, rid and did trio.
     */
    public static void submitDiscountMoney(String qid, String rid, String did, String amount, ResponseCallback callback, Object tag) {
        ApiParams params = params("1759");
        withUser(params);
        params.with("qid", text(qid));
        params.with("rid", text(rid));
        params.with("did", text(did));
        params.with("amount", text(amount));
        post("club/reward/discount?", params, String.class, callback, tag);
    }

    /**
     * score is a single text field here, while submitQuestionEvaluation sends three separate
     * scores.
     */
    public static void submitDocEvaluation(String content, String score, String doctorId, String replyId, String questionId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1760");
        withUser(params);
        params.with("content", text(content));
        params.with("score", text(score));
        params.with("did", text(doctorId));
        params.with("rid", text(replyId));
        params.with("qid", text(questionId));
        post("club/reward/evaluate?", params, String.class, callback, tag);
    }

    /**
     * The three scores go out as summary, speed and communicate.
     */
    public static void submitQuestionEvaluation(String questionId, String doctorId, String content, String summaryScore, String speedScore, String communicateScore, ResponseCallback callback, Object tag) {
        ApiParams params = params("1727");
        withUser(params);
        params.with("qid", text(questionId));
        params.with("did", text(doctorId));
        params.with("content", text(content));
        params.with("summary", text(summaryScore));
        params.with("speed", text(speedScore));
        params.with("communicate", text(communicateScore));
        post("imask/ques/evaluate?", params, String.class, callback, tag);
    }

    /**
     * pictures is sent as one img text and age as text, next to seven other caller fields in the
     * body.
     */
    public static void submitQuestionInfo(String content, String phone, String orderType, String pictures, String age, String sex, String name, String price, String level, ResponseCallback callback, Object tag) {
        ApiParams params = params("1982");
        withUser(params);
        params.with("content", text(content));
        params.with("phone", text(phone));
        params.with("order_type", text(orderType));
        params.with("img", text(pictures));
        params.with("age", text(age));
        params.with("sex", text(sex));
        params.with("name", text(name));
        params.with("price", text(price));
        params.with("level", text(level));
        post("imask/ques/submit?", params, String.class, callback, tag);
    }

    /**
     * note, amount and qid go in the body; the answer parses as QuestionReward1754Entity.
     */
    public static void submitQuestionReward(String note, String amount, String questionId, ResponseCallback callback, Object tag) {
        ApiParams params = params("1754");
        withUser(params);
        params.with("note", text(note));
        params.with("amount", text(amount));
        params.with("qid", text(questionId));
        post("club/reward/thanks?", params, QuestionReward1754Entity.class, callback, tag);
    }

    /**
     * Only the fixed fields and the user fields are signed, while the picture goes in files; the
     * answer parses into UploadImg1248Entity, whose data holds one url.
     */
    public static void uploadImage(Map<String, File> files, ResponseCallback callback, Object tag) {
        ApiParams params = params("1248");
        withUser(params);
        upload("upload/image/index?", params, files, UploadImg1248Entity.class, callback, tag);
    }

    /**
     * A POST with no caller fields: every key except user_id is in QUERY_KEYS, so the body holds
     * user_id alone.
     */
    public static void userSignIn(ResponseCallback callback, Object tag) {
        ApiParams params = params("1511");
        withUser(params);
        post("xywyapp/userSignIn/index?", params, UserSignInEntity.class, callback, tag);
    }

    /**
     * The home page in one answer: news after lastNewsId (a refresh asks for the newest), the
     * department's experts and the blocks the flags switch on.
     */
    public static void getHomeV1(String lastNewsId, boolean isRefreshing, int departId, int isExpert, int isReward,
                                 int isJtys, int isCarousel, int isTopline, int isCircle, int isSaleJtys,
                                 ResponseCallback callback, Object tag) {
        // Same guest rule as getCircleDetail.
        ApiParams params = params("1515");
        if (UserManager.getInstance().isLoggedIn()) {
            withUser(params);
        }
        // A refresh sends last_id as empty text whatever lastNewsId holds; otherwise lastNewsId is
        // sent, empty if null. The int flags go out as decimal text, so isExpert 1 becomes
        // is_zhuanjia=1.
        params.with("last_id", isRefreshing ? "" : text(lastNewsId))
                .with("depart_id", text(departId))
                .with("is_zhuanjia", text(isExpert))
                .with("is_reward", text(isReward))
                .with("is_jtys", text(isJtys))
                .with("is_lunbo", text(isCarousel))
                .with("is_topline", text(isTopline))
                .with("is_quanzi", text(isCircle))
                .with("is_sale_jtys", text(isSaleJtys));
        get("xywyapp/index_home_4/index?", params, HomeV1Entity.class, callback, tag);
    }

    /**
     * Uses QuesDetail1707Entity as the parse type; callers that need another type use the overload
     * with a Type.
     */
    public static void getQuestionDetail(String questionId, ResponseCallback callback, Object tag) {
        getQuestionDetail(questionId, callback, tag, QuesDetail1707Entity.class);
    }

    /**
     * type is handed to RequestHelper as the parse target, so the callback receives the answer as
     * that type.
     */
    public static void getQuestionDetail(String questionId, ResponseCallback callback, Object tag, Type type) {
        ApiParams params = params("1707");
        withUser(params);
        params.with("id", text(questionId));
        get("imask/getQues/userDetail?", params, type, callback, tag);
    }

    /**
     * There is no default type: the caller always names the parse target.
     */
    public static void getQuestionList(String page, String pageSize, ResponseCallback callback, Object tag, Type type) {
        ApiParams params = params("1708");
        withUser(params);
        params.with("page", text(page)).with("pagesize", text(pageSize));
        get("imask/getQues/list?", params, type, callback, tag);
    }

    /**
     * Fixed fields only, with a null tag.
     */
    public static void getQaDepartTabs(ResponseCallback callback) {
        get("club/qa/departTabs?", params("1850"), QATitleTab.class, callback, null);
    }

    /**
     * Same keys as getQaQuestionList; only the path and api value differ. categoryId goes out as
     * cate_id, and the tag is null.
     */
    public static void getQaHotQuestionList(ResponseCallback callback, int page, int pageSize, String categoryId) {
        ApiParams params = params("1852");
        params.with("page", text(page)).with("pagesize", text(pageSize)).with("cate_id", text(categoryId));
        get("club/qa/hotList?", params, QAListBean.class, callback, null);
    }

    /**
     * See getQaHotQuestionList; also sent with a null tag.
     */
    public static void getQaQuestionList(ResponseCallback callback, int page, int pageSize, String categoryId) {
        ApiParams params = params("1853");
        params.with("page", text(page)).with("pagesize", text(pageSize)).with("cate_id", text(categoryId));
        get("club/qa/list?", params, QAListBean.class, callback, null);
    }

    /**
     * The article id goes out as article_id, unlike deleteArticle's id; the request carries a null
     * tag.
     */
    public static void collectArticle(String action, String articleId, ResponseCallback callback) {
        ApiParams params = params("1903");
        withUser(params);
        params.with("article_id", text(articleId)).with("action", text(action));
        get("so/article/collect?", params, String.class, callback, null);
    }

    /**
     * parentId is sent as pid and toUserId as to_uid; all six caller fields and user_id go in the
     * body, and the tag is null.
     */
    public static void commentArticle(String commentType, String content, String toUserId, String parentId,
                                      String articleId, String commentId, ResponseCallback callback) {
        ApiParams params = params("1904");
        withUser(params);
        params.with("type", text(commentType)).with("content", text(content)).with("to_uid", text(toUserId))
                .with("pid", text(parentId)).with("article_id", text(articleId)).with("comment_id", text(commentId));
        post("so/article/comment?", params, String.class, callback, null);
    }

    /**
     * Sends no user_id or token, only uid, and goes out with a null tag.
     */
    public static void likeTopic(String uid, String cid, String flag, ResponseCallback callback) {
        ApiParams params = params("1936");
        params.with("uid", text(uid)).with("cid", text(cid)).with("flag", text(flag));
        post("community/comment/like?", params, String.class, callback, null);
    }

    /**
     * The caller's filter map (province, city, page, ...) is sent as it stands.
     */
    public static void getPromotions(Map<String, String> filters, ResponseCallback callback, Object tag) {
        // putAll comes after params(), so a filter key named api or version would replace the
        // fixed value and change what is signed; a null map sends just the fixed fields.
        ApiParams params = params("1882");
        if (filters != null) {
            params.putAll(filters);
        }
        get("xywyapp/promotions/index?", params, PromotionsEntity.class, callback, tag);
    }

    /**
     * The operation params carry api and version; the data params are the booking form.
     */
    public static void submitPlusBooking(ApiParams operation, ApiParams data, ResponseCallback callback, Object tag) {
        // withUser writes into the query map here, so unlike the one-map post, user_id stays in
        // the query; data is sent as the body unchanged.
        ApiParams query = operation(operation);
        withUser(query);
        post("zhuanjia/plus/commit?", query, data, BookingCommitEntity.class, callback, tag);
    }

    /**
     * Same shape as submitPlusBooking, with the verify path and the answer kept as raw text.
     */
    public static void verifyVip(ApiParams operation, ApiParams data, ResponseCallback callback, Object tag) {
        ApiParams query = operation(operation);
        withUser(query);
        post("zhuanjia/vip/verify?", query, data, String.class, callback, tag);
    }

    public static void submitSupplyQuestion(ResponseCallback callback, Object tag, int type, String content,
                                            String questionId, int source) {
        // Its parameters come after the callback and tag, unlike the other calls; source is sent
        // as from.
        ApiParams params = params("1761");
        withUser(params);
        params.with("type", text(type)).with("content", text(content)).with("qid", text(questionId))
                .with("from", text(source));
        post("club/reward/supply?", params, String.class, callback, tag);
    }

    /**
     * Uploads one picture of a topic; the answer's text holds data.url, data.width and data.height.
     */
    public static void uploadCircleImage(String prefix, Map<String, File> files, boolean watermark, String size,
                                         ResponseCallback callback, Object tag) {
        // text() turns watermark true into water=true, and no user fields are sent.
        ApiParams params = params("1929");
        params.with("prefix", text(prefix)).with("water", text(watermark)).with("size", text(size));
        upload("community/image/upload?", params, files, String.class, callback, tag);
    }

    /**
     * Uploads each photo on its own, tagged with its index; the listener hears once, after the
     * last answer, with the photos' network addresses filled in.
     */
    public static void uploadPhotoList(Context context, String prefix, List<PhotoInfo> photos, String watermark,
                                       String size, Object tag, OnPhotosSelectedListener listener) {
        // One PhotoUploadCallback is shared by every upload and given the photo count first.
        // photos must not be null, and an empty list starts no request.
        PhotoUploadCallback callback = new PhotoUploadCallback(context, photos.size(), photos, listener);
        for (int i = 0; i < photos.size(); i++) {
            Map<String, File> files = new HashMap<String, File>();
            // Every part is named file; a null photo path passes through text() before the File is
            // built.
            files.put("file", new File(text(photos.get(i).getPhotoPath())));
            // Boolean.parseBoolean yields true only for the text true in any letter case, and
            // false for null or anything else. The tag is the index as text, 0, 1, 2 and so on.
            uploadCircleImage(prefix, files, Boolean.parseBoolean(watermark), size, callback, String.valueOf(i));
        }
    }
}
