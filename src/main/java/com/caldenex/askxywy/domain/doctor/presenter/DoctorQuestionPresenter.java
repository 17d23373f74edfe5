/*
 * Loads one answered question and drives the follow-up actions from its screen. loadQuestion
 * fetches the question, fillQuestion turns the response into a title, a detail text, a doctor,
 * related questions and answer posts, and the listener receives them. The first answer's doctor is
 * kept in firstAnswerer, which startConsultation and openDocPage depend on, so they only make
 * sense after a question has loaded; openDepartment likewise needs departmentId from that load.
 * readIntent sets which consultation path startConsultation takes.
 */
package com.caldenex.askxywy.domain.doctor.presenter;

import android.app.Activity;
import android.content.Intent;

import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivityV1;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.base.LoadingDialogHelper;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.doctor.container.DocQuestionPostItemContainer.PostItem;
import com.caldenex.askxywy.domain.doctor.container.DocQuestionPostItemContainer.QaEntry;
import com.caldenex.askxywy.domain.doctor.container.RelativeQuestionContainer.RelativeQuestion;
import com.caldenex.askxywy.domain.hotdoc.activity.PopularDepartmentActivity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.Entity1714;
import com.caldenex.askxywy.model.entity.Entity1835;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.ResponseCallback;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.StringUtil;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.DataResponseListener;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorQuestionPresenter extends LoadingDialogHelper {

    private DoctorQuestionListener listener;

    private Activity activity;
    /**
     * Both request tasks are built on first use and then reused, so their parameters are fixed by
     * the first call.
     */
    private CallbackRequestTask doctorRequest;
    private CallbackRequestTask questionRequest;

    private String questionTitle;
    private String questionDetail;
    private String departmentId;
    private DoctorBean doctorInfo;
    private String doctorTitle;
    /**
     * Filled by fillQuestion and handed to the listener as these same list objects.
     */
    private List<RelativeQuestion> questionList = new ArrayList<>();
    private List<PostItem> answerList = new ArrayList<>();
    private DoctorBean firstAnswerer;

    /**
     * Set from the launching Intent; once the doctor is found to offer the service,
     * startConsultation acts only on 0 or 1.
     */
    private int fromDocPage = 0;
    private String patientSex;
    private String patientAge;

    public DoctorQuestionPresenter(Activity act, DoctorQuestionListener listener) {
        super(act);
        this.activity = act;
        this.listener = listener;
    }

    public void readIntent(Intent intent) {
        // A missing extra gives 0, the direct consultation path.
        fromDocPage = intent.getIntExtra("isFromDocPage", 0);
    }

    /**
     * synchronized guards the lazy creation of questionRequest; quesId reaches the request only on
     * the first call, and later calls rerun that first request.
     */
    public synchronized void loadQuestion(String quesId) {
        if (questionRequest == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("", quesId);
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public int onResult(HashMap<String, Object> data) {
                    // Runs before the entity is read, so it happens even when the entity is
                    // missing.
                    onRequestError();
                    // Results are keyed by the entity class name; a missing entry yields null,
                    // which fillQuestion tolerates.
                    Entity1835 entity = (Entity1835) data.get(Entity1835.class.getName());
                    fillQuestion(entity);
                    if (listener != null) {
                        listener.showQuestionInfo(questionTitle, questionDetail);
                        listener.showDoctorInfo(doctorInfo, doctorTitle, questionList, answerList, firstAnswerer);
                    }
                    return 1;
                }

                @Override
                public void onError(int type, String errorInfo) {
                    showError(errorInfo, type, activity);
                }

                @Override
                public void onStart() {
                    postShow(activity);
                }
            };
            questionRequest = new CallbackRequestTask(activity, callback, 12, params, null, Entity1835.class);
        }

        questionRequest.startAsync();
    }

    /**
     * Fetches the first answerer's consultation price and service flag, then picks a route: the
     * doctor page if the doctor takes no consultations, otherwise login, a direct visit screen or
     * an order and payment, depending on fromDocPage. Does nothing until a loaded question has
     * given firstAnswerer a user id.
     */
    public void startConsultation() {
        AnalyticsTracker.trackEvent(activity, "");
        if (firstAnswerer != null && firstAnswerer.getUser_id() != null) {
            // Like questionRequest, built once with the user id that firstAnswerer has at that
            // moment.
            if (doctorRequest == null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("", firstAnswerer.getUser_id());
                ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public int onResult(HashMap<String, Object> data) {
                        Entity1714 resEntity = (Entity1714) data.get(Entity1714.class.getName());
                        if (resEntity != null) {
                            // All levels down to ask_amount must be present, or a failure toast is
                            // shown and nothing opens; a null entity is skipped without any
                            // message.
                            if (resEntity.getData() != null && resEntity.getData().getDoctor() != null && resEntity.getData().getDoctor().getAsk_amount() != null) {
                                firstAnswerer.setPrice_im(resEntity.getData().getDoctor().getAsk_amount());
                                // Only the text "1" enables the service; null or any other value
                                // turns it off.
                                if ("1".equals(resEntity.getData().getDoctor().getAsk_zd())) {
                                    firstAnswerer.setService_im(true);
                                } else {
                                    firstAnswerer.setService_im(false);
                                }
                                if (!firstAnswerer.isService_im()) {
                                    onRequestError();
                                    DocPageActivity.start(activity, firstAnswerer.getUser_id(), "");
                                } else if (fromDocPage == 0) {
                                    onRequestError();
                                    if (!UserManager.getInstance().isLoggedIn()) {
                                        LoginActivity.startWithAction(activity, "navigator_activity_finish");
                                    } else {
                                        SpecialDocVisitActivityV1.start(activity, firstAnswerer.getName(),
                                                firstAnswerer.getPhoto(),
                                                firstAnswerer.getUser_id(),
                                                firstAnswerer.getPrice_im());
                                    }
                                } else if (fromDocPage == 1) {
                                    // fromDocPage 1 places an order; the dialog shown below stays
                                    // up until the order response arrives, where onRequestError
                                    // runs.
                                    if (!UserManager.getInstance().isLoggedIn()) {
                                        LoginActivity.startWithAction(activity, "navigator_activity_finish");
                                    } else {
                                        showDialog();
                                        // Final so the anonymous listener below can use it; it
                                        // holds the price just copied from the response.
                                        final String price = firstAnswerer.getPrice_im();
                                        DataResponseListener responseCallback = new DataResponseListener() {
                                            @Override
                                            public void onResponse(BaseData response) {
                                                onRequestError();
                                                if (RequestHelper.checkResponse(activity, response, true)) {
                                                    QuesOrders1715Entity orderEntity = (QuesOrders1715Entity) response.getData();
                                                    // When data is present its status is parsed as an
                                                    // integer, so non-numeric status text throws.
                                                    if (orderEntity.getData() != null) {
                                                        // status 2: an order with this doctor already exists
                                                        if (Integer.parseInt(orderEntity.getData().getStatus()) == 2) {
                                                            ToastUtils.showLong(activity, "已存在该医生订单，请去我的问题列表查看");
                                                        } else {
                                                            // Only a price of exactly "0" skips payment and
                                                            // opens the question list; any other price, null
                                                            // included, goes to payment, e.g. "20" calls
                                                            // payInquiryV2 with the new order id and "20".
                                                            if (price != null && price.equals("0")) {
                                                                MyQuestionListActivity.start(activity);
                                                            } else {
                                                                AskQuestionPayUtil.payInquiryV2(activity,
                                                                        orderEntity.getData().getOrder_id(),
                                                                        price,
                                                                        1, firstAnswerer.getName(), firstAnswerer.getPhoto());
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // A failed response shows the server message as a
                                                    // toast only when it is non-empty.
                                                    String errStr = response.getMsg();
                                                    if (errStr != null && errStr.length() > 0) {
                                                        ToastUtils.showLong(activity, errStr);
                                                    }
                                                }
                                            }
                                        };
                                        XywyApi.getQuestionOrders(firstAnswerer.getUser_id(), price, responseCallback, "");
                                    }
                                }
                            } else {
                                onRequestError();
                                ToastUtils.showLong(activity, "获取医生信息失败");
                            }
                        }
                        // Returns 1 on every path, including when the entity is null.
                        return 1;
                    }

                    @Override
                    public void onError(int type, String errorInfo) {
                        showError(errorInfo, type, activity);
                    }

                    @Override
                    public void onStart() {
                        postShow(activity);
                    }
                };
                doctorRequest = new CallbackRequestTask(activity, callback, 16, params, null, Entity1714.class);
            }
            doctorRequest.startAsync();

        }
    }

    /**
     * Copies the response into the presenter's fields, skipping any level that is null, so fields
     * from an earlier load can remain; the two lists are appended to, not replaced.
     */
    private void fillQuestion(Entity1835 entity) {
        if (entity != null && entity.getData() != null) {
            if (entity.getData().getQuestion() != null) {
                questionTitle = entity.getData().getQuestion().getTitle();
                questionDetail = entity.getData().getQuestion().getDetail();
                departmentId = entity.getData().getQuestion().getKs_id();
                patientSex = entity.getData().getQuestion().getSex();
                patientAge = entity.getData().getQuestion().getAge();
            }
            // formatText runs before the patient prefix is added, so the prefix is not passed
            // through it.
            if (questionDetail != null) {
                questionDetail = StringUtil.formatText(questionDetail);
            }
            // The prefix needs both values non-empty; e.g. sex "F" and age "30" with detail
            // "cough" give "F,30)cough", and a null detail gives "F,30)".
            if (patientAge != null && patientSex != null && patientAge.length() > 0 && patientSex.length() > 0) {
                questionDetail = ""+patientSex+","+patientAge+")"+(questionDetail != null ? questionDetail : "");
            }
            // A fresh DoctorBean is made even without docinfo, so the listener gets an empty bean
            // rather than null.
            doctorInfo = new DoctorBean();
            if (entity.getData().getDocinfo() != null) {
                Entity1835.DataBean.DocinfoBean bean = entity.getData().getDocinfo();
                doctorInfo.setName(bean.getRealname());
                doctorInfo.setUser_id(bean.getDid());
                doctorInfo.setPhoto(bean.getPhoto());
                doctorInfo.setHospital(bean.getHospital());
                doctorInfo.setHospital_level(bean.getHosp_level());
                doctorInfo.setJob(bean.getJob());
                if (entity.getData().getQuestion() != null) {
                    // The department comes from the question, not from docinfo.
                    doctorInfo.setDepartment_id_1(entity.getData().getQuestion().getKs_id());
                }
            }
            if (entity.getData().getQues_list() != null && entity.getData().getQues_list().size() > 0) {
                for (Entity1835.DataBean.QuesListBean queBean : entity.getData().getQues_list()) {
                    RelativeQuestion question = new RelativeQuestion();
                    question.setText(queBean.getTitle());
                    question.setId(queBean.getId());

                    questionList.add(question);
                }
            }

            List<Entity1835.DataBean.AnswerBean> answers = entity.getData().getAnswer();
            if (answers != null && answers.size() > 0) {
                int i = 0;
                // i counts from 1, so the first answer's doctor becomes firstAnswerer; with no
                // answers firstAnswerer keeps its previous value, null before any load.
                for (Entity1835.DataBean.AnswerBean bean : answers) {
                    i++;
                    PostItem postItem = new PostItem();
                    DoctorBean docInfo = new DoctorBean();
                    docInfo.setName(bean.getRealname());
                    docInfo.setPhoto(bean.getPhoto());
                    docInfo.setJob(bean.getJob());
                    docInfo.setUser_id(bean.getUid());
                    docInfo.setHospital(bean.getHospital());
                    docInfo.setHospital_level(bean.getHosp_level());
                    if (i == 1) {
                        firstAnswerer = docInfo;
                    }
                    postItem.setDoctor(docInfo);
                    postItem.setAnalysis(bean.getContent());

                    // Follow-ups keep the response order; an answer without any gets an empty
                    // list, not null.
                    List<QaEntry> qas = new ArrayList<>();
                    List<Entity1835.DataBean.AnswerBean.ZhuiwenBean> questions = bean.getZhuiwen();
                    if (questions != null && questions.size() > 0) {
                        for (Entity1835.DataBean.AnswerBean.ZhuiwenBean queEntry : questions) {
                            QaEntry qa = new QaEntry();
                            qa.setRawName(queEntry.getAddtime());
                            qa.setText(queEntry.getContent());
                            qa.setRawId(queEntry.getId());
                            qa.setAsked(queEntry.isPic_path());
                            qa.setExtra(queEntry.getRuid());
                            qa.setTargetId(queEntry.getUid());
                            qas.add(qa);
                        }
                    }
                    postItem.setQaList(qas);
                    if (entity.getData().getQuestion() != null) {
                        // Every post carries the same question id, the question's pid.
                        postItem.setQuestionId(entity.getData().getQuestion().getPid());
                    }
                    answerList.add(postItem);
                }
            }
        }
    }

    /**
     * Acts only once a loaded question has supplied a department id.
     */
    public void openDepartment() {
        if (departmentId != null) {
            Intent intent = new Intent();
            intent.putExtra("", departmentId);
            intent.setClass(activity, PopularDepartmentActivity.class);
            activity.startActivity(intent);
        }
    }

    public void openDocPage() {
        // Reads firstAnswerer without a null check, so it relies on a loaded question having at
        // least one answer.
        DocPageActivity.start(activity, firstAnswerer.getUser_id(), "");
    }

    /**
     * Both methods are called together once per successful load, question info first.
     */
    public interface DoctorQuestionListener {
        void showQuestionInfo(String questionTitle, String questionDetail);

        void showDoctorInfo(DoctorBean doctorInfo, String doctorTitle, List<RelativeQuestion> questionList, List<PostItem> answerList, DoctorBean firstAnswerer);
    }
}
