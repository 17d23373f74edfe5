/*
 * Payment screen that takes its order and display data straight from intent extras instead of
 * going through PayActivityControl. start packs seven strings under fixed keys, and onCreate reads
 * them back in readExtras before building the views, because initViews reads those fields.
 * Choosing WeChat or Alipay updates payMethod and swaps the two check icons. Tapping submit calls
 * pay, which checks that WeChat is installed and hands the service code and order id to
 * AccountLoginHelper.
 */
package com.caldenex.askxywy.domain.pay2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.wxapi.PayResultView;
import com.caldenex.oauth.account.AccountCallback;
import com.caldenex.oauth.account.AccountLoginHelper;

/**
 * 图文问诊支付页
 */
public class PayActivityV1 extends BaseActivity implements View.OnClickListener {
    /**
     * Only the ordinals are stored in payMethod, so adding or reordering constants changes the
     * stored values.
     */
    private enum PayMethod {
        TYPE_WEIXIN,
        TYPE_ALIPAY,
    }

    private String price;              // 支付价格
    private String orderId;              // 订单号
    private String doctorName;          // 医生名字
    private String doctorPhoto;         // 医生头像
    private String serviceType;         // 服务类型
    private String serviceName;         // 服务名称
    private String serviceCode;         // 服务编码
    /**
     * WeChat is preselected; initViews draws the initial icons from this value.
     */
    private int payMethod = PayMethod.TYPE_WEIXIN.ordinal();

    private RelativeLayout submitLayout;    // 提交布局
    private ImageView weixinSelect;
    private ImageView alipaySelect;


    @Override
    public void setStatistical() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_pay_v1);
        // The light status-bar flag, which switches to dark icons on the white bar, exists only
        // from API 23, so older versions keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run before initViews, which reads the fields these extras fill.
        readExtras();

        initViews();
    }

    /**
     * The keys written here must match the ones read in readExtras; a null argument just leaves
     * the matching field null.
     */
    public static void start(Context context,
                             String price, String orderId, String serviceCode,
                             String doctorName, String doctorPhoto, String serviceType,
                             String serviceName) {
        Intent intent = new Intent();
        intent.putExtra("price", price);
        intent.putExtra("order_id", orderId);
        intent.putExtra("service_code", serviceCode);
        intent.putExtra("doc_name", doctorName);
        intent.putExtra("doc_photo", doctorPhoto);
        intent.putExtra("service_type", serviceType);
        intent.putExtra("service_name", serviceName);
        intent.setClass(context, PayActivityV1.class);
        context.startActivity(intent);
    }

    /**
     * 读取参数
     */
    private void readExtras() {
        Intent intent = getIntent();
        price = intent.getStringExtra("price");
        serviceCode = intent.getStringExtra("service_code");
        orderId = intent.getStringExtra("order_id");
        doctorName = intent.getStringExtra("doc_name");
        doctorPhoto = intent.getStringExtra("doc_photo");
        serviceType = intent.getStringExtra("service_type");
        serviceName = intent.getStringExtra("service_name");
    }

    @Override
    public void onClick(View v) {
        // The ids are tested one after another without else, but a view has a single id, so at
        // most one branch runs per click.
        if (v.getId() == R.id.title_back) {
            finish();
        }
        if (v.getId() == R.id.weixin_lay) {
            // Picking a method only changes the stored value and the icons; nothing is charged
            // until submit is tapped.
            payMethod = PayMethod.TYPE_WEIXIN.ordinal();
            weixinSelect.setImageResource(R.drawable.xuanze);
            alipaySelect.setImageResource(R.drawable.weixuanze);
        }
        if (v.getId() == R.id.alipay_lay) {
            payMethod = PayMethod.TYPE_ALIPAY.ordinal();
            weixinSelect.setImageResource(R.drawable.weixuanze);
            alipaySelect.setImageResource(R.drawable.xuanze);
        }
        if (v.getId() == R.id.submit) {
            pay();
        }
    }


    private void initViews() {
        // 控件信息
        submitLayout = (RelativeLayout) findViewById(R.id.submit);   // 提交
        weixinSelect = (ImageView) findViewById(R.id.weixin_select);
        alipaySelect = (ImageView) findViewById(R.id.alipay_select);

        // 默认支付类型
        if (payMethod == PayMethod.TYPE_WEIXIN.ordinal()) {
            weixinSelect.setImageResource(R.drawable.xuanze);
            alipaySelect.setImageResource(R.drawable.weixuanze);
        } else if (payMethod == PayMethod.TYPE_ALIPAY.ordinal()) {
            weixinSelect.setImageResource(R.drawable.weixuanze);
            alipaySelect.setImageResource(R.drawable.xuanze);
        }
        // 医生信息
        if (doctorName != null) {
            ((TextView) findViewById(R.id.name)).setText(doctorName);
        } else {
            ((TextView) findViewById(R.id.name)).setText("");
        }
        // An empty photo string is skipped just like null, leaving the image view untouched.
        if (doctorPhoto != null && doctorPhoto.length() > 0) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(doctorPhoto, (ImageView) findViewById(R.id.head_img));
        }

        // 服务类型
        if (serviceType != null) {
            ((TextView) findViewById(R.id.service_type)).setText(serviceType);
        } else {
            ((TextView) findViewById(R.id.service_type)).setText("");
        }
        // 服务明细
        if (serviceName != null) {
            ((TextView) findViewById(R.id.service_name)).setText(serviceName);
        } else {
            ((TextView) findViewById(R.id.service_name)).setText("");
        }
        // 支付价格
        if (price != null) {
            ((TextView) findViewById(R.id.price)).setText(price);
        } else {
            // With no price the whole price row is hidden instead of showing empty text.
            findViewById(R.id.price_lay).setVisibility(View.GONE);
        }


        // 控件监听
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.weixin_lay).setOnClickListener(this);
        findViewById(R.id.alipay_lay).setOnClickListener(this);
        submitLayout.setOnClickListener(this);

    }

    /**
     * 支付
     */
    private void pay() {
        // 未安装微信提示
        IWXAPI wxapi = WXAPIFactory.createWXAPI(XywyApp.getAppContext(), "YOUR_WECHAT_APP_ID");
        // The check comes before the branch, so a missing WeChat app also stops Alipay payment.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showLong(this, "微信未安装");
            return;
        }

        if (payMethod == PayMethod.TYPE_WEIXIN.ordinal()) {              // 微信支付
            AccountCallback callback = new AccountCallback() {
                @Override
                public void onSuccess(String result, Object object) {

                }

                @Override
                public void onFailure(String msg) {

                }
            };
            // Only the WeChat path sets this flag on PayResultView before the payment is launched;
            // the Alipay path does not set it.
            PayResultView.setPaymentHandled(true);
            AccountLoginHelper.loginWechat(callback, "YOUR_WECHAT_APP_ID", serviceCode, orderId);
        } else if (payMethod == PayMethod.TYPE_ALIPAY.ordinal()) {      // 支付宝支付
            // Alipay results go to a PayCallback built on this activity, and this activity is also
            // passed as the host.
            AccountLoginHelper.loginAlipay(new PayCallback(this), this, serviceCode, orderId);   // 支付宝支付
        }
    }

}
