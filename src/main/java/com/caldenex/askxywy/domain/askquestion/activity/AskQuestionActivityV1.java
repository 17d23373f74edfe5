/*
 * Drives the screen for one consultation question: it shows the conversation between patient and
 * doctor, takes new text, voice and picture messages, and sends the user on to payment,
 * evaluation, complaint or a change of doctor. Intent extras seed the question id, order id,
 * doctor and status. The question detail request then overwrites status, close status, consult
 * type, price, patient and doctor fields, and the message request after it rebuilds the list. That
 * state decides which bottom bar, top note and header updateUiState shows, and canAsk uses
 * viewMode and the remaining counters to gate every send. Live doctor replies arrive through a
 * broadcast receiver registered in onCreate and removed in onDestroy.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.AskQuestionListAdapter;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionBean;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionManager;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.askquestion.receiver.QuestionMsgReceiver;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.base.ResultListener;
import com.caldenex.askxywy.domain.estimate.activity.DoctorServiceEstimateActivity;
import com.caldenex.askxywy.domain.estimate.helper.EstimateHelper;
import com.caldenex.askxywy.domain.reward.adapter.QuestionPictureAdapter;
import com.caldenex.askxywy.domain.reward.picker.PhotoPanel;
import com.caldenex.askxywy.domain.speech.SpeechRecognizerHelper;
import com.caldenex.askxywy.domain.websocket.WebSocketApi;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.Entity1982;
import com.caldenex.askxywy.model.entity.GetMsg1722Entity;
import com.caldenex.askxywy.model.entity.QuesDetail1707Entity;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.model.entity.UploadImg1248Entity;
import com.caldenex.askxywy.request.RequestDispatcher;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.widget.dialog.ConfirmDialog;
import com.caldenex.component.datarequest.util.JsonUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;
import com.library.recycler.adapter.wrapper.HeaderRecyclerAdapter;
import com.library.recycler.adapter.wrapper.LoadMoreWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AskQuestionActivityV1 extends BaseActivity implements
        View.OnClickListener, QuestionPictureAdapter.PhotoChangeListener {
    // 界面启动模式
    private int viewMode;
    /**
     * Shows the chain messageAdapter -> headerAdapter -> wrapAdapter, so changes made on
     * messageAdapter must be followed by wrapAdapter.notifyDataSetChanged() for the RecyclerView
     * to redraw them.
     */
    private RecyclerView recycleView;
    // 消息适配器
    private AskQuestionListAdapter messageAdapter;
    // header适配器
    private HeaderRecyclerAdapter headerAdapter;
    /**
     * Outermost adapter set on the RecyclerView; every list change in this class notifies through
     * it rather than through messageAdapter.
     */
    private LoadMoreWrapper wrapAdapter;
    // header
    private View headerView;

    /**
     * Header widgets inside headerView; updateUiState fills them either with the named doctor's
     * data or with an anonymous allocated-doctor hint, depending on status, consultType and
     * replyAccept.
     */
    private ImageView headImg;
    private TextView nameText;
    private TextView jobText;
    private TextView hospitalText;
    private TextView subjectText;
    private RelativeLayout docLayout;

    /**
     * Looked up in initViews but never read afterwards; the top note text is always reached again
     * by id.
     */
    private RelativeLayout topNoteLayout;

    // 聊天底部layout
    private FrameLayout bottomLayout;
    /**
     * Message type codes stored on AskQuestionBean.type: patient text 1, doctor text 2, patient
     * image 3, close card 4, doctor image 5, notice 6. The resend listener compares the literals 1
     * and 3, which equal textMsgType and imageMsgType.
     */
    private final int textMsgType = 1;
    private final int doctorAnswerType = 2;
    private final int imageMsgType = 3;
    private final int closedType = 4;
    private final int followUpType = 5;
    private final int rewardType = 6;

    /**
     * When null or empty, loadQuestionDetail makes no request and only runs updateUiState, which
     * is the startWithDoctor case.
     */
    private String questionId;
    // 图文订单id
    private String orderId;
    //问题类型
    private String consultType;
    /**
     * Tapping it shows complainLayout, and updateUiState hides the button itself on each refresh.
     */
    private RelativeLayout titleRightLayout;
    private RelativeLayout complainLayout;
    private String price;
    private EditText msgEdit;
    /**
     * Created with the activity so the same instance can be unregistered in onDestroy;
     * receiverRegistered keeps registration to a single call.
     */
    private QuestionMsgReceiver msgReceiver = new QuestionMsgReceiver();
    private IntentFilter receiverFilter = new IntentFilter();
    private boolean receiverRegistered = false;
    // 是否处于前台
    public static boolean isInForeground = false;

    /**
     * Set by a click on the title-right button during super.dispatchTouchEvent. The next touch
     * event sees it true and leaves the complaint menu open, then clears it, so the menu closes on
     * the touch after that.
     */
    private boolean menuVisible = false;
    // 问题剩余回复时间
    private int remainTime = 48;
    // 剩余回复轮次
    private int remainingRounds = 20;
    // 剩余追问次数
    private int remainingAsks = 4;
    /**
     * Copied from the question detail. A value of 0 makes updateUiState show the anonymous
     * allocated-doctor header and lets the change-doctor hint appear; the initial 1 keeps both off
     * until the detail arrives.
     */
    private int replyAccept = 1;

    /**
     * Status code compared as a string in updateUiState, buildMessageList and onClick; "8" is
     * further split by closeStatus. It stays null when neither the intent nor the detail supplies
     * it, and no branch matches null.
     */
    private String status = null;
    private String closeStatus = null;
    /**
     * Shown as the top note for status "8" when closeStatus is neither "3" nor "4";
     * applyQuestionDetail sets it when it moves viewMode to 8.
     */
    private String closeNote = "";

    /**
     * Filled first from the DoctorBean in the intent, then overwritten by applyQuestionDetail when
     * the detail response carries a doctor object.
     */
    private String doctorId;
    private String doctorName;
    private String doctorJob;
    private String doctorHospital;
    private String doctorSubject;
    private String doctorPhoto;
    /**
     * Filled only by applyQuestionDetail and read by buildMessageList to compose the
     * patient-information bubble at the top of the list.
     */
    private String patientName;
    private String patientSex;
    private String patientAge;

    /**
     * Built on the first voice input and reused for later recognitions.
     */
    private RecognizerDialogListener voiceListener;

    /**
     * Set when a close broadcast adds the close card; later broadcasts with replyStatus 2 are
     * ignored so the card is added once.
     */
    private boolean doctorReplied = false;

    /**
     * One bean reused as the status notice; buildMessageList appends it at most once per call, at
     * the end of the list.
     */
    AskQuestionBean notice = new AskQuestionBean();

    private TextView bottomText;
    /**
     * Keeps remainingRounds from dropping more than once per doctor turn. buildMessageList sets it
     * true when the newest message is from the doctor, a live doctor reply sets it, and
     * MessageSendCallback clears it after a successful send so the next reply counts a new round.
     */
    private boolean ac;

    /**
     * Built at the end of onCreate; onActivityResult passes it request code 1 as an album result
     * and 3 as a camera result, then uploads the photos it holds.
     */
    private PhotoPanel imagePicker;

    /**
     * Given to AskQuestionListAdapter in initViews; action 1 carries the failed bean under
     * "ACTION_DATA_ITEM" and starts the resend flow.
     */
    private ResultListener actionListener;

    /**
     * The listener is built in the constructor so it already exists when initViews hands it to the
     * message adapter.
     */
    public AskQuestionActivityV1() {
        actionListener = new ResultListener() {

            @Override
            public void onResult(int action, final Bundle extras) {
                // 重发消息
                if (action == 1) {
                    // The left button only closes the dialog; the right button resends the stored
                    // message.
                    final ConfirmDialog dialog = new ConfirmDialog(
                            AskQuestionActivityV1.this);
                    dialog.setMessage("重发该条消息");
                    dialog.setLeftButton("", "");
                    dialog.setRightButton("", "");
                    dialog.setOnButtonClickListeners(new View.OnClickListener() {

                                 @Override
                                 public void onClick(View v) {
                                     dialog.dismiss();
                                 }
                             },
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The failed item is removed before resending because
                                    // sendTextMessage and the upload callback each add a fresh
                                    // item, so the list never shows both the failed copy and the
                                    // new one. Type 1 goes back through the text path, which
                                    // checks canAsk again; type 3 is uploaded again from its local
                                    // file.
                                    AskQuestionBean bean = (AskQuestionBean) extras
                                            .getSerializable("ACTION_DATA_ITEM");
                                    messageAdapter.removeItem(bean);
                                    wrapAdapter.notifyDataSetChanged();
                                    if (bean.getType() == 1) {
                                        sendTextMessage(bean.getContent());
                                    } else if (bean.getType() == 3) {
                                        uploadPicture(bean);
                                    }

                                }

                            });
                    dialog.show();
                }

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: parseIntent fills the fields initViews and the requests read,
        // initViews creates the views that setListeners and the callbacks use, and
        // loadQuestionDetail needs the adapters to exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        parseIntent(getIntent());
        connectWebSocket();
        initViews();
        setListeners();
        loadQuestionDetail();
        //注册消息广播接收器
        if (!receiverRegistered) {
            // The flag is set before registering, so a second pass through this block cannot
            // register the receiver twice; onDestroy clears it when unregistering.
            receiverRegistered = true;
            // Covers three broadcasts: an incoming message, a connection drop and a paid thanks;
            // the callback below handles messages and the thanks payment.
            receiverFilter.addAction("ACTOIN_RECEIVE_MSG");
            receiverFilter
                    .addAction("ACTOIN_CONNECT_DISCONNECT");
            receiverFilter
                    .addAction("ACTION_ASK_THANKS_PAY_SUCCESS");
            registerReceiver(msgReceiver, receiverFilter);
            msgReceiver
                    .setCallback(new QuestionMsgReceiver.ReceiverCallback() {

                        @Override
                        public void onMessageReceived(String msg,
                                                      final String id, final int replyStatus, String type) {
                            // Broadcasts for other questions are dropped; only messages whose id
                            // equals this screen's questionId change the list.
                            if (id != null && id.equals(questionId)) {
                                // Once a close card has been added, any further close broadcast
                                // (replyStatus 2) is ignored, while ordinary replies still pass.
                                if (doctorReplied && replyStatus == 2) {
                                    return;
                                }
                                // A screen opened in mode 9 with no active items is rebuilt as an
                                // open conversation: viewMode becomes 1, the socket is checked,
                                // views and listeners are recreated and the detail and messages
                                // are loaded again, instead of appending the single message.
                                if (viewMode == 9
                                        && !messageAdapter.hasActiveItems()) {
                                    viewMode = 1;
                                    connectWebSocket();
                                    initViews();
                                    setListeners();
                                    loadQuestionDetail();
                                } else {
                                    // The message carries the consult type parsed from the string
                                    // form, for example "2" becomes 2.
                                    AskQuestionBean item = new AskQuestionBean();
                                    item.setClass_type(Integer
                                            .parseInt(consultType));
                                    if (replyStatus == 1) {
                                        if ("image".equals(type)) {
                                            item.setPhoto(doctorPhoto);
                                            // imageMsgType + 2 is 5, the same type
                                            // buildMessageList gives doctor pictures
                                            // (followUpType), so a live doctor image renders like
                                            // a loaded one.
                                            item.setType(imageMsgType + 2);
                                            item.setPicture(msg);
                                            messageAdapter.addItem(item);
                                            // Outside mode 1 the bottom bar and top note are
                                            // refreshed on the main looper, because the receiver
                                            // callback is not assumed to run there.
                                            if (viewMode != 1) {
                                                Handler handler = new Handler(
                                                        XywyApp.getInstance()
                                                                .getMainLooper());
                                                handler.post(new Runnable() {
                                                    public void run() {
                                                        updateUiState();
                                                    }
                                                });
                                            }
                                            // Only the first doctor message after a patient send
                                            // counts as a round; ac stays true until
                                            // MessageSendCallback clears it.
                                            if (!ac) {
                                                ac = true;
                                                remainingRounds--;
                                            }
                                        } else {
                                            item.setPhoto(doctorPhoto);
                                            item.setType(doctorAnswerType);
                                            item.setContent(msg);
                                            messageAdapter.addItem(item);
                                            if (viewMode != 1) {
                                                Handler handler = new Handler(
                                                        XywyApp.getInstance()
                                                                .getMainLooper());
                                                handler.post(new Runnable() {
                                                    public void run() {
                                                        updateUiState();
                                                    }
                                                });
                                            }
                                            if (!ac) {
                                                ac = true;
                                                remainingRounds--;
                                            }
                                        }
                                    } else if (replyStatus == 2) {
                                        // 问题关闭
                                        item.setType(closedType);
                                        // The close card gets the doctor's name, photo and both
                                        // ids; doctorReplied is then set so repeated close
                                        // broadcasts are skipped.
                                        item.setDoc_name(doctorName);
                                        item.setDoc_photo(doctorPhoto);
                                        item.setPhoto(doctorPhoto);
                                        item.setQid(questionId);
                                        item.setDid(doctorId);
                                        doctorReplied = true;
                                        messageAdapter.addItem(item);

                                    }
                                    wrapAdapter.notifyDataSetChanged();

                                    // Scrolling is posted to the main looper so it runs after the
                                    // adapter has taken the new item, landing on the last
                                    // position.
                                    Handler handler = new Handler(
                                            XywyApp.getInstance()
                                                    .getMainLooper());
                                    handler.post(new Runnable() {
                                        public void run() {
                                            recycleView.smoothScrollToPosition(messageAdapter
                                                    .getLastPosition());
                                        }
                                    });
                                    new AskQuestionManager.AskQuestionCallback() {

                                        @Override
                                        public void onResult(
                                                Double data) {
                                        }
                                    };
                                    // Each accepted live message is also handed to
                                    // AskQuestionManager with its question id, text and the value
                                    // 2.
                                    AskQuestionManager
                                            .submitQuestionWithImages(
                                                    id,
                                                    msg,
                                                    2,
                                                    null,
                                                    null);
                                }
                            }
                        }

                        // Opens the thanks-success screen, passing an empty name when no doctor
                        // name is known so the launch never gets null.
                        @Override
                        public void onThanksPaySuccess() {
                            if (doctorName != null) {
                                ThanksSuccessActivity.launch(
                                        AskQuestionActivityV1.this, doctorName);
                            } else {
                                ThanksSuccessActivity.launch(
                                        AskQuestionActivityV1.this, "");
                            }

                        }
                    });

        }
        // Created after registration so it exists before any album or camera result reaches
        // onActivityResult.
        imagePicker = new PhotoPanel(this, null, 1, this, 1, 2, 3);
    }

    // 检验及连接websocket连接
    private void connectWebSocket() {
        // Does nothing for a logged-out user or an open connection; otherwise the socket is reset
        // with the default URL and the current user id.
        if (UserManager.getInstance().isLoggedIn()) {
            if (!WebSocketApi.INSTANCE.isConnected()) {
                String userId = UserManager.getInstance()
                        .getUserId();
                WebSocketApi.INSTANCE.resetSocket(WebSocketApi.INSTANCE.webSocketUrlDefault,
                        userId);
            }
        }
    }

    /**
     * 开启界面的入口方法
     *
     * @param context
     * @param questionId   问题ID
     * @param orderId      图文订单ID
     * @param doctor       医生信息
     * @param consult_type 问题类型
     * @param status       问题状态
     */
    public static void start(Context context, String questionId, String orderId, DoctorBean doctor, int consult_type, String status, String closed) {
        // The doctor is wrapped in a nested Bundle under "doctor", which parseIntent unpacks the
        // same way. No "flag" extra is set, so viewMode keeps its default 0, which matches no
        // initViews branch and passes canAsk's mode checks.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctor", doctor);
        intent.putExtra("", questionId);
        intent.putExtra("doctor", bundle);
        intent.putExtra("type", consult_type);
        intent.putExtra("status", status);
        intent.putExtra("order_id", orderId);
        intent.putExtra("close_status", closed);
        intent.setClass(context, AskQuestionActivityV1.class);
        context.startActivity(intent);
    }

    /**
     * 开启问题界面的入口方法，不带问题ID
     *
     * @param context
     * @param doctor
     * @param consult_type
     * @param status
     * @param orderId
     */
    public static void startWithDoctor(Context context, DoctorBean doctor, int consult_type, String status, String orderId, String closed) {
        // Same extras as start except the question id, so loadQuestionDetail skips both requests
        // and only updateUiState runs with the intent's status and doctor.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctor", doctor);
        intent.putExtra("doctor", bundle);
        intent.putExtra("type", consult_type);
        intent.putExtra("status", status);
        intent.putExtra("order_id", orderId);
        intent.putExtra("close_status", closed);
        intent.setClass(context, AskQuestionActivityV1.class);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {
        statistical = "p_payask_detail";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static so other code can tell whether this screen is showing; it is true only between
        // onResume and onPause or onStop.
        isInForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInForeground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isInForeground = false;
    }

    @Override
    protected void onDestroy() {
        // Unregistering only when registered avoids the exception Android throws for a receiver
        // that was never registered.
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(msgReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The complaint menu closes on any touch unless the previous event opened it; see
        // menuVisible.
        if (!menuVisible) {
            complainLayout.setVisibility(View.GONE);
        }
        menuVisible = false;
        // The normal dispatch runs first, so click handlers, including the one that opens the
        // menu, act before the send hit test below.
        boolean flag = super.dispatchTouchEvent(ev);
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int[] location = new int[2];
        // Builds the send button's rectangle from its size and screen position. For example, a
        // 120x80 view at (600, 1800) gives Rect(600, 1800, 720, 1880).
        int w = findViewById(R.id.ask_question_msg_send_layout).getWidth();
        int h = findViewById(R.id.ask_question_msg_send_layout).getHeight();
        findViewById(R.id.ask_question_msg_send_layout).getLocationOnScreen(
                location);

        Rect frame = new Rect(location[0], location[1], location[0] + w,
                location[1] + h);

        // Sending happens here rather than in onClick, whose send branch is empty. The edit text
        // is sent only when the touch falls inside the rectangle, the button is visible and the
        // text is not empty.
        if (frame.contains(x, y)) {
            if (findViewById(R.id.ask_question_msg_send_layout).getVisibility() == View.VISIBLE) {
                String content = msgEdit.getText().toString();
                if (content != null && content.length() > 0) {
                    sendTextMessage(content);
                }
            }
        }

        return flag;
    }

    // 提交问题资料，取得订单后支付
    private void createOrder(String content, final String price, String pictures, String phone, String age,
                             String name, String sex) {
        // Two chained requests: submitQuestionInfo returns a timestamp, getOrderByTimestamp turns
        // it into an order id, and payment starts with that id. A missing timestamp ends the flow
        // silently, and a failure at either step shows the server message.
        String level = "1";
        ResponseCallback responseListener = new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                if (RequestHelper.checkResponse(XywyApp.getAppContext(), response, false)) {
                    String timestamp = JsonUtils.getString(JsonUtils.getJSONObject(
                            JsonUtils.parse((String) response.getData()), "data"), "timestamp");
                    if (timestamp != null) {
                        XywyApi.getOrderByTimestamp(timestamp, new ResponseCallback() {
                            @Override
                            public void onResponse(BaseData orderResponse) {
                                // Called before the order response is checked, so the success view
                                // appears whether or not the order lookup succeeds.
                                showSuccessView();
                                if (RequestHelper.checkResponse(XywyApp.getAppContext(), orderResponse, false)) {
                                    JSONObject object = JsonUtils.getJSONObject(
                                            JsonUtils.parse((String) orderResponse.getData()), "data");
                                    JsonUtils.getString(object, "");
                                    String newOrderId = JsonUtils.getString(object, "order_id");
                                    AskQuestionPayUtil.payInquiryDefaultDoctor(AskQuestionActivityV1.this,
                                            newOrderId, price, 1);
                                } else {
                                    String msg = orderResponse.getMsg();
                                    if (msg != null && msg.length() > 0) {
                                        ToastUtils.showLong(getApplicationContext(), msg);
                                    }
                                }
                            }
                        }, null);
                    }
                } else {
                    showErrorView();
                    String msg = response.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(getApplicationContext(), msg);
                    }
                }
            }
        };
        // Maps the price string to a level: "3" -> "1", "5" -> "2", "10" -> "3"; any other price
        // keeps the default "1".
        if ("3".equals(price)) {
            level = "1";
        } else if ("5".equals(price)) {
            level = "2";
        } else if ("10".equals(price)) {
            level = "3";
        }
        XywyApi.submitQuestionInfo(content, phone, "2", pictures, age, sex, name, price, level,
                responseListener, null);
    }

    @Override
    public void onClick(View v) {
        // The title-right click is handled here and not in the else-if chain below, whose branch
        // for the same id is empty.
        if (v.getId() == R.id.ask_question_title_right) {
            menuVisible = true;
            complainLayout.setVisibility(View.VISIBLE);
        }
        if (v.getId() == R.id.ask_question_comment_layout) {

            // Opens the evaluation screen for this question and doctor, then records the comment
            // event.
            DoctorServiceEstimateActivity.start(this, questionId, doctorId,
                    doctorName, doctorPhoto, 5);
            AnalyticsTracker.trackEvent(this, "b_payask_detail_comment");
        } else if (v.getId() == R.id.ask_question_continue_ask_layout) {
            // Continuing a consult of type "2" with an order: status "8" creates a new paid order
            // from the old question's data, any other status pays the existing order, and no order
            // id sends the user to the special doctor visit screen. Other consult types order from
            // the same doctor.
            if ("2".equals(consultType)) {
                if (orderId != null) {
                    if ("8".equals(status)) {
                        ResponseCallback responseListener = new ResponseCallback() {
                            @Override
                            public void onResponse(BaseData response) {
                                if (RequestHelper.checkResponse(
                                        XywyApp.getAppContext(), response, false)) {
                                    Entity1982 data = (Entity1982) response.getData();
                                    if (data != null && data.getData() != null) {
                                        String pictrues = null;
                                        if (data.getData().getImgs() != null
                                                && data.getData().getImgs().size() > 0) {
                                            List<String> listPictures = data.getData().getImgs();
                                            if (listPictures.size() > 0) {
                                                // Builds a JSON array string of quoted URLs. For
                                                // ["a.jpg", "b.jpg"] the builder holds
                                                // ["a.jpg","b.jpg", and the substring drops the
                                                // trailing comma before "]" is added. The size check
                                                // keeps the substring from cutting the opening
                                                // bracket.
                                                StringBuilder builder = new StringBuilder("[");
                                                for (String picture : listPictures) {
                                                    String p = "\"" + picture + "\"";
                                                    builder.append(p).append(",");
                                                }
                                                pictrues = builder.substring(0, builder.length() - 1) + "]";
                                            }
                                        }
                                        createOrder(data.getData().getContent(), price, pictrues,
                                                data.getData().getPatient_phone(), data.getData().getPatient_age(),
                                                data.getData().getPatient_name(), data.getData().getPatient_sex());
                                    }

                                } else {
                                    showErrorView();
                                    String msg = response.getMsg();
                                    if (msg != null && msg.length() > 0) {
                                        ToastUtils.showLong(
                                                getApplicationContext(), msg);
                                    }
                                }
                            }
                        };
                        // 先请求问题提交数据
                        String type = "25";
                        // Request type 25 takes the order id and question id and returns the
                        // earlier submission as Entity1982; the loading dialog is shown after the
                        // request is dispatched.
                        HashMap<String, String> maps = new HashMap<String, String>();
                        maps.put("order_id", orderId);
                        maps.put("", questionId);
                        RequestDispatcher.request(Integer.parseInt(type), maps, null, Entity1982.class, responseListener, "");
                        showDialog();
                    } else {
                        // 调用支付
                        AskQuestionPayUtil.payInquiryDefaultDoctor(this, orderId,
                                price, 1);
                    }
                } else {
                    SpecialDocVisitActivity.start(this);
                }
            } else {
                createDoctorOrder(doctorId, price);
            }

            AnalyticsTracker.trackEvent(this, "b_payask_detail_ask");
        } else if (v.getId() == R.id.ask_question_bottom_continue_ask) {
            // Unlike the top continue button, this one checks for a real doctor first (id present
            // and not "0"), so a named doctor always goes through createDoctorOrder whatever the
            // consult type.
            if (doctorId != null && !"0".equals(doctorId)) {
                createDoctorOrder(doctorId, price);
            } else if ("2".equals(consultType) && orderId != null) {
                if ("8".equals(status)) {
                    // Same flow as the top button's status "8" case: fetch the earlier submission
                    // and create a new order from it.
                    ResponseCallback responseListener = new ResponseCallback() {
                        @Override
                        public void onResponse(BaseData response) {
                            if (RequestHelper.checkResponse(
                                    XywyApp.getAppContext(), response, false)) {
                                Entity1982 data = (Entity1982) response.getData();
                                if (data != null && data.getData() != null) {
                                    String pictrues = null;
                                    if (data.getData().getImgs() != null
                                            && data.getData().getImgs().size() > 0) {
                                        List<String> listPictures = data.getData().getImgs();
                                        if (listPictures.size() > 0) {
                                            StringBuilder builder = new StringBuilder("[");
                                            for (String picture : listPictures) {
                                                String p = "\"" + picture + "\"";
                                                builder.append(p).append(",");
                                            }
                                            pictrues = builder.substring(0, builder.length() - 1) + "]";
                                        }
                                    }
                                    createOrder(data.getData().getContent(), price, pictrues,
                                            data.getData().getPatient_phone(), data.getData().getPatient_age(),
                                            data.getData().getPatient_name(), data.getData().getPatient_sex());

                                }

                            } else {
                                showErrorView();
                                String msg = response.getMsg();
                                if (msg != null && msg.length() > 0) {
                                    ToastUtils.showLong(
                                            getApplicationContext(), msg);
                                }
                            }
                        }
                    };
                    // 先请求问题提交数据
                    String type = "25";
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("order_id", orderId);
                    maps.put("", questionId);
                    RequestDispatcher.request(Integer.parseInt(type), maps, null, Entity1982.class, responseListener, "");
                    showDialog();
                } else {
                    AskQuestionPayUtil.payInquiryDefaultDoctor(this, orderId,
                            price, 1);
                }
            } else {
                SpecialDocVisitActivity.start(this);
            }
            AnalyticsTracker.trackEvent(this, "b_payask_detail_ask");
        } else if (v.getId() == R.id.ask_question_title_right) {
        } else if (v.getId() == R.id.ask_question_title_back) {
            finish();
        } else if (v.getId() == R.id.ask_question_voice_img) {
            startVoiceInput();
            AnalyticsTracker.trackEvent(this, "b_payask_detail_voice");
        } else if (v.getId() == R.id.ask_question_msg_send_layout) {

        } else if (v.getId() == R.id.ask_question_pic_img) {
            pickImage();
        } else if (v.getId() == R.id.ask_question_complain_layout) {
            // The screen finishes right after starting the complaint screen, so returning does not
            // come back here.
            openComplain();
            finish();
        }
    }

    // 上传图片，并且发送图文
    private void uploadPicture(final AskQuestionBean bean) {
        if (bean.getType() == 3 && bean.getPicture() != null) {
            ResponseCallback responseListener = new ImageUploadCallback();
            Map<String, File> params = new HashMap<String, File>();
            // 上传失败的图片带着 "file://" 前缀
            File file = new File(bean.getPicture().replaceFirst("^file://", ""));
            params.put("mypic", file);

            XywyApi.uploadImage(params, responseListener, "");
        }
    }

    /**
     * 创建指定医生的订单并支付
     *
     * @param did   医生ID
     * @param money 金额
     */
    private void createDoctorOrder(final String did, final String money) {
        // A logged-out user is sent to login with a finish action. Otherwise the order is
        // requested: status "2" means an order with this doctor already exists and only a toast is
        // shown, while any other status starts full payment and closes this screen.
        UserManager userManager = UserManager.getInstance();
        if (!userManager.isLoggedIn()) {
            LoginActivity.startWithAction(AskQuestionActivityV1.this, "navigator_activity_finish");
        } else {
            if (loadingDialog != null) loadingDialog.show();
            XywyApi.getQuestionOrders(did, money, new ResponseCallback() {
                @Override
                public void onResponse(BaseData response) {
                    // The dialog is dismissed before the response is checked, so it closes on both
                    // success and failure.
                    if (loadingDialog != null) loadingDialog.dismiss();
                    if (RequestHelper.checkResponse(
                            AskQuestionActivityV1.this, response, true)) {
                        QuesOrders1715Entity data = (QuesOrders1715Entity) response.getData();
                        if ("2".equals(data.getData().getStatus())) {
                            ToastUtils.showLong(XywyApp.getAppContext(), "已存在该医生订单，请去我的问题列表查看");
                        } else {
                            AskQuestionPayUtil.payInquiryV2Full(AskQuestionActivityV1.this, data.getData().getOrder_id(), money, 1, doctorName, doctorPhoto, "");
                            finish();
                        }
                    } else {
                        String msg = response.getMsg();
                        if (msg != null && msg.length() > 0) {
                            ToastUtils.showLong(AskQuestionActivityV1.this, msg);
                        }
                    }
                }
            }, "");
        }
    }


    // 解析页面传值
    private void parseIntent(Intent intent) {
        // Each field changes only when its extra is present, so missing extras leave the defaults:
        // viewMode 0, price, status and consultType null.
        if (intent.hasExtra("flag")) {
            viewMode = intent.getIntExtra("flag", 1);
        }
        if (intent.hasExtra("")) {
            questionId = intent.getStringExtra("");
        }

        if (intent.hasExtra("order_id")) {
            orderId = intent.getStringExtra("order_id");
        }
        if (intent.hasExtra("type")) {
            // The int type becomes a string, for example 2 -> "2", because every later comparison
            // on consultType uses strings.
            consultType = intent.getIntExtra("type", 0) + "";
        }

        if (intent.hasExtra("status")) {
            status = intent.getStringExtra("status");
        }
        if (intent.hasExtra("close_status")) {
            closeStatus = intent.getStringExtra("close_status");
        }

        if (intent.hasExtra("doctor")) {
            Bundle bundle = intent.getBundleExtra("doctor");
            if (bundle != null) {
                // The doctor seeds id, name, job, hospital, subject, photo and price; the detail
                // response may replace all but the price, which it sets from the amount.
                DoctorBean tem = (DoctorBean) bundle.get("doctor");
                if (tem != null) {
                    doctorId = tem.getDoctor_id();
                    doctorName = tem.getName();
                    doctorJob = tem.getJob();
                    doctorHospital = tem.getHospital();
                    doctorSubject = tem.getSubject();
                    doctorPhoto = tem.getPhoto();
                    price = tem.getPrice();
                }
            }
        }
    }

    /**
     * Also called again from the receiver when a mode 9 screen turns into mode 1; that pass builds
     * new adapters, so earlier list contents are dropped until loadQuestionDetail refills them.
     */
    private void initViews() {
        bottomText = (TextView) findViewById(R.id.bottom_text);
        titleRightLayout = (RelativeLayout) findViewById(R.id.ask_question_title_right);
        complainLayout = (RelativeLayout) findViewById(R.id.ask_question_complain_layout);
        bottomLayout = (FrameLayout) findViewById(R.id.ask_question_bottom);
        recycleView = (RecyclerView) findViewById(R.id.ask_question_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                AskQuestionActivityV1.this);

        recycleView.setLayoutManager(layoutManager);

        // The resend listener goes to the innermost adapter, and the header and load-more wrappers
        // are layered on top of it.
        messageAdapter = new AskQuestionListAdapter(
                AskQuestionActivityV1.this, actionListener);
        headerAdapter = new HeaderRecyclerAdapter(
                messageAdapter);

        // header
        headerView = View.inflate(AskQuestionActivityV1.this,
                R.layout.ask_question_recycle_header, null);

        headImg = (ImageView) headerView
                .findViewById(R.id.ask_question_head_img);
        nameText = (TextView) headerView
                .findViewById(R.id.ask_question_name_text);
        jobText = (TextView) headerView.findViewById(R.id.ask_question_job_text);
        subjectText = (TextView) headerView
                .findViewById(R.id.ask_question_subject_text);

        hospitalText = (TextView) headerView
                .findViewById(R.id.ask_question_hospital_text);

        docLayout = (RelativeLayout) headerView.findViewById(R.id.doc_layout);

        headerAdapter.addHeaderView(headerView);
        // The header stays hidden until updateUiState decides which doctor view applies.
        headerView.setVisibility(View.GONE);
        wrapAdapter = new LoadMoreWrapper(headerAdapter);

        recycleView.setAdapter(wrapAdapter);

        topNoteLayout = (RelativeLayout) findViewById(R.id.ask_question_top_note_layout);

        complainLayout.setVisibility(View.GONE);

        // Initial bottom bar by launch mode: 1 shows the input, 4 shows continue-ask with a closed
        // note, 2 hides the whole bottom area, 3 shows continue-and-evaluate. Mode 5 and any other
        // value leave the layout as inflated.
        if (viewMode == 1) {
            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.VISIBLE);
            RelativeLayout continue_ask = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            continue_ask.setVisibility(View.GONE);
            RelativeLayout continue_evaluate = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            continue_evaluate.setVisibility(View.GONE);
            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("医生可能正在一线工作，您的问题24小时内会得到答复");
        } else if (viewMode == 4) {
            // 问题 关闭
            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.GONE);
            RelativeLayout continue_ask = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            continue_ask.setVisibility(View.VISIBLE);
            RelativeLayout continue_evaluate = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            continue_evaluate.setVisibility(View.GONE);
            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("问题关闭-已完成");
        } else if (viewMode == 2) {
            FrameLayout bottom_input = (FrameLayout) findViewById(R.id.ask_question_bottom);
            bottom_input.setVisibility(View.GONE);

            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("");
        } else if (viewMode == 3) {

            // 问题 评价
            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.GONE);
            RelativeLayout continue_ask = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            continue_ask.setVisibility(View.GONE);
            RelativeLayout continue_evaluate = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            continue_evaluate.setVisibility(View.VISIBLE);
            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("");
        } else if (viewMode == 5) {
        }

        // Looked up last; dispatchTouchEvent and the voice listener read this field.
        msgEdit = (EditText) findViewById(R.id.ask_question_msg_edit);
    }

    private void updateUiState() {
        // Refreshes the screen from status and consultType, then the header from consultType,
        // replyAccept and doctorId, and ends by scrolling to the last message. It is called after
        // the detail loads, after each successful send and on live replies outside mode 1.
        titleRightLayout.setVisibility(View.GONE);

        if ("1".equals(consultType)) {
            TextView topText = (TextView) findViewById(R.id.title_txt);
            topText.setText("");
        } else if ("2".equals(consultType)) {
            TextView topText = (TextView) findViewById(R.id.title_txt);
            topText.setText("");
        } else if ("3".equals(consultType)) {
            TextView topText = (TextView) findViewById(R.id.title_txt);
            topText.setText("");
        }

        // Status "1" is unpaid: the 15-minute payment note is shown and the input is replaced by
        // the continue-ask bar.
        if ("1".equals(status)) {
            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("请在15分钟内完成支付");
            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.GONE);

            RelativeLayout review_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            review_bottom_layout.setVisibility(View.VISIBLE);

            RelativeLayout evaluate_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            evaluate_bottom_layout.setVisibility(View.GONE);

            TextView reviewBottomText = (TextView) findViewById(R.id.ask_question_continue_txt);
            reviewBottomText.setText("");

        } else if ("2".equals(status)) {
            // Status "2" is the open conversation: only the input bar is shown, and the top note
            // joins remaining time and rounds.
            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.VISIBLE);

            RelativeLayout review_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            review_bottom_layout.setVisibility(View.GONE);

            RelativeLayout evaluate_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            evaluate_bottom_layout.setVisibility(View.GONE);

            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText(remainTime + "" + remainingRounds
                    + "轮次对话后关闭");
            // The change-doctor hint shows only when the consult type is not "2", replyAccept is 0
            // and remainTime is at most keyTime (24, or 47 in debug mode). With remainTime 20,
            // replyAccept 0 and type "1" it appears; with remainTime 30 it stays hidden outside
            // debug mode.
            int keyTime = 24;
            if (XywyApi.debugMode) {
                keyTime = 47;
            }
            if ("2".equals(consultType) || replyAccept != 0 || remainTime > keyTime) {
                bottomText.setVisibility(View.GONE);
            } else {
                AnalyticsTracker.trackEvent(this, "b_payask_detail_changeDoc");
                bottomText.setText("医生长时间未回复，是否需要换医生>");
                bottomText.setTextColor(Color.parseColor(""));
                bottomText.setVisibility(View.VISIBLE);
                bottomText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                bottomText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the doctor list finishes this screen, so it is rebuilt fresh on
                        // return.
                        ChangeDoctorList.start(AskQuestionActivityV1.this, questionId, doctorId);
                        finish();
                    }
                });
            }
        } else if ("3".equals(status)) {
            // 评价
            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            // Status "3" waits for an evaluation: only the continue-and-evaluate bar is visible.
            bottom_input.setVisibility(View.GONE);

            RelativeLayout review_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            review_bottom_layout.setVisibility(View.GONE);

            RelativeLayout evaluate_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            evaluate_bottom_layout.setVisibility(View.VISIBLE);

            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("请对本次服务进行评价");

        } else if ("4".equals(status)) {
            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.GONE);

            RelativeLayout review_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            review_bottom_layout.setVisibility(View.VISIBLE);

            RelativeLayout evaluate_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            evaluate_bottom_layout.setVisibility(View.GONE);

            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("");

        } else if ("5".equals(status)) {
            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("");

            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.GONE);

            RelativeLayout review_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            review_bottom_layout.setVisibility(View.VISIBLE);

            RelativeLayout evaluate_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            evaluate_bottom_layout.setVisibility(View.GONE);

        } else if ("6".equals(status)) {
            if ("1".equals(consultType)) {
                TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
                topText.setText("");
            } else {
                TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
                topText.setText("");
            }

            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.GONE);

            RelativeLayout review_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            review_bottom_layout.setVisibility(View.VISIBLE);

            RelativeLayout evaluate_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            evaluate_bottom_layout.setVisibility(View.GONE);

        } else if ("8".equals(status)) {
            // For closed questions (status "8") the close sub-status picks the top note: "4" and
            // "3" have their own texts and any other value shows closeNote. Sub-status "1" also
            // changes the continue button text.
            if ("4".equals(closeStatus)) {
                TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
                topText.setText("");
                TextView reviewBottomText = (TextView) findViewById(R.id.ask_question_continue_txt);
                reviewBottomText.setText("");
            } else if ("3".equals(closeStatus)) {
                TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
                topText.setText("");
            } else {
                TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
                topText.setText(closeNote);
            }
            if ("1".equals(closeStatus)) {
                TextView reviewBottomText = (TextView) findViewById(R.id.ask_question_continue_txt);
                reviewBottomText.setText("");
            }
            TextView msgSendText = (TextView) findViewById(R.id.ask_question_msg_send);
            msgSendText.setTextColor(Color.parseColor(""));

            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.GONE);

            RelativeLayout review_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            review_bottom_layout.setVisibility(View.VISIBLE);
            RelativeLayout evaluate_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            evaluate_bottom_layout.setVisibility(View.GONE);
        } else if ("9".equals(status)) {
            // Status "9" is doctor allocation: all bottom bars are hidden and a waiting note is
            // shown.
            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.GONE);

            RelativeLayout review_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            review_bottom_layout.setVisibility(View.GONE);
            RelativeLayout evaluate_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            evaluate_bottom_layout.setVisibility(View.GONE);

            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("系统正在为您分配医生，请稍候");

            TextView bottomText = (TextView) findViewById(R.id.ask_question_msg_send);
            bottomText.setTextColor(Color.parseColor(""));
        } else if ("10".equals(status)) {
            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("");
            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.GONE);
            RelativeLayout review_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            review_bottom_layout.setVisibility(View.VISIBLE);
            RelativeLayout evaluate_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            evaluate_bottom_layout.setVisibility(View.GONE);
        } else if ("11".equals(status) || "13".equals(status) || "14".equals(status)) {
            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("");
            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.GONE);
            RelativeLayout review_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            review_bottom_layout.setVisibility(View.VISIBLE);
            RelativeLayout evaluate_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            evaluate_bottom_layout.setVisibility(View.GONE);
        } else if ("12".equals(status) || "15".equals(status)) {
            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText("");
            RelativeLayout bottom_input = (RelativeLayout) findViewById(R.id.ask_question_bottom_input);
            bottom_input.setVisibility(View.GONE);
            RelativeLayout review_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask);
            review_bottom_layout.setVisibility(View.VISIBLE);
            RelativeLayout evaluate_bottom_layout = (RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment);
            evaluate_bottom_layout.setVisibility(View.GONE);
        }

        // 医生信息
        if (("9".equals(status) && "2".equals(consultType))
                || ("2".equals(consultType) && replyAccept == 0)) {
            // Type "2" questions that are still allocating or whose reply is not accepted show an
            // anonymous header with the tier picked from the price.
            headerView.setVisibility(View.VISIBLE);
            headImg.setImageResource(R.drawable.twzx_2x);

            nameText.setText("");
            jobText.setText("");
            hospitalText.setText("");
            subjectText.setText("");

            // A missing price defaults to 3. Parsed prices choose the hint: 3 -> random doctor, 5
            // -> grade-two doctors, 10 -> grade-three doctors, anything else, such as "8", ->
            // reward doctor.
            float aprice = 3;
            if (price != null && price.length() > 0) {
                aprice = Float.parseFloat(price);
            }
            String hintText = "";
            if (aprice == 3) {
                hintText = "系统随机指派医生";
            } else if (aprice == 5) {
                hintText = "二甲以上医生";
            } else if (aprice == 10) {
                hintText = "三甲以上医生";
            } else {
                hintText = "悬赏问诊医生";
            }
            ((TextView) headerView.findViewById(R.id.allocate_name))
                    .setText(hintText);
            if (price != null && price.length() > 0) {
                headerView.findViewById(R.id.doc_price).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.price_sym).setVisibility(
                        View.VISIBLE);
                ((TextView) headerView.findViewById(R.id.doc_price))
                        .setText(price);
            } else {
                headerView.findViewById(R.id.doc_price).setVisibility(View.GONE);
                headerView.findViewById(R.id.price_sym).setVisibility(View.GONE);
            }
        } else if (("9".equals(status) && "1".equals(consultType))
                || ("1".equals(consultType) && replyAccept == 0)) {
            // Type "1" questions in the same two states show the free-consult anonymous header
            // with no price.
            headerView.setVisibility(View.VISIBLE);
            headImg.setImageResource(R.drawable.twzx_2x);

            nameText.setText("");
            jobText.setText("");
            hospitalText.setText("");
            subjectText.setText("");

            String hintText = "免费问诊医生";
            ((TextView) headerView.findViewById(R.id.allocate_name))
                    .setText(hintText);

            headerView.findViewById(R.id.doc_price).setVisibility(View.GONE);
            headerView.findViewById(R.id.price_sym).setVisibility(View.GONE);

        } else if (doctorId != null && !"0".equals(doctorId)) {

            // With a real doctor id (present and not "0") the header shows that doctor's photo, or
            // a default drawable when there is no photo, plus each text field that is present.
            headerView.setVisibility(View.VISIBLE);
            if (doctorPhoto != null && doctorPhoto.length() > 0) {
                ImageDisplayHelper.getInstance().displayFamilyHeader(doctorPhoto, headImg);
            } else {
                headImg.setImageResource(R.drawable.home_family_doctor);
            }
            if (doctorName != null && doctorName.length() > 0) {
                nameText.setText(doctorName);
            } else {
                nameText.setText("");
            }
            if (doctorJob != null && doctorJob.length() > 0) {
                jobText.setText(doctorJob);
            } else {
                jobText.setText("");
            }

            if (doctorHospital != null && doctorHospital.length() > 0) {
                hospitalText.setText(doctorHospital);
            } else {
                hospitalText.setText("");
            }

            if (doctorSubject != null && doctorSubject.length() > 0) {
                subjectText.setText(doctorSubject);
            } else {
                subjectText.setText("");
            }

            if (price != null && price.length() > 0) {
                headerView.findViewById(R.id.doc_price).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.price_sym).setVisibility(
                        View.VISIBLE);
                ((TextView) headerView.findViewById(R.id.doc_price))
                        .setText(price);
            } else {
                headerView.findViewById(R.id.doc_price).setVisibility(View.GONE);
                headerView.findViewById(R.id.price_sym).setVisibility(View.GONE);
            }

            ((TextView) headerView.findViewById(R.id.allocate_name))
                    .setText("");

        }

        recycleView.smoothScrollToPosition(messageAdapter.getLastPosition());
    }

    private void loadQuestionDetail() {
        // Two requests in sequence: the detail fills the state and runs updateUiState, then the
        // message list is fetched and shown. The loading dialog opened here is dismissed only in
        // the message callback, so it stays open if the detail request fails.
        if (questionId != null && questionId.length() > 0) {
            showDialog();
            ResponseCallback responseListener = new ResponseCallback() {
                @Override
                public void onResponse(BaseData response) {
                    if (RequestHelper.checkResponse(AskQuestionActivityV1.this,
                            response, true)) {
                        QuesDetail1707Entity data = (QuesDetail1707Entity) response
                                .getData();

                        applyQuestionDetail(data);
                        updateUiState();

                        ResponseCallback listener = new ResponseCallback() {
                            @Override
                            public void onResponse(BaseData response) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                if (RequestHelper.checkResponse(
                                        AskQuestionActivityV1.this, response, true)) {
                                    GetMsg1722Entity data = (GetMsg1722Entity) response
                                            .getData();
                                    messageAdapter.setData(buildMessageList(data));
                                    // Needed because updateUiState ran before the messages were
                                    // counted; this rewrites the status "2" note with the
                                    // remainingRounds that buildMessageList just computed.
                                    updateRoundsNote();
                                    wrapAdapter.notifyDataSetChanged();
                                } else {
                                    String msg = response.getMsg();
                                    if (msg != null && msg.length() > 0) {
                                        ToastUtils.showLong(
                                                AskQuestionActivityV1.this, msg);
                                    }
                                    ToastHelper.showShort(
                                            AskQuestionActivityV1.this, "");
                                }

                            }
                        };
                        XywyApi.getQuestionMsg(questionId, listener, "");
                    } else {
                        showErrorView();
                    }
                }
            };
            XywyApi.getQuestionDetail(String.valueOf(questionId),
                    responseListener, "");
        } else {

            // Without a question id nothing is loaded, and the screen shows only what the intent
            // supplied.
            updateUiState();
        }

    }

    private void updateRoundsNote() {
        if ("2".equals(status)) {
            TextView topText = (TextView) findViewById(R.id.ask_question_top_note_text);
            topText.setText(remainTime + "" + remainingRounds
                    + "轮次对话后关闭");
        }
    }

    private List<AskQuestionBean> buildMessageList(GetMsg1722Entity data) {
        // Rebuilds the displayed list from the server history and recounts the allowance, starting
        // again from 20 rounds and 4 asks each time.
        List<AskQuestionBean> items = new ArrayList<AskQuestionBean>();
        List<GetMsg1722Entity.DataBean.ListBean> listBeen = data.getData()
                .getList();
        remainingRounds = 20;
        remainingAsks = 4;

        if (listBeen != null) {
            boolean add = true;
            // Each list entry with content costs one ask, so four such entries leave remainingAsks
            // at 0.
            for (GetMsg1722Entity.DataBean.ListBean bean : listBeen) {
                List<GetMsg1722Entity.DataBean.ListBean.ContentBean> beens = bean
                        .getContent();
                if (beens != null) {
                    remainingAsks--;
                    for (GetMsg1722Entity.DataBean.ListBean.ContentBean tem : beens) {
                        AskQuestionBean item = new AskQuestionBean();
                        item.setClass_type(Integer.parseInt(consultType));
                        // Q_a "1" marks doctor entries and "2" patient entries. Within doctor
                        // content, type "4" becomes a close card, "0" a doctor text and "1" a
                        // doctor image; patient content of type "0" or "1" becomes patient text or
                        // image.
                        if (bean.getQ_a().equals("1")) {
                            if (tem.getType().equals("4")) {
                                // 4 结束
                                item.setType(closedType);
                                item.setDoc_name(doctorName);
                                item.setDoc_photo(doctorPhoto);
                                item.setQid(questionId);
                                item.setDid(doctorId);
                                items.add(item);
                            } else if ("0".equals(tem.getType())) {
                                // A run of doctor content costs one round until a patient entry
                                // resets add. Entries doctor, patient, doctor(2 texts), patient
                                // give 20 - 2 = 18 rounds, because the opening doctor run also
                                // counts.
                                if (add) {
                                    add = false;
                                    remainingRounds--;
                                }
                                item.setType(doctorAnswerType);
                                item.setContent(tem.getText());
                                if (doctorPhoto != null) {
                                    item.setPhoto(doctorPhoto);
                                }
                                items.add(item);
                            } else if ("1".equals(tem.getType())) {
                                if (add) {
                                    add = false;
                                    remainingRounds--;
                                }
                                item.setType(followUpType);
                                item.setPicture(tem.getUrl());
                                items.add(item);
                            }
                        } else if (bean.getQ_a().equals("2")) {
                            add = true;
                            if (tem.getType().equals("0")) {
                                item.setType(textMsgType);
                                item.setContent(tem.getText());
                                items.add(item);
                            } else if (tem.getType().equals("1")) {
                                item.setType(imageMsgType);
                                item.setPicture(tem.getUrl());
                                items.add(item);
                            }
                        }
                    }
                }
            }
        }

        // items.get(0) is the newest message, since the list is reversed below to put it last. If
        // it is from the doctor, ac starts true so a live reply does not count a second round.
        if (items != null && items.size() > 0) {
            AskQuestionBean firstBaean = items.get(0);
            if (firstBaean.getType() == doctorAnswerType
                    || firstBaean.getType() == followUpType) {
                ac = true;
            } else {
                ac = false;
            }
        }

        // The server list is newest first; reversing it puts the oldest message at the top and the
        // newest at the bottom, where scrolling goes.
        List<AskQuestionBean> reBeans = new ArrayList<AskQuestionBean>();
        for (int i = items.size() - 1; i >= 0; i--) {
            reBeans.add(items.get(i));
        }

        // 患者信息
        AskQuestionBean patient = new AskQuestionBean();
        patient.setType(textMsgType);
        String pName = "";
        if (patientName != null && patientName.length() > 0) {
            pName = pName + patientName;
        }
        if (patientSex != null && patientSex.length() > 0) {
            if ("1".equals(patientSex)) {
                pName = pName + "";
            } else {
                pName = pName + "";
            }
        }

        if (patientAge != null && patientAge.length() > 0) {
            pName = pName + "  " + patientAge + "";
        }
        if (pName.length() > 0) {
            pName = pName + "";
        }
        patient.setContent(pName);
        reBeans.add(0, patient);

        // 提示消息
        if ("6".equals(status)) {
            if ("1".equals(consultType)) {
                notice.setType(rewardType);
                notice.setContent("");
                reBeans.add(notice);
            }
        } else if ("5".equals(status)) {
            notice.setType(rewardType);
            notice.setContent("");
            reBeans.add(notice);
        } else if ("9".equals(status) && !"1".equals(consultType)
                && !"2".equals(consultType)) {
            notice.setType(rewardType);
            notice.setContent("");
            reBeans.add(notice);
        } else if ("8".equals(status) && "3".equals(closeStatus)) {
            notice.setType(rewardType);
            notice.setContent("");
            reBeans.add(notice);
        } else if ("10".equals(status) || "11".equals(status)
                || "13".equals(status)) {
            notice.setType(rewardType);
            notice.setContent("该问题正在退款审核中，退款原因：\n"
                    + "1、问题未能在24小时内被解决（可能是医生较忙或问题为无效、非法、非医疗健康类问题等原因导致）。\n"
                    + "2、您和医生的对话含有敏感词汇。\n"
                    + "如需帮助请联系客服 400-000-0000");
            reBeans.add(notice);
        } else if ("15".equals(status)) {
            // The status "15" notice puts the price in front of the refund text, so a null price
            // shows as "null".
            String str = price
                    + "元。\n"
                    + "1-7个工作日内退回您的付款账号。";

            notice.setType(rewardType);
            notice.setContent(str);
            reBeans.add(notice);

        } else if ("12".equals(status) || "14".equals(status)) {
            notice.setType(rewardType);
            notice.setContent("");
            reBeans.add(notice);
        }

        return reBeans;
    }

    private List<AskQuestionBean> applyQuestionDetail(QuesDetail1707Entity data) {
        // Copies the detail into the shared fields that updateUiState, buildMessageList and canAsk
        // read. The returned list is always empty.
        List<AskQuestionBean> items = new ArrayList<AskQuestionBean>();
        // 医生信息
        QuesDetail1707Entity.DataBean.DoctorBean doctor = data.getData()
                .getDoctor();

        if (doctor != null) {
            doctorName = doctor.getName();
            doctorHospital = doctor.getHsptName();
            doctorJob = doctor.getJobTitleName();
            doctorPhoto = doctor.getPhoto();
            doctorSubject = doctor.getDepaPname();
            doctorId = doctor.getDid();
        }

        price = data.getData().getAmount();
        // 患者信息
        patientName = data.getData().getPatient_name();
        patientAge = data.getData().getPatient_age();
        patientSex = data.getData().getPatient_sex();
        remainTime = data.getData().getRemain_time();
        status = data.getData().getStatus();
        closeStatus = data.getData().getClosed();
        replyAccept = data.getData().getReply_accept();
        // Close sub-status "4" or "1" always moves the screen to mode 8, and "3" does so unless
        // the mode is 6. Mode 8 makes canAsk refuse, so no more messages can be sent.
        if (closeStatus != null && closeStatus.equals("4")) {
            viewMode = 8;
            closeNote = "";
        }
        if (closeStatus != null && closeStatus.equals("3") && viewMode != 6) {
            viewMode = 8;
            closeNote = "";
        }
        if (closeStatus != null && closeStatus.equals("1")) {
            viewMode = 8;
            closeNote = "";
        }
        // The server type replaces the intent type and is later parsed as an int for every new
        // message bean.
        consultType = data.getData().getType();
        return items;
    }

    private void setListeners() {
        // Requires initViews first, because titleRightLayout and complainLayout are read from
        // fields that it sets.
        findViewById(R.id.ask_question_comment_layout).setOnClickListener(this);
        findViewById(R.id.ask_question_continue_ask_layout).setOnClickListener(
                this);
        findViewById(R.id.ask_question_bottom_continue_ask)
                .setOnClickListener(this);
        findViewById(R.id.ask_question_title_right).setOnClickListener(this);

        findViewById(R.id.ask_question_title_back).setOnClickListener(this);

        findViewById(R.id.ask_question_voice_img).setOnClickListener(this);
        findViewById(R.id.ask_question_msg_send_layout).setOnClickListener(
                this);
        findViewById(R.id.ask_question_pic_img).setOnClickListener(this);
        titleRightLayout.setOnClickListener(this);
        complainLayout.setOnClickListener(this);
    }

    private void openComplain() {
        // Records the complaint event, then opens the complaint screen with this question and
        // doctor; the value 4 is passed as the screen's first argument.
        AnalyticsTracker.trackEvent(this, "b_payask_detail_more_complain");
        ComplainActivity.start(this, 4, questionId, doctorId);
    }

    /**
     * 选择图片
     */
    private void pickImage() {

        // The picker dialog and the upload event appear only when canAsk allows another message.
        if (canAsk()) {
            imagePicker.showPickerDialog();

            AnalyticsTracker.trackEvent(this,
                    "b_askquestion_detail_uploadimage");
        }
    }

    private void startVoiceInput() {
        if (canAsk()) {
            // The last recognition result is appended to the trimmed text already typed, and the
            // cursor moves to the end.
            if (voiceListener == null) {
                voiceListener = new RecognizerDialogListener() {
                    @Override
                    public void onResult(RecognizerResult results,
                                         boolean isLast) {
                        String text = SpeechRecognizerHelper.getInstance()
                                .parseResult(results);
                        if (isLast) {
                            msgEdit.setText(msgEdit.getText().toString().trim()
                                    + text);
                            msgEdit.setSelection(msgEdit.length());
                        }
                    }

                    @Override
                    public void onError(SpeechError speechError) {
                    }

                };
            }
            SpeechRecognizerHelper.getInstance().startListening(
                    AskQuestionActivityV1.this, voiceListener);
        }
    }

    private boolean canAsk() {
        // Modes 5 to 9 always refuse. Otherwise a doctor id is required, then active items or at
        // least one ask left, then at least one round and one hour left. For example, doctor "12",
        // no active items and remainingAsks 0 shows the limit toast; with asks left but
        // remainingRounds 0, the closed notice appears in bottomText. Each refusal also shows its
        // message.
        boolean flag = true;
        if (viewMode == 5) {
            flag = false;
        } else if (viewMode == 6) {
            flag = false;
        } else if (viewMode == 7) {
            flag = false;
        } else if (viewMode == 8) {
            flag = false;
        } else if (viewMode == 9) {
            flag = false;
        } else {
            if (doctorId != null && doctorId.length() != 0) {
                if (messageAdapter.hasActiveItems() || remainingAsks >= 1) {
                    if ((remainingRounds >= 1) && (remainTime >= 1)) {
                    } else {
                        bottomText.setText("问题已关闭，无法追问");
                        bottomText.setVisibility(View.VISIBLE);
                        flag = false;
                    }
                } else {
                    flag = false;
                    ToastHelper.showShort(this, "追问次数已到");
                }
            } else {
                ToastUtils.showLong(this, "");
                flag = false;
            }

        }
        return flag;
    }

    private void sendTextMessage(String content) {
        // The message is shown before the server answers: the input is cleared, the bean is added
        // and scrolled into view, and MessageSendCallback later marks it failed if the send is
        // rejected.
        if (canAsk()) {
            msgEdit.setText("");
            final AskQuestionBean bean = new AskQuestionBean();
            bean.setContent(content);
            bean.setType(textMsgType);
            bean.setClass_type(Integer.parseInt(consultType));

            messageAdapter.addItem(bean);
            wrapAdapter.notifyDataSetChanged();

            Handler handler = new Handler(XywyApp.getInstance()
                    .getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    recycleView.smoothScrollToPosition(messageAdapter
                            .getLastPosition());
                }
            });
            showDialog();
            ResponseCallback responseListener = new MessageSendCallback(
                    bean);
            // An ask is spent only when the adapter reports no active items, matching the
            // condition canAsk checks first.
            if (!messageAdapter.hasActiveItems()) {
                remainingAsks--;
            }
            // The bean is given to AskQuestionManager and, separately, sent to the server as text
            // with no picture.
            AskQuestionManager.submitQuestion(questionId, bean,
                    new AskQuestionManager.AskQuestionCallback() {

                        @Override
                        public void onResult(Double data) {
                        }

                    });
            XywyApi.addQuestionContent(questionId, content, (String) null,
                    responseListener, "");
        }
    }

    @Override
    public void onPhotosChanged() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored here, so the cases below never see a null Intent.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Code 6 reopens the conversation: mode 1, then a full reload of detail and messages.
            case 6:
                viewMode = 1;
                loadQuestionDetail();
                break;
            case 4:
                break;
            // For code 5 with result 0, a score of "4" or "5" shows the good-rating dialog; the
            // screen finishes for any score.
            case 5:
                switch (resultCode) {
                    case 0:
                        String score = data.getStringExtra("score");
                        if (score != null) {
                            if (score.equals("4") || score.equals("5")) {
                                EstimateHelper.showGoodDialog(this);
                            }
                        }
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                // Other codes are photo results: after canAsk, the picker takes the album (1) or
                // camera (3) result, and each picked photo is uploaded with its own
                // ImageUploadCallback under the "mypic" field.
                if (canAsk()) {
                    // 上传图片并且发送消息
                    switch (requestCode) {
                        case 1:
                            imagePicker.onAlbumResult(resultCode, data);
                            break;
                        case 3:
                            imagePicker.onCameraResult(resultCode, data);
                            break;
                        default:
                            break;
                    }
                    List<PhotoInfo> photoList = imagePicker.getPhotos();

                    if (photoList != null && photoList.size() > 0) {
                        showDialog();
                        for (PhotoInfo photo : photoList) {
                            ResponseCallback responseListener = new ImageUploadCallback();
                            Map<String, File> params = new HashMap<String, File>();
                            File file = new File(photo.getPhotoPath());
                            params.put("mypic", file);
                            XywyApi.uploadImage(params, responseListener, "");
                        }
                    }
                }
                break;
        }


    }

    /**
     * Handles one image upload: on success it adds the image message and sends its URL as question
     * content; on failure it adds a failed local copy that can be resent.
     */
    public class ImageUploadCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData response) {
            AskQuestionBean bean = new AskQuestionBean();
            // The bean's consult type is set before the result is checked, so both the success and
            // failure copies carry it.
            bean.setClass_type(Integer.parseInt(consultType));
            if (RequestHelper.checkResponse(AskQuestionActivityV1.this,
                    response, true)) {
                UploadImg1248Entity data = (UploadImg1248Entity) response
                        .getData();
                if (data != null && data.getData() != null) {

                    String url = data.getData().getUrl();
                    bean.setPicture(url);
                    bean.setType(imageMsgType);
                    messageAdapter.addItem(bean);
                    wrapAdapter.notifyDataSetChanged();
                    recycleView.smoothScrollToPosition(messageAdapter.getLastPosition());

                    AskQuestionManager
                            .submitQuestion(
                                    questionId,
                                    bean,
                                    null);
                    // The picked photos are cleared after the first successful upload, and the URL
                    // is then sent through MessageSendCallback like a text message.
                    imagePicker.clearPhotos();
                    if (!messageAdapter.hasActiveItems()) {
                        remainingAsks--;
                    }
                    // 实际提交
                    ResponseCallback responseListener = new MessageSendCallback(
                            bean);
                    XywyApi.addQuestionContent(questionId,
                            (String) null, url, responseListener, "");
                }

            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                bean.setIs_success(false);

                if (imagePicker.getPhotos() != null
                        && imagePicker.getPhotos().size() > 0) {
                    bean.setPicture("file://"
                            + imagePicker.getPhotos().get(0).getPhotoPath());
                }
                bean.setType(imageMsgType);
                messageAdapter.addItem(bean);
                wrapAdapter.notifyDataSetChanged();
                recycleView.smoothScrollToPosition(messageAdapter.getLastPosition());
                String msg = response.getMsg();
                if (msg != null && msg.length() > 0) {
                    ToastUtils.showLong(AskQuestionActivityV1.this, msg);
                }
            }
        }
    }

    public class MessageSendCallback implements ResponseCallback {
        /**
         * Keeps the bean that was shown before the server answered, so a rejected send can mark
         * that same list item failed.
         */
        private AskQuestionBean bean;

        public MessageSendCallback(AskQuestionBean bean) {
            this.bean = bean;
        }

        @Override
        public void onResponse(BaseData response) {
            if (RequestHelper.checkResponse(AskQuestionActivityV1.this,
                    response, true)) {
                // Clearing ac makes the next doctor reply count as a new round, and updateUiState
                // refreshes the note and bars.
                ac = false;
                showSuccessView();
                updateUiState();
            } else {
                showErrorView();
                if (bean != null) {
                    // The item stays in the list with is_success false and is redrawn, which is
                    // the state the resend flow removes and sends again.
                    bean.setIs_success(false);
                    wrapAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
