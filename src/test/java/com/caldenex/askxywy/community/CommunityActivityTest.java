package com.caldenex.askxywy.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.community.activity.CommunityActivity;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** J21: app://forum opens the community on its square, filled from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XywyApp.class)
public class CommunityActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        XywyApi.apiEndpoint = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Intent forumIntent() {
        Activity host = Robolectric.setupActivity(Activity.class);
        UrlRouter.routeUrl(host, "app://forum");
        return shadowOf(host).getNextStartedActivity();
    }

    private ListView awaitRows(Activity activity, int rows) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        ListView list = (ListView) activity.findViewById(R.id.square_list);
        while ((list == null || list.getAdapter() == null || list.getAdapter().getCount() < rows)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list = (ListView) activity.findViewById(R.id.square_list);
        }
        return list;
    }

    @Test
    public void squareShowsPinnedTopicFirst() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"total\":3,\"data\":{"
                + "\"top\":[{\"id\":\"1\",\"subject\":\"圈子公告\",\"crnum\":\"0\",\"image\":[],\"username\":\"管理员\"}],"
                + "\"list\":[{\"id\":\"2\",\"subject\":\"宝宝发烧怎么办\",\"crnum\":\"3\",\"image\":[],\"username\":\"小王\"}]}}"));
        Intent intent = forumIntent();
        assertEquals(CommunityActivity.class.getName(), intent.getComponent().getClassName());
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class, intent).setup().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath().contains("page=1"));
        ListView list = awaitRows(activity, 2);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("圈子公告", ((TextView) first.findViewById(R.id.square_item_subject)).getText().toString());
        assertEquals("宝宝发烧怎么办", ((TextView) second.findViewById(R.id.square_item_subject)).getText().toString());
    }

    @Test
    public void failedSquareAndCircleLoadsShowTheirFailureViews() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class, forumIntent()).setup().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            View failed = page.getView().findViewById(R.id.load_failed_view);
            long end = System.currentTimeMillis() + 5000;
            while (failed.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(View.VISIBLE, failed.getVisibility());
        }
    }
}
