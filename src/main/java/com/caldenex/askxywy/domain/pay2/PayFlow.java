/*
 * Routes payment results to screens according to a mode the caller picks. In modes 0 and 2 an
 * alipay result shows a wait-for-payment dialog whose buttons finish the activity. In mode 1 an
 * alipay success opens the pay-success page and broadcasts it. Every alipay result clears the
 * shared RewardModel, while a non-alipay result acts only in mode 2, where it finishes the
 * activity at once. The static payExtra must be set through setPayExtra before a mode 2 success
 * for the thanks page to receive it.
 */
package com.caldenex.askxywy.domain.pay2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialyDocChoiceDocActivity;
import com.caldenex.askxywy.domain.askquestion.activity.ThanksSuccessActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.oauth.account.AccountCallback;

public class PayFlow {

    /**
     * Static, so the value survives between setPayExtra and a later callback, and all callbacks
     * share it; a null value is passed on as an empty string when ThanksSuccessActivity is
     * launched.
     */
    private static String payExtra = null;

    public static void setPayExtra(String payExtra0) {
        payExtra = payExtra0;
    }

    public static class PayFlowCallback implements AccountCallback {
        /**
         * Written at the start of each callback, before any dialog appears, so the thanks dialog's
         * OK handler reads the outcome of the most recent callback.
         */
        private boolean paid = false;
        private Activity activity;
        private int mode;

        public PayFlowCallback(Activity activity, int mode) {
            this.activity = activity;
            this.mode = mode;
        }

        @Override
        public void onSuccess(String payType, Object data) {
            paid = true;
            if (mode == 0) {
                if ("alipay".equals(payType)) {
                    // The dialog is shown only while the activity is still alive, since a dialog
                    // on a finishing activity can fail to show; the model reset below runs either
                    // way.
                    if (!activity.isFinishing()) {
                        showCloseWaitDialog();
                    }
                    RewardModel.getInstance().resetNull();
                }
            } else if (mode == 1) {
                if ("alipay".equals(payType)) {//专家直接提问用支付宝支付
                    if (!activity.isFinishing()) {
                        broadcastPaySuccess();
                    }
                    RewardModel.getInstance().resetNull();
                    // Only a BaseActivity can close the specialist visit and doctor-choice screens
                    // through finishActivity; for any other activity type this step is skipped.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).finishActivity(SpecialDocVisitActivity.class);
                        ((BaseActivity) activity).finishActivity(SpecialyDocChoiceDocActivity.class);
                    }
                }
            } else if (mode == 2) {
                if ("alipay".equals(payType)) {//打赏用支付宝支付
                    if (!activity.isFinishing()) {
                        showThanksWaitDialog();
                    }
                    RewardModel.getInstance().resetNull();
                } else {
                    // In mode 2 a non-alipay result, whether success or failure, finishes the
                    // activity with no dialog.
                    activity.finish();
                }
            }
        }

        @Override
        public void onFailure(String payType) {
            paid = false;
            if (mode == 0) {
                if ("alipay".equals(payType)) {
                    if (!activity.isFinishing()) {
                        showCloseWaitDialog();
                    }
                    RewardModel.getInstance().resetNull();
                }
            } else if (mode == 1) {
                if ("alipay".equals(payType)) {//专家直接提问用支付宝支付
                    if (!activity.isFinishing()) {
                    }
                    RewardModel.getInstance().resetNull();
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).finishActivity(SpecialDocVisitActivity.class);
                        ((BaseActivity) activity).finishActivity(SpecialyDocChoiceDocActivity.class);
                    }
                }
            } else if (mode == 2) {
                if ("alipay".equals(payType)) {//打赏用支付宝支付
                    if (!activity.isFinishing()) {
                        // A failed reward payment gets the close dialog rather than the thanks
                        // dialog, so no thanks page can be opened from it.
                        showCloseWaitDialog();
                    }
                    RewardModel.getInstance().resetNull();
                } else {
                    activity.finish();
                }
            }
        }

        /**
         * Both buttons do the same thing: they finish the host activity and then dismiss the
         * dialog, so either choice leaves the screen.
         */
        private void showCloseWaitDialog() {
            final AlertDialog dialog = DialogUtils.showLayoutDialog(activity, R.layout.reward_dialog_wait_payment, false);
            TextView ok = (TextView) dialog.findViewById(R.id.ok);
            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                    dialog.dismiss();
                }
            });
        }

        /**
         * Uses the same layout as the close dialog, but OK also opens a follow-up page when paid
         * is true: MyQuestionListActivity in mode 1, or ThanksSuccessActivity carrying payExtra in
         * mode 2. Cancel never opens the thanks page.
         */
        private void showThanksWaitDialog() {
            final AlertDialog dialog = DialogUtils.showLayoutDialog(activity, R.layout.reward_dialog_wait_payment, false);
            TextView ok = (TextView) dialog.findViewById(R.id.ok);
            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                    if (paid) {
                        if (mode == 1) {
                            MyQuestionListActivity.start(activity);
                        } else if (mode == 2) {
                            if (payExtra != null) {
                                ThanksSuccessActivity.launch(activity, payExtra);
                            } else {
                                ThanksSuccessActivity.launch(activity, "");
                            }
                        }
                    }
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                    if (mode == 1) {
                        MyQuestionListActivity.start(activity);
                    }
                    dialog.dismiss();
                }
            });
        }

        /**
         * Opens PaySuccessActivity, then sends an ACTION_PAY_SUCCESS broadcast through the
         * application context, so receivers registered for that action hear of the payment.
         */
        private void broadcastPaySuccess() {
            PaySuccessActivity.launch(activity);

            Intent intent = new Intent();
            intent.setAction("ACTION_PAY_SUCCESS");
            XywyApp.getAppContext().sendBroadcast(intent);
        }
    }
}
