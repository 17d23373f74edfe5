/*
 * Lets a patient rate a doctor's service for one question, using three star rows and an optional
 * text comment, and then submits the rating. A caller opens the screen through start, which packs
 * the question id, doctor id, name and head-image URL into the intent. onCreate reads those
 * extras, fills the header and wires the buttons. Tapping submit shows a loading dialog and sends
 * the three star values and the trimmed text through XywyApi. The callback dismisses the dialog
 * and then either finishes with a result or toasts the server message.
 */
package com.caldenex.askxywy.domain.estimate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.widget.estimate_star.StarLevelView;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

/**
 * 服务评价页面
 */
public class DoctorServiceEstimateActivity extends BaseActivity implements OnClickListener {
    /**
     * Free-text comment; its trimmed text is sent along with the star values.
     */
    private EditText contentEdit;
    /**
     * Three rating rows, each set up in initViews with five stars; their current values are sent
     * as strings in the order summary, speed, communicate.
     */
    private StarLevelView summaryStar;
    private StarLevelView speedStar;
    private StarLevelView communicateStar;

    private TextView nameView;
    private ImageView headImage;

    /**
     * Values read from the launching intent; questionId and doctorId go straight into the submit
     * request, while doctorName and doctorHead only fill the header.
     */
    private String questionId;
    private String doctorId;
    private String doctorName;
    private String doctorHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_service_estimate_layout);

        // Extras must be read before initViews, which shows doctorName and doctorHead in the
        // header.
        readIntentExtras();
        initViews();
        bindClickListeners();

    }

    /**
     * Starts for a result so the caller learns when a rating was submitted; the extra keys written
     * here must match those read in readIntentExtras.
     */
    public static void start(Activity activity, String qid, String did, String name, String head , int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("qid", qid);
        intent.putExtra("did", did);
        intent.putExtra("name", name);
        intent.putExtra("head", head);

        intent.setClass(activity, DoctorServiceEstimateActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setStatistical() {
        // Statistics page name stored in the field inherited from BaseActivity.
        statistical = "p_pingjia";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A missing extra leaves its field null; initViews handles a null name and head, but null ids
     * are passed to the request unchanged.
     */
    private void readIntentExtras() {
        questionId = getIntent().getStringExtra("qid");
        doctorId = getIntent().getStringExtra("did");
        doctorName = getIntent().getStringExtra("name");
        doctorHead = getIntent().getStringExtra("head");

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back logs an analytics event and closes without setting a result,
        // and submit logs one and sends the rating.
        if (v.getId() == R.id.complain_question_title_back) {
            AnalyticsTracker.trackEvent(this, "b_pingjia_back");
            finish();
        } else if (v.getId() == R.id.complain_submit) {
            AnalyticsTracker.trackEvent(this, "b_pingjia_tijiao");
            submitEstimate();
        }
    }

    private void submitEstimate() {
        // The dialog is shown before the request is built and is dismissed at the start of the
        // callback, whatever the outcome.
        showDialog();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // On an accepted response the caller's onActivityResult receives result code 0
                // with an empty intent and this screen closes; otherwise the server message is
                // toasted if present and the screen stays open so the user can try again.
                if (RequestHelper.checkResponse(DoctorServiceEstimateActivity.this, baseData, true)) {
                    ToastUtils.showLong(DoctorServiceEstimateActivity.this, "评价成功");
                    Intent intent = new Intent();
                    setResult(0, intent);
                    finish();
                } else {
                    String msg = baseData.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(DoctorServiceEstimateActivity.this, msg);
                    }
                }

            }
        };

        // The text analytics event fires only for non-empty input; the check uses the untrimmed
        // text, so whitespace-only input counts even though the submitted text is trimmed to
        // empty.
        if (contentEdit.getText().toString() != null && contentEdit.getText().toString().length() > 0) {
            AnalyticsTracker.trackEvent(this, "b_pingjia_text");
        }
        // Each star row's current value is converted with String.valueOf before sending.
        XywyApi.submitQuestionEvaluation(questionId, doctorId, contentEdit.getText().toString().trim(),
                String.valueOf(summaryStar.getCurrentValue()),
                String.valueOf(speedStar.getCurrentValue()),
                String.valueOf(communicateStar.getCurrentValue()), callback, "");
    }

    /**
     * Both ids must exist in the loaded layout; otherwise findViewById returns null and setting
     * the listener throws.
     */
    private void bindClickListeners() {
        findViewById(R.id.complain_question_title_back).setOnClickListener(this);
        findViewById(R.id.complain_submit).setOnClickListener(this);
    }

    private void initViews() {
        nameView = (TextView) findViewById(R.id.doctor_name);
        // A missing name clears the label explicitly.
        if (doctorName != null) {
            nameView.setText(doctorName);
        } else {
            nameView.setText("");
        }
        headImage = (ImageView) findViewById(R.id.doctor_head);
        // The head image is loaded only for a non-empty URL; otherwise the image from the layout
        // stays.
        if (doctorHead != null && doctorHead.length() > 0) {
            ImageLoader.getInstance().display(doctorHead, headImage);
        }

        contentEdit = (EditText) findViewById(R.id.complain_question_describe);
        summaryStar = (StarLevelView) findViewById(R.id.star_level_1);
        summaryStar.setupStars(5, R.drawable.star_full_big, R.drawable.star_empty_big);
        // The star row listeners only log analytics; the rating itself is read from each
        // StarLevelView at submit time.
        summaryStar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(DoctorServiceEstimateActivity.this, "b_pingjia_summary");
            }
        });
        speedStar = (StarLevelView) findViewById(R.id.star_level_2);
        speedStar.setupStars(5, R.drawable.star_full_big, R.drawable.star_empty_big);
        speedStar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(DoctorServiceEstimateActivity.this, "b_pingjia_speed");
            }
        });
        communicateStar = (StarLevelView) findViewById(R.id.star_level_3);
        communicateStar.setupStars(5, R.drawable.star_full_big, R.drawable.star_empty_big);
        communicateStar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(DoctorServiceEstimateActivity.this, "b_pingjia_communicate");
            }
        });
    }
}
