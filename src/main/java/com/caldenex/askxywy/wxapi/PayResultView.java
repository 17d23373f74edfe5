/*
 * Shows the newer payment-result screen that WXPayEntryActivity hosts while the static
 * paymentHandled flag is set, and turns a WeChat pay result code into visible widgets,
 * package-scoped broadcasts and navigation. The host must construct it, then call attachTo, and
 * only then call showResult. attachTo places the layout and hides every result widget. showResult
 * reveals the widgets for the code and clears the flag, so the next host falls back to its older
 * layout. A failure also schedules a delayed finish broadcast that the host's receiver answers by
 * closing itself.
 */
package com.caldenex.askxywy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;

public class PayResultView implements View.OnClickListener {
    /**
     * Static, so it outlives any one host instance; the host reads it once in onCreate, and each
     * showResult call resets it.
     */
    private static boolean paymentHandled = false;

    private Activity activity;
    private View rootView;
    /**
     * Stays -1 until showResult sees code 0; the action view acts only while it is 0.
     */
    private int resultCode = -1;

    private ImageView iconImage;
    private TextView payText;
    private TextView seeServiceText;
    private TextView backToHomeText;

    public PayResultView(Activity host) {
        activity = host;

        // Inflated without a parent, so nothing appears until attachTo adds it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_activity_pay_result, null, false);
    }

    public void attachTo(ViewGroup root) {
        if (root != null) {
            root.removeAllViews();
            root.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The widgets are looked up here, so calling showResult with -2, -1 or 0 before attachTo
        // throws a NullPointerException; all four start hidden.
        iconImage = (ImageView) rootView.findViewById(R.id.image_icon);
        iconImage.setVisibility(View.GONE);

        payText = (TextView) rootView.findViewById(R.id.pay_text);
        payText.setVisibility(View.GONE);

        seeServiceText = (TextView) rootView.findViewById(R.id.see_service_text);
        seeServiceText.setVisibility(View.GONE);

        backToHomeText = (TextView) rootView.findViewById(R.id.back_to_home);
        backToHomeText.setVisibility(View.GONE);

        rootView.findViewById(R.id.title_back).setOnClickListener(this);
        rootView.findViewById(R.id.back_to_home).setOnClickListener(this);
        rootView.findViewById(R.id.action).setOnClickListener(this);
    }



    /**
     * 其他的 Activity 支付时可调用本方法，将本页面通过本方法显示
     */
    public static void setPaymentHandled(boolean ph) {
        paymentHandled = ph;
    }

    public static boolean isPaymentHandled() {
        return paymentHandled;
    }


    /**
     * Always reports the back press as consumed, so the host's onBackPressed stops after the
     * finish.
     */
    public boolean closeHost() {
        activity.finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            activity.finish();
        }
        if (v.getId() == R.id.back_to_home) {
            MainActivity.startActivity(activity, 0);
            activity.finish();
        }
        if (v.getId() == R.id.action) {
            // Only a success result sets resultCode to 0; after a failure the action view is
            // hidden and does nothing.
            if (resultCode == 0) {
                MyQuestionListActivity.start(activity);
                activity.finish();
            }
        }
    }

    public boolean showResult(int resultCode) {
        // Cleared first, so a later host uses the older layout unless the flag is set again.
        paymentHandled = false;
        Intent intent = new Intent();
        // Limiting the package keeps these pay broadcasts inside this app.
        intent.setPackage(activity.getPackageName());
        switch (resultCode) {
            // Codes -2 and -1 are handled identically: the action view is hidden and the failure
            // icon and text are shown.
            case -2:
                // 取消
                rootView.findViewById(R.id.action).setVisibility(View.GONE);
                iconImage.setImageResource(R.drawable.pay_fail_icon);
                iconImage.setVisibility(View.VISIBLE);

                payText.setText("支付失败");
                payText.setVisibility(View.VISIBLE);

                intent.setAction("ACTION_PAY_FAIL");
                activity.sendBroadcast(intent);

                // After 2000 ms the finish broadcast is sent through the application context,
                // which still works if this activity is gone; the host's EventReceiver matches
                // this exact action string.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setPackage(XywyApp.getAppContext().getPackageName());
                        intent.setAction("ACTOIN_WXPayEntryActivity_FINISH");
                        XywyApp.getAppContext().sendBroadcast(intent);
                    }
                }, 2000);
                break;
            case -1:
                // 支付失败
                rootView.findViewById(R.id.action).setVisibility(View.GONE);
                iconImage.setImageResource(R.drawable.pay_fail_icon);
                iconImage.setVisibility(View.VISIBLE);

                payText.setText("支付失败");
                payText.setVisibility(View.VISIBLE);

                intent.setAction("ACTION_PAY_FAIL");
                activity.sendBroadcast(intent);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setPackage(XywyApp.getAppContext().getPackageName());
                        intent.setAction("ACTOIN_WXPayEntryActivity_FINISH");
                        XywyApp.getAppContext().sendBroadcast(intent);
                    }
                }, 2000);
                break;
            // Success keeps the layout's own icon drawable and reveals all five widgets.
            case 0:
                // 支付成功
                this.resultCode = 0;
                rootView.findViewById(R.id.action).setVisibility(View.VISIBLE);
                iconImage.setVisibility(View.VISIBLE);
                payText.setVisibility(View.VISIBLE);
                seeServiceText.setVisibility(View.VISIBLE);
                backToHomeText.setVisibility(View.VISIBLE);

                intent.setAction("ACTION_PAY_SUCCESS");
                activity.sendBroadcast(intent);
                break;
            default:
                // 不认识的错误码，不操作
                break;
        }
        // Always true, so the host's onResp returns right after this and skips its older handling.
        return true;
    }
}
