/*
 * Opens WebActivity, HeadlinesWebActivity, a WebFragment tab and the medicine cart's web fragment
 * under Robolectric, and checks each through the shadow WebView: the URL it loads, the xywyapp
 * JavaScript interface and the clients it installs. The recurring rule is that the bridge is
 * present on the app's own pages, under XywyApi.apiEndpoint, and gone once navigation moves to
 * another site, then restored on back or when the screen is opened again. Location prompts are
 * granted only for the app's own origins. Bridge methods are called by reflection, and
 * callFromTheBridgeThread runs them off the main thread to show their work is posted to the main
 * looper.
 */
package com.caldenex.askxywy.domain.web;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.base.BaseWebFragment;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.mine.activity.MineMedicineActivity;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.zbar.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web page: it loads the URL it is opened with, and the page's JS bridge opens app screens. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Starts WebActivity the way app code does, through startActivity from another activity, then
     * builds it from the captured intent so the extras match what the starter puts in.
     */
    private static WebActivity open(String url) {
        CaptureActivity opener = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        WebActivity.startActivity(opener, url);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsItsPageAndTheBridgeOpensADoctorPage() throws Exception {
        // A URL under apiEndpoint counts as the app's own site, so the bridge must be installed
        // for it.
        String url = com.caldenex.askxywy.request.XywyApi.apiEndpoint + "page.html";
        WebActivity web = open(url);
        WebView view = (WebView) web.findViewById(R.id.fragment_webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // getJavascriptInterface returns the object registered under the name the page's scripts
        // use.
        Object bridge = shadowOf(view).getJavascriptInterface("xywyapp");
        Method open = bridge.getClass().getMethod("gotoDoctorMainPage", String.class);
        // setAccessible lets the reflective call through even when the interface's class is not
        // public.
        open.setAccessible(true);
        open.invoke(bridge, "42");
        Intent doctor = shadowOf(web).getNextStartedActivity();
        assertEquals(DocPageActivity.class.getName(), doctor.getComponent().getClassName());
        // The id the page passes must be forwarded as doc_uid.
        assertEquals("42", doctor.getStringExtra("doc_uid"));
    }

    @Test
    public void pageThatFailsToLoadShowsTheLoadFailedView() {
        String url = com.caldenex.askxywy.request.XywyApi.apiEndpoint + "missing.html";
        WebActivity web = open(url);
        WebView view = (WebView) web.findViewById(R.id.fragment_webview);
        // Calls the client's error callback directly with an error code and description to stand
        // in for a failed load.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_FAILED", url);
        assertEquals(View.VISIBLE, web.findViewById(R.id.load_failed_view).getVisibility());
        assertEquals(web.getString(R.string.load_failed),
                ((TextView) web.findViewById(R.id.load_failed_text)).getText().toString());
    }

    @Test
    public void phoneLinkWithNoDialerIsKeptFromThePage() {
        WebActivity web = open(com.caldenex.askxywy.request.XywyApi.apiEndpoint + "page.html");
        WebView view = (WebView) web.findViewById(R.id.fragment_webview);
        // checkActivities(true) makes starting an activity with no handler fail, so the dial link
        // has nothing to open.
        shadowOf(web.getApplication()).checkActivities(true);
        // true means the WebView does not load the tel link itself, and no activity may be started
        // either.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4008001234"));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void anArticleLinkToAnotherSiteLeavesTheBridgeBehindAndBackRestoresIt() {
        NewsListBean news = new NewsListBean();
        news.setUrl(com.caldenex.askxywy.request.XywyApi.apiEndpoint + "a/1.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadlinesWebActivity.class).putExtra("entity", news);
        HeadlinesWebActivity page = Robolectric.buildActivity(HeadlinesWebActivity.class, intent).setup().get();
        WebView view = (WebView) page.findViewById(R.id.fragment_webview);
        assertNotNull(shadowOf(view).getJavascriptInterface("xywyapp"));

        // pushEntryToHistory records visits by hand, since the shadow WebView does not navigate on
        // its own.
        shadowOf(view).pushEntryToHistory(news.getUrl());
        // false lets the WebView load the foreign page itself; once that entry is in history the
        // bridge must be gone.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page.html"));
        shadowOf(view).pushEntryToHistory("http://other.example/page.html");
        assertNull(shadowOf(view).getJavascriptInterface("xywyapp"));
        // Back returns to the app's article, which must put the bridge back.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(shadowOf(view).getJavascriptInterface("xywyapp"));
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheBridgeBehindAndBackRestoresIt() {
        String url = com.caldenex.askxywy.request.XywyApi.apiEndpoint + "page.html";
        WebActivity web = open(url);
        WebView view = (WebView) web.findViewById(R.id.fragment_webview);
        shadowOf(view).pushEntryToHistory(url);
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page.html"));
        shadowOf(view).pushEntryToHistory("http://other.example/page.html");
        assertNull(shadowOf(view).getJavascriptInterface("xywyapp"));
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(shadowOf(view).getJavascriptInterface("xywyapp"));
    }

    @Test
    public void anArticleGetsTheLocationForTheAppsOwnSitesOnly() {
        NewsListBean news = new NewsListBean();
        news.setUrl(com.caldenex.askxywy.request.XywyApi.apiEndpoint + "a/1.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadlinesWebActivity.class).putExtra("entity", news);
        HeadlinesWebActivity page = Robolectric.buildActivity(HeadlinesWebActivity.class, intent).setup().get();
        WebView view = (WebView) page.findViewById(R.id.fragment_webview);
        assertEquals(Boolean.FALSE, locationAllowed(view, "http://other.example/"));
        assertEquals(Boolean.TRUE, locationAllowed(view, news.getUrl()));
    }

    /**
     * Calls the chrome client's geolocation prompt and returns the allow flag its callback
     * receives; the one-element array lets the anonymous callback hand the value out. If the
     * client never calls back, the result is null, which neither TRUE nor FALSE matches.
     */
    private static Boolean locationAllowed(WebView view, String origin) {
        final Boolean[] allowed = new Boolean[1];
        shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
            }
        });
        return allowed[0];
    }

    @Test
    public void aPageGetsTheLocationForTheAppsOwnSitesOnly() {
        String url = com.caldenex.askxywy.request.XywyApi.apiEndpoint + "page.html";
        WebView view = (WebView) open(url).findViewById(R.id.fragment_webview);
        assertEquals(Boolean.FALSE, locationAllowed(view, "http://other.example/"));
        assertEquals(Boolean.TRUE, locationAllowed(view, url));
    }

    @Test
    public void theStoreListLoadsOnceTheLocationIsKnown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // setFix supplies the location result the client will deliver, so the store page has a
        // location to wait for.
        LocationClient.setFix(new BDLocation());
        String url = "http://3g.yao.healthapp.example/store/list.htm?from=app";
        WebView view = (WebView) open(url).findViewById(R.id.fragment_webview);
        // Idling the main looper runs the work queued during setup; only then must the store URL
        // be the last one loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aPageTheAppOpensOverAnotherSiteGetsTheBridgeAgain() {
        String url = com.caldenex.askxywy.request.XywyApi.apiEndpoint + "page.html";
        CaptureActivity opener = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        WebActivity.startActivity(opener, url);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebView view = (WebView) controller.get().findViewById(R.id.fragment_webview);
        // Moving to another site drops the bridge; delivering the same intent again through
        // newIntent must bring it back.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page.html");
        controller.newIntent(intent);
        assertNotNull(shadowOf(view).getJavascriptInterface("xywyapp"));
    }

    /**
     * Calls a one-string bridge method by reflection on a new thread and joins it, as a page's
     * script call arrives off the main thread. An exception is rethrown inside that thread and
     * does not reach the caller through join, so a failing call shows only through the later
     * assertions.
     */
    private static void callFromTheBridgeThread(WebView view, String name, final String url) throws Exception {
        final Object bridge = shadowOf(view).getJavascriptInterface("xywyapp");
        final Method method = bridge.getClass().getMethod(name, String.class);
        method.setAccessible(true);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(bridge, url);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        thread.start();
        thread.join();
    }

    @Test
    public void aPageLoadsAndClearsHistoryThroughTheBridgeOnTheMainThread() throws Exception {
        String url = com.caldenex.askxywy.request.XywyApi.apiEndpoint + "page.html";
        WebView view = (WebView) open(url).findViewById(R.id.fragment_webview);
        callFromTheBridgeThread(view, "loadUrlAndClearHistory", url + "?next");
        // Straight after the call the old URL is still the last loaded, showing the load was
        // posted to the main looper rather than run on the calling thread; idling runs it.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url + "?next", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void anArticleLoadsAndClearsHistoryThroughTheBridgeOnTheMainThread() throws Exception {
        NewsListBean news = new NewsListBean();
        news.setUrl(com.caldenex.askxywy.request.XywyApi.apiEndpoint + "a/1.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadlinesWebActivity.class).putExtra("entity", news);
        WebView view = (WebView) Robolectric.buildActivity(HeadlinesWebActivity.class, intent).setup().get()
                .findViewById(R.id.fragment_webview);
        callFromTheBridgeThread(view, "loadUrlAndClearHistory", news.getUrl() + "?next");
        assertEquals(news.getUrl(), shadowOf(view).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(news.getUrl() + "?next", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void anArticleOpenedOverTheArticleScreenIsLoaded() {
        NewsListBean news = new NewsListBean();
        news.setUrl(com.caldenex.askxywy.request.XywyApi.apiEndpoint + "a/1.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadlinesWebActivity.class).putExtra("entity", news);
        ActivityController<HeadlinesWebActivity> controller = Robolectric.buildActivity(HeadlinesWebActivity.class, intent).setup();
        WebView view = (WebView) controller.get().findViewById(R.id.fragment_webview);
        // Leaves the app's site first so the bridge is removed before the next article arrives.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page.html");

        NewsListBean next = new NewsListBean();
        next.setUrl(com.caldenex.askxywy.request.XywyApi.apiEndpoint + "a/2.html");
        // The intent start produces is delivered to the same screen through newIntent, which must
        // load the new article and reinstall the bridge.
        HeadlinesWebActivity.start(controller.get(), next);
        controller.newIntent(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals(next.getUrl(), shadowOf(view).getLastLoadedUrl());
        assertNotNull(shadowOf(view).getJavascriptInterface("xywyapp"));
    }

    @Test
    public void aPhotoArticleIsNotLoadedAgainOnEveryBackAfterItsCommentList() {
        String base = com.caldenex.askxywy.request.XywyApi.apiEndpoint;
        // Built with Gson from JSON so model and commentList_url are set without setters.
        NewsListBean news = new com.google.gson.Gson().fromJson("{\"model\":2,\"url\":\"" + base + "a/1.html\","
                + "\"commentList_url\":\"" + base + "c/1.html\"}", NewsListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadlinesWebActivity.class).putExtra("entity", news);
        HeadlinesWebActivity page = Robolectric.buildActivity(HeadlinesWebActivity.class, intent).setup().get();
        WebView view = (WebView) page.findViewById(R.id.fragment_webview);
        shadowOf(view).pushEntryToHistory(news.getUrl());
        // The comment button moves to the comment list, which is then pushed as the next history
        // entry.
        page.findViewById(R.id.commetBtn).performClick();
        shadowOf(view).pushEntryToHistory(news.getCommentList_url());
        // Back from the comment list must return to the article's URL.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(news.getUrl(), view.getUrl());

        // After moving on to a second article, back must return to the first one without loading
        // it again, so the last loaded URL stays a/2.
        shadowOf(view).pushEntryToHistory(base + "a/2.html");
        view.loadUrl(base + "a/2.html");
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(news.getUrl(), view.getUrl());
        assertEquals(base + "a/2.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aTabPageGetsTheLocationForTheAppsOwnSitesOnly() {
        Bundle tab = new Bundle();
        // The same tab number goes into the arguments and into switchTab, so the fragment is
        // created and shown on that tab before its WebView is read.
        tab.putInt("TAB", 5);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(tab);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment at once, so its view exists for the lines below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.switchTab(5);
        WebView view = (WebView) fragment.getView().findViewById(R.id.fragment_webview);
        assertEquals(Boolean.FALSE, locationAllowed(view, "http://other.example/"));
        assertEquals(Boolean.TRUE, locationAllowed(view, com.caldenex.askxywy.network.ServerUrls.wapAppBaseUrl));
    }

    @Test
    public void aLinkInTheMedicineCartToAnotherSiteLeavesTheBridgeBehindAndBackRestoresIt() {
        MineMedicineActivity medicine = Robolectric.setupActivity(MineMedicineActivity.class);
        // The cart is taken as the first fragment the medicine screen has added.
        BaseWebFragment cart = (BaseWebFragment) medicine.getSupportFragmentManager().getFragments().get(0);
        WebView view = cart.getWebView();
        assertNotNull(shadowOf(view).getJavascriptInterface("xywyapp"));
        // The cart's starting URL is pushed as history so the back key has an app page to return
        // to.
        shadowOf(view).pushEntryToHistory(cart.getUrl());
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page.html"));
        shadowOf(view).pushEntryToHistory("http://other.example/page.html");
        assertNull(shadowOf(view).getJavascriptInterface("xywyapp"));
        medicine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(shadowOf(view).getJavascriptInterface("xywyapp"));
    }
}
