package com.caldenex.askxywy.domain.pay;

import com.caldenex.askxywy.wxapi.WXPayEntryActivity;

/**
 * 支付结果的统一处理（微信）
 */

public final class PayResultHolder {

    /**
     * The branch is picked by comparing fixed strings, so with these values the source always goes
     * to the com.caldenex.ask WXPayEntryActivity.
     */
    public static void setPayResult(String source) {
        if ("wys".equals("xywy")) {
            WXPayEntryActivity.currentSource = source;
        } else if ("wys".equals("wys")) {
            com.caldenex.ask.wxapi.WXPayEntryActivity.source = source;
        }
    }
}
