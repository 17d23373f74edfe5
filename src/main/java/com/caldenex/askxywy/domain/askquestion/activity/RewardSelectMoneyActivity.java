/*
 * Hosts a RewardCommitFragment for choosing a reward amount and passes it the patient, question
 * text and picture value that start packed into the launch intent. start nests the three values in
 * a Bundle under the data extra. onCreate unpacks them through readIntentData, adds the fragment
 * to fl_container and hands the values over.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.fragment.RewardCommitFragment;
import com.caldenex.askxywy.domain.askquestion.model.AskQuestionPatientBean;
import com.caldenex.askxywy.domain.base.BaseActivity;

/**
 * 悬赏选择金额
 */
public class RewardSelectMoneyActivity extends BaseActivity {
    @Bind(R.id.fl_container)
    FrameLayout mFlContainer;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private RewardCommitFragment commitFragment;
    private String content;
    private String picUrl;
    private AskQuestionPatientBean patientBean;
    @Override
    public void setStatistical() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_select_money_activity);
        ButterKnife.bind(this);
        // Must run before the setters below, which read the fields it fills.
        readIntentData();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        commitFragment = new RewardCommitFragment();
        fragmentTransaction.add(R.id.fl_container,commitFragment,"");
        // commit only schedules the transaction, so the setters that follow reach the fragment
        // instance before it is attached and before its views exist.
        fragmentTransaction.commit();

        commitFragment.setPatient(patientBean);
        commitFragment.setQuestionContent(content);
        commitFragment.setAskType(picUrl);
    }

    /**
     * patient is stored as a Serializable and the two strings under content and pic_url.
     * readIntentData relies on these exact keys.
     */
    public static void start(Context context, String questionDescribe, String picUrl, AskQuestionPatientBean patient) {
        Intent intent = new Intent(context, RewardSelectMoneyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", patient);
        bundle.putString("content", questionDescribe);
        bundle.putString("pic_url", picUrl);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * 读取页面参数
     */
    private void readIntentData() {
        // Expects the nested bundle that start builds. Any key missing from it leaves the matching
        // field null.
        Bundle data = getIntent().getBundleExtra("data");
        content = data.getString("content");
        picUrl = data.getString("pic_url");
        patientBean = (AskQuestionPatientBean) data.getSerializable("bean");

    }

}
