/*
 * Collects a rating for a doctor's service: a star score, exactly one tag from four, and text of 1
 * to 200 characters, then starts SubmitCommentTask. The doctor's name, id and order id come from
 * the launching intent's extras. Taps on stars and tags all go through one onClick, which updates
 * rating and selectedTag and restyles the views. Submission is blocked by a toast until a tag is
 * chosen and the text passes the length checks.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.ask.R;

/**
 * 评价页面
 */
public class CommentActivity extends Activity implements View.OnClickListener {

    private String doctorName;

    com.caldenex.ask.util.LoadingDialog dialog;
    private TextView headerText;

    /**
     * These four flags act as a single choice: whenever one tag is tapped, the other three are
     * cleared.
     */
    private boolean patientTagSelected = false;
    private boolean skillTagSelected = false;
    private boolean ordinaryTagSelected = false;
    private boolean excellentTagSelected = false;

    /**
     * Holds the label of the one selected tag, or "" when none is selected; submission requires it
     * to be non-empty.
     */
    String selectedTag = ""; // 已选择的标签

    /**
     * Kept as a string from "1" to "5", set by the star taps, and starts at "5" before any tap.
     */
    String rating = "5"; // 评分，默认为5星

    private TextView patientTag; // 耐心细致
    private TextView skillTag; // 妙手回春
    private TextView ordinaryTag; // 医术一般
    private TextView excellentTag; // 医术高明

    private ImageView starOne;
    private ImageView starTwo;
    private ImageView starThree;
    private ImageView starFour;
    private ImageView starFive;

    private EditText commentInput;

    private Button submitButton;

    ProgressBar progressBar;

    String orderId;

    String doctorId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The first star is always lit by setStars; the four arguments style stars two to
            // five, with star_shape_light_2 as lit and star_shape_light_3 as unlit. One star
            // therefore lights only the first.
            case R.id.button_one_star:
                rating = "1";
                setStars(R.drawable.star_shape_light_3, R.drawable.star_shape_light_3, R.drawable.star_shape_light_3, R.drawable.star_shape_light_3);
                break;

            case R.id.button_two_star:
                rating = "2";
                setStars(R.drawable.star_shape_light_2, R.drawable.star_shape_light_3, R.drawable.star_shape_light_3, R.drawable.star_shape_light_3);
                break;

            // Three stars: the first star plus the first two arguments are lit, giving stars one
            // to three lit and four and five unlit.
            case R.id.button_three_star:
                rating = "3";
                setStars(R.drawable.star_shape_light_2, R.drawable.star_shape_light_2, R.drawable.star_shape_light_3, R.drawable.star_shape_light_3);
                break;

            case R.id.button_four_star:
                rating = "4";
                setStars(R.drawable.star_shape_light_2, R.drawable.star_shape_light_2, R.drawable.star_shape_light_2, R.drawable.star_shape_light_3);
                break;

            case R.id.button_five_star:
                rating = "5";
                setStars(R.drawable.star_shape_light_2, R.drawable.star_shape_light_2, R.drawable.star_shape_light_2, R.drawable.star_shape_light_2);
                break;

            case R.id.button_tag_patient:

                // Tapping a selected tag deselects it and empties selectedTag; tapping an
                // unselected tag selects it and stores its label. Either way the other three tags
                // are reset below.
                if (patientTagSelected == true) {
                    patientTagSelected = false;
                    selectedTag = "";
                    patientTag.setTextColor(Color.parseColor("#999999"));
                    patientTag.setBackgroundResource(R.drawable.tag_selector);
                } else {
                    patientTagSelected = true;
                    selectedTag = "耐心细致";
                    patientTag.setTextColor(Color.parseColor("#ffffff"));
                    patientTag.setBackgroundResource(R.drawable.tag_pressed);
                }

                // Resetting the other tags keeps at most one selected, so selectedTag always
                // matches the single highlighted tag.
                skillTagSelected = false;
                ordinaryTagSelected = false;
                excellentTagSelected = false;
                skillTag.setTextColor(Color.parseColor("#999999"));
                skillTag.setBackgroundResource(R.drawable.tag_selector);
                ordinaryTag.setTextColor(Color.parseColor("#999999"));
                ordinaryTag.setBackgroundResource(R.drawable.tag_selector);
                excellentTag.setTextColor(Color.parseColor("#999999"));
                excellentTag.setBackgroundResource(R.drawable.tag_selector);
                break;

            case R.id.button_tag_skill:

                if (skillTagSelected == true) {
                    skillTagSelected = false;
                    selectedTag = "";
                    skillTag.setTextColor(Color.parseColor("#999999"));
                    skillTag.setBackgroundResource(R.drawable.tag_selector);
                } else {
                    skillTagSelected = true;
                    selectedTag = "妙手回春";
                    skillTag.setTextColor(Color.parseColor("#ffffff"));
                    skillTag.setBackgroundResource(R.drawable.tag_pressed);
                }

                patientTagSelected = false;
                ordinaryTagSelected = false;
                excellentTagSelected = false;
                patientTag.setTextColor(Color.parseColor("#999999"));
                patientTag.setBackgroundResource(R.drawable.tag_selector);
                ordinaryTag.setTextColor(Color.parseColor("#999999"));
                ordinaryTag.setBackgroundResource(R.drawable.tag_selector);
                excellentTag.setTextColor(Color.parseColor("#999999"));
                excellentTag.setBackgroundResource(R.drawable.tag_selector);
                break;

            case R.id.button_tag_ordinary:

                if (ordinaryTagSelected == true) {
                    ordinaryTagSelected = false;
                    selectedTag = "";
                    ordinaryTag.setTextColor(Color.parseColor("#999999"));
                    ordinaryTag.setBackgroundResource(R.drawable.tag_selector);
                } else {
                    ordinaryTagSelected = true;
                    selectedTag = "医术一般";
                    ordinaryTag.setTextColor(Color.parseColor("#ffffff"));
                    ordinaryTag.setBackgroundResource(R.drawable.tag_pressed);
                }

                patientTagSelected = false;
                skillTagSelected = false;
                excellentTagSelected = false;
                patientTag.setTextColor(Color.parseColor("#999999"));
                patientTag.setBackgroundResource(R.drawable.tag_selector);
                skillTag.setTextColor(Color.parseColor("#999999"));
                skillTag.setBackgroundResource(R.drawable.tag_selector);
                excellentTag.setTextColor(Color.parseColor("#999999"));
                excellentTag.setBackgroundResource(R.drawable.tag_selector);
                break;

            case R.id.button_tag_excellent:

                if (excellentTagSelected == true) {
                    excellentTagSelected = false;
                    selectedTag = "";
                    excellentTag.setTextColor(Color.parseColor("#999999"));
                    excellentTag.setBackgroundResource(R.drawable.tag_selector);
                } else {
                    excellentTagSelected = true;
                    selectedTag = "医术高明";
                    excellentTag.setTextColor(Color.parseColor("#ffffff"));
                    excellentTag.setBackgroundResource(R.drawable.tag_pressed);
                }

                patientTagSelected = false;
                skillTagSelected = false;
                ordinaryTagSelected = false;
                patientTag.setTextColor(Color.parseColor("#999999"));
                patientTag.setBackgroundResource(R.drawable.tag_selector);
                skillTag.setTextColor(Color.parseColor("#999999"));
                skillTag.setBackgroundResource(R.drawable.tag_selector);
                ordinaryTag.setTextColor(Color.parseColor("#999999"));
                ordinaryTag.setBackgroundResource(R.drawable.tag_selector);
                break;

            case R.id.button_submit_comment:

                // Checks run in order: no tag first, then more than 200 characters, then empty
                // text. A 201-character comment with a tag chosen hits the length toast. Text of
                // only spaces is not empty and passes.
                if (selectedTag.equals("")) {
                    Toast.makeText(this, "请选择评价标签", Toast.LENGTH_SHORT).show();
                    break;
                } else if (commentInput.getText().toString().length() > 200) {
                    Toast.makeText(this, "评价最多输入200个汉字", Toast.LENGTH_SHORT).show();
                    break;
                } else if (commentInput.getText().toString().equals("")) {
                    Toast.makeText(this, "请填写评价内容", Toast.LENGTH_SHORT).show();
                    break;
                }

                new SubmitCommentTask(this).execute("");
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comments_activity);


        new com.caldenex.ask.util.TitleBar(this, R.id.title_text_default, "评价");
        new com.caldenex.ask.util.BackButtonBinder(this, R.id.button_back);

        Intent intent = getIntent();
        // The intent must carry extras; with none, getExtras returns null and the next line
        // throws. A missing "name" key leaves doctorName null, which the header then shows as
        // "null".
        Bundle bundle = intent.getExtras();

        doctorName = bundle.getString("name");
        doctorId = bundle.getString("docId");
        orderId = bundle.getString("orderId");

        headerText = (TextView) findViewById(R.id.header_comments);

        patientTag = (TextView) findViewById(R.id.button_tag_patient);
        skillTag = (TextView) findViewById(R.id.button_tag_skill);
        ordinaryTag = (TextView) findViewById(R.id.button_tag_ordinary);
        excellentTag = (TextView) findViewById(R.id.button_tag_excellent);

        starOne = (ImageView) findViewById(R.id.button_one_star);
        starTwo = (ImageView) findViewById(R.id.button_two_star);
        starThree = (ImageView) findViewById(R.id.button_three_star);
        starFour = (ImageView) findViewById(R.id.button_four_star);
        starFive = (ImageView) findViewById(R.id.button_five_star);

        commentInput = (EditText) findViewById(R.id.input_comment);

        submitButton = (Button) findViewById(R.id.button_submit_comment);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        patientTag.setOnClickListener(this);
        skillTag.setOnClickListener(this);
        ordinaryTag.setOnClickListener(this);
        excellentTag.setOnClickListener(this);

        starOne.setOnClickListener(this);
        starTwo.setOnClickListener(this);
        starThree.setOnClickListener(this);
        starFour.setOnClickListener(this);
        starFive.setOnClickListener(this);

        submitButton.setOnClickListener(this);

        // Built once from the extras; the header is not refreshed afterwards.
        headerText.setText("您正在对" + doctorName + "医生的服务进行评价");

        dialog = new com.caldenex.ask.util.LoadingDialog(this);
    }

    /**
     * The first star is fixed as lit because every rating is at least one; the parameters give the
     * drawables for stars two to five in order.
     */
    private void setStars(int oneStar, int twoStar, int threeStar, int fourStar) {
        starOne.setBackgroundResource(R.drawable.star_shape_light_2);
        starTwo.setBackgroundResource(oneStar);
        starThree.setBackgroundResource(twoStar);
        starFour.setBackgroundResource(threeStar);
        starFive.setBackgroundResource(fourStar);
    }

    @Override
    protected void onPause() {
        super.onPause();

        com.baidu.mobstat.StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        com.baidu.mobstat.StatService.onResume(this);
    }


}
