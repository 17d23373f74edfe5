/*
 * Robolectric tests of the points screen against an OldBackend: points/total fills the total view
 * and points/main fills the list of ways to earn. A path with no registered answer gets a 404 from
 * the dispatcher, which the failure test relies on. The mall test needs no server and only feeds a
 * volume key to the screen.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.IntegrationMainActivity;
import com.caldenex.ask.activity.IntegrationMallActivity;
import com.caldenex.ask.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** The points screen shows the user's total and the ways to earn points; a failed total offers retry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PointsTest {

    /**
     * A fresh backend per test; building it points AskServer's hosts at its server.
     */
    private OldBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OldBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the mock server so its port and thread do not outlive the test.
        backend.server.shutdown();
    }

    @Test
    public void showsTotalAndWaysToEarn() throws Exception {
        backend.answer("points/total", "{\"code\":0,\"points\":\"120\"}")
                .answer("points/main", "{\"code\":0,\"data\":[{\"title\":\"每日签到\",\"points\":\"+5\"},"
                        + "{\"title\":\"关爱朋友\",\"points\":\"+10\"}]}");
        final IntegrationMainActivity screen = Robolectric.buildActivity(IntegrationMainActivity.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.point_item_list);
        // Waits for both earning rows, which also gives the total's request time to finish.
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        assertEquals("120", ((TextView) screen.findViewById(R.id.my_integration_point)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second earning way; the list has no header offset here.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("关爱朋友", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void aLoadedTotalShowsNoServerError() throws Exception {
        // Only the total is answered, so the list request gets a 404 while the total still loads.
        backend.answer("points/total", "{\"code\":0,\"points\":\"120\"}");
        final IntegrationMainActivity screen = Robolectric.buildActivity(IntegrationMainActivity.class).setup().get();
        final TextView total = (TextView) screen.findViewById(R.id.my_integration_point);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "120".equals(total.getText().toString());
            }
        });
        // The view found by this numeric id must stay GONE once the total has loaded.
        assertEquals(View.GONE, screen.findViewById(2131427345).getVisibility());
    }

    @Test
    public void aVolumeKeyLeavesTheMallOpen() throws Exception {
        // The mall takes the points as a string extra under "point".
        IntegrationMallActivity mall = Robolectric.buildActivity(IntegrationMallActivity.class,
                new Intent().putExtra("point", "120")).setup().get();
        // The key event goes straight to onKeyDown; only the finishing state is checked after it.
        mall.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(!mall.isFinishing());
    }

    @Test
    public void failedTotalOffersRetry() throws Exception {
        // No answers are registered, so every request gets a 404 and the total fails to load.
        final IntegrationMainActivity screen = Robolectric.buildActivity(IntegrationMainActivity.class).setup().get();
        final View retry = screen.findViewById(R.id.retry_view);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return retry.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The retry view must be both shown and enabled to be tappable.
        assertTrue(retry.isEnabled());
    }
}
