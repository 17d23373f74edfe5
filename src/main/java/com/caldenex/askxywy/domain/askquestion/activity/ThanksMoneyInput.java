/*
 * Takes a custom reward amount typed by the user, checks it, creates the reward order on the
 * server and hands the order to the payment screen. The caller opens it through start, which packs
 * the question id, note, amount and doctor name into extras that readIntentExtras reads back in
 * onCreate before initViews. A text watcher on the amount field limits the input to a money
 * format, and the keyboard's send, done or enter action calls submitReward. The result code tells
 * the caller what happened: 1 on cancel, 2 after a successful submit.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.pay2.PayActivity;
import com.caldenex.askxywy.domain.pay2.PayFlow;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.model.entity.QuestionReward1754Entity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

/**
 * Dialog-style screen for a custom amount; the caller learns the outcome only through the result
 * code set before finish.
 */
public class ThanksMoneyInput extends BaseActivity implements View.OnClickListener{

    private TextView cancelButton;

    private EditText moneyEdit;

    private String questionId;

    /**
     * Starts as the caller's amount, but submitReward overwrites it with the trimmed field text
     * before the request, so payment uses what was typed.
     */
    private String moneyText;

    /**
     * Note sent with the reward; replaced by a fixed default phrase in submitReward when the
     * caller passed null or empty.
     */
    private String noteText;

    private String doctorName;

    private String lastText;

    /**
     * Error hint shown when the amount fails isMoneyValid; any later edit hides it again.
     */
    private LinearLayout invalidNoteLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_thanks_moneyinput_layout);

        readIntentExtras();

        initViews();
    }

    /**
     * The extra keys here must match those read in readIntentExtras, and the result comes back to
     * the caller's onActivityResult under requestCode.
     */
    public static void start(Activity context,String qid,String note,String money,String doctorName,int requestCode){
        Intent intent = new Intent();
        intent.setClass(context, ThanksMoneyInput.class);
        intent.putExtra("qid", qid);
        intent.putExtra("note", note);
        intent.putExtra("money", money);
        intent.putExtra("name", doctorName);
        context.startActivityForResult(intent, requestCode);
    }

    private void readIntentExtras() {
        questionId = getIntent().getStringExtra("qid");
        noteText = getIntent().getStringExtra("note");
        moneyText = getIntent().getStringExtra("money");
        doctorName = getIntent().getStringExtra("name");
    }

    private void initViews(){
        cancelButton = (TextView) findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this);
        moneyEdit = (EditText) findViewById(R.id.input_money_edit);
        moneyEdit.requestFocus();
        // Lets the keyboard submit directly; returning true consumes the action, so the IME does
        // not also run its default handling.
        moneyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submitReward();
                    return true;
                }
                return false;
            }
        });

        invalidNoteLayout = (LinearLayout) findViewById(R.id.input_money_note);
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps at most two decimals. For "12.345", indexOf(".") is 2 and 6 - 1 - 2 = 3 >
                // 2, so the text becomes subSequence(0, 5) = "12.34" and the cursor moves to the
                // end. setText runs this watcher again on the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        moneyEdit.setText(s);
                        moneyEdit.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it, so the field never holds a
                // bare point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    moneyEdit.setText(s);
                    moneyEdit.setSelection(2);
                }

                // Stops leading zeros: "05" becomes "0" with the cursor at 1, while "0.5" passes
                // because its second character is the point.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyEdit.setText(s.subSequence(0, 1));
                        moneyEdit.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(invalidNoteLayout.getVisibility() == View.VISIBLE){
                    invalidNoteLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only a valid amount reaches the server; otherwise just the error hint is shown and nothing
     * is sent.
     */
    private void submitReward(){
        if(isMoneyValid()){
            showLoadingView();

            ResponseCallback responseCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData data) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // On success the screen always sets result 2 and closes, even when no order id
                    // came back and no payment started.
                    if (RequestHelper.checkResponse(ThanksMoneyInput.this, data, true)) {
                        //支付跳转
                        String orderId = ((QuestionReward1754Entity)data.getData()).getData().getOrder_id();
                        if (orderId != null) {
                            //统计
                            AnalyticsTracker.trackEvent(ThanksMoneyInput.this,"p_rewardask_mind_pay");
                            PayFlow.setPayExtra(doctorName);
                            String payNote = "";
                            // Payment description is the doctor name plus a fixed suffix, or empty
                            // when no name is known.
                            if(doctorName != null && doctorName.length() > 0){
                                payNote = doctorName + "大夫-送心意";
                            }else{
                                payNote = "";
                            }

                            PayActivity.startPay(
                                    ThanksMoneyInput.this,
                                    orderId,
                                    String.valueOf(moneyText),
                                    ThanksSubmitActivity.payOrigin,
                                    PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_THANKS.ordinal(),
                                    2,
                                    payNote);
                        }
                        Intent intent = new Intent();
                        setResult(2,intent);
                        finish();
                    } else {
                        String errorMsg = data.getMsg();
                        if (errorMsg != null && errorMsg.length() > 0) {
                            ToastUtils.showLong(ThanksMoneyInput.this, errorMsg);
                        }
                    }
                }
            };

            // Must run before the request is sent, because the callback passes moneyText to the
            // payment screen as the amount.
            moneyText = moneyEdit.getText().toString().trim();
            if(noteText == null || noteText.length() == 0){
                noteText = "悬壶济世";
            }

            XywyApi.submitQuestionReward(noteText,String.valueOf(moneyText),questionId,responseCallback,null);
        }else{
            invalidNoteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Accepts 1 to 200 inclusive: "0.5" and "250" fail, "1" and "200" pass. An empty field returns
     * false before parsing.
     */
    private boolean isMoneyValid(){
        boolean result = false;
        if(moneyEdit.getText().toString() == null || moneyEdit.getText().toString().length() <= 0){
            return false;
        }

        float money = Float.parseFloat(moneyEdit.getText().toString().trim());
        if(money < 1 || money > 200){
            result = false;
        }else {
            result = true;
        }
        return result;
    }

    @Override
    public void setStatistical() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.button_cancel){
            // Result 1 tells the caller the user cancelled; ThanksSubmitActivity takes no action
            // on it.
            setResult(1,new Intent());
            finish();
        }
    }
}
