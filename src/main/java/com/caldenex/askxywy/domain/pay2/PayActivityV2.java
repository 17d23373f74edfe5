/*
 * Payment screen for an inquiry order that hands intent parsing and the payment call to
 * PayActivityControl. onCreate builds the control, lets it read the launch intent, fills the views
 * from its getters, wires the clicks and registers a receiver for the success and fail actions,
 * which onDestroy removes. Both pay buttons work only while the disclaimer box is ticked;
 * otherwise a toast asks the user to read it. Leaving by the title back button or the system back
 * key goes through a confirm dialog, and a success broadcast closes the screen.
 */
package com.caldenex.askxywy.domain.pay2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.widget.dialog.ActionDialog;
import com.caldenex.askxywy.wxapi.PayResultView;

/**
 * 图文问诊支付页
 */
public class PayActivityV2 extends BaseActivity implements View.OnClickListener {
    /**
     * Created in onCreate; initViews and every click handler rely on it existing and having
     * already read the intent.
     */
    private PayActivityControl control;

    private ImageView headImage;
    private TextView nameView;
    private TextView priceView;
    private TextView serviceNameView = null;
    private PayActivityControl.PayListener payListener = new PayActivityControl.PayListener() {
    };
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    WXPayBroadcastReceiver receiver = new WXPayBroadcastReceiver();

    @Override
    public void setStatistical() {
        // Page tag for this screen, stored in the inherited statistical field.
        statistical = "p_askquestion_zdwz_paypage";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_pay_v2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        control = new PayActivityControl(this, payListener);
        // readIntent must come before initViews, which reads the price, names and photo from the
        // control.
        control.readIntent(getIntent());

        initViews();

        bindClicks();

        // Listens for the two plain action strings; only the success action has any effect.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAY_SUCCESS");
        filter.addAction("ACTION_PAY_FAIL");
        registerReceiver(receiver,filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Writes the same extras as the overload below except servicename, so screens started this way
     * fall back to the default service name.
     */
    public static void start(Context context, String orderId, String money,
                             String serviceCode, int payType, int callback,
                             String moneyComment, int backtype,String doctorName,String doctorPhoto) {
        Intent intent = new Intent();
        intent.putExtra("order_bn", orderId);
        intent.putExtra("money", money);
        intent.putExtra("servicecode", serviceCode);
        intent.putExtra("type", payType);
        intent.putExtra("callback_type", callback);
        intent.putExtra("money_comment", moneyComment);
        intent.putExtra("back_type", backtype);
        intent.putExtra("name", doctorName);
        intent.putExtra("photo", doctorPhoto);
        intent.setClass(context, PayActivityV2.class);
        context.startActivity(intent);
    }
    public static void start(Context context, String orderId, String money,
                             String serviceCode, int payType, int callback,
                             String moneyComment, int backtype, String doctorName, String doctorPhoto, String serviceName) {
        Intent intent = new Intent();
        intent.putExtra("order_bn", orderId);
        intent.putExtra("money", money);
        intent.putExtra("servicecode", serviceCode);
        intent.putExtra("type", payType);
        intent.putExtra("callback_type", callback);
        intent.putExtra("money_comment", moneyComment);
        intent.putExtra("back_type", backtype);
        intent.putExtra("name", doctorName);
        intent.putExtra("photo", doctorPhoto);
        intent.putExtra("servicename", serviceName);
        intent.setClass(context, PayActivityV2.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The dialog's left button only closes the dialog; the right one closes it and finishes
        // the activity through the control.
        if (v.getId() == R.id.title_back) {
            final ActionDialog dialog = new ActionDialog(this);
            dialog.setTitleText("确认要离开吗？");
            dialog.setMessageText("15分钟内未支付将关闭订单，请尽快完成支付");
            dialog.setStyle(1);
            dialog.setButtonTexts("继续支付", "确认离开");
            dialog.setButtonColors("#00c8aa", "#666666");
            dialog.setButtonListeners(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    PayActivityV2.this.control.back();
                }
            });
            dialog.show();
        }
        // Because of &&, checkAgreement runs only when the id matches, so the toast appears only
        // for pay taps.
        if (v.getId() == R.id.weixin_pay && checkAgreement()) {
            AnalyticsTracker.trackEvent(this, "b_qa_zdwz_paypage_weipay");
            // The flag is set before control.pay, so it is already set even when pay returns early
            // because WeChat is not installed.
            PayResultView.setPaymentHandled(true);
            control.pay(PayActivityControl.TYPE_WEIXIN);
        }
        if (v.getId() == R.id.ali_pay && checkAgreement()) {
            AnalyticsTracker.trackEvent(this, "b_qa_zdwz_paypage_alipay");
            control.pay(PayActivityControl.TYPE_ALIPAY);
        }
        if (v.getId() == R.id.mianze_layout) {
            // Each tap flips the flag and redraws the tick icon, wxz_2x when unticked and xz_2x
            // when ticked.
            agreed = !agreed;
            if (!agreed) {
                ((ImageView) findViewById(R.id.order_note_img)).setImageResource(R.drawable.wxz_2x);
            } else {
                ((ImageView) findViewById(R.id.order_note_img)).setImageResource(R.drawable.xz_2x);
            }
        }
        if (v.getId() == R.id.mianzeshengming) {
            WebActivity.startActivity(this, ServerUrls.disclaimerUrl);
        }
    }

    /**
     * Starts ticked, so payment is allowed until the user unticks the disclaimer box.
     */
    private boolean agreed = true;

    private boolean checkAgreement() {
        if (agreed) {
            return true;
        } else {
            // The toast wraps the disclaimer title in the two resource strings, each used twice,
            // built the same way initViews builds the link text.
            String outer = getResources().getString(R.string.lessthan);
            String ret = getResources().getString(R.string.greaterthan);
            String toastText = "请阅读" + outer + outer + "免责声明" + ret + ret;
            ToastUtils.showLong(getApplicationContext(), toastText);
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Matches the title back button: the system back key never finishes directly, only through
        // the dialog's leave button.
        final ActionDialog dialog = new ActionDialog(this);
        dialog.setTitleText("确认要离开吗？");
        dialog.setMessageText("15分钟内未支付将关闭订单，请尽快完成支付");
        dialog.setStyle(1);
        dialog.setButtonTexts("继续支付", "确认离开");
        dialog.setButtonColors("#00c8aa", "#666666");
        dialog.setButtonListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PayActivityV2.this.control.back();
            }
        });
        dialog.show();
    }

    private void initViews() {
        // agreed still holds its initial true here, so the ticked icon is drawn.
        if (!agreed) {
            ((ImageView) findViewById(R.id.order_note_img)).setImageResource(R.drawable.wxz_2x);
        } else {
            ((ImageView) findViewById(R.id.order_note_img)).setImageResource(R.drawable.xz_2x);
        }
        String outer = getResources().getString(R.string.lessthan);
        String ret = getResources().getString(R.string.greaterthan);
        ((TextView) findViewById(R.id.mianzeshengming)).setText(outer + outer + "免责声明" + ret + ret);
        findViewById(R.id.mianzeshengming).setOnClickListener(this);
        headImage = (ImageView) findViewById(R.id.head_img);
        nameView = (TextView) findViewById(R.id.name);
        priceView = (TextView) findViewById(R.id.price);
        serviceNameView = (TextView) findViewById(R.id.service_name);
        // A null price hides both the amount and the currency symbol, but an empty string is still
        // shown as text.
        if (control.getPrice() != null) {
            this.priceView.setText(control.getPrice());
        } else {
            priceView.setVisibility(View.GONE);
            findViewById(R.id.money_sym).setVisibility(View.GONE);
        }
        String defaultServiceName = control.getDefaultServiceName();
        // For example, service name 加急 gives 加急图文问诊服务 with the first two characters in orange,
        // because the span ends at the service name's length.
        if (control.getServiceName() != null && control.getServiceName().length() > 0) {
            String serviceName = control.getServiceName() + defaultServiceName;
            SpannableString spannableString = new SpannableString(serviceName);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9900")), 0, control.getServiceName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.serviceNameView.setText(spannableString);
        } else {
            this.serviceNameView.setText(control.getDefaultServiceName());
        }

        if (control.getDoctorName() != null) {
            // For the random-assignment name, the label comes from the price: 3, 5 and 10 map to
            // fixed labels, and anything else gives "悬赏问诊医生". The comparison is exact, so "3.0"
            // matches 3 but "3.01" does not. A missing or non-numeric price also gives "悬赏问诊医生".
            if ("系统随机指派医生".equals(control.getDoctorName())) {
                // The system-assigned name always gets this fixed image, and a non-empty photo
                // below then replaces it.
                headImage.setImageResource(R.drawable.twzx_2x);
                float price = Float.NaN;
                try {
                    price = Float.parseFloat(control.getPrice());
                } catch (NumberFormatException | NullPointerException e) {
                    price = Float.NaN;
                }
                if (price == 3) {
                    nameView.setText("系统随机指派医生");
                }else if(price == 5){
                    nameView.setText("二甲以上医生");
                }else if (price == 10){
                    nameView.setText("三甲以上医生");
                }else{
                    nameView.setText("悬赏问诊医生");
                }
            } else {
                nameView.setText(control.getDoctorName());
            }
        } else {
            nameView.setText("");
        }
        // A non-empty photo URL wins over any fixed image. Otherwise only the system-assigned name
        // gets twzx_2x, and other doctors keep whatever the image view already shows.
        if (control.getDoctorPhoto() != null && control.getDoctorPhoto().length() > 0) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(control.getDoctorPhoto(), headImage);
        } else {
            if ("系统随机指派医生".equals(control.getDoctorName())) {
                headImage.setImageResource(R.drawable.twzx_2x);
            }
        }
    }

    private void bindClicks() {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.weixin_pay).setOnClickListener(this);
        findViewById(R.id.ali_pay).setOnClickListener(this);
        findViewById(R.id.mianze_layout).setOnClickListener(this);
        findViewById(R.id.mianzeshengming).setOnClickListener(this);
    }

    /**
     * An inner class, so it can finish the enclosing activity; the fail action is received but
     * ignored.
     */
    public class WXPayBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_PAY_SUCCESS")) {
                PayActivityV2.this.finish();
            } else if (action.equals("ACTION_PAY_FAIL")) {

            }
        }
    }
}
