package com.caldenex.askxywy.network;

/**
 * Web page addresses some screens open, under the names they use; built on ServerUrls.
 */
public class UrlConstants {

    public static final String SEARCH_URL = ServerUrls.searchUrl;

    public static final String DISCLAIMER_URL = ServerUrls.disclaimerUrl;

    /** Phone doctor orders of a user: format with the user id. */
    public static final String dhysUrl = ServerUrls.phoneListUrlFormat;

    /** Family doctor orders of a user: format with the user id and its signature. */
    public static final String jtysUrl = ServerUrls.orderListUrlFormat;

    public static final String benefitUrl = ServerUrls.wapAppBaseUrl + "/medsite/benefit";

    public static final String qzrlUrl = ServerUrls.wapAppBaseUrl + "/medsite/qzrl";
}
