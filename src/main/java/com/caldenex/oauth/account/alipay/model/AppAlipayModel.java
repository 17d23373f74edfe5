package com.caldenex.oauth.account.alipay.model;

/**
 * Answer wrapper whose data holds a single string, str. Both are null when the answer lacks them.
 */
public class AppAlipayModel {

    private AppAlipayModel.DataBean data;

    public AppAlipayModel.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String str;

        public String getStr() {
            return str;
        }
    }

}
