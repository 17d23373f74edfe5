/*
 * Posts a family-doctor service order to the API host and reads the reply into fields. submitOrder
 * only sends the order and returns the reply, which is null on failure. The caller then passes
 * that reply to parse, and only after that do getCode, the order numbers, the amount and getResult
 * reflect it.
 */
package com.caldenex.ask.data;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/**
 * Orders a family doctor's weekly or monthly service. Code "10000" in the reply means the order
 * was made; its amount decides whether payment follows.
 */
public class OrderService {

    final Context context;
    private final Result result = new Result();
    private String code;
    private String phone = "";
    private String orderNum = "";
    private String payOrderNum = "";
    private String amount = "0";

    public OrderService(Context context) {
        this.context = context;
    }

    public JSONObject submitOrder(String name, String phone, String doctorId, String serviceId, boolean discount) {
        Map<String, String> p = RemoteList.params("name", name, "phone", phone, "did", doctorId, "sid", serviceId,
                "discount", discount ? "1" : "0", "userid", String.valueOf(com.caldenex.common.util.UserSession.getUserId()));
        return AskServer.post(AskServer.apiHost, "familydoctor/order", p);
    }

    public void parse(JSONObject json) {
        if (json == null) {
            code = null;
            // A null reply means the request or its JSON failed. Code becomes null and the message
            // becomes a fixed network-error text, while the other fields keep their old values.
            result.message = "网络异常，请稍后重试";
            return;
        }
        // optString turns a numeric code such as 10000 into "10000", and a missing code gives
        // null.
        code = json.optString("code", null);
        result.message = json.optString("msg", "");
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            phone = data.optString("phone", "");
            orderNum = data.optString("ordernum", "");
            // Without "payordernum", the pay order number falls back to the order number just
            // read.
            payOrderNum = data.optString("payordernum", orderNum);
            amount = data.optString("amount", "0");
        }
    }

    public String getCode() { return code; }
    public String getPhone() { return phone; }
    public String getOrderNum() { return orderNum; }
    public String getPayOrderNum() { return payOrderNum; }
    public String getAmount() { return amount; }
    public Result getResult() { return result; }

    /** The server's message about the order. */
    public static class Result {
        String message = "";

        public String getMessage() {
            return message;
        }
    }
}
