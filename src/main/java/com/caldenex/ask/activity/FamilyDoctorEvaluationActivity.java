/*
 * Shows the user evaluation for one family doctor. onCreate reads the "id" extra, binds the score
 * label, five star images, info labels and comment list, then starts an EvaluationLoadTask. The
 * error view's retry callback starts a new load after showing the loading view. The refresh button
 * and the list's refresh gesture are handled by listener objects that receive this activity.
 * updateStars maps the numeric score field onto full, half and empty star images, so score must be
 * set before it runs.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.CommentListAdapter;
import com.caldenex.ask.data.EvaluationDataManager;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.ask.view.ViewServerError;

//家庭医生用户评价页
public class FamilyDoctorEvaluationActivity extends Activity implements ViewServerError.StartAsyTask {
    //等待提示页 错误提示
    View loadingView, refreshButton, emptyView;
    ViewServerError serverError;

    TextView scoreLabel, patientNameText, doctorNameText, departmentText, dateText;

    EvaluationDataManager evaluationDataManager;
    CommentListAdapter commentAdapter;
    CustomListView commentList;

    private ImageView star1, star2, star3, star4, star5;
    /**
     * Taken from the intent extra "id"; 0 when the extra is missing.
     */
    int evaluationId;
    /**
     * Boxed Double that updateStars unboxes for every comparison, so it must hold a value before
     * that method is called.
     */
    Double score;

    @Override
    public final void retry() {
        loadingView.setVisibility(View.VISIBLE);
        new EvaluationLoadTask(this).execute("");
    }

    /**
     * Whole scores light that many stars, and a fractional score lights the whole stars below it
     * plus one half star. For example, 3.4 gives three full stars, one half and one empty; 4.7
     * gives four full and one half. The first branch covers everything above 0 up to 1, so both
     * 0.5 and 1.0 show one full star. A score of 5 or more shows five full stars. A score at or
     * below 0 matches no branch and leaves the images as they were.
     */
    public final void updateStars() {
        if (score > 0 && score <= 1) {
            star1.setImageResource(R.drawable.star_highlighted);
            star2.setImageResource(R.drawable.star_unhighlighted);
            star3.setImageResource(R.drawable.star_unhighlighted);
            star4.setImageResource(R.drawable.star_unhighlighted);
            star5.setImageResource(R.drawable.star_unhighlighted);
        } else if (score > 1 && score < 2) {
            star1.setImageResource(R.drawable.star_highlighted);
            star2.setImageResource(R.drawable.star_half);
            star3.setImageResource(R.drawable.star_unhighlighted);
            star4.setImageResource(R.drawable.star_unhighlighted);
            star5.setImageResource(R.drawable.star_unhighlighted);
        } else if (score == 2) {
            star1.setImageResource(R.drawable.star_highlighted);
            star2.setImageResource(R.drawable.star_highlighted);
            star3.setImageResource(R.drawable.star_unhighlighted);
            star4.setImageResource(R.drawable.star_unhighlighted);
            star5.setImageResource(R.drawable.star_unhighlighted);
        } else if (score > 2 && score < 3) {
            star1.setImageResource(R.drawable.star_highlighted);
            star2.setImageResource(R.drawable.star_highlighted);
            star3.setImageResource(R.drawable.star_half);
            star4.setImageResource(R.drawable.star_unhighlighted);
            star5.setImageResource(R.drawable.star_unhighlighted);
        } else if (score == 3) {
            star1.setImageResource(R.drawable.star_highlighted);
            star2.setImageResource(R.drawable.star_highlighted);
            star3.setImageResource(R.drawable.star_highlighted);
            star4.setImageResource(R.drawable.star_unhighlighted);
            star5.setImageResource(R.drawable.star_unhighlighted);
        } else if (score > 3 && score < 4) {
            star1.setImageResource(R.drawable.star_highlighted);
            star2.setImageResource(R.drawable.star_highlighted);
            star3.setImageResource(R.drawable.star_highlighted);
            star4.setImageResource(R.drawable.star_half);
            star5.setImageResource(R.drawable.star_unhighlighted);
        } else if (score == 4) {
            star1.setImageResource(R.drawable.star_highlighted);
            star2.setImageResource(R.drawable.star_highlighted);
            star3.setImageResource(R.drawable.star_highlighted);
            star4.setImageResource(R.drawable.star_highlighted);
            star5.setImageResource(R.drawable.star_unhighlighted);
        } else if (score > 4 && score < 5) {
            star1.setImageResource(R.drawable.star_highlighted);
            star2.setImageResource(R.drawable.star_highlighted);
            star3.setImageResource(R.drawable.star_highlighted);
            star4.setImageResource(R.drawable.star_highlighted);
            star5.setImageResource(R.drawable.star_half);
        } else if (score >= 5) {
            star1.setImageResource(R.drawable.star_highlighted);
            star2.setImageResource(R.drawable.star_highlighted);
            star3.setImageResource(R.drawable.star_highlighted);
            star4.setImageResource(R.drawable.star_highlighted);
            star5.setImageResource(R.drawable.star_highlighted);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_evaluation);
        evaluationId = getIntent().getIntExtra("id", 0);
        new TitleBar(this, R.id.TitleBar, "用户评价");
        //返回按钮
        new BackButtonBinder(this, R.id.BackButton);
        loadingView = findViewById(R.id.LoadingView);
        refreshButton = findViewById(R.id.Refresh);
        // The refresh button gets its own listener object holding this activity; retry() serves
        // only the error view's callback.
        refreshButton.setOnClickListener(new EvaluationRetryClickListener(this));
        emptyView = findViewById(R.id.EmptyView);
        scoreLabel = (TextView) findViewById(R.id.EvaluationScoreLabel);
        star1 = (ImageView) findViewById(R.id.Star1ImageView);
        star2 = (ImageView) findViewById(R.id.Star2ImageView);
        star3 = (ImageView) findViewById(R.id.Star3ImageView);
        star4 = (ImageView) findViewById(R.id.Star4ImageView);
        star5 = (ImageView) findViewById(R.id.Star5ImageView);
        patientNameText = (TextView) findViewById(R.id.PatientNameLabel);
        doctorNameText = (TextView) findViewById(R.id.DoctorNameLabel);
        departmentText = (TextView) findViewById(R.id.DepartmentLabel);
        dateText = (TextView) findViewById(R.id.EvaluationDateLabel);
        commentList = (CustomListView) findViewById(R.id.CommentListView);
        // Pull-to-refresh on the comment list is handled by a listener that receives this
        // activity.
        commentList.setOnRefreshListener(new EvaluationRefreshListener(this));
        evaluationDataManager = new EvaluationDataManager(this);
        // The comment adapter is built on this same EvaluationDataManager instance.
        commentAdapter = new CommentListAdapter(this, evaluationDataManager);
        serverError = new ViewServerError(this);
        serverError.setCallback(this);
        // The first load starts only after every view field above has been assigned.
        new EvaluationLoadTask(this).execute("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with StatService.onResume so the analytics library can time this page.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
