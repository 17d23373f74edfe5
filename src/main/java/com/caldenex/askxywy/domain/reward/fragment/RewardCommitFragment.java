/*
 * Lets the user pick a reward amount for a question, agree to the terms and submit it.
 * onCreateView binds the views and requests the option list; initViews builds one selectable
 * TextView per entry of moneyOptions inside rewardAutoView and preselects the first. The chosen
 * amount goes into the shared RewardModel singleton, which submitReward sends either to create a
 * question or to add a reward to an existing one. CommitResponseListener stores the returned
 * question and order ids, then opens the question (free) or payment (paid) and closes the current
 * activity.
 */
package com.caldenex.askxywy.domain.reward.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.PayActivity;
import com.caldenex.askxywy.api.ApiClient;
import com.caldenex.askxywy.api.ResponseChecker;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.config.PayConfig;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialyDocChoiceDocActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.activity.RewardQuestionActivity;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.network.UrlConstants;
import com.caldenex.util.DensityUtil;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.StatisticsUtil;
import com.caldenex.askxywy.util.ToastUtil;
import com.caldenex.askxywy.views.AutoWrapView;
import com.caldenex.component.datarequest.json.JsonUtil;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.RequestCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class RewardCommitFragment extends RewardBaseFragment implements View.OnClickListener {

    @Bind(R.id.title_bar)
    TitleViewWithBack mTitleBar;
    @Bind(R.id.reward_auto_view)
    AutoWrapView rewardAutoView;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.btn_commit)
    FrameLayout btnCommit;
    @Bind(R.id.learn_more)
    TextView learnMore;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Last view passed to selectOption; isFreeSelected reads it, including when the submit
     * response arrives later.
     */
    TextView selectedView;

    /**
     * Default option list, kept when the server returns no amounts. The label "免费" is also what
     * isFreeSelected and onClick test to treat the reward as zero.
     */
    String[] moneyOptions = {"免费"};

    private String[] disabledOptions = null;

    BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_commit, container, false);
        ButterKnife.bind(this, view);
        // The cast assumes the host activity is a BaseActivity, whose showDialog, showSuccessView
        // and finishActivity are used during submit.
        activity = (BaseActivity) getActivity();
        loadRewardOptions();
        return view;
    }

    @Override
    public void setPageName() {
        pageName = "p_askquestion_reward";
    }

    private void loadRewardOptions() {
        N();
        ApiClient.getRewardOptions(new RewardOptionsCallback(this), "");
    }

    /**
     * Appends "元" to each amount and adds "免费" last, e.g. ["1","3","5"] gives
     * ["1元","3元","5元","免费"]; an empty list returns the current moneyOptions field unchanged.
     */
    private String[] buildMoneyOptions(List<String> list) {
        String[] moneyOptions;
        if (list.size() > 0) {
            moneyOptions = new String[list.size() + 1];
            for (int i = 0; i < list.size(); i++) {
                moneyOptions[i] = list.get(i) + "元";
            }
            moneyOptions[list.size()] = "免费";
        } else {
            moneyOptions = this.moneyOptions;
        }
        return moneyOptions;
    }

    /**
     * moneyOptions must hold its final value before this runs, because addOptionViews reads it
     * once. At least one option must exist, since child 0 is selected and a missing child would
     * pass null to selectOption.
     */
    final void initViews() {
        mTitleBar.setTitleText(R.string.reward_title_commit);
        mTitleBar.setRightBtnVisibility(View.GONE);
        mTitleBar.setTitleViewListener(new TitleBarListener(this));
        addOptionViews();
        btnCommit.setOnClickListener(this);
        learnMore.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        // The agreement box starts ticked, so the submit check passes unless the user unticks it.
        cbAgree.setChecked(true);
        selectOption((TextView) rewardAutoView.getChildAt(0));
    }

    private void addOptionViews() {
        // One MarginLayoutParams instance is shared by all option views, giving each a 16dp right
        // and bottom margin.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        params.rightMargin = DensityUtil.dp2px(16);
        params.bottomMargin = DensityUtil.dp2px(16);
        // 计算出一个item的宽度
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        final int mScreenWidth = wm.getDefaultDisplay().getWidth();
        for (int i = 0; i < moneyOptions.length; i++) {
            TextView textView = new TextView(getContext());
            // Fits four options per row: five 16dp gaps are taken from the screen width and the
            // rest is split by four, e.g. a 1080px screen where dp2px(16) is 48 gives (1080 - 240)
            // / 4 = 210px per option.
            textView.setWidth((mScreenWidth - DensityUtil.dp2px(16) * 5) / 4);
            textView.setHeight(DensityUtil.dp2px(32));
            textView.setGravity(Gravity.CENTER);
            textView.setText(moneyOptions[i]);
            textView.setBackground(getResources().getDrawable(R.drawable.reward_number_bg_selector));
            textView.setTextColor(getResources().getColor(R.color.c_333));
            textView.setTextSize(12);
            // An option whose label exactly matches an entry in disabledOptions is greyed and
            // disabled so it can't be picked; with a null or empty disabledOptions every option
            // stays enabled.
            if (disabledOptions != null && disabledOptions.length > 0) {
                if (Arrays.asList(disabledOptions).contains(moneyOptions[i])) {
                    textView.setTextColor(getResources().getColor(R.color.c_bbbbbb));
                    textView.setEnabled(false);
                }
            }
            textView.setOnClickListener(new OptionClickListener(this));
            rewardAutoView.addView(textView, params);
        }
    }

    /**
     * Also used for the initial preselection, so the tip text and the tracking event are set even
     * without a click.
     */
    private void selectOption(TextView view) {
        view.setSelected(true);
        view.setTextColor(getResources().getColor(R.color.c_6ed8ff));
        rewardAutoView.setSelectedView(view);
        selectedView = view;
        // The free option shows a different tip from any paid amount.
        if (isFreeSelected()) {
            tvTip.setText(R.string.reward_money_tip1);
        } else {
            tvTip.setText(R.string.reward_money_tip);
        }
        trackOptionClick(view);
    }

    private void trackOptionClick(TextView view) {
        CharSequence text = view.getText();
        // Only the labels 1元, 3元, 5元 and 免费 send an event; any other amount from the server is not
        // tracked.
        if ("1元".equals(text)) {
            StatisticsUtil.onEvent(getContext(), "b_askquestion_reward_1y");
        } else if ("3元".equals(text)) {
            StatisticsUtil.onEvent(getContext(), "b_askquestion_reward_3y");
        } else if ("5元".equals(text)) {
            StatisticsUtil.onEvent(getContext(), "b_askquestion_reward_5y");
        } else if ("免费".equals(text)) {
            StatisticsUtil.onEvent(getContext(), "b_askquestion_reward_mf");
        }
    }

    private boolean isFreeSelected() {
        return selectedView != null && "免费".equals(selectedView.getText());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement:
                UrlRouter.openUrlWithTitle(activity, UrlConstants.DISCLAIMER_URL, "免责声明");
                StatisticsUtil.onEvent(getContext(), "b_askquestion_reward_xy");
                break;
            case R.id.btn_commit:
                // Submit needs a selected option and a ticked box; each failed check shows a toast
                // and stops before anything is sent.
                if (rewardAutoView.getSelectView() == null) {
                    ToastUtil.showToast(XywyApp.getAppContext(), "请选择悬赏金额");
                    break;
                }
                if (!cbAgree.isChecked()) {
                    ToastUtil.showToast(XywyApp.getAppContext(), "请先阅读并同意协议内容");
                    break;
                }
                String temp = ((TextView) rewardAutoView.getSelectView()).getText().toString();
                // Strips the trailing "元" to get the number, e.g. "3元" becomes "3", while free
                // becomes "0". The string later goes through Integer.valueOf when paying, so
                // amount labels must be whole numbers.
                String money = isFreeSelected() ? "0" : temp.substring(0, temp.length() - 1);
                RewardModel.getInstance().setRewardMoney(money);
                submitReward();
                StatisticsUtil.onEvent(getContext(), "b_askquestion_reward_tj");
                break;
            case R.id.learn_more:
                AlertDialog alertDialog = DialogUtils.showLayoutDialog(getActivity(), R.layout.reward_dialog_learn_more, false);
                ((TextView) alertDialog.findViewById(R.id.ok)).setOnClickListener(new LearnMoreClickListener
                        (this, alertDialog));
                break;
        }
    }

    /**
     * An empty question id in RewardModel means no question exists yet, so the model is sent to
     * create one together with the reward; otherwise the reward is added to the question with that
     * id.
     */
    private void submitReward() {
        activity.showDialog();
        if (TextUtils.isEmpty(RewardModel.getInstance().getQuestionId())) {
            if ("wys".equals("wys")) {
                ApiClient.commitRewardQuestion(RewardModel.getInstance(), new CommitResponseListener(), null);
            } else {
                ApiClient.createRewardQuestion(RewardModel.getInstance(), new CommitResponseListener(), null);
            }
        } else {
            ApiClient.addRewardToQuestion(RewardModel.getInstance(), new CommitResponseListener(), null);
        }
    }

    class CommitResponseListener implements RequestCallback {
        @Override
        public void onResponse(final BaseData data) {
            // Runs before the result check, so it happens on both success and failure.
            activity.showSuccessView();
            if (ResponseChecker.isSuccess(XywyApp.getAppContext(), data, false)) {
                // The response body is a JSON string whose "data" object holds "qid" and
                // "orderid"; both are stored in RewardModel for the following screens.
                JSONObject dataObj = JsonUtil.getJSONObject(JsonUtil.parseObject((String) data.getData()), "data");
                String qId = JsonUtil.getString(dataObj, "qid");
                String orderId = JsonUtil.getString(dataObj, "orderid");
                RewardModel.getInstance().setQuestionId(qId);
                RewardModel.getInstance().setOrderId(orderId);
                // Free rewards need no payment: the question page opens and the model is cleared
                // with setNull. Paid ones open PayActivity with the integer amount, e.g. "5" gives
                // 5, then the model is reset and both this activity and the doctor choice activity
                // are closed.
                if (isFreeSelected()) {
                    activity.finish();
                    RewardQuestionActivity.start(activity, qId);
                    RewardModel.getInstance().setNull();
                } else {
                    if ("wys".equals("xywy")) {
                        PayActivity.start(activity, qId, Integer.valueOf(RewardModel.getInstance().getRewardMoney()).intValue());
                    } else if ("wys".equals("wys")) {
                        PayActivity.startWithServiceCode(activity, qId, Integer.valueOf(RewardModel.getInstance()
                                .getRewardMoney()).intValue(), PayConfig.SERVICE_CODE);
                    }
                    RewardModel.getInstance().resetNull();
                    activity.finish();
                    activity.finishActivity(SpecialyDocChoiceDocActivity.class);
                }
            } else {
                // On failure only a non-empty server message is shown; the model and screen stay
                // as they are, so the user can submit again.
                String msg = data.getMsg();
                if (msg != null && msg.length() > 0) {
                    ToastUtil.showToast(getActivity(), msg);
                }
            }
        }
    }
}
