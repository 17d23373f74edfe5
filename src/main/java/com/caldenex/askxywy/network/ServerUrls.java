/*
 * Holds the app's web addresses as static strings, picking test or production hosts once, when the
 * class loads. Java runs static field initializers and the static block in source order. The empty
 * defaults are set first, the block then overwrites them according to XywyApi.debugMode, and the
 * derived final URLs further down are built last from whichever bases were chosen. Fields ending
 * in Format are templates whose %s slots are filled with String.format; orderListUrlFormat takes
 * pid first, then sign.
 */
package com.caldenex.askxywy.network;

import com.caldenex.askxywy.request.XywyApi;

public class ServerUrls {
    //搜索地址
    public static String searchUrl = "";

    //3G native地址
    public static String zhuanjiaBaseUrl = "";

    // wap域名
    public static String wapAppBaseUrl = "";

    //健康分享首页
    public static String healthShareBaseUrl = "";

    //社区
    public static String communityUrl = "";

    //俱乐部
    public static String clubBaseUrl = "http://3g.club.medsite.example";

    //用药
    public static String yaoBaseUrl = "";

    //媒体号创建地址
    public static String mediaCreateUrl = "";


    static {
        // debugMode is read only here, during class initialization, so changing it later does not
        // switch any URL in this class.
        if (XywyApi.debugMode) {
            searchUrl = "http://test.m.so.medsite.example/comse.php?from=app&keyword=";
            // downloadAppUrl, payQuesUrl, tvAccountUrl, dhysxqUrl, plusNoticeUrl and disclaimerUrl
            // are declared below this block. Assigning to them before their declaration is legal,
            // and because they have no initializer, these values are kept.
            downloadAppUrl = "http://test.wap.app.medsite.example/medsite/downLoad/app";
            wapAppBaseUrl = "http://test.wap.app.medsite.example";

            healthShareBaseUrl = "http://test.3g.healthshare.medsite.example/";

            clubBaseUrl = "http://test.3g.club.medsite.example";

            communityUrl = "http://test.wap.app.medsite.example/Mycommunity";

            yaoBaseUrl = "http://test.3g.yao.medsite.example/";

            payQuesUrl = "http://test.api.club.medsite.example/pay_ques.html";

            tvAccountUrl = "http://test.tv.medsite.example/account/view";

            mediaCreateUrl = "http://test.media.medsite.example/media/create-first";

            dhysxqUrl = "http://test.3g.zhuanjia.medsite.example/dhysxq_";

            //3G native地址
            zhuanjiaBaseUrl = "http://test.3g.zhuanjia.medsite.example";

            //plus须知地址
            plusNoticeUrl = "http://test.3g.zhuanjia.medsite.example/index.php?r=plus/plus-xuzhi";

            //免责声明
            disclaimerUrl = "http://test.app.medsite.example/declaration/app_im_disclaimer.html";

        } else {
            // Every base URL assigned in the test branch is also assigned here, so the chosen host
            // set is complete whichever branch runs.
            mediaCreateUrl = "http://media.medsite.example/media/create-first";

            searchUrl = "http://m.so.medsite.example/comse.php?from=app&keyword=";
            downloadAppUrl = "http://wap.app.medsite.example/medsite/downLoad/app";
            wapAppBaseUrl = "http://wap.app.medsite.example";

            healthShareBaseUrl = "http://3g.healthshare.medsite.example/";

            clubBaseUrl = "http://3g.club.medsite.example";

            communityUrl = "http://wap.app.medsite.example/Mycommunity";

            yaoBaseUrl = "http://3g.yao.medsite.example/";

            payQuesUrl = "http://api.club.medsite.example/pay_ques.html";

            tvAccountUrl = "http://tv.medsite.example/account/view";

            dhysxqUrl = "http://3g.zhuanjia.medsite.example/dhysxq_";

            //3G native地址
            zhuanjiaBaseUrl = "http://3g.zhuanjia.medsite.example";

            //plus须知地址
            plusNoticeUrl = "http://3g.zhuanjia.medsite.example/index.php?r=plus/plus-xuzhi";

            //免责声明
            disclaimerUrl = "http://app.medsite.example/declaration/app_im_disclaimer.html";

        }
        //用药(h5)
        yaoH5Url = yaoBaseUrl + "?fromurl=medsite_app";

        //家庭医生
        familyDoctorDeptUrl = XywyApi.clubHost + "/familyDoctor/keshi?medsiteapp=1";
        // The two family-doctor addresses are built from XywyApi.clubHost, not from clubBaseUrl,
        // so they follow whatever host that class holds when this block runs.
        familyDoctorDiseaseUrl = XywyApi.clubHost + "/familyDoctor/jib?medsiteapp=1";
    }

    //下载地址
    public static String downloadAppUrl;

    public static String payQuesUrl;
    public static String tvAccountUrl;

    //电话医生地址前缀
    public static String dhysxqUrl;

    public static String plusNoticeUrl;

    //免责声明
    public static String disclaimerUrl;

    /**
     * These three blank finals have no initializer, so the static block must assign each exactly
     * once; that is why their assignments sit after the if/else rather than in both branches.
     */
    public static final String yaoH5Url;
    public static final String familyDoctorDeptUrl;
    public static final String familyDoctorDiseaseUrl;

    //"电话医生"地址模板
    public static final String phoneListUrlFormat = zhuanjiaBaseUrl + "/app/phone_list/%s.html";
    //订单列表地址模板
    public static final String orderListUrlFormat = XywyApi.clubHost + "/index.php?r=user/orderList&pid=%s&sign=%s";

    //"电话医生"地址模板
    public static final String dhysListUrl = zhuanjiaBaseUrl + "/dhyslist.htm?fromurl=wys_app";

    /**
     * igIndexUrl and telephoneConsultUrl are fixed literals and do not change between debug and
     * production.
     */
    public static String igIndexUrl = "http://m.medsite.example/ig/index?fromurl=wys_app";


    /**
     * This and the other final URLs below are computed once, after the static block, so they pick
     * up the test or production base. Reassigning a public base field later does not change them.
     */
    public static final String nplusUrl = zhuanjiaBaseUrl + "/nplus/index.htm?fromurl=wys_app";

    public static String telephoneConsultUrl = "http://3g.zhuanjia.medsite.example/index.php?r=telephone-consult/question";

    //健康列表地址
    public static final String healthList15Url = healthShareBaseUrl + "healthlist/15?fromurl=wys_app";

    /**
     * The healthList URLs differ only in the list number; for example, healthList16Url is
     * healthShareBaseUrl followed by healthlist/16?fromurl=wys_app.
     */
    public static final String healthList16Url = healthShareBaseUrl + "healthlist/16?fromurl=wys_app";

    public static final String healthList17Url = healthShareBaseUrl + "healthlist/17?fromurl=wys_app";

    public static final String healthList18Url = healthShareBaseUrl + "healthlist/18?fromurl=wys_app";

    public static final String healthList19Url = healthShareBaseUrl + "healthlist/19?fromurl=wys_app";

    public static final String healthList20Url = healthShareBaseUrl + "healthlist/20?fromurl=wys_app";

    public static final String healthList21Url = healthShareBaseUrl + "healthlist/21?fromurl=wys_app";

    public static final String healthList22Url = healthShareBaseUrl + "healthlist/22?fromurl=wys_app";

    //医生主页
    public static final String doctorCenterUrl = clubBaseUrl + "/doctor_center.php?fromurl=wys_app&docid=";

    /**
     * wapAppBaseUrl and clubBaseUrl have no trailing slash, so paths joined to them start with
     * one. healthShareBaseUrl and yaoBaseUrl already end in a slash, so paths joined to them do
     * not.
     */
    public static final String statementUrl = wapAppBaseUrl + "/medsite/clubask/statement";

    //健康分享首页
    public static final String healthShareHomeUrl = healthShareBaseUrl + "?fromurl=wys_app";
    //健康分享首页
    public static final String healthShareAppUrl = healthShareBaseUrl + "?fromurl=medsite_app";
    //用药
    public static final String yaoAppUrl = yaoBaseUrl + "?fromurl=medsite_app";


    //俱乐部付费问答
    public static final String clubPayQuesUrl = clubBaseUrl + "/pay_ques.html";
}
