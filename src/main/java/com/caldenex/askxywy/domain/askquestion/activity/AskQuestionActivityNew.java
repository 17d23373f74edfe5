/*
 * Runs the chat screen for one paid question between the user and a doctor. onCreate reads the
 * intent extras, connects the web socket, builds the message list, and calls loadQuestionDetail.
 * That call fetches the question detail first and the message history second, so the doctor fields
 * and classType are set before history beans are built. The flag field holds the question state:
 * initViews and refreshView use it to pick the bottom panel and note text, and checkCanAsk uses it
 * to decide whether sending is allowed. Outgoing text and pictures are added to the list before
 * the request is sent, then MessageSendCallback reports success or marks the bean failed for a
 * resend. Doctor messages arrive through a broadcast receiver and are appended to the same
 * adapter.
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
import com.caldenex.askxywy.model.entity.GetMsg1722Entity;
import com.caldenex.askxywy.model.entity.QuesDetail1707Entity;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.model.entity.UploadImg1248Entity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.widget.dialog.ConfirmDialog;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every control bound in bindClickListeners, and as the
 * photo-change listener passed to the PhotoPanel.
 */
public class AskQuestionActivityNew extends BaseActivity implements View.OnClickListener,
  QuestionPictureAdapter.PhotoChangeListener {
  /**
   * Request codes. The PhotoPanel receives requestPhotoExtra and requestCamera, and openComplain
   * passes 4. onActivityResult compares the literals 1, 3, 4, 5 and 6, which match requestAlbum,
   * requestCamera, requestComplain, requestEstimate and requestChangeDoctor.
   */
  private final int requestAlbum = 1;
  private final int requestPhotoExtra = 2;
  private final int requestCamera = 3;
  private final int requestComplain = 4;
  private final int requestEstimate = 5;
  private final int requestChangeDoctor = 6;
  private FrameLayout bottomLayout;

  private RecyclerView recyclerView;
  private AskQuestionListAdapter adapter;
  private HeaderAndFooterWrapper headerWrapper;
  private LoadMoreWrapper wrapperAdapter;
  private View headerView;
  private RelativeLayout topNoteLayout;
  /**
   * Question state. It starts as the "flag" extra (default 1) and is rewritten later:
   * fillDoctorInfo sets 8 when the server reports a close, the receiver moves 9 to 1 when the
   * first message arrives, and a change-doctor result sets 1. Values 5 to 9 block sending in
   * checkCanAsk.
   */
  private int flag;
  private String questionId;
  private String orderId;
  /**
   * Comes from the "type" extra, default 0. fillDoctorInfo replaces it from the detail response
   * only while it is still 0. The change-doctor hints in refreshView appear only when it is not 2.
   */
  private int classType;
  private String doctorId;
  private String doctorName;
  private String doctorJobTitle;
  private String doctorHospital;
  private String doctorDepartment;
  private String doctorPhoto;
  private String askAmount;
  private RecognizerDialogListener recognizerListener;
  private EditText msgEdit;
  /**
   * The receiver is registered once in onCreate and unregistered in onDestroy. receiverRegistered
   * keeps the register and unregister calls paired.
   */
  private QuestionMsgReceiver msgReceiver = new QuestionMsgReceiver();
  private IntentFilter intentFilter = new IntentFilter();
  private boolean receiverRegistered = false;
  private PhotoPanel photoPanel;
  private RelativeLayout complainLayout;
  private RelativeLayout titleRight;
  /**
   * Set by a title-right click so that the popup is not hidden by the next touch event.
   * dispatchTouchEvent resets it to false on every event, so it protects only one event.
   */
  private boolean keepComplainVisible = false;
  private TextView bottomText;
  /**
   * Defaults used until fillDoctorInfo copies the server's remaining hours and remaining ask
   * count. refreshView prints both in the note text, and checkCanAsk blocks sending when either is
   * below 1.
   */
  private int remainTime = 48;
  private int remainAskTimes = 40;
  /**
   * Local budget of follow-up messages. convertMessages decrements it once per history group, and
   * sendText and ImageUploadCallback decrement it once per send while the adapter has no active
   * items. For example, from 4 with three history groups it falls to 1; one more send is allowed,
   * after which it is 0 and checkCanAsk refuses.
   */
  private int askCountLeft = 4;
  private ImageView doctorHeadImg;
  private TextView doctorNameText, doctorJobText, doctorHospitalText, doctorSubjectText;
  private RelativeLayout docLayout;
  /**
   * Becomes true once the receiver has added a doctor card (msgType 2). Later cards for the same
   * question are then dropped, so the card appears only once in the list.
   */
  private boolean doctorCardReceived = false;
  private int replyAccept = 1;
  /**
   * Suffix appended to the closed note when flag is 8; fillDoctorInfo chooses it from the closed
   * code.
   */
  private String closeReason = "";

  /**
   * The adapter reports item actions here. Action 1 carries the failed item under
   * "ACTION_DATA_ITEM" and opens a resend confirmation. The first button only dismisses the
   * dialog; the second removes the failed bean and sends its content again.
   */
  private ResultListener resultListener = new ResultListener() {
    @Override
    public void onResult(int action, final Bundle bundle) {
      if (action == 1) {
        final ConfirmDialog dialog = new ConfirmDialog(AskQuestionActivityNew.this);
        dialog.setMessage("重发该条消息");
        dialog.setButtonTexts("取消", "重发");
        dialog.setButtonColors("#2ebef3", "#666666");
        dialog.setButtonListeners(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        }, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
            final AskQuestionBean bean = (AskQuestionBean) bundle.getSerializable("ACTION_DATA_ITEM");
            // The old bean is removed before the resend because sendText and the upload callback
            // each append a fresh bean. Without this step the list would show both the failed copy
            // and the new one.
            adapter.removeItem(bean);
            wrapperAdapter.notifyDataSetChanged();
            // Type 1 is the user's own text and type 3 the user's own picture, as convertMessages
            // maps them. Other types have no resend path.
            if (bean.getType() == 1) {
              sendText(bean.getContent());
            } else if (bean.getType() == 3) {
              uploadPicture(bean);
            }
          }
        });
        dialog.show();
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ask_question);
    // Order matters here. initViews branches on flag, so readIntentExtras must run first.
    // bindClickListeners uses the titleRight and complainLayout fields that initViews assigns.
    // loadQuestionDetail needs the adapter that initViews creates.
    readIntentExtras(getIntent());
    connectSocket();
    initViews();
    bindClickListeners();
    loadQuestionDetail();
    if (!receiverRegistered) {
      receiverRegistered = true;
      intentFilter.addAction("ACTOIN_RECEIVE_MSG");
      intentFilter.addAction("ACTOIN_CONNECT_DISCONNECT");
      intentFilter.addAction("ACTION_ASK_THANKS_PAY_SUCCESS");
      registerReceiver(msgReceiver, intentFilter);
      msgReceiver.setCallback(new QuestionMsgReceiver.ReceiverCallback() {
        @Override
        public void onMessageReceived(final String msg, String qid, int msgType, String dataType) {
          // Drops broadcasts for any other question and those with a null qid. For this question,
          // a repeated doctor card is also dropped once one has been shown.
          if (qid != null && qid.equals(questionId)) {
            if (msgType == 2) {
              if (doctorCardReceived) {
                return;
              }
            }
          } else {
            return;
          }
          // While flag is 9 and the adapter has no active items, a message for this question
          // switches the screen to state 1. It then rebuilds the views, which creates new
          // adapters, and reloads the detail and history instead of appending the message.
          if (flag == 9 && !adapter.hasActiveItems()) {
            flag = 1;
            connectSocket();
            initViews();
            bindClickListeners();
            loadQuestionDetail();
            return;
          }
          final AskQuestionBean bean = new AskQuestionBean();
          bean.setClass_type(classType);

          // msgType 1 is a doctor message: "image" data becomes a type 5 picture bean and anything
          // else a type 2 text bean, both showing the doctor photo. In states other than 1,
          // refreshView is queued on the main looper rather than called inline.
          if (msgType == 1) {
            if ("image".equals(dataType)) {
              bean.setPhoto(doctorPhoto);
              bean.setType(5);
              bean.setPicture(msg);
              adapter.addItem(bean);
              if (flag != 1) {
                new Handler(XywyApp.getInstance().getMainLooper()).post(new Runnable() {
                  @Override
                  public void run() {
                    refreshView();
                  }
                });
              }
            } else {
              bean.setPhoto(doctorPhoto);
              bean.setType(2);
              bean.setContent(msg);
              adapter.addItem(bean);
              if (flag != 1) {
                new Handler(XywyApp.getInstance().getMainLooper()).post(new Runnable() {
                  @Override
                  public void run() {
                    refreshView();
                  }
                });
              }
            }
          } else if (msgType == 2) {
            // A doctor card bean (type 4) carries the doctor name, photo, question id and doctor
            // id, which the adapter can use for the card.
            bean.setType(4);
            bean.setDoc_name(doctorName);
            bean.setDoc_photo(doctorPhoto);
            bean.setPhoto(doctorPhoto);
            bean.setQid(questionId);
            bean.setDid(doctorId);
            doctorCardReceived = true;
            adapter.addItem(bean);
          }
          // Notification goes to wrapperAdapter, the outermost adapter, so the header and
          // load-more positions stay consistent. The scroll is posted so it runs after the change
          // has been queued.
          wrapperAdapter.notifyDataSetChanged();
          new Handler(XywyApp.getInstance().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              recyclerView.smoothScrollToPosition(adapter.getLastPosition());
            }
          });
          new AskQuestionManager.AskQuestionCallback() {
            @Override public void onResult(Double data) { }
          };
          // Every message accepted for this question is also handed to
          // AskQuestionManager.submitQuestionWithImages, with code 2 and null for the last two
          // arguments.
          AskQuestionManager.submitQuestionWithImages(qid, msg,
            2, null, null);
        }

        @Override
        public void onThanksPaySuccess() {
          // The doctor name may still be null if the detail has not loaded; an empty string is
          // passed instead.
          if (doctorName != null) {
            ThanksSuccessActivity.launch(AskQuestionActivityNew.this, doctorName);
          } else {
            ThanksSuccessActivity.launch(AskQuestionActivityNew.this, "");
          }
        }
      });
    }
    // Created after the receiver setup, with request codes 2 and 3, which onActivityResult later
    // receives for picker results.
    photoPanel = new PhotoPanel(this, null, 1, this, 1, requestPhotoExtra, requestCamera);
  }

  private void connectSocket() {
    // Resets the socket only for a logged-in user whose socket is not already connected, so an
    // open connection is left untouched. The user id is passed together with the default socket
    // URL.
    if (UserManager.getInstance().isLoggedIn() && !WebSocketApi.INSTANCE.isConnected()) {
      String ak = UserManager.getInstance().getUserId();
      WebSocketApi.INSTANCE.resetSocket(WebSocketApi.INSTANCE.webSocketUrlDefault, ak);
    }
  }

  /**
   * Opens the screen with an explicit type; this extra becomes classType.
   */
  public static void start(final Context context, final String qid,
                           final String orderId, final int flag, final int type) {
    Intent intent = new Intent();
    intent.putExtra("qid", qid);
    intent.putExtra("order_id", orderId);
    intent.putExtra("flag", flag);
    intent.putExtra("type", type);
    intent.setClass(context, AskQuestionActivityNew.class);
    context.startActivity(intent);
  }

  /**
   * Same as the five-argument form but without "type". readIntentExtras then leaves classType at
   * 0, and fillDoctorInfo fills it from the question detail.
   */
  public static void start(final Context context, final String qid,
                           final String orderId, final int flag) {
    Intent intent = new Intent();
    intent.putExtra("qid", qid);
    intent.putExtra("order_id", orderId);
    intent.putExtra("flag", flag);
    intent.setClass(context, AskQuestionActivityNew.class);
    context.startActivity(intent);
  }

  @Override
  public void setStatistical() {
    // Page identifier stored in the base class's statistical field.
    statistical = "p_payask_detail";
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    // The flag is cleared before unregistering, so the unregister call runs at most once for each
    // registration.
    if (receiverRegistered) {
      receiverRegistered = false;
      this.unregisterReceiver(msgReceiver);
    }
    super.onDestroy();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Any touch hides the complain popup unless a title-right click has just asked to keep it.
    if (!keepComplainVisible) {
      complainLayout.setVisibility(View.GONE);
    }
    keepComplainVisible = false;
    // The event is dispatched to the views before the send-area test, so view clicks fire first.
    final boolean ret = super.dispatchTouchEvent(ev);
    final int touchX = (int) ev.getX();
    final int touchY = (int) ev.getY();

    int[] left_top = {0, 0}; // x, y
    int width = findViewById(R.id.ask_question_msg_send_layout).getWidth();
    int height = findViewById(R.id.ask_question_msg_send_layout).getHeight();
    findViewById(R.id.ask_question_msg_send_layout).getLocationOnScreen(left_top);

    // Builds the send area's bounds from its on-screen location and size. Each touch event whose
    // point lies inside the bounds, while the area is visible, sends the edit box text. For
    // example, a send area at (600, 1800) sized 120×90 accepts x 600..719 and y 1800..1889.
    Rect rect = new Rect(left_top[0], left_top[1], left_top[0] + width, left_top[1] + height);
    if (rect.contains(touchX, touchY) &&
      findViewById(R.id.ask_question_msg_send_layout).getVisibility() == View.VISIBLE) {
      String msgToSend = msgEdit.getText().toString();
      // Empty text is skipped here; sendText still applies checkCanAsk to non-empty text.
      if (msgToSend != null && msgToSend.length() > 0) {
        sendText(msgToSend);
      }
    }
    return ret;
  }

  @Override
  public void onClick(View view) {

    // Checked separately from the chain below, whose title-right branch is empty. A title-right
    // click shows the popup and sets the keep flag so the same gesture does not hide it again.
    if (view.getId() == R.id.ask_question_title_right) {
      keepComplainVisible = true;
      complainLayout.setVisibility(View.VISIBLE);
    }

    if (view.getId() == R.id.ask_question_comment_layout) {
      DoctorServiceEstimateActivity.start(this, questionId, doctorId, doctorName, doctorPhoto, 5);
      AnalyticsTracker.trackEvent(this, "b_payask_detail_comment");
    } else if (view.getId() == R.id.ask_question_continue_ask_layout) {
      // Starts payment for the current doctor at the stored ask amount; payForDoctor handles login
      // and order creation.
      payForDoctor(doctorId, askAmount);
      AnalyticsTracker.trackEvent(this, "b_payask_detail_ask");
    } else if (view.getId() == R.id.ask_question_bottom_continue_ask) {
      // Without a doctor id, the user is sent to SpecialDocVisitActivity instead of a payment.
      if (doctorId != null) {
        payForDoctor(doctorId, askAmount);
      } else {
        SpecialDocVisitActivity.start(this);
      }
      AnalyticsTracker.trackEvent(this, "b_payask_detail_ask");
    } else if (view.getId() == R.id.ask_question_title_right) {

    } else if (view.getId() == R.id.ask_question_title_back) {
      this.finish();
    } else if (view.getId() == R.id.ask_question_voice_img) {
      startVoiceInput();
      AnalyticsTracker.trackEvent(this, "b_payask_detail_voice");
    } else if (view.getId() == R.id.ask_question_msg_send_layout) {

    } else if (view.getId() == R.id.ask_question_pic_img) {
      openPicturePicker();
    } else if (view.getId() == R.id.ask_question_complain_layout) {
      // Opens the complaint screen and closes this one. The request code 4 result therefore has
      // nothing to update here.
      openComplain();
      this.finish();
    }
  }

  /**
   * Resend path for a picture bean. A remote URL is already uploaded, so the bean is re-added as
   * successful and the URL is posted straight to the question. A local path is uploaded again, and
   * ImageUploadCallback then adds its own new bean.
   */
  private void uploadPicture(AskQuestionBean bean) {
    if (bean.getType() == 3 && bean.getPicture() != null) {

      ImageUploadCallback callback = new ImageUploadCallback();

      Map<String, File> files = new HashMap<>();
      String path = bean.getPicture();
      if (path.startsWith("http://") || path.startsWith("https://")) {
        bean.setIs_success(true);
        adapter.addItem(bean);
        wrapperAdapter.notifyDataSetChanged();
        XywyApi.addQuestionContent(questionId, null, path, new MessageSendCallback(bean), "");
        return;
      }
      if (path.startsWith("file://")) {
        path = path.substring("file://".length());
      }
      // The image is sent under the form key "mypic", the same key used in onActivityResult.
      files.put("mypic", new File(path));
      XywyApi.uploadImage(files, callback, "");
    }
  }

  /**
   * Handles one image upload. Each upload gets its own instance, and every response appends a new
   * picture bean, whether it succeeds or fails.
   */
  public class ImageUploadCallback implements ResponseCallback {

    @Override
    public void onResponse(BaseData data) {
      final AskQuestionBean bean = new AskQuestionBean();
      bean.setClass_type(classType);
      if (RequestHelper.checkResponse(AskQuestionActivityNew.this, data, true)) {
        UploadImg1248Entity entity = (UploadImg1248Entity) data.getData();
        if (entity != null && entity.getData() != null) {
          String url = entity.getData().getUrl();
          // On success, the returned URL becomes a type 3 bean. It is shown, passed to
          // AskQuestionManager, and its picker selection is cleared. After the counters are
          // decremented, the URL is posted as question content, and MessageSendCallback reports
          // the result.
          bean.setPicture(url);
          bean.setType(3);
          adapter.addItem(bean);
          wrapperAdapter.notifyDataSetChanged();
          recyclerView.smoothScrollToPosition(adapter.getLastPosition());
          AskQuestionManager.submitQuestion(questionId, bean, null);
          photoPanel.clearPhotos();

          if (remainAskTimes > 0) {
            remainAskTimes--;
          }
          // Same budget rule as sendText: the local count is spent only while the adapter has no
          // active items.
          if (!adapter.hasActiveItems()) {
            askCountLeft--;
          }
          MessageSendCallback callback = new MessageSendCallback(bean);
          XywyApi.addQuestionContent(questionId, null, url, callback, "");
        }
      } else {
        if (loadingDialog != null) {
          loadingDialog.dismiss();
        }
        bean.setIs_success(false);
        if (photoPanel.getPhotos() != null && photoPanel.getPhotos().size() > 0) {
          bean.setPicture("file://" + photoPanel.getPhotos().get(0).getPhotoPath());
        }
        bean.setType(3);
        adapter.addItem(bean);
        wrapperAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(adapter.getLastPosition());

        String errorMsg = data.getMsg();
        if (errorMsg != null && errorMsg.length() > 0) {
          ToastUtils.showLong(AskQuestionActivityNew.this, errorMsg);
        }
      }
    }
  }

  private void payForDoctor(final String did, final String ask_amount) {
    // A logged-out user is sent to login with an action string instead of an order being created.
    if (!UserManager.getInstance().isLoggedIn()) {
      LoginActivity.startWithAction(this, "navigator_activity_finish");
    } else {
      if (loadingDialog != null) {
        loadingDialog.show();
      }
      // The loading dialog is dismissed before the response is checked, so it closes on both
      // success and failure.
      XywyApi.getQuestionOrders(did, ask_amount, new ResponseCallback() {
        @Override
        public void onResponse(BaseData data) {
          if (loadingDialog != null) {
            loadingDialog.dismiss();
          }
          if (RequestHelper.checkResponse(AskQuestionActivityNew.this, data, true)) {
            QuesOrders1715Entity entity = (QuesOrders1715Entity) data.getData();
            // The returned order id goes to the payment helper, and this screen closes. The
            // pay-success broadcast is then handled by onThanksPaySuccess while the receiver is
            // still registered.
            AskQuestionPayUtil.payInquiry(AskQuestionActivityNew.this, entity.getData().getOrder_id(), ask_amount);
            AskQuestionActivityNew.this.finish();
          } else {
            String errorMsg = data.getMsg();
            if (errorMsg != null && errorMsg.length() > 0) {
              ToastUtils.showLong(AskQuestionActivityNew.this, errorMsg);
            }
          }
        }
      }, "");
    }
  }

  private void readIntentExtras(Intent intent) {
    // Defaults: flag 1, the open conversation state, and type 0, meaning the type is read later
    // from the detail.
    flag = intent.getIntExtra("flag", 1);
    questionId = intent.getStringExtra("qid");
    orderId = intent.getStringExtra("order_id");
    classType = intent.getIntExtra("type", 0);
  }

  /**
   * Builds the adapter chain: the list adapter, wrapped by a header wrapper that holds the doctor
   * card, wrapped by a load-more wrapper set on the RecyclerView. Each call creates new adapters,
   * which starts an empty list; the receiver's flag 9 reset relies on this.
   */
  private void initViews() {
    bottomText = (TextView) findViewById(R.id.bottom_text);
    titleRight = (RelativeLayout) findViewById(R.id.ask_question_title_right);
    complainLayout = (RelativeLayout) findViewById(R.id.ask_question_complain_layout);
    bottomLayout = (FrameLayout) findViewById(R.id.ask_question_bottom);
    recyclerView = (RecyclerView) findViewById(R.id.ask_question_recycle);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new AskQuestionListAdapter(this, resultListener);
    headerWrapper = new HeaderAndFooterWrapper<>(adapter);

    headerView = View.inflate(this, R.layout.ask_question_recycle_header, null);
    doctorHeadImg = (ImageView) headerView.findViewById(R.id.ask_question_head_img);
    doctorNameText = (TextView) headerView.findViewById(R.id.ask_question_name_text);
    doctorJobText = (TextView) headerView.findViewById(R.id.ask_question_job_text);
    doctorSubjectText = (TextView) headerView.findViewById(R.id.ask_question_subject_text);
    doctorHospitalText = (TextView) headerView.findViewById(R.id.ask_question_hospital_text);
    docLayout = (RelativeLayout) headerView.findViewById(R.id.doc_layout);
    headerWrapper.addHeaderView(headerView);
    // The doctor header stays hidden until refreshView has a doctor id.
    headerView.setVisibility(View.GONE);

    wrapperAdapter = new LoadMoreWrapper<>(headerWrapper);
    recyclerView.setAdapter(wrapperAdapter);

    topNoteLayout = (RelativeLayout) findViewById(R.id.ask_question_top_note_layout);
    complainLayout.setVisibility(View.GONE);
    // Sets only the initial bottom panel and note for states 1 to 4. State 5 and the states not
    // listed keep the layout defaults until refreshView runs after the detail loads.
    if (flag == 1) {

      ((RelativeLayout) findViewById(R.id.ask_question_bottom_input)).setVisibility(View.VISIBLE);
      ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask)).setVisibility(View.GONE);
      ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment)).
        setVisibility(View.GONE);
      ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("医生可能正在一线工作，您的问题24小时内会得到答复");
    } else if (flag == 4) {

      ((RelativeLayout) findViewById(R.id.ask_question_bottom_input)).setVisibility(View.GONE);
      ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask)).setVisibility(View.VISIBLE);
      ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment)).
        setVisibility(View.GONE);
      ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("问题关闭-已完成");
    } else if (flag == 2) {
      ((FrameLayout) findViewById(R.id.ask_question_bottom)).setVisibility(View.GONE);
      ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("已失效");
    } else if (flag == 3) {

      ((RelativeLayout) findViewById(R.id.ask_question_bottom_input)).setVisibility(View.GONE);
      ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask)).setVisibility(View.GONE);
      ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment)).
        setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("待评价");
    } else if (flag == 5) {

    }
    msgEdit = (EditText) findViewById(R.id.ask_question_msg_edit);
  }

  /**
   * Re-applies the whole screen from flag, the counters and the doctor fields. It runs after the
   * detail loads, after each successful send, and for doctor messages outside state 1. The
   * title-right button is hidden in every state.
   */
  private void refreshView() {
    titleRight.setVisibility(View.GONE);
    if (flag == 1) {

      ((RelativeLayout) findViewById(R.id.ask_question_bottom_input)).setVisibility(View.VISIBLE);
      ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask)).setVisibility(View.GONE);
      ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment)).
        setVisibility(View.GONE);
      ((TextView) findViewById(R.id.ask_question_top_note_text)).setText(
        "问题将在" + remainTime + "小时或" + remainAskTimes + "次对话后关闭");

      // Remaining-hours threshold for the change-doctor hint: 47 when XywyApi.debugMode is set,
      // otherwise 24. For example, with classType 1, replyAccept 0 and remainTime 20, the hint
      // appears; with remainTime 30 it appears only in debug mode.
      int tips_time = XywyApi.debugMode ? 47 : 24;
      //这里设置快捷换医生
      if (classType != 2 && replyAccept == 0 && remainTime <= tips_time) {
        AnalyticsTracker.trackEvent(this, "b_payask_detail_changeDoc");
        bottomText.setText("医生长时间未回复，是否需要换医生>");
        bottomText.setTextColor(Color.parseColor("#2ebef3"));
        bottomText.setVisibility(View.VISIBLE);
        bottomText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bottomText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ChangeDoctorList.start(AskQuestionActivityNew.this, questionId, doctorId);
            finish();
          }
        });
      } else {
        bottomText.setVisibility(View.GONE);
      }
    } else if (flag == 9) {

      ((RelativeLayout) findViewById(R.id.ask_question_bottom_input)).setVisibility(View.VISIBLE);
      ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask)).setVisibility(View.GONE);
      ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment)).
        setVisibility(View.GONE);
      ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("系统分配中");
      ((TextView) findViewById(R.id.ask_question_msg_send)).setTextColor(Color.parseColor("#b8b8b8"));
      titleRight.setVisibility(View.GONE);
    } else {
      titleRight.setVisibility(View.GONE);
      // States 4, 2 and 3 repeat the initViews layouts. States 5 and 7 show the counters note with
      // a grey send label and a notice. State 6 offers a change of doctor unless classType is 2.
      // State 8 shows the closed note with closeReason and the continue-ask panel.
      if (flag == 4) {

        ((RelativeLayout) findViewById(R.id.ask_question_bottom_input)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask)).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment)).
          setVisibility(View.GONE);
        ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("问题关闭-已完成");
      } else if (flag == 2) {
        ((FrameLayout) findViewById(R.id.ask_question_bottom)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("已失效");
      } else if (flag == 3) {

        ((RelativeLayout) findViewById(R.id.ask_question_bottom_input)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment)).
          setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("待评价");
      } else if (flag == 5) {
        ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("问题将在"
          + remainTime + "小时或" + remainAskTimes + "次对话后关闭");
        ((TextView) findViewById(R.id.ask_question_msg_send)).setTextColor(Color.parseColor("#b8b8b8"));
        bottomText.setText("问诊存在疑问,处理中请稍候");
        bottomText.setTextColor(Color.parseColor("#2ebef3"));
        bottomText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bottomText.setVisibility(View.VISIBLE);
      } else if (flag == 6) {
        ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("投诉成功");
        ((TextView) findViewById(R.id.ask_question_msg_send)).setTextColor(Color.parseColor("#b8b8b8"));
        AnalyticsTracker.trackEvent(this, "b_payask_detail_changeDoc");
        if (classType != 2) {
          bottomText.setText("您刚投诉该医生，是否需要换医生");
          bottomText.setTextColor(Color.parseColor("#2ebef3"));
          bottomText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
          bottomText.setVisibility(View.VISIBLE);
          bottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ChangeDoctorList.start(AskQuestionActivityNew.this, questionId, doctorId);
              finish();
            }
          });
        }
      } else if (flag == 7) {
        ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("问题将在"
          + remainTime + "小时或" + remainAskTimes + "次对话后关闭");
        ((TextView) findViewById(R.id.ask_question_msg_send)).setTextColor(Color.parseColor("#b8b8b8"));
        bottomText.setText("问诊存在疑问，处理中请稍候");
        bottomText.setTextColor(Color.parseColor("#000000"));
        bottomText.setVisibility(View.VISIBLE);
        // Installs a listener that does nothing, replacing any earlier listener such as the
        // change-doctor one. Tapping the notice in state 7 therefore has no effect.
        bottomText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
          }
        });
      } else if (flag == 8) {
        ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("问题关闭" + closeReason);
        ((TextView) findViewById(R.id.ask_question_msg_send)).setTextColor(Color.parseColor("#b8b8b8"));
        ((RelativeLayout) findViewById(R.id.ask_question_bottom_input)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask)).setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment)).
          setVisibility(View.GONE);
      }
    }
    // The header is shown only once a doctor id is known. Missing fields are set to "" so text
    // left from an earlier refresh is overwritten.
    if (doctorId != null) {
      headerView.setVisibility(View.VISIBLE);
      if (doctorPhoto != null && doctorPhoto.length() > 0) {
        ImageDisplayHelper.getInstance().displayFamilyHeader(doctorPhoto, doctorHeadImg);
      } else {
        doctorHeadImg.setImageResource(R.drawable.home_family_doctor);
      }
      if (doctorName != null && doctorName.length() > 0) {
        doctorNameText.setText(doctorName);
      } else {
        doctorNameText.setText("");
      }
      if (doctorJobTitle != null && doctorJobTitle.length() > 0) {
        doctorJobText.setText(doctorJobTitle);
      } else {
        doctorJobText.setText("");
      }
      if (doctorHospital != null && doctorHospital.length() > 0) {
        doctorHospitalText.setText(doctorHospital);
      } else {
        doctorHospitalText.setText("");
      }
      if (doctorDepartment != null && doctorDepartment.length() > 0) {
        doctorSubjectText.setText(doctorDepartment);
      } else {
        doctorSubjectText.setText("");
      }
      // While a doctor is still being assigned (flag 9), the doctor card block stays hidden even
      // though the header is visible.
      if (flag == 9) {
        docLayout.setVisibility(View.GONE);
      } else {
        docLayout.setVisibility(View.VISIBLE);
      }
    } else {
      headerView.setVisibility(View.GONE);
    }
    recyclerView.smoothScrollToPosition(adapter.getLastPosition());
  }

  /**
   * Two chained requests. The detail response fills the doctor fields, the counters and possibly
   * flag and classType, then runs refreshView, and only then requests history. convertMessages
   * reads doctorName, doctorPhoto and doctorId, so the history request must come after the detail.
   * The loading dialog opens here and is dismissed in the history callback.
   */
  private void loadQuestionDetail() {
    showDialog();
    ResponseCallback callback = new ResponseCallback() {
      @Override
      public void onResponse(BaseData data) {
        if (RequestHelper.checkResponse(AskQuestionActivityNew.this, data, true)) {
          QuesDetail1707Entity entity = (QuesDetail1707Entity) data.getData();
          fillDoctorInfo(entity);
          refreshView();
          ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
              if (loadingDialog != null) {
                loadingDialog.dismiss();
              }
              if (RequestHelper.checkResponse(AskQuestionActivityNew.this, data, true)) {
                GetMsg1722Entity entity = (GetMsg1722Entity) data.getData();
                List<AskQuestionBean> list = convertMessages(entity);
                // History is appended to whatever the adapter already holds, after any messages
                // added while the requests were in flight.
                adapter.addItems(list);
                wrapperAdapter.notifyDataSetChanged();
              } else {
                String errorMsg = data.getMsg();
                if (errorMsg != null && errorMsg.length() > 0) {
                  ToastUtils.showLong(AskQuestionActivityNew.this, errorMsg);
                }
                ToastHelper.showShort(AskQuestionActivityNew.this, "读取历史消息失败");
              }
            }
          };
          XywyApi.getQuestionMsg(questionId, callback, "");
        } else {
          // If the detail request fails, history is not requested.
          showErrorView();
        }

      }
    };
    XywyApi.getQuestionDetail(String.valueOf(questionId), callback, "");
  }

  /**
   * Flattens history groups into beans. A q_a of "1" is the doctor side: content type "4" becomes
   * a card (4), "0" text (2) and "1" a picture (5). A q_a of "2" is the user side: "0" becomes
   * text (1) and "1" a picture (3). Other types are skipped. Each group with non-null content
   * spends one askCountLeft.
   */
  private List<AskQuestionBean> convertMessages(GetMsg1722Entity entity) {
    List<AskQuestionBean> list = new ArrayList<>();
    List<GetMsg1722Entity.DataBean.ListBean> datas = entity.getData().getList();
    if (datas != null) {
      for (GetMsg1722Entity.DataBean.ListBean listBean : datas) {
        List<GetMsg1722Entity.DataBean.ListBean.ContentBean> lists = listBean.getContent();
        if (lists != null) {
          askCountLeft--;
          for (GetMsg1722Entity.DataBean.ListBean.ContentBean contentBean : lists) {
            final AskQuestionBean bean = new AskQuestionBean();
            bean.setClass_type(classType);
            if (listBean.getQ_a().equals("1")) {
              if (contentBean.getType().equals("4")) {
                bean.setType(4);
                bean.setDoc_name(doctorName);
                bean.setDoc_photo(doctorPhoto);
                bean.setQid(questionId);
                bean.setDid(doctorId);
                list.add(bean);
              } else if ("0".equals(contentBean.getType())) {
                bean.setType(2);
                bean.setContent(contentBean.getText());
                if (doctorPhoto != null) {
                  bean.setPhoto(doctorPhoto);
                }
                list.add(bean);
              } else if ("1".equals(contentBean.getType())) {//图片消息
                bean.setType(5);
                bean.setPicture(contentBean.getUrl());
                list.add(bean);
              }
            } else if (listBean.getQ_a().equals("2")) {
              if (contentBean.getType().equals("0")) {
                bean.setType(1);
                bean.setContent(contentBean.getText());
                list.add(bean);
              } else if (contentBean.getType().equals("1")) {//图片消息
                bean.setType(3);
                bean.setPicture(contentBean.getUrl());
                list.add(bean);
              }
            }
          }
        }
      }
    }
    // The collected beans are returned in reverse order. For example, beans A, B, C built in that
    // order are returned as C, B, A.
    List<AskQuestionBean> result = new ArrayList<AskQuestionBean>();
    for (int i = list.size() - 1; i >= 0; --i) {
      result.add(list.get(i));
    }
    return result;
  }

  /**
   * Copies the doctor's display fields and ask amount only when a doctor is present. The remaining
   * times and reply_accept are always copied. The closed code can turn the state into 8 and choose
   * closeReason.
   */
  private List<AskQuestionBean> fillDoctorInfo(QuesDetail1707Entity entity) {
    ArrayList<AskQuestionBean> list = new ArrayList<AskQuestionBean>();
    QuesDetail1707Entity.DataBean.DoctorBean doctorBean =
      entity.getData().getDoctor();
    if (doctorBean != null) {
      doctorName = doctorBean.getName();
      doctorHospital = doctorBean.getHsptName();
      doctorJobTitle = doctorBean.getJobTitleName();
      doctorPhoto = doctorBean.getPhoto();
      doctorDepartment = doctorBean.getDepaPname();
      doctorId = doctorBean.getDid();
      askAmount = doctorBean.getAsk_amount();
    }
    remainAskTimes = entity.getData().getRemain_ask_times();
    remainTime = entity.getData().getRemain_time();
    entity.getData().getStatus();
    String closed = entity.getData().getClosed();
    replyAccept = entity.getData().getReply_accept();//标记医生是否回复过消息 1回复 0未回复
    if (closed != null && closed.equals("4")) {
      flag = 8;
      closeReason = "-付费超时";
    }
    // A reported-question close ("3") is not applied while flag is 6, so the complaint-success
    // state is kept.
    if (closed != null && closed.equals("3") && flag != 6) {
      flag = 8;
      closeReason = "-该问题被举报";
    }
    if (closed != null && closed.equals("1")) {
      flag = 8;
      closeReason = "-问题已超时";
    }

    // The server type replaces classType only when the intent did not supply one. An empty or null
    // type keeps 0.
    if (classType == 0) {
      String class_type = entity.getData().getType();
      if (class_type != null && class_type.length() > 0) {
        classType = Integer.parseInt(class_type);
      }
    }
    return list;
  }

  /**
   * Must run after initViews, because titleRight and complainLayout are read from fields that
   * initViews sets.
   */
  private void bindClickListeners() {
    findViewById(R.id.ask_question_comment_layout).setOnClickListener(this);
    findViewById(R.id.ask_question_continue_ask_layout).setOnClickListener(this);
    findViewById(R.id.ask_question_bottom_continue_ask).setOnClickListener(this);
    findViewById(R.id.ask_question_title_right).setOnClickListener(this);
    findViewById(R.id.ask_question_title_back).setOnClickListener(this);
    findViewById(R.id.ask_question_voice_img).setOnClickListener(this);
    findViewById(R.id.ask_question_msg_send_layout).setOnClickListener(this);
    findViewById(R.id.ask_question_pic_img).setOnClickListener(this);
    titleRight.setOnClickListener(this);
    complainLayout.setOnClickListener(this);
  }

  private void openComplain() {
    AnalyticsTracker.trackEvent(this, "b_payask_detail_more_complain");
    // Passes 4, which matches requestComplain.
    ComplainActivity.start(this, 4, questionId, doctorId);
  }

  private void openPicturePicker() {

    // The picker opens only when sending is allowed; checkCanAsk shows the reason otherwise.
    if (checkCanAsk()) {
      photoPanel.showPickerDialog();
      AnalyticsTracker.trackEvent(this, "b_askquestion_detail_uploadimage");
    }
  }

  private void startVoiceInput() {
    if (checkCanAsk()) {
      // The listener is created on the first use and reused for later voice sessions.
      if (recognizerListener == null) {
        recognizerListener = new RecognizerDialogListener() {
          @Override
          public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            String text = SpeechRecognizerHelper.getInstance().parseResult(recognizerResult);
            // Only the final result is used: the current text is trimmed, the recognized text
            // appended, and the cursor moved to the end.
            if (isLast) {
              msgEdit.setText(msgEdit.getText().toString().trim() + text);
              msgEdit.setSelection(msgEdit.length());
            }
          }

          @Override
          public void onError(SpeechError speechError) {

          }
        };
      }
      SpeechRecognizerHelper.getInstance().startListening(this, recognizerListener);
    }
  }

  /**
   * Decides whether the user may send. States 5 to 9 refuse without any message. Otherwise a
   * doctor id is required, and then either active adapter items or at least one local follow-up,
   * and finally at least one remaining ask and one remaining hour.
   */
  private boolean checkCanAsk() {
    boolean openCheck = false;
    if (flag == 5 || flag == 6 || flag == 7 || flag == 8 || flag == 9) {
      return openCheck;
    } else {
      if (doctorId == null || doctorId.length() == 0) {
        ToastUtils.showLong(this, "获取医生信息失败，请重新进入问题");
      } else if (adapter.hasActiveItems() || askCountLeft >= 1) {
        // Here the budget allows a follow-up but the server counters are exhausted. For example,
        // remainAskTimes 0 with remainTime 10 still refuses, and the closed notice is shown in
        // bottomText instead of a toast.
        if (remainAskTimes < 1 || remainTime < 1) {
          bottomText.setText("问题已关闭，无法追问");
          bottomText.setVisibility(View.VISIBLE);
        } else {
          openCheck = true;
        }
      } else {
        ToastHelper.showShort(this, "追问次数已到");
      }
    }
    return openCheck;
  }

  /**
   * Clears the input and appends the user's text bean before the request, so the message shows at
   * once. MessageSendCallback marks this same bean failed if the server rejects it, and the
   * adapter then offers a resend through resultListener.
   */
  private void sendText(String msgToSend) {
    if (checkCanAsk()) {
      msgEdit.setText("");
      final AskQuestionBean bean = new AskQuestionBean();
      bean.setContent(msgToSend);
      bean.setType(1);
      bean.setClass_type(classType);
      adapter.addItem(bean);
      wrapperAdapter.notifyDataSetChanged();
      new Handler(XywyApp.getInstance().getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          recyclerView.smoothScrollToPosition(adapter.getLastPosition());
        }
      });
      showDialog();
      MessageSendCallback callback = new MessageSendCallback(bean);
      // The follow-up budget is spent only under the same no-active-items condition that makes
      // checkCanAsk depend on it.
      if (!adapter.hasActiveItems()) {
        askCountLeft--;
      }
      // Decremented locally and floored at 0, so the refreshView after a successful send shows one
      // fewer remaining ask.
      if (remainAskTimes > 0) {
        remainAskTimes--;
      }
      AskQuestionManager.submitQuestion(questionId,
        bean, new AskQuestionManager.AskQuestionCallback() {
          @Override public void onResult(Double data) { }
        });
      // Text is posted with a null image; uploadPicture and ImageUploadCallback post the reverse,
      // a null text with an image URL.
      XywyApi.addQuestionContent(questionId, msgToSend, null, callback, "");
    }
  }

  /**
   * Ties a server response to the bean it was sent for. On success it shows the normal view and
   * runs refreshView. On failure it shows the error view, flags the bean failed and notifies the
   * outer adapter so the item is redrawn. A null bean skips the flagging.
   */
  public class MessageSendCallback implements ResponseCallback {
    private AskQuestionBean bean;

    public MessageSendCallback(AskQuestionBean bean) {
      this.bean = bean;
    }

    @Override
    public void onResponse(BaseData data) {
      if (RequestHelper.checkResponse(AskQuestionActivityNew.this, data, true)) {
        showSuccessView();
        refreshView();
      } else {
        showErrorView();
        if (bean != null) {
          bean.setIs_success(false);
          wrapperAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  @Override
  public void onPhotosChanged() {

  }

  /**
   * Results that come without data are ignored. Request 6 (change doctor) returns the screen to
   * state 1 and reloads the detail and history. Request 5 (estimate) with resultCode 0, the value
   * of Activity.RESULT_CANCELED, shows a rating dialog for scores "4" or "5" and closes the
   * screen.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null) {
      if (requestCode == 6) {
        flag = 1;
        loadQuestionDetail();
      } else if (requestCode == 4) {
        // the complain screen's result needs no handling here
      } else if (requestCode == 5) {
        switch (resultCode) {
          case 0:
            String score = data.getStringExtra("score");
            if (score != null) {
              if (score.equals("4") || score.equals("5")) {
                EstimateHelper.showGoodDialog(this);
              }
            }
            finish();
          default:
            break;
        }
      } else {
        // Picker results are dropped when sending is not allowed.
        if (!checkCanAsk()) {
          return;
        }
        List<PhotoInfo> photos;
        // Album (1) and camera (3) results are handed to the photo panel. Any other code, such as
        // 2, goes straight to uploading whatever the panel already holds.
        switch (requestCode) {
          case 1:
            photoPanel.onAlbumResult(resultCode, data);
            break;
          case 3:
            photoPanel.onCameraResult(resultCode, data);
            break;
          default:
            break;
        }
        photos = photoPanel.getPhotos();
        if (photos != null && photos.size() > 0) {
          showDialog();
          // Each selected photo is uploaded separately with its own callback, so each response
          // adds its own picture bean.
          for (PhotoInfo photoInfo : photos) {
            ImageUploadCallback callback = new ImageUploadCallback();

            Map<String, File> files = new HashMap<String, File>();
            File sd_file = new File(photoInfo.getPhotoPath());
            files.put("mypic", sd_file);

            XywyApi.uploadImage(files, callback, "");
          }

        }
      }
    }
  }

}
