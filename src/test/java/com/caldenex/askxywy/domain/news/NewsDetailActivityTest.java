/*
 * Robolectric tests of the news article screen against a MockWebServer at XywyApi.apiEndpoint,
 * with the UserManager user cleared before and after each test. openArticle enqueues the DETAIL
 * answer and starts the activity for article 88. It waits for the detail request and then pumps
 * the looper until the header shows the title. Each test then enqueues any further answers and
 * taps collect or share. The header is the first row of the list, so header() fetches it from the
 * RecyclerView instead of the activity's own views.
 */
package com.caldenex.askxywy.domain.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.wxapi.WXEntryActivity;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;
import com.caldenex.oauth.model.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A news article, collecting it and sharing it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XywyApp.class)
public class NewsDetailActivityTest {

    /**
     * The answer has empty comments and recommendations; the title is what idleFor waits for, and
     * the share link is what the sharing test expects to be passed on.
     */
    private static final String DETAIL = "{\"code\":10000,\"msg\":\"\",\"data\":{\"title\":\"春季养生\","
            + "\"content\":\"多喝水\",\"create_time\":\"2026-03-01\",\"media\":{\"media_id\":\"5\",\"media_name\":\"健康号\"},"
            + "\"follow_info\":{\"follow_article\":0,\"follow_media\":0},\"comment\":{\"data\":[]},\"recommend\":[],"
            + "\"share\":{\"title\":\"春季养生\",\"content\":\"c\",\"img\":\"\",\"link\":\"http://site.example/88\"}}}";

    private MockWebServer server;
    /**
     * Set only by openArticle, so header() and headerTitle() require it to have run.
     */
    private NewsDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        XywyApi.apiEndpoint = server.url("/").toString();
        // Each test starts logged out; the collecting test installs its own user.
        UserManager.getInstance().setLoginModel(null, false);
    }

    @After
    public void tearDown() throws Exception {
        UserManager.getInstance().setLoginModel(null, false);
        server.shutdown();
    }

    /**
     * Polls 50 ms at a time for up to 5 seconds and runs the main looper between polls, so
     * requests started by posted main-thread work still get sent. Non-matching requests are
     * discarded. On timeout it throws an AssertionError instead of returning null.
     */
    private RecordedRequest awaitRequest(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().contains(path)) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no request to " + path);
    }

    /** The article header is the list's first row. */
    private View header() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv);
        RecyclerView.Adapter adapter = list.getAdapter();
        // once the list has laid the header out it is on the screen; before that it is made here
        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
        if (header == null) {
            header = adapter.createViewHolder(list, adapter.getItemViewType(0));
        }
        return header.itemView;
    }

    private TextView headerTitle() {
        return (TextView) header().findViewById(R.id.title_txt);
    }

    /**
     * Re-fetches the header on every pass because the bound row replaces the unbound one; it gives
     * up silently after 5 seconds, and openArticle asserts afterwards.
     */
    private void idleFor(String title) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!title.contentEquals(headerTitle().getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void openArticle() throws InterruptedException {
        server.enqueue(new MockResponse().setBody(DETAIL));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra(NewsDetailActivity.EXTRA_ID, "88");
        activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The detail request must carry the EXTRA_ID value 88.
        assertTrue(awaitRequest("so/article/detail").getPath().contains("id=88"));
        idleFor("春季养生");
        assertEquals("春季养生", headerTitle().getText().toString());
    }

    @Test
    public void loggedInReaderCollectsTheArticle() throws Exception {
        LoginModel user = new LoginModel();
        user.setUserid("1001");
        user.setToken("tk");
        // The user is installed before openArticle builds the activity, so the activity sees it
        // from the start.
        UserManager.getInstance().setLoginModel(user, false);
        openArticle();

        // Enqueued after the detail answer has been used, so this body answers the next request,
        // the collect call.
        server.enqueue(new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":null}"));
        activity.findViewById(R.id.collect_img).performClick();
        RecordedRequest collect = awaitRequest("so/article/collect");
        // The collect request must ask to add the article.
        assertTrue(collect.getPath().contains("action=add"));
        long end = System.currentTimeMillis() + 5000;
        // Polls until the success toast is the latest one, running the looper between checks, for
        // at most 5 seconds.
        while (!"收藏成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingGoesToWechatMomentsAndQqNeedsItsApp() throws Exception {
        openArticle();
        View header = header();
        // The moments button starts WXEntryActivity with the share link from DETAIL as tagurl and
        // type 200.
        header.findViewById(R.id.share_pengyouquan).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://site.example/88", share.getStringExtra("tagurl"));
        assertEquals(200, share.getIntExtra("type", 0));

        // The started intent is used to build WXEntryActivity, and the test waits until the
        // activity finishes. Robolectric's package manager has no WeChat app installed, so the
        // activity shows its install message.
        WXEntryActivity wechat = Robolectric.buildActivity(WXEntryActivity.class, share).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (!wechat.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // The QQ button shows its install message as the latest toast.
        header.findViewById(R.id.share_qq).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingWithoutLoginOpensLogin() throws Exception {
        openArticle();
        // The reader is logged out from setUp, so collecting must start LoginActivity.
        activity.findViewById(R.id.collect_img).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
