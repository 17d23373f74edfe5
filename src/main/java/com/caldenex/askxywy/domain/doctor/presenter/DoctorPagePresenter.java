/*
 * Loads one question's detail by id and builds several results from it: a header (title plus a
 * patient-prefixed description), a DoctorBean, the replies text, related questions and a chat
 * transcript, all handed to the Listener. startConsult then fetches the answering doctor's consult
 * price and service flag. Depending on that flag, the login state and consultMode, it opens the
 * doctor page, opens a special-visit screen, or creates a question order that leads to payment or
 * the question list. Each request is built once on first use and reused afterwards, and the dialog
 * shown while a request runs comes from LoadingDialogHelper. openDoctorPage, startConsult and
 * openDepartment depend on state that loadDetail fills.
 */
package com.caldenex.askxywy.domain.doctor.presenter;

import android.app.Activity;
import android.content.Intent;

import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivityV1;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.base.LoadingDialogHelper;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.doctor.container.DocQuestionIMItemContainer;
import com.caldenex.askxywy.domain.doctor.container.RelativeQuestionContainer;
import com.caldenex.askxywy.domain.hotdoc.activity.PopularDepartmentActivity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.Entity1714;
import com.caldenex.askxywy.model.entity.Entity1832;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.ResponseCallback;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.StringUtil;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps one activity and listener for its life. doctor is rebuilt on every load, while the two
 * lists are cleared and refilled in place.
 */
public class DoctorPagePresenter extends LoadingDialogHelper {
    private Activity activity;
    private Listener listener;

    private DoctorBean doctor;
    private String replies;
    private String title;
    private String describe;
    private List<RelativeQuestionContainer.RelativeQuestion> questions = new ArrayList<>();
    private List<DocQuestionIMItemContainer.AskQuestionItem> chats = new ArrayList<>();

    /**
     * These are overwritten only when a response contains a patient block, so values from an
     * earlier load can carry over into the description prefix.
     */
    private String patientSex;
    private String patientAge;
    private String patientPhoto;

    /**
     * Each task is created on first use with that call's parameters, then restarted as it is.
     */
    private CallbackRequestTask detailRequest, consultRequest;


    /**
     * With 0, a logged-in consult opens SpecialDocVisitActivityV1; with 1, a question order is
     * created directly.
     */
    private int consultMode = 0;

    /**
     * Both callbacks fire together after each successful detail load, header first. The lists
     * passed in are the presenter's own.
     */
    public interface Listener {
        void onHeaderLoaded(String title, String describe);

        void onDetailLoaded(DoctorBean doctor, String replies, List<RelativeQuestionContainer.RelativeQuestion> relativeQuestions, List<DocQuestionIMItemContainer.AskQuestionItem> consults);
    }

    public DoctorPagePresenter(Activity activity, Listener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Synchronized so that two concurrent first calls cannot build two tasks. Later calls ignore
     * their qid and restart the task built with the first one.
     */
    public synchronized void loadDetail(String qid) {
        if (detailRequest == null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", qid);

            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onStart() {
                    postShow(activity);
                }

                @Override
                public int onResult(HashMap<String, Object> data) {
                    // The dialog is hidden before parsing, so an exception during parsing does not
                    // leave it showing.
                    hideDialog();

                    // Read under the class name of the type given to the task below.
                    Entity1832 entity = (Entity1832) data.get(Entity1832.class.getName());
                    fillDetail(entity);

                    if (listener != null) {
                        listener.onHeaderLoaded(title, describe);
                        listener.onDetailLoaded(doctor, replies, questions, chats);
                    }
                    return 1;
                }

                @Override
                public void onError(int errorNo, String errorMsg) {
                    showError(errorMsg, errorNo, activity);
                }
            };
            detailRequest = new CallbackRequestTask(activity, callback, 9, map, null, Entity1832.class);
        }
        detailRequest.startAsync();
    }

    /**
     * Does nothing for a null entity or null data. Otherwise it refreshes every value the Listener
     * receives.
     */
    private void fillDetail(Entity1832 entity) {
        if (entity != null && entity.getData() != null) {
            // Kept for openDepartment, which is skipped while this is null.
            departmentId = entity.getData().getDepa_pid();

            title = entity.getData().getTitle();
            describe = entity.getData().getDescribe();
            if (entity.getData().getPatient() != null) {
                patientSex = entity.getData().getPatient().getPatient_sex();
                patientAge = entity.getData().getPatient().getPatient_age();
                patientPhoto = entity.getData().getPatient().getPhoto();
            }

            // cleanText runs before the prefix is added, so the prefix itself is never cleaned.
            if (describe != null)
                describe = StringUtil.cleanText(describe);

            // Example: sex "female", age "30" and description "cough" give "(female,30)cough", and
            // a null description gives "(female,30)". If either value is empty or null, the
            // description is left as it is.
            if (patientAge != null && patientSex != null && patientAge.length() > 0 && patientSex.length() > 0) {
                describe = "(" + patientSex + "," + patientAge + ")" + (describe != null ? describe : "");
            }

            // A fresh bean on each load. Without a doctor block it stays unfilled and the
            // department id is not copied into it.
            doctor = new DoctorBean();
            if (entity.getData().getDoctor() != null) {
                Entity1832.DataBean.DoctorBean bean = entity.getData().getDoctor();
                doctor.setName(bean.getReal_name());
                doctor.setUser_id(bean.getId());
                doctor.setPhoto(bean.getPhoto());
                doctor.setHospital(bean.getHos_name());
                doctor.setHospital_level(bean.getRank());
                doctor.setJob(bean.getClinic());

                doctor.setDepartment_id_1(entity.getData().getDepa_pid());
            }
            replies = entity.getData().getReplies();
            // Cleared only once data is present, so a null-data response leaves the earlier lists
            // for the Listener call.
            questions.clear();
            chats.clear();

            if (entity.getData().getQues_list() != null && entity.getData().getQues_list().size() > 0) {
                for (Entity1832.DataBean.QuesListBean quesListBean : entity.getData().getQues_list()) {
                    RelativeQuestionContainer.RelativeQuestion relativeQuestion = new RelativeQuestionContainer.RelativeQuestion();
                    relativeQuestion.setText(quesListBean.getTitle());
                    relativeQuestion.setId(quesListBean.getId());
                    questions.add(relativeQuestion);
                }
            }

            //医生聊天
            List<Entity1832.DataBean.ChatBean> chatBeans = entity.getData().getChat();
            if (chatBeans != null && chatBeans.size() > 0) {
                for (Entity1832.DataBean.ChatBean chatBean : chatBeans) {
                    DocQuestionIMItemContainer.AskQuestionItem item = new DocQuestionIMItemContainer.AskQuestionItem();
                    // q_a "1" becomes sender 2 with the doctor's photo, and "2" becomes sender 1
                    // with the patient's photo. Any other value is still added, with sender and
                    // image unset. Every item gets content type 1.
                    if ("1".equals(chatBean.getQ_a())) {
                        item.setSender(2);
                        item.setImageUrl(doctor.getPhoto());
                    } else if ("2".equals(chatBean.getQ_a())) {
                        item.setSender(1);
                        item.setImageUrl(patientPhoto);
                    }
                    item.setContentType(1);
                    item.setContent(chatBean.getContent());
                    chats.add(item);
                }
            }
        }
    }

    /**
     * Parent department id from the last load with data; null until then.
     */
    private String departmentId;

    /**
     * Dereferences doctor directly, so it needs a completed detail load.
     */
    public void openDoctorPage() {
        DocPageActivity.start(activity, doctor.getUser_id(), "");
    }

    /**
     * Does nothing unless a loaded doctor has a user id. Otherwise it fetches the doctor's current
     * consult price and service flag before deciding where to go.
     */
    public void startConsult() {
        AnalyticsTracker.trackEvent(activity, "b_rmwd_jswd_xqy_xmyswz_allclick");

        if (doctor != null && doctor.getUser_id() != null) {
            // Built once with the user id of the doctor at the first call; later calls restart
            // that same request.
            if (consultRequest == null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", doctor.getUser_id());

                ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onStart() {
                        postShow(activity);
                    }

                    @Override
                    public int onResult(HashMap<String, Object> data) {
                        Entity1714 entity = (Entity1714) data.get(Entity1714.class.getName());

                        // The dialog shown at onStart is hidden inside each branch. On the
                        // logged-in mode 1 path it is shown again for the order request and hidden
                        // when the order reply arrives.
                        if (entity != null) {
                            if (entity.getData() != null
                                    && entity.getData().getDoctor() != null
                                    && entity.getData().getDoctor().getAsk_amount() != null) {

                                // The price is stored on the bean before branching, so the screens
                                // and the order request below use this fresh value.
                                doctor.setPrice_im(entity.getData().getDoctor().getAsk_amount());

                                // Only ask_zd equal to "1" enables the service. Any other value
                                // sends the user to the doctor page instead.
                                if ("1".equals(entity.getData().getDoctor().getAsk_zd())) {
                                    doctor.setService_im(true);
                                } else {
                                    doctor.setService_im(false);
                                }

                                if (!doctor.isService_im()) {
                                    hideDialog();
                                    DocPageActivity.start(activity, doctor.getUser_id(), "");
                                } else {
                                    if (consultMode == 0) {
                                        hideDialog();
                                        if (!UserManager.getInstance().isLoggedIn()) {
                                            LoginActivity.startWithAction(activity, "navigator_activity_finish");
                                        } else {
                                            SpecialDocVisitActivityV1.start(activity, doctor.getName(), doctor.getPhoto(), doctor.getUser_id(), doctor.getPrice_im());
                                        }
                                    }
                                    else if (consultMode == 1) {
                                        if (!UserManager.getInstance().isLoggedIn()) {
                                            LoginActivity.startWithAction(activity, "navigator_activity_finish");
                                        } else {
                                            showDialog();
                                            // Captured so the reply handler compares against the
                                            // price that was sent.
                                            final String price = doctor.getPrice_im();
                                            com.caldenex.component.datarequest.neworkWrapper.ResponseCallback listener = new com.caldenex.component.datarequest.neworkWrapper.ResponseCallback() {
                                                @Override
                                                public void onResponse(BaseData response) {
                                                    hideDialog();
                                                    if (RequestHelper.checkResponse(activity, response, true)) {
                                                        QuesOrders1715Entity entity = (QuesOrders1715Entity) response.getData();
                                                        if (entity.getData() != null) {
                                                            // Integer.parseInt throws NumberFormatException on a
                                                            // null or non-numeric status.
                                                            int status = Integer.parseInt(entity.getData().getStatus());
                                                            if (status == 2) {
                                                                ToastUtils.showLong(activity, "已存在该医生订单，请去我的问题列表查看");
                                                            } else {
                                                                //免费咨询
                                                                if (price != null && price.equals("0")) {
                                                                    MyQuestionListActivity.start(activity);
                                                                } else {
                                                                    // Any price other than the exact text 0, such as
                                                                    // "0.00", goes to payInquiryWithPrice with the new
                                                                    // order id.
                                                                    AskQuestionPayUtil.payInquiryWithPrice(activity, entity.getData().getOrder_id(), price, 1);
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // A rejected response shows the server message only
                                                        // when it is non-empty.
                                                        String errmsg = response.getMsg();
                                                        if (errmsg != null && errmsg.length() > 0) {
                                                            ToastUtils.showLong(activity, errmsg);
                                                        }
                                                    }
                                                }
                                            };
                                            XywyApi.getQuestionOrders(doctor.getUser_id(), price, listener, "");
                                        }
                                    }
                                }
                            } else {
                                // Reached when data, its doctor block or ask_amount is missing; it
                                // shows a toast.
                                hideDialog();
                                ToastUtils.showLong(activity, "获取医生信息失败");
                            }
                        } else {
                            // A null entity only hides the dialog, with no message.
                            hideDialog();
                        }
                        return 1;
                    }

                    @Override
                    public void onError(int errorNo, String errorMsg) {
                        showError(errorMsg, errorNo, activity);
                    }
                };
                consultRequest = new CallbackRequestTask(activity, callback, 16, map, null, Entity1714.class);
            }
            consultRequest.startAsync();
        }
    }

    /**
     * Opens the department screen with dep_id from the last load. Skipped while departmentId is
     * still null.
     */
    public void openDepartment() {
        if (departmentId != null) {
            Intent intent = new Intent();
            intent.putExtra("dep_id", departmentId);
            intent.setClass(activity, PopularDepartmentActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the special-visit screen without passing any doctor or question data.
     */
    public void openSpecialVisit() {
        SpecialDocVisitActivity.start(activity);
    }

}
