/*
 * Shows a question detail in post form, in the same shape as the chat-item screen but driven by
 * DoctorQuestionPresenter. onCreate reads the id, builds a related-questions container (type 2)
 * and a post container, and attaches the related view in initViews. It then lets the presenter
 * read the intent and load the question. showQuestionInfo fills the title and body. showDoctorInfo
 * stores the doctor, fills both containers and sets the ask text from routeDoctor.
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
import com.caldenex.askxywy.domain.doctor.container.DocQuestionPostItemContainer;
import com.caldenex.askxywy.domain.doctor.container.RelativeQuestionContainer;
import com.caldenex.askxywy.domain.doctor.presenter.DoctorQuestionPresenter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.model.entity.DoctorBean;

import java.util.List;

public class DocQuestionDetailPostActivity extends BaseActivity implements View.OnClickListener {

    private DoctorQuestionPresenter presenter;
    private RelativeQuestionContainer sectionContainer;
    private DocQuestionPostItemContainer postContainer;
    private String questionId;
    /**
     * startFromDocPage puts this extra; start() does not, so its launches read 0.
     */
    private int fromDocPage = 0;

    private TextView questionTitle;
    private TextView questionContent;

    private FrameLayout moreQuestionContainer;
    private LinearLayout postItemContainer;
    private TextView askBottomText;

    private DoctorBean doctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_doc_ques_detail_post);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        Intent intent = getIntent();
        questionId = intent.getStringExtra("id");
        fromDocPage = intent.getIntExtra("isFromDocPage", 0);
        // Both containers must exist before initViews, since their views are taken there.
        sectionContainer = new RelativeQuestionContainer(this, sectionListener, 2);
        postContainer = new DocQuestionPostItemContainer(this, postListener);
        postContainer.setListener(eventListener);
        initViews();
        presenter = new DoctorQuestionPresenter(this, presenterCallback);
        // The presenter gets the whole intent before loading, and questionId is passed on even
        // when null, unlike the chat-item screen, which skips loading without an id.
        presenter.readIntent(getIntent());
        presenter.loadQuestion(questionId);
    }

    @Override
    public void setStatistical() {
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(context, DocQuestionDetailPostActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as start() but also puts fromSource under "isFromDocPage".
     */
    public static void startFromDocPage(Context context, String id, int fromSource) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("isFromDocPage", fromSource);
        intent.setClass(context, DocQuestionDetailPostActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        askBottomText = (TextView) findViewById(R.id.ask_bottom_txt);
        questionTitle = (TextView) findViewById(R.id.q_title);
        questionContent = (TextView) findViewById(R.id.q_content);

        moreQuestionContainer = (FrameLayout) findViewById(R.id.more_ques_contain);
        View v = sectionContainer.getView();
        moreQuestionContainer.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This container stays empty here; showDoctorInfo adds the post views to it later.
        postItemContainer = (LinearLayout) findViewById(R.id.post_item_contain);

        findViewById(R.id.more_doc).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.ask_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs on distinct ids, so one click runs at most one branch.
        if (v.getId() == R.id.ask_layout) {
            presenter.startConsultation();
        }
        if (v.getId() == R.id.title_back) {
            finish();
        }
        if (v.getId() == R.id.more_doc) {
            // The analytics event is sent before the department screen is opened.
            AnalyticsTracker.trackEvent(this, "b_rmwd_ywbd_xqy_moredc");
            presenter.openDepartment();
        }
    }

    private ActionListener eventListener = new ActionListener() {
        @Override
        public void onAction(String action, Bundle result) {
            // 咨询本问题

            if (DocQuestionPostItemContainer.askQuestionAction.equals(action)) {
                presenter.startConsultation();
            }

            // 去首页进入
            if (DocQuestionPostItemContainer.goDocAction.equals(action)) {
                // The tapped doctor is read from the result's "doctor" entry. A doctor with a user
                // id opens its page directly with an empty third argument; a null result, a
                // missing doctor or a null id falls back to presenter.openDocPage().
                DoctorBean tapped = result == null ? null : (DoctorBean) result.getSerializable("doctor");
                if (tapped != null && tapped.getUser_id() != null) {
                    DocPageActivity.start(DocQuestionDetailPostActivity.this, tapped.getUser_id(), "");
                } else {
                    presenter.openDocPage();
                }
            }
        }
    };

    private DocQuestionPostItemContainer.PostItemListener postListener = new DocQuestionPostItemContainer.PostItemListener() {

    };

    /**
     * Despite the method name, this returns the loaded doctor's department_id_1, or null until
     * showDoctorInfo has run.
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

    private DoctorQuestionPresenter.DoctorQuestionListener presenterCallback = new DoctorQuestionPresenter.DoctorQuestionListener() {

        @Override
        public void showQuestionInfo(String title, String content) {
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
        public void showDoctorInfo(DoctorBean doctorBean, String analysis, List<RelativeQuestionContainer.RelativeQuestion> questions, List<DocQuestionPostItemContainer.PostItem> posts, DoctorBean routeDoctor) {
            // Storing the doctor lets sectionListener return its department id from now on.
            doctor = doctorBean;

            sectionContainer.showQuestions(questions);
            postContainer.setPosts(posts);

            // The post item views are appended to postItemContainer, not swapped in; a null or
            // empty list adds nothing.
            List<View> postViews = postContainer.getItemViews();
            if (postViews != null && postViews.size() > 0) {
                for (View v : postViews) {
                    postItemContainer.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            // The ask text is taken from routeDoctor, not doctorBean; with no routeDoctor or no
            // name it stays as the layout sets it.
            if (routeDoctor != null && routeDoctor.getName() != null) {
                askBottomText.setText("向" + routeDoctor.getName() + "医生问诊");
            }
        }
    };
}
