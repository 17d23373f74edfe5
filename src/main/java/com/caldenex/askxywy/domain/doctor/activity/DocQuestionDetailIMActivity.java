/*
 * Shows a question detail in chat-item form. onCreate reads the question id, builds a
 * related-questions container (type 1) and a Q&A item container, and attaches both of their views
 * in initViews. It then creates DoctorPagePresenter and starts loadDetail only when an id is
 * present. The presenter answers through presenterCallback: onHeaderLoaded fills the title and
 * body, and onDetailLoaded stores the doctor and feeds both containers. Button clicks and
 * container actions are forwarded to the presenter.
 */
package com.caldenex.askxywy.domain.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.ActionListener;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.container.DocQuestionIMItemContainer;
import com.caldenex.askxywy.domain.doctor.container.RelativeQuestionContainer;
import com.caldenex.askxywy.domain.doctor.presenter.DoctorPagePresenter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.widget.BorderDrawable;
import com.caldenex.askxywy.model.entity.DoctorBean;

import java.util.List;

public class DocQuestionDetailIMActivity extends BaseActivity implements View.OnClickListener {

    private DoctorPagePresenter presenter;
    private DocQuestionIMItemContainer qaContainer;
    private RelativeQuestionContainer sectionContainer;
    private String questionId;
    /**
     * start() here puts no "isFromDocPage" extra, so launches through it read the default 0.
     */
    private int fromDocPage = 0;

    /**
     * Stays null until onDetailLoaded runs, so sectionListener returns null before the detail has
     * arrived.
     */
    private DoctorBean doctor;

    private FrameLayout moreQuestionContainer;
    private LinearLayout qaContentContainer;
    private TextView askBottomText;
    private TextView questionTitle;
    private TextView questionContent;

    public enum FROM {
        FROM_NO_CARE,
        FROM_DOC_PAGE,
        FROM_OTHER
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_doc_ques_detail_im);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        Intent intent = getIntent();
        questionId = intent.getStringExtra("id");
        fromDocPage = intent.getIntExtra("isFromDocPage", 0);
        // Both containers must exist before initViews, which adds their views to the layout; the
        // action listener is set before any content is shown.
        sectionContainer = new RelativeQuestionContainer(this, sectionListener, 1);
        qaContainer = new DocQuestionIMItemContainer(this, qaListener);
        qaContainer.setListener(eventListener);
        initViews();
        presenter = new DoctorPagePresenter(this, presenterCallback);
        // Without an id nothing is requested, and the page keeps its layout text.
        if (questionId != null) {
            presenter.loadDetail(questionId);
        }
    }

    @Override
    public void setStatistical() {
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(context, DocQuestionDetailIMActivity.class);
        context.startActivity(intent);

    }

    private void initViews() {
        askBottomText = (TextView) findViewById(R.id.ask_bottom_txt);
        questionTitle = (TextView) findViewById(R.id.q_title);
        questionContent = (TextView) findViewById(R.id.q_content);

        moreQuestionContainer = (FrameLayout) findViewById(R.id.more_ques_contain);
        View v = sectionContainer.getView();
        moreQuestionContainer.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        qaContentContainer = (LinearLayout) findViewById(R.id.qa_content_container);
        qaContentContainer.addView(qaContainer.getView());

        // The tips panel's background is a BorderDrawable given a border colour, a width of
        // dpToPx(0.5f) and a fill colour, all set before it is attached.
        View kindTips = findViewById(R.id.kind_tips_layout);
        BorderDrawable borderDrawable = new BorderDrawable(kindTips);
        borderDrawable.setBorderColor("#ffe1ba");
        borderDrawable.setBorderWidth(DimensionUtils.dpToPx(0.5f));
        borderDrawable.setFillColor("#fff8f0");
        kindTips.setBackground(borderDrawable);

        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.more_doc).setOnClickListener(this);
        findViewById(R.id.kind_tips_layout).setOnClickListener(this);
        findViewById(R.id.ask_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each check is a separate if on a distinct id, so one click runs at most one branch.
        if (v.getId() == R.id.ask_layout) {
            presenter.startConsult();
        }
        if (v.getId() == R.id.title_back) {
            finish();
        }
        if (v.getId() == R.id.more_doc) {
            // The analytics event is sent before the department screen is opened.
            AnalyticsTracker.trackEvent(this, "b_rmwd_jswd_xqy_moredc");
            presenter.openDepartment();
        }
        if (v.getId() == R.id.kind_tips_layout) {
            presenter.openSpecialVisit();
        }
    }

    /**
     * Despite the method name, this returns the loaded doctor's department_id_1, or null while no
     * doctor is loaded.
     */
    private RelativeQuestionContainer.QuestionSource sectionListener = new RelativeQuestionContainer.QuestionSource() {
        @Override
        public String getQuestionId() {
            String questionId = null;
            if (doctor != null) {
                questionId = doctor.getDepartment_id_1();
            }
            return questionId;
        }
    };

    /**
     * Actions are matched as constant.equals(action), so a null action matches neither branch and
     * is ignored.
     */
    private ActionListener eventListener = new ActionListener() {
        @Override
        public void onAction(String action, Bundle result) {
            // 咨询本问题

            if (DocQuestionIMItemContainer.askQuestionAction.equals(action)) {
                presenter.startConsult();
            }

            // 去首页进入
            if (DocQuestionIMItemContainer.goDocAction.equals(action)) {
                presenter.openDoctorPage();
            }
        }
    };

    private DocQuestionIMItemContainer.IMItemListener qaListener = new DocQuestionIMItemContainer.IMItemListener() {

    };

    private DoctorPagePresenter.Listener presenterCallback = new DoctorPagePresenter.Listener() {
        @Override
        public void onHeaderLoaded(String title, String content) {
            // A null title or body clears the view rather than leaving earlier text.
            if (title != null) {
                questionTitle.setText(title);
            } else {
                questionTitle.setText("");
            }

            if (content != null) {
                questionContent.setText(content);
            } else {
                questionContent.setText("");
            }

        }

        @Override
        public void onDetailLoaded(DoctorBean doctorBean, String analysis, List<RelativeQuestionContainer.RelativeQuestion> sections, List<DocQuestionIMItemContainer.AskQuestionItem> items) {

            // Storing the doctor lets sectionListener return its department id from now on;
            // doctorBean must be non-null, since getName is called on it next.
            doctor = doctorBean;

            // With no name, the bottom text stays as the layout sets it.
            if (doctor.getName() != null) {
                askBottomText.setText("向"+doctor.getName()+"医生问诊");
            }

            qaContainer.setDoctor(doctorBean);
            qaContainer.setAnalysis(analysis);
            qaContainer.showQuestions(items, false);
            sectionContainer.showQuestions(sections);
        }
    };
}
