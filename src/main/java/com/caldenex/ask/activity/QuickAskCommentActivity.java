/*
 * Collects a one-to-five star rating and an optional reason for a reply and submits them. onCreate
 * reads the reply, question and doctor ids from the intent and sets up the title bar with a submit
 * button. It makes this activity the click listener for the five stars and both title buttons.
 * Each star click stores its score as a string, sets a rating label and redraws the stars through
 * setStars. Submit checks the score and the reason, then the network, and only then starts
 * SubmitCommentTask2, which receives this activity.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.R;

public class QuickAskCommentActivity extends android.app.Activity implements android.view.View.OnClickListener {
    private android.widget.ImageView star1;
    private android.widget.ImageView star2;
    private android.widget.ImageView star3;
    private android.widget.ImageView star4;
    private android.widget.ImageView star5;
    private android.widget.TextView ratingText;
    private android.widget.EditText reasonEdit;
    String replyId;
    String questionId;
    String doctorId;
    com.caldenex.ask.model.CommentDataStore commentData;
    android.view.View loadingView;
    /**
     * Score as a string. "0" means no star has been chosen yet and blocks submit; the stars set
     * "1" to "5".
     */
    String score = "0";
    private java.lang.String commentText = "";
    /**
     * Copied from the reason box on each submit attempt, before any check.
     */
    String reasonText = "";

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketcommentact);
        android.content.Intent intent = getIntent();
        // Extras rid, qid and did; getStringExtra gives null for any that is missing.
        this.replyId = intent.getStringExtra("rid");
        this.questionId = intent.getStringExtra("qid");
        this.doctorId = intent.getStringExtra("did");
        ((android.widget.TextView) findViewById(R.id.title)).setText("评价");
        android.widget.Button leftButton = (android.widget.Button) findViewById(R.id.title_left_button);
        android.widget.Button submitButton = (android.widget.Button) findViewById(R.id.title_right_button);
        submitButton.setTextColor(getResources().getColor(R.color.white));
        submitButton.setVisibility(android.view.View.VISIBLE);
        submitButton.setText("提交");
        this.commentData = new com.caldenex.ask.model.CommentDataStore(this);
        this.ratingText = (android.widget.TextView) findViewById(R.id.rating_text);
        this.reasonEdit = (android.widget.EditText) findViewById(R.id.useful_reason_edit);
        this.star1 = (android.widget.ImageView) findViewById(R.id.rating_star_1);
        this.star2 = (android.widget.ImageView) findViewById(R.id.rating_star_2);
        this.star3 = (android.widget.ImageView) findViewById(R.id.rating_star_3);
        this.star4 = (android.widget.ImageView) findViewById(R.id.rating_star_4);
        this.star5 = (android.widget.ImageView) findViewById(R.id.rating_star_5);
        this.loadingView = findViewById(R.id.loading_view);
        this.star1.setOnClickListener(this);
        this.star2.setOnClickListener(this);
        this.star3.setOnClickListener(this);
        this.star4.setOnClickListener(this);
        this.star5.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(android.view.View v) {
        int id = v.getId();
        // Star n sets score n. For example, star 3 passes two full images and then two empty ones,
        // so stars 1 to 3 show full and stars 4 and 5 show empty.
        if (id == R.id.rating_star_1) {
            this.score = "1";
            this.ratingText.setText("很不满意");
            setStars(R.drawable.comment_detail_star, R.drawable.comment_detail_star, R.drawable.comment_detail_star, R.drawable.comment_detail_star);
        } else if (id == R.id.rating_star_2) {
            this.score = "2";
            this.ratingText.setText("不满意");
            setStars(R.drawable.star_full_superscale, R.drawable.comment_detail_star, R.drawable.comment_detail_star, R.drawable.comment_detail_star);
        } else if (id == R.id.rating_star_3) {
            this.score = "3";
            this.ratingText.setText("一般");
            setStars(R.drawable.star_full_superscale, R.drawable.star_full_superscale, R.drawable.comment_detail_star, R.drawable.comment_detail_star);
        } else if (id == R.id.rating_star_4) {
            this.score = "4";
            this.ratingText.setText("满意");
            setStars(R.drawable.star_full_superscale, R.drawable.star_full_superscale, R.drawable.star_full_superscale, R.drawable.comment_detail_star);
        } else if (id == R.id.rating_star_5) {
            this.score = "5";
            this.ratingText.setText("非常满意");
            setStars(R.drawable.star_full_superscale, R.drawable.star_full_superscale, R.drawable.star_full_superscale, R.drawable.star_full_superscale);
        } else if (id == R.id.title_right_button) {
            this.reasonText = this.reasonEdit.getText().toString();
            if (this.score.equals("0")) {
                android.widget.Toast makeText = android.widget.Toast.makeText(getApplicationContext(), "请为医生打分", android.widget.Toast.LENGTH_SHORT);
                makeText.setGravity(android.view.Gravity.CENTER, 0, 0);
                makeText.show();
            } else if (this.score.equals("1") || this.score.equals("2")) {
                // Low scores must come with a reason
                if (this.reasonText.equals("")) {
                    android.widget.Toast.makeText(this, "请您填写不满意理由，帮助我们改进", android.widget.Toast.LENGTH_SHORT).show();
                } else if (com.caldenex.ask.util.AppState.isNetworkAvailable(this)) {
                    new com.caldenex.ask.activity.SubmitCommentTask2(this).execute("");
                } else {
                    android.widget.Toast.makeText(this, "网络异常", android.widget.Toast.LENGTH_SHORT).show();
                }
            } else if (com.caldenex.ask.util.AppState.isNetworkAvailable(this)) {
                new com.caldenex.ask.activity.SubmitCommentTask2(this).execute("");
            } else {
                android.widget.Toast.makeText(this, "网络异常", android.widget.Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.title_left_button) {
            finish();
        }
    }

    // The first star is always full; the other four take the given backgrounds
    private void setStars(int star2Res, int star3Res, int star4Res, int star5Res) {
        // Star 1 gets the full image in every case, because any chosen score is at least 1.
        this.star1.setBackgroundResource(R.drawable.star_full_superscale);
        this.star2.setBackgroundResource(star2Res);
        this.star3.setBackgroundResource(star3Res);
        this.star4.setBackgroundResource(star4Res);
        this.star5.setBackgroundResource(star5Res);
    }
}
