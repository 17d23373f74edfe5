/*
 * Shows one paid question as a scrolling list and lets the user send follow-ups, use voice input,
 * rate the doctor or open related pages. onCreate reads the status flag and question id from the
 * Intent, sets up views whose bottom bar depends on that flag, then requests the question detail.
 * Each detail response goes through buildItems, which turns it into list rows and also refreshes
 * the shared doctor fields, doctorId and replyId. sendReply and the rating screen read those
 * fields, so a detail load must succeed before either has what it needs.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionBean;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.estimate.helper.EstimateHelper;
import com.caldenex.askxywy.domain.reward.activity.RewardEvaluateActivity;
import com.caldenex.askxywy.domain.speech.SpeechRecognizerHelper;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.AskQuestionEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.RequestApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情
 */
public class AskQuestionActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.RefreshListener {

    /**
     * Outer bottom bar; it is hidden entirely when status is 2.
     */
    private FrameLayout bottomLayout;

    /**
     * Question id from the "qid" extra, sent with every detail and follow-up request.
     */
    private String questionId;

    private EditText messageEdit;

    private RecyclerView recyclerView;

    /**
     * Wraps the list adapter so that headerView sits at position 0, which shifts every list row
     * down by one.
     */
    private HeaderAndFooterWrapper headerAdapter;

    /**
     * Outermost adapter, the one set on the RecyclerView; it wraps headerAdapter and adds
     * loadingView as the load-more footer, so structural changes are announced through it.
     */
    private LoadMoreWrapper footerAdapter;

    private View loadingView;

    /**
     * Display state from the "flag" extra, defaulting to 1; initViews branches on 1, 2, 3 and 4,
     * and any other value leaves the layout's own visibility unchanged.
     */
    private int status;

    /**
     * Set by buildItems only when the response carries a non-empty doctor id, so a later response
     * without one keeps the earlier value.
     */
    private String doctorId;

    private String photoUrl;

    private String job;

    private String subject;

    private String hospital;

    /**
     * Id of the first answer, set only when the response has at least one answer; sendReply
     * refuses to send while it is null or empty.
     */
    private String replyId;

    private RelativeLayout topNoteLayout;

    private AskQuestionListAdapter adapter;

    private View headerView;

    /**
     * Created on the first voice-input tap and reused for every later recognition session.
     */
    private RecognizerDialogListener recognizerListener;

    private PullToRefreshView pullRefreshView;

    private String doctorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question_old);
        parseIntent(getIntent());
        initViews();
        bindClickListeners();
        loadQuestion();
    }

    /**
     * 启动本Activity
     */
    public static void start(Context context, int flag, String questionId) {
        // The "flag" and "qid" extras written here are the keys parseIntent reads back.
        Intent intent = new Intent();
        intent.putExtra("flag", flag);
        intent.putExtra("qid", questionId);
        intent.setClass(context, AskQuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {
        // Assigns this page's analytics key to the inherited statistical field.
        statistical = "p_payask_detail";
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads without the loading dialog, because the refresh indicator is
        // already showing.
        reloadQuestion();
    }

    @Override
    public void onClick(View v) {
        // The two follow-up ids do the same thing: open the special-doctor visit screen and close
        // this one, so the user starts a new question rather than returning here.
        if (v.getId() == R.id.ask_question_comment_layout) {
            //去评价
            RewardEvaluateActivity.start(this, String.valueOf(questionId), replyId, doctorId);
            AnalyticsTracker.trackEvent(this, "b_payask_detail_comment");
        } else if (v.getId() == R.id.ask_question_continue_ask_layout) {
            //继续追问
            SpecialDocVisitActivity.start(this);
            AnalyticsTracker.trackEvent(this, "b_payask_detail_ask");
            finish();
        } else if (v.getId() == R.id.ask_question_bottom_continue_ask) {
            //继续追问
            SpecialDocVisitActivity.start(this);
            AnalyticsTracker.trackEvent(this, "b_payask_detail_ask");
            finish();
        } else if (v.getId() == R.id.ask_question_title_right) {
            //find similar questions
            WebActivity.startActivity(this, "http://3g.club.example/related/" + questionId + "?from=app");
            AnalyticsTracker.trackEvent(this, "b_payask_detail_likeask");
        } else if (v.getId() == R.id.ask_question_title_back) {
            //返回键
            finish();
        } else if (v.getId() == R.id.ask_question_voice_img) {
            //语音输入
            startVoiceInput();
            AnalyticsTracker.trackEvent(this, "b_payask_detail_voice");
        } else if (v.getId() == R.id.ask_question_msg_send) {
            //追问发送
            String msg = messageEdit.getText().toString();
            // Empty text is ignored; sendReply makes its own checks on replyId and doctorId before
            // any request is made.
            if (msg != null && msg.length() > 0) {
                sendReply(msg);
            }
        }
    }

    private void parseIntent(Intent intent) {
        // A missing flag defaults to 1, which shows the text input bar.
        status = intent.getIntExtra("flag", 1);
        questionId = intent.getStringExtra("qid");
    }

    private void initViews() {
        bottomLayout = (FrameLayout) findViewById(R.id.ask_question_bottom);
        recyclerView = (RecyclerView) findViewById(R.id.ask_question_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AskQuestionListAdapter(this);
        headerAdapter = new HeaderAndFooterWrapper(adapter);
        headerView = View.inflate(this, R.layout.ask_question_recycle_header, null);
        headerAdapter.addHeaderView(headerView);
        footerAdapter = new LoadMoreWrapper(headerAdapter);
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading_view_click_to_add, recyclerView, false);
        footerAdapter.setLoadMoreView(loadingView);
        recyclerView.setAdapter(footerAdapter);
        topNoteLayout = (RelativeLayout) findViewById(R.id.ask_question_top_note_layout);
        // Each known status sets which of the three bottom panels is visible and what the top note
        // says; status 2 hides the whole bottom bar instead of single panels.
        if (status == 1) {
            ((RelativeLayout) findViewById(R.id.ask_question_bottom_input)).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("医生可能正在一线工作，您的问题24小时内会得到答复");
        } else if (status == 4) {
            ((RelativeLayout) findViewById(R.id.ask_question_bottom_input)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask)).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("问题已关闭");
        } else if (status == 2) {
            ((FrameLayout) findViewById(R.id.ask_question_bottom)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("已失效");
        } else if (status == 3) {
            ((RelativeLayout) findViewById(R.id.ask_question_bottom_input)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_ask)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.ask_question_bottom_continue_and_comment)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.ask_question_top_note_text)).setText("问题已关闭");
        }
        messageEdit = (EditText) findViewById(R.id.ask_question_msg_edit);
        pullRefreshView = (PullToRefreshView) findViewById(R.id.ask_question_pull_refresh);
        pullRefreshView.setOnRefreshListener(this);
        pullRefreshView.setEnabled(true);
    }

    /**
     * Each doctor field is written only when non-empty, so an empty value leaves whatever the view
     * already shows. The avatar and name are looked up in headerView, while the job, hospital and
     * subject are looked up through the activity's own findViewById.
     */
    private void fillDoctorInfo() {
        if (photoUrl != null && photoUrl.length() > 0) {
            ImageDisplayHelper.getInstance().displayAvatar(photoUrl, (ImageView) headerView.findViewById(R.id.ask_question_head_img));
        }
        if (doctorName != null && doctorName.length() > 0) {
            ((TextView) headerView.findViewById(R.id.ask_question_name_text)).setText(doctorName);
        }
        if (job != null && job.length() > 0) {
            ((TextView) findViewById(R.id.ask_question_job_text)).setText(job);
        }
        if (hospital != null && hospital.length() > 0) {
            ((TextView) findViewById(R.id.ask_question_hospital_text)).setText(hospital);
        }
        if (subject != null && subject.length() > 0) {
            ((TextView) findViewById(R.id.ask_question_subject_text)).setText(subject);
        }
        // With one header row, the list row at index i is at adapter position i + 1, so for
        // example 5 rows put the last one at position 5, which equals getItemCount().
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    private void loadQuestion() {
        // The dialog is shown only on the first load; the success and error views are expected to
        // take its place when the callback runs.
        showDialog();
        final ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {
                // When checkResponse fails, the error view is shown and the list is left
                // unchanged.
                if (RequestHelper.checkResponse(AskQuestionActivity.this, baseData, true)) {
                    AskQuestionEntity entity = (AskQuestionEntity) baseData.getData();
                    List<AskQuestionBean> items = buildItems(entity);
                    adapter.setData(items);
                    fillDoctorInfo();
                    showSuccessView();
                } else {
                    showErrorView();
                }
            }
        };
        RequestApi.getQuestionDetail(String.valueOf(questionId), callback, "");
    }

    /**
     * Rows come out in a fixed order: one type 3 row per picture, then the question as type 1,
     * then, if any answer exists, the first answer as type 2 followed by each of its follow-ups.
     * For example, 2 pictures and one answer with 3 follow-ups give 2 + 1 + 1 + 3 = 7 rows. The
     * method also overwrites the doctor fields as it goes.
     */
    private List<AskQuestionBean> buildItems(AskQuestionEntity entity) {
        List<AskQuestionBean> items = new ArrayList<>();
        AskQuestionEntity.DataBean.QuestionBean questionBean = entity.getData().getQuestion();
        if (CommonUtils.isNotEmpty(questionBean.getDid())) {
            doctorId = questionBean.getDid();
        }
        List<AskQuestionEntity.DataBean.AnswerBean> answerList = entity.getData().getAnswer();
        AskQuestionEntity.DataBean.AnswerBean answerBean = null;
        // only the first answer is used
        for (AskQuestionEntity.DataBean.AnswerBean bean : answerList) {
            answerBean = bean;
            replyId = bean.getRid();
            break;
        }
        AskQuestionEntity.DataBean.DocinfoBean docinfoBean = entity.getData().getDocinfo();
        // These doctor fields are overwritten on every call, even with null, and fillDoctorInfo
        // then skips any that are empty.
        doctorName = docinfoBean.getRealname();
        hospital = docinfoBean.getHospital();
        job = docinfoBean.getJob();
        photoUrl = docinfoBean.getPhoto();
        subject = docinfoBean.getSubject();
        if (questionBean.getPicture() != null && questionBean.getPicture().size() > 0) {
            for (String pictureItem : questionBean.getPicture()) {
                AskQuestionBean item = new AskQuestionBean();
                item.setType(3);
                item.setPicture(pictureItem);
                items.add(item);
            }
        }
        AskQuestionBean questionItem = new AskQuestionBean();
        questionItem.setType(1);
        questionItem.setContent(questionBean.getDetail());
        items.add(questionItem);
        if (answerBean != null) {
            AskQuestionBean answerItem = new AskQuestionBean();
            answerItem.setType(2);
            answerItem.setContent(answerBean.getContent());
            // Answer rows carry the doctor's photo, which was already read from the docinfo block
            // above.
            answerItem.setPhoto(photoUrl);
            items.add(answerItem);
            for (AskQuestionEntity.DataBean.AnswerBean.ZhuiwenBean zhuiwen : answerBean.getZhuiwen()) {
                AskQuestionBean item = new AskQuestionBean();
                // A follow-up whose uid equals its ruid is shown as a type 2 row, the same type as
                // the answer; any other follow-up is shown as type 1, like the question.
                if (zhuiwen.getUid().equals(zhuiwen.getRuid())) {
                    item.setType(2);
                } else {
                    item.setType(1);
                }
                item.setContent(zhuiwen.getContent());
                item.setPhoto(photoUrl);
                items.add(item);
            }
        }
        return items;
    }

    private void bindClickListeners() {
        findViewById(R.id.ask_question_comment_layout).setOnClickListener(this);
        findViewById(R.id.ask_question_continue_ask_layout).setOnClickListener(this);
        findViewById(R.id.ask_question_bottom_continue_ask).setOnClickListener(this);
        findViewById(R.id.ask_question_title_right).setOnClickListener(this);
        findViewById(R.id.ask_question_title_back).setOnClickListener(this);
        findViewById(R.id.ask_question_voice_img).setOnClickListener(this);
        findViewById(R.id.ask_question_msg_send).setOnClickListener(this);
    }

    //语音输入
    private void startVoiceInput() {
        if (recognizerListener == null) {
            recognizerListener = new RecognizerDialogListener() {
                @Override
                public void onResult(RecognizerResult recognizerResult, boolean b) {
                    // Recognized text is used only while the message box has focus, and it is
                    // appended only when the boolean flag is true. The current text is trimmed
                    // before the new text is added, and the cursor is then moved to the end.
                    if (messageEdit.hasFocus()) {
                        String text = SpeechRecognizerHelper.getInstance().parseResult(recognizerResult);
                        if (b) {
                            messageEdit.setText(messageEdit.getText().toString().trim() + text);
                            messageEdit.setSelection(messageEdit.length());
                        }
                    }
                }

                @Override
                public void onError(SpeechError speechError) {

                }
            };
        }
        // Each tap starts a new listening session with the same shared listener.
        SpeechRecognizerHelper.getInstance().startListening(this, recognizerListener);
    }

    //发送追问
    private void sendReply(final String content) {
        // The replyId check comes first, so while there is no answer yet the user gets the "no
        // reply yet" toast even if doctorId is also missing.
        if (replyId != null && replyId.length() != 0) {
            if (doctorId != null && doctorId.length() != 0) {
                showDialog();
                final ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onResponse(BaseData baseData) {
                        if (RequestHelper.checkResponse(AskQuestionActivity.this, baseData, true)) {
                            // On success the item is appended locally as type 1 rather than
                            // reloaded, and the list moves to the new item, which sits after the
                            // header at index count.
                            messageEdit.setText("");
                            AskQuestionBean item = new AskQuestionBean();
                            item.setContent(content);
                            item.setType(1);
                            adapter.addItem(item);
                            // footerAdapter is the adapter the RecyclerView holds, so the change
                            // must be announced there for the new row to show through both
                            // wrappers.
                            footerAdapter.notifyDataSetChanged();
                            showSuccessView();
                            recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        } else {
                            showErrorView();
                        }
                    }
                };
                // The question id is passed as a String, the same form used by the detail request.
                RequestApi.sendFollowUp(content, replyId, doctorId, String.valueOf(questionId), callback, "");
            } else {
                ToastUtils.showLong(this, "网络错误，请重新进入");
            }
        } else {
            ToastUtils.showLong(this, "医生未回复，目前不能追问");
        }
    }

    //reload question
    private void reloadQuestion() {
        // Builds the list the same way as loadQuestion but without showing the dialog, and it does
        // not call fillDoctorInfo, so the header keeps the doctor info from the first load.
        final ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {
                if (RequestHelper.checkResponse(AskQuestionActivity.this, baseData, true)) {
                    AskQuestionEntity entity = (AskQuestionEntity) baseData.getData();
                    List<AskQuestionBean> items = buildItems(entity);
                    adapter.setData(items);
                    footerAdapter.notifyDataSetChanged();
                    showSuccessView();
                } else {
                    showErrorView();
                }
                // The refresh indicator is stopped on both success and failure, so a failed reload
                // does not leave it spinning.
                pullRefreshView.setRefreshing(false);
            }
        };
        RequestApi.getQuestionDetail(String.valueOf(questionId), callback, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored; only a result code of 0 is read, and any other code
        // falls through to the default branch.
        if (data != null) {
            switch (resultCode) {
                case 0:
                    String score = data.getStringExtra("score");
                    // Only a score of "4" or "5" opens the good-rating dialog; a missing score or
                    // any other value does nothing.
                    if (score != null && (score.equals("4") || score.equals("5"))) {
                        EstimateHelper.showGoodDialog(this);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
