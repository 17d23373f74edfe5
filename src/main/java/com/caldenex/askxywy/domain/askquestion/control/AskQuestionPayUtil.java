/*
 * Static helpers that open the paid-inquiry payment screens, place an order through Alipay or
 * WeChat, and log reward button clicks. Each pay-screen helper passes RewardConstants.qaKey, the
 * PAY_TYPE_INQUIRY_ASK ordinal, 1 and the same title; they differ in which screen opens and
 * whether a price, a doctor name and image, or a duration is added.
 */
package com.caldenex.askxywy.domain.askquestion.control;

import android.content.Context;

import com.caldenex.askxywy.constants.RewardConstants;
import com.caldenex.askxywy.domain.pay.PayResultHolder;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.pay2.PayActivity;
import com.caldenex.askxywy.domain.pay2.PayActivityV2;
import com.caldenex.askxywy.domain.pay2.PayFlow.PayFlowCallback;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.wxapi.WXPayEntryActivity;
import com.caldenex.oauth.account.AccountLoginHelper;

/**
 * 支付相关代码统一模块
 * 
 *
 */
public class AskQuestionPayUtil {
	
	/**
	 * 发起付费问诊支付
	 */
	public static void payInquiry(Context context,String docId, String qId){
        // Passes the enum's ordinal, so the value the pay screen receives depends on the
        // declaration order of PAYTYPE.
        PayActivity.startPay(context,docId,qId, RewardConstants.qaKey, PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_ASK.ordinal(), 1, "付费问诊");
		
	}

    public static void payInquiryWithPrice(Context context,String docId, String qId,int price){
        PayActivity.startPayWithBackType(context,docId,qId, RewardConstants.qaKey, PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_ASK.ordinal(), 1, "付费问诊",price);
    }

    /*
    * v2支付方式，不带时长
    *
    * */
    public static void payInquiryV2(Context context,String docId, String qId,int price, String docName, String docImage){
        PayActivityV2.start(context,docId,qId, RewardConstants.qaKey, PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_ASK.ordinal(), 1, "付费问诊",price,docName,docImage);

    }

    /*
    * v2支付方式，带时长
    *
    * */
    public static void payInquiryV2Full(Context context,String docId, String qId,int price, String docName, String docImage,String time){
        PayActivityV2.start(context,docId,qId, RewardConstants.qaKey, PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_ASK.ordinal(), 1, "付费问诊",price,docName,docImage,time);

    }

    /**
     * Puts type and content in the positions the other helpers fill with docId and qId, with a
     * fixed label for a randomly assigned doctor, no image and a fixed 24-hour duration.
     */
    public static void payInquiryDefaultDoctor(Context context, String type, String content, int inquiryPrice) {
        PayActivityV2.start(context,type,content, RewardConstants.qaKey, PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_ASK.ordinal(), 1, "付费问诊",inquiryPrice,"系统随机指派医生",null,"24小时");
    }

    /**
	 * 通过支付宝／微信下单
	 */
	public static void payByChannel(BaseActivity activity,String qId, int payType) {
		// 0 selects Alipay and 1 selects WeChat; any other value starts no payment.
		if (payType==0) {
			// Unlike the WeChat branch, this call also takes MainActivity.instance; both branches
			// wrap the calling activity in a PayFlowCallback with 1.
			AccountLoginHelper.loginAlipay(new PayFlowCallback(activity,1), MainActivity.instance, RewardConstants.qaKey, qId);
		} else if(payType==1){
			// Records FROM_REWARD_SOURCE in PayResultHolder before the WeChat flow starts, so the
			// value is already in place when that flow begins.
			PayResultHolder.setPayResult(WXPayEntryActivity.FROM_REWARD_SOURCE);
			AccountLoginHelper.loginWechat(new PayFlowCallback(activity,1), "YOUR_WECHAT_APP_ID",RewardConstants.qaKey, qId);
        }
		
	}
	

	public static void recordRewardClick(Context context, int type) {
		// Type 2 and type 3 log different button events; any other type logs nothing.
		if (type == 2) {
			AnalyticsTracker.trackEvent(context, "b_rewardask_reward_mind_button");
		} else if (type == 3) {
			AnalyticsTracker.trackEvent(context, "b_payask_reward_mind_button");
		}
	}
}
