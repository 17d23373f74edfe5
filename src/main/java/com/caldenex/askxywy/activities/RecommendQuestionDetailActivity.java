/*
 * Shows one recommended question and the first doctor reply to it, fetched by the question id
 * passed in the starting intent. onCreate binds the views, wires the back, reload and help
 * buttons, then calls loadData. loadData either sends an asynchronous request with this activity
 * as the callback or, when offline, goes straight to the error view. onResponse stores the parsed
 * detail in queryDetail before calling showSuccessView, whose fill step reads it. Once the
 * activity is finishing, the success and error views skip all view updates.
 */
package com.caldenex.askxywy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.QueryDetail;
import com.caldenex.askxywy.model.entity.QueryDetailResultEntity;
import com.caldenex.askxywy.model.entity.QueryQuestion;
import com.caldenex.askxywy.model.entity.QueryReply;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.NewOverScrollView;
import com.caldenex.askxywy.views.TitleBar;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.List;

/**
 * Implements ResponseCallback so that XywyApi can deliver the detail result to onResponse.
 */
public class RecommendQuestionDetailActivity extends BaseActivity implements ResponseCallback{

    /**
     * These fields are package-private rather than private because the generated binder in the
     * same package assigns them directly. They stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.load_failed_imageview)
    ImageView loadFailedImageview;
    @Bind(R.id.load_failed_text)
    TextView loadFailedText;
    @Bind(R.id.reload)
    Button reload;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;

    @Bind(R.id.recommend_question_detail_sex)
    TextView recommendQuestionDetailSex;
    @Bind(R.id.recommend_question_detail_age)
    TextView recommendQuestionDetailAge;
    @Bind(R.id.recommend_question_detail_disease_description)
    TextView recommendQuestionDetailDiseaseDescription;
    @Bind(R.id.recommend_question_detail_ask_date)
    TextView recommendQuestionDetailAskDate;
    @Bind(R.id.recommend_question_detail_doctor_name)
    TextView recommendQuestionDetailDoctorName;
    @Bind(R.id.recommend_question_detail_reply_date)
    TextView recommendQuestionDetailReplyDate;
    @Bind(R.id.recommend_question_detail_help_me)
    TextView recommendQuestionDetailHelpMe;
    @Bind(R.id.recommend_question_detail_title)
    TextView recommendQuestionDetailTitle;
    @Bind(R.id.recommend_question_detail_doctor_job)
    TextView recommendQuestionDetailDoctorJob;
    @Bind(R.id.recommend_question_detail_detail)
    TextView recommendQuestionDetailDetail;
    @Bind(R.id.recommend_question_detail_doctor_photo)
    ImageView recommendQuestionDetailDoctorPhoto;
    @Bind(R.id.whole_content)
    NewOverScrollView wholeContent;

    /**
     * Read from the "qid" extra. It stays null if there is no intent or no such extra, and it is
     * passed to the request as it is.
     */
    private String questionId;
    /**
     * Set only in onResponse, on a code-10000 result. fillDetailViews assumes it is non-null.
     */
    private QueryDetail queryDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_question_detail);
        // Must follow setContentView, because the binder searches the inflated layout. The
        // listeners below use the bound fields.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            questionId = intent.getStringExtra("qid");
        }

        titleBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry repeats the network check, so pressing it while still offline just
                // redraws the no-network error.
                loadData();
            }
        });
        recommendQuestionDetailHelpMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startActivity(RecommendQuestionDetailActivity.this, 0);
            }
        });

        loadData();
    }

    @Override
    public void setStatistical(){}

    private void loadData() {
        // The check comes before the request, so an offline start shows the no-network error at
        // once instead of waiting for a failed call.
        if(WebCookieUtil.isNetworkConnected(this)) {
            showLoadingView();
            // Returns before the data arrives. The result reaches onResponse later, tagged with
            // the Recommend_Question_Detail type.
            XywyApi.getQuestionDetailResult(questionId, this, DatabaseRequestType.Recommend_Question_Detail);
        } else {
            showErrorView();
        }
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        // All three regions are hidden while the request is pending. The failure panel must go
        // too, so that a retry does not leave the old error on screen.
        wholeContent.setVisibility(View.GONE);
        recommendQuestionDetailHelpMe.setVisibility(View.GONE);
        loadFailedView.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessView() {
        super.showSuccessView();
        // The response can arrive after the user has left the screen, so an activity that is
        // finishing gets no view updates.
        if (!isFinishing()) {
            fillDetailViews();

            wholeContent.setVisibility(View.VISIBLE);
            recommendQuestionDetailHelpMe.setVisibility(View.VISIBLE);
            loadFailedView.setVisibility(View.GONE);
        }
    }

    private void fillDetailViews() {
        QueryQuestion question = queryDetail.getQuestion();

        recommendQuestionDetailTitle.setText(question.getTitle());
        recommendQuestionDetailSex.setText(question.getSex());
        recommendQuestionDetailAge.setText(question.getAge());
        recommendQuestionDetailDiseaseDescription.setText(question.getDetail());
        recommendQuestionDetailAskDate.setText(question.getCreatetime());

        List<QueryReply> answerDatas = queryDetail.getAnswerdata();
        // Only the first reply is shown. An empty list leaves the doctor photo, name, job, reply
        // text and reply date at whatever the layout or an earlier fill set.
        if(!answerDatas.isEmpty()) {
            QueryReply reply = answerDatas.get(0);

            recommendQuestionDetailDetail.setText(reply.getDetail());
            ImageDisplayHelper.getInstance().displayFamilyHeader(reply.getPhoto(), recommendQuestionDetailDoctorPhoto);
            recommendQuestionDetailDoctorName.setText(reply.getNickname());
            recommendQuestionDetailDoctorJob.setText(reply.getJob());
            recommendQuestionDetailReplyDate.setText(reply.getCreatetime());
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        if (!isFinishing()) {
            wholeContent.setVisibility(View.GONE);
            recommendQuestionDetailHelpMe.setVisibility(View.GONE);

            TextView loadFailedText = (TextView) loadFailedView.findViewById(R.id.load_failed_text);
            ImageView loadFailedIcon = (ImageView) loadFailedView.findViewById(R.id.load_failed_imageview);
            // The network is checked again here, so one method covers both cases. Offline gives
            // the no-network icon and text; online with a failed or rejected response gives the
            // generic load-failed pair.
            if (WebCookieUtil.isNetworkConnected(this)) {
                loadFailedIcon.setBackgroundResource(R.drawable.load_failed_icon1);
                loadFailedText.setText(R.string.load_failed);
            } else {
                loadFailedIcon.setBackgroundResource(R.drawable.load_failed_nonet_icon);
                loadFailedText.setText(R.string.no_network);
            }
            loadFailedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponse(BaseData baseData) {
        // A null response changes no view, so the loading state stays on screen.
        if (baseData != null) {
            //数据请求成功
            if (RequestHelper.checkResponse(this, baseData, false)) {

                // The cast assumes this callback only receives results of the detail request
                // started in loadData.
                QueryDetailResultEntity entity = (QueryDetailResultEntity) baseData.getData();
                // Only code 10000 fills the screen. Any other code that passes the check shows
                // the error view.
                if (entity.getCode() == 10000) {
                    queryDetail = entity.getData();
                    showSuccessView();
                } else {
                    showErrorView();
                }

            }
            //请求失败（错误）
            else {
                showErrorView();
            }
        }
    }
}
