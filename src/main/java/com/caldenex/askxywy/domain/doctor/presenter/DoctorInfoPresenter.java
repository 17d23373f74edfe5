/*
 * Loads one doctor's details, turns the reply into a DoctorBean plus lists of rewards, reviews and
 * answered questions, and sends them to a screen through View2. setDoctorId must run before
 * loadDoctorInfo. The load fills the shared fields doctor, doctorType, oldId and expertId, and the
 * action methods read them. While those fields are null, startImConsult, openDhysPage,
 * openOrderDocList and bookAppointment skip their main step for a logged-in user. The actions
 * route to login, web pages, other activities or further requests. The loading hooks onReady and
 * hideLoading are forwarded to the view's onSuccess and onFailure.
 */
package com.caldenex.askxywy.domain.doctor.presenter;

import android.app.Activity;
import android.content.Intent;

import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.base.BaseCallback;
import com.caldenex.askxywy.domain.doctor.activity.DocInfoActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocThanksListActivity;
import com.caldenex.askxywy.domain.doctor.container.DocQaView;
import com.caldenex.askxywy.domain.doctor.data.DoctorExtra;
import com.caldenex.askxywy.domain.doctor.data.ThanksRecord;
import com.caldenex.askxywy.domain.estimate.activity.EstimateListActivity;
import com.caldenex.askxywy.domain.orderdoctor.activity.OrderDocListActivity;
import com.caldenex.askxywy.domain.orderdoctor.timeslot.OrderTimeDialog;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.Entity1822;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.ResponseCallback;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the activity and view given to the constructor for its whole life. Later loads update the
 * same bean and list objects rather than making new ones.
 */
public class DoctorInfoPresenter extends BaseCallback {
    private Activity activity;

    /**
     * Created by the first load that gets a response. Later loads overwrite its fields on the same
     * instance, so any field a new response leaves unset keeps its earlier value.
     */
    public DoctorBean doctor;
    /**
     * These three lists go to the view by reference. They are cleared and refilled in place on
     * each load that carries data, so a view that keeps them sees them change.
     */
    private List<ThanksRecord> rewards = new ArrayList<>();
    private List<DoctorExtra> comments = new ArrayList<>();
    private List<DocQaView.QaItem> questions = new ArrayList<>();

    private View2 view;

    /**
     * Set through setDoctorId before loading. It is the request key, the user id written into the
     * bean, and the id used by the order, family-doctor, thanks, estimate and follow actions.
     */
    private String doctorId;

    /**
     * Raw type label from the last response. While it is null, before any load, followDoctor sends
     * att_type 2.
     */
    private String doctorType;

    /**
     * Passed to the order list and the appointment dialog. It is null until a load with data;
     * after that it comes from String.valueOf and is never null again.
     */
    private String oldId;

    /**
     * Appended to the page URL in openDhysPage. Like oldId, it stays null until a load with data.
     */
    private String expertId;

    public DoctorInfoPresenter(View2 mView, Activity activity) {
        this.view = mView;
        this.activity = activity;
    }

    /**
     * Sends doctor_id asynchronously. On success it fills the bean and lists and pushes all four
     * to the view; on failure showError reports the code and message.
     */
    public void loadDoctorInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("doctor_id", doctorId);

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                postReady(activity);
            }

            @Override
            public int onResult(HashMap<String, Object> data) {
                onRequestError();

                // The entity is read from the result map under the class name of the same type
                // that is handed to the task below.
                Entity1822 entity = (Entity1822) data.get(Entity1822.class.getName());
                fillDoctor(entity);

                // These setters always run in this order after a result. If the response had no
                // data, nothing was refilled and the view receives the previous values again.
                if (view != null) {
                    view.setDoctor(doctor);
                    view.setRewards(rewards);
                    view.setComments(comments);
                    view.setQuestions(questions);
                }
                return 1;
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                showError(errorMsg, errorNo, activity);
            }
        };
        CallbackRequestTask task = new CallbackRequestTask(activity, callback, 4, map, null, Entity1822.class);
        task.startAsync();
    }

    /**
     * Copies the reply into doctor and rebuilds the lists. When getData() is null it returns
     * without touching any state, including the lists.
     */
    private void fillDoctor(Entity1822 entity) {
        if (doctor == null) {
            doctor = new DoctorBean();
        }
        Entity1822.DataBean dataBean = entity.getData();
        if (dataBean != null) {
            // The lists are emptied only after data is known to be present, so a reply without
            // data leaves the earlier entries in place.
            rewards.clear();
            comments.clear();
            questions.clear();
            // String.valueOf makes these non-null text, which is what the null checks in the
            // action methods rely on.
            expertId = String.valueOf(dataBean.getExpert_id());
            oldId = String.valueOf(dataBean.getOld_id());

            if (dataBean.getDetails() != null) {
                doctorType = dataBean.getDetails().getDoctor_type();
                // Only these two exact labels change the type, to 1 or 0. Any other label, or a
                // missing details block, keeps the type from an earlier load or the bean's
                // default.
                if ("专家".equals(doctorType)) {
                    doctor.setType(1);
                } else if ("普通".equals(doctorType)) {
                    doctor.setType(0);
                }
                doctor.setServiceNum(String.valueOf(dataBean.getDetails().getHelps()));
                doctor.setScore(String.valueOf(dataBean.getDetails().getEvaluation()));
                doctor.setHos_addr(dataBean.getDetails().getHospital_address());
                doctor.setHos_tel(dataBean.getDetails().getHospital_phone());
                // A null or empty reason list is ignored, so a reason set by an earlier load
                // stays.
                if (dataBean.getDetails().getStar_reason() != null && dataBean.getDetails().getStar_reason().size() != 0) {
                    doctor.setReason(dataBean.getDetails().getStar_reason());
                }
            }
            // The user id comes from doctorId, not from the response.
            doctor.setUser_id(doctorId);
            doctor.setName(dataBean.getReal_name());
            doctor.setPhoto(dataBean.getPhoto());
            doctor.setHospital(dataBean.getHos_name());
            doctor.setSubject(dataBean.getBe_good_at());
            doctor.setFans_num(String.valueOf(dataBean.getFuns_amount()));
            doctor.setPrice_im(String.valueOf(dataBean.getImwd_price()));
            doctor.setPrice_jtys(String.valueOf(dataBean.getFd_price()));
            doctor.setPrice_dhys(String.valueOf(dataBean.getDhys_price()));
            doctor.setIntroduce(dataBean.getIntroduce());
            // Concatenating with an empty string stores text. If a getter returns null, the stored
            // value is the text "null" rather than a null reference.
            doctor.setProvince("" +  dataBean.getProvince());
            doctor.setCity("" +  dataBean.getCity());
            doctor.setHospitalid("" +  dataBean.getHospitalid());
            doctor.setMajor_first("" +  dataBean.getMajor_first());
            doctor.setMajor_second("" +  dataBean.getMajor_second());
            doctor.setRank("" +  dataBean.getRank());

            // Each service flag is true only when the value is exactly 1. A value of 0, 2 or any
            // other number turns it off.
            if (1 == dataBean.getImwd_assign()) {
                doctor.setService_im(true);
            } else {
                doctor.setService_im(false);
            }

            if (1 == dataBean.getFamilyDoctor()) {
                doctor.setService_jtys(true);
            } else {
                doctor.setService_jtys(false);
            }

            if (1 == dataBean.getDhys()) {
                doctor.setService_dhys(true);
            } else {
                doctor.setService_dhys(false);
            }

            if (1 == dataBean.getJiahao()) {
                doctor.setService_guahao(true);
            }else {
                doctor.setService_guahao(false);
            }

            if (1 == dataBean.getAtt_status()) {
                doctor.setFocus(true);
            }else {
                doctor.setFocus(false);
            }

            if (dataBean.getDetails() != null) {
                doctor.setHospital_level(dataBean.getDetails().getRank());
                doctor.setJob(dataBean.getDetails().getClinic());

                // The star flag is true only when is_star equals 1.
                if (dataBean.getDetails().getIs_star() == 1) {
                    doctor.setStar(true);
                } else {
                    doctor.setStar(false);
                }

                doctor.setDepartment(dataBean.getDetails().getSubject_name());
            }

            // Each reward entry becomes one ThanksRecord stamped with the doctor name set above.
            // The name must therefore be filled before this loop runs.
            if (dataBean.getReward_list() != null) {
                Entity1822.DataBean.RewardListBean listBeen = dataBean.getReward_list();
                if (listBeen.getList() != null && listBeen.getList().size() > 0) {
                    for (Entity1822.DataBean.RewardListBean.ListBean listBean : listBeen.getList()) {
                        ThanksRecord record = new ThanksRecord();
                        record.setContent(listBean.getUsername());
                        record.setMoney(listBean.getAmount());
                        record.setPhoto(listBean.getPhoto());
                        record.setUserName(listBean.getNote());
                        record.setDoctorName(doctor.getName());
                        rewards.add(record);
                    }
                }
            }
            if (dataBean.getComments_list() != null) {
                Entity1822.DataBean.CommentsListBean commentsListBean = dataBean.getComments_list();
                if (commentsListBean != null && commentsListBean.getEvaluation() != null
                        && commentsListBean.getEvaluation().getList() != null
                        && commentsListBean.getEvaluation().getList().size() > 0) {
                    for (Entity1822.DataBean.CommentsListBean.EvaluationBean.ListBeanX listBeanX : commentsListBean.getEvaluation().getList()) {
                        DoctorExtra extra = new DoctorExtra();
                        extra.setTitle(listBeanX.getUsername());
                        extra.setNote(listBeanX.getContent());
                        extra.setSubtitle(listBeanX.getAddtime_str());

                        // A missing rating counts as 0.0, so effect "4.5" with a null attitude
                        // gives a score of 4.5. A non-numeric rating makes Float.parseFloat throw
                        // NumberFormatException, which escapes fillDoctor.
                        float attiude = 0.0f;
                        float effect = 0.0f;
                        if (listBeanX.getEffect() != null) {
                            attiude = Float.parseFloat(listBeanX.getEffect());
                        }
                        if (listBeanX.getAttitude() != null) {
                            effect = Float.parseFloat(listBeanX.getAttitude());
                        }
                        // the higher of the two ratings is shown
                        if (attiude > effect) {
                            extra.setScore(attiude);
                        } else {
                            extra.setScore(effect);
                        }
                        comments.add(extra);
                    }
                }
            }
            // Copies the title, answer text and qid of each entry, keeping the order of the
            // response.
            if (dataBean.getQues_list() != null) {
                List<Entity1822.DataBean.QuesListBean> quesListBeen = dataBean.getQues_list();
                if (quesListBeen != null && quesListBeen.size() > 0) {
                    for (Entity1822.DataBean.QuesListBean quesListBean : quesListBeen) {
                        DocQaView.QaItem qaItem = new DocQaView.QaItem();
                        qaItem.setQuestion(quesListBean.getTitle());
                        qaItem.setAnswer(quesListBean.getRcon());
                        qaItem.setQid(quesListBean.getQid());
                        questions.add(qaItem);
                    }
                }
            }
        }
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Passes the current bean, which is null before the first load.
     */
    public void openDocInfo() {
        DocInfoActivity.start(activity, doctor);
    }

    /**
     * Sends a logged-out user to login. For a logged-in user whose loaded doctor offers the
     * service, it requests an order for doctorId at the current price and branches on the reply.
     */
    public void startImConsult() {
        AnalyticsTracker.trackEvent(activity, "b_yscard_twzx");

        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startWithAction(activity, "navigator_activity_finish");
        } else if (doctor != null) {
            if (doctor.isService_im()) {
                // onReady tells the view onSuccess before the order request. The reply handler
                // first calls hideLoading, which tells the view onFailure whatever the outcome.
                onReady();
                // Captured once, so the reply is judged against the price that was sent with the
                // request.
                final String price = doctor.getPrice_im();

                com.caldenex.component.datarequest.neworkWrapper.ResponseCallback listener = new com.caldenex.component.datarequest.neworkWrapper.ResponseCallback() {
                    @Override
                    public void onResponse(BaseData response) {
                        hideLoading();
                        if (RequestHelper.checkResponse(activity, response, true)) {
                            QuesOrders1715Entity entity = (QuesOrders1715Entity) response.getData();
                            if (entity.getData() != null) {
                                // Integer.parseInt throws NumberFormatException on a null or
                                // non-numeric status.
                                int status = Integer.parseInt(entity.getData().getStatus());
                                // Status 2 only shows a toast and stops. Any other status goes on
                                // to the free or paid branch.
                                if (status == 2) {
                                    ToastUtils.showLong(activity, "已存在该医生订单，请去我的问题列表查看");
                                } else {
                                    //免费咨询
                                    if (price != null && price.equals("0")) {
                                        MyQuestionListActivity.start(activity);
                                    } else {
                                        // Any price other than the exact text 0 is paid here,
                                        // including "0.00". The call gets the new order id, the
                                        // doctor's name and photo, and a fixed label string.
                                        AskQuestionPayUtil.payInquiryV2Full(activity, entity.getData().getOrder_id(), price, 1, doctor.getName(), doctor.getPhoto(), "48小时");
                                    }
                                }
                            }
                        } else {
                            // A rejected response shows the server message only when it is
                            // non-empty.
                            String errmsg = response.getMsg();
                            if (errmsg != null && errmsg.length() > 0) {
                                ToastUtils.showLong(activity, errmsg);
                            }
                        }
                    }
                };
                // The order is keyed by doctorId, which equals the bean's user id after a load.
                XywyApi.getQuestionOrders(doctorId, price, listener, "");
            } else {
                // A loaded doctor without the service gets a toast. A null doctor for a logged-in
                // user gets no feedback.
                ToastUtils.showLong(activity, "未开通该服务");
            }
        }
    }

    /**
     * Checks login through getLoginModel rather than isLoggedIn. It opens doctorCenterUrl followed
     * by doctorId, which works even before a load.
     */
    public void openFamilyDoctor() {
        AnalyticsTracker.trackEvent(activity, "b_yscard_jtys");

        if (UserManager.getInstance().getLoginModel() == null) {
            UrlRouter.openLoginWithTarget(activity, "navigator_activity_finish");
        } else {
            UrlRouter.openUrl(activity, ServerUrls.doctorCenterUrl + doctorId);
        }
    }

    /**
     * Example: with expertId "123" the URL is dhysxqUrl + "123.htm?fromurl=wys_app". Before a load
     * expertId is null and a logged-in tap does nothing.
     */
    public void openDhysPage() {
        AnalyticsTracker.trackEvent(activity, "b_yscard_dhys");

        if (UserManager.getInstance().getLoginModel() == null) {
            UrlRouter.openLoginWithTarget(activity, "navigator_activity_finish");
        } else if (expertId != null) {
            UrlRouter.openUrl(activity, ServerUrls.dhysxqUrl + expertId + ".htm?fromurl=wys_app");
        }
    }

    /**
     * The doctor_id extra carries oldId, not doctorId. The location and major arguments are passed
     * through unchanged.
     */
    public void openOrderDocList(String province, String city, String hospitalid, String major_first, String major_second) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startWithAction(activity, "navigator_activity_finish");
        } else {
            if (oldId != null) {
                Intent intent = new Intent(activity, OrderDocListActivity.class);
                intent.putExtra("doctor_id", oldId).putExtra("province", province)
                        .putExtra("city", city).putExtra("hospitalid", hospitalid)
                        .putExtra("major_first", major_first).putExtra("major_second", major_second);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Opens the time dialog for oldId. The call is skipped silently until a load has set it.
     */
    public void bookAppointment() {
        AnalyticsTracker.trackEvent(activity, "b_yscard_yygh");

        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startWithAction(activity, "navigator_activity_finish");
        } else {
            if (oldId != null) {
                new OrderTimeDialog(activity).showForDoctor(String.valueOf(oldId));
            }
        }
    }

    public void openThanksList() {
        DocThanksListActivity.start(activity, doctorId);
    }

    public void openEstimateList() {
        EstimateListActivity.start(activity, doctorId);
    }

    /**
     * Sends a follow request for doctorId with att_type 2. The value is replaced by 3 when the
     * loaded label is the one mapped to type 1, so following before a load always sends 2.
     */
    public void followDoctor() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startWithAction(activity, "navigator_activity_finish");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("attuid", doctorId);
            map.put("att_type", "2");
            if ("专家".equals(doctorType)) {
                map.put("att_type", "3");
            }
            map.put("user_type", "1");

            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onStart() {
                    postReady(activity);
                }

                @Override
                public int onResult(HashMap<String, Object> data) {
                    onRequestError();

                    if (view != null) {
                        view.onFollowed();
                    }
                    return 1;
                }

                @Override
                public void onError(int errorNo, String errorMsg) {
                    showError(errorMsg, errorNo, activity);
                }
            };
            // No response type is given, so the result handler only notifies the view and parses
            // nothing.
            CallbackRequestTask task = new CallbackRequestTask(activity, callback, 5, map, null, null);
            task.startAsync();
        }
    }

    /**
     * Forwards this inherited hook to the view's onFailure. It does nothing without a view.
     */
    @Override
    protected void hideLoading() {
        if (view != null) {
            view.onFailure();
        }
    }

    /**
     * Forwards this inherited hook to the view's onSuccess. It does nothing without a view.
     */
    @Override
    protected void onReady() {
        if (view != null) {
            view.onSuccess();
        }
    }

    /**
     * The contract the screen implements. onSuccess and onFailure come from CallbackListener, and
     * the list setters receive the presenter's own list instances.
     */
    public interface View2 extends BaseCallback.CallbackListener {
        void setDoctor(DoctorBean doctorBean);

        void setComments(List<DoctorExtra> extra);

        void setQuestions(List<DocQaView.QaItem> qas);

        void setRewards(List<ThanksRecord> records);

        void onFollowed();
    }

}
