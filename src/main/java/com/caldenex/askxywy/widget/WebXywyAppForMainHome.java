package com.caldenex.askxywy.widget;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.oauth.account2.UserManager;

/**
 * The "xywyapp" JavaScript bridge of web pages shown inside the main screens (the web screen has its own with
 * the same names): pages ask for the login state and open the app's login, doctor page, question, home and
 * routed pages.
 */
public class WebXywyAppForMainHome {

    private final Activity activity;

    public WebXywyAppForMainHome(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void gotoXYWYLogin() {
        UrlRouter.openLogin(activity);
    }

    @JavascriptInterface
    public boolean gotoXYWYGetLoginStatus() {
        return UserManager.getInstance().getLoginModel() != null;
    }

    @JavascriptInterface
    public void gotoDoctorMainPage(String doctorId) {
        DocPageActivity.start(activity, doctorId, "");
    }

    @JavascriptInterface
    public void gotoXYWYAsk() {
        SpecialDocVisitActivity.start(activity);
    }

    @JavascriptInterface
    public void gotoXYWYAsk(String activityName) {
        SpecialDocVisitActivity.start(activity);
    }

    @JavascriptInterface
    public void gotoXYWYAppointment(String url) {
        UrlRouter.routeUrl(activity, url);
    }

    @JavascriptInterface
    public void gotoXYWYHome() {
        MainActivity.startActivity(activity, 0);
    }
}
