/*
 * Exercises the free-clinic screens under Robolectric with canned JSON replies on a per-test
 * OldBackend. One test loads the clinic list opened from clinic 40 and clicks the second row. It
 * then follows the resulting intent into the earlier-clinic page, which must show the detail reply
 * and put featured and ordinary topics in one list; the recorded topics path must carry id 41. The
 * other test opens the newest clinic and taps its prompt view to start loading, then checks the
 * detail fields and the request path.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.NewestClinicActivity;
import com.caldenex.ask.activity.PreviousClinicActivity;
import com.caldenex.ask.activity.YiZhenListActivity;
import com.caldenex.ask.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** The newest free clinic shows the server's record; the earlier ones, opened from clinic 40, lead to another clinic's record and topics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FreeClinicTest {

    /**
     * Created fresh for each test; tearDown shuts its server down.
     */
    private OldBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OldBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.server.shutdown();
    }

    @Test
    public void anEarlierClinicShowsItsTopics() throws Exception {
        backend.answer("yizhen/list", "{\"code\":0,\"data\":[{\"id\":\"40\",\"title\":\"春季过敏义诊\"},{\"id\":\"41\",\"title\":\"儿童近视义诊\"}]}");
        final YiZhenListActivity list = Robolectric.buildActivity(YiZhenListActivity.class,
                new Intent().putExtra("YiZhenId", "40")).setup().get();
        ListView clinics = (ListView) list.findViewById(R.id.pull_refresh_list);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewById(R.id.bcp_loading_layout).getVisibility() == View.GONE;
            }
        });
        // Header count plus 1 picks the second data row, clinic 41, rather than clinic 40, which
        // the list was opened from.
        clinics.performItemClick(null, clinics.getHeaderViewsCount() + 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PreviousClinicActivity.class.getName(), open.getComponent().getClassName());
        // Both the id and the title travel as string extras taken from the clicked row of the
        // reply.
        assertEquals("41", open.getStringExtra("YiZhenId"));
        assertEquals("儿童近视义诊", open.getStringExtra("yCurrentIdName"));

        // The detail and topics replies are both registered before setup(), since the page's
        // lifecycle starts both requests.
        backend.answer("yizhen/detail", "{\"code\":0,\"data\":{\"title\":\"儿童近视义诊\",\"docname\":\"孙医生\","
                + "\"starttime\":\"1400000000\",\"endtime\":\"1400003600\",\"status\":\"3\"}}");
        backend.answer("yizhen/topics", "{\"code\":0,\"featured\":[{\"title\":\"精选\",\"content\":\"多户外\"}],"
                + "\"data\":[{\"title\":\"问1\",\"content\":\"答1\"},{\"title\":\"问2\",\"content\":\"答2\"}]}");
        final PreviousClinicActivity clinic = Robolectric.buildActivity(PreviousClinicActivity.class, open).setup().get();
        final ListView topics = (ListView) clinic.findViewById(R.id.topics_list_view);
        // The wait ends once the adapter holds more than its footer views, that is, once the
        // topics have arrived.
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return topics.getAdapter().getCount() > topics.getFooterViewsCount();
            }
        });
        assertEquals("孙医生", ((TextView) clinic.findViewById(R.id.yizhen_detail_name)).getText().toString());
        // Three rows: the one featured entry plus the two ordinary topics, all in the same list.
        assertEquals(3, topics.getAdapter().getCount() - topics.getFooterViewsCount());
        // Requests come back in arrival order; the loop discards earlier ones, such as the detail
        // fetch, until the topics request, and blocks while none is queued.
        String path = "";
        while (!path.startsWith("/yizhen/topics")) {
            path = backend.server.takeRequest().getPath();
        }
        // The id in the query comes from the YiZhenId extra that the list put into the intent.
        assertEquals("/yizhen/topics?id=41", path);
    }

    @Test
    public void theNewestClinicShowsTheServersRecord() throws Exception {
        backend.answer("yizhen/detail", "{\"code\":0,\"data\":{\"title\":\"春季过敏义诊\",\"docname\":\"李医生\","
                + "\"starttime\":\"1400000000\",\"endtime\":\"1400003600\",\"status\":\"3\"}}");
        // The intent carries only YiZhenType and no clinic id.
        final NewestClinicActivity clinic = Robolectric.buildActivity(NewestClinicActivity.class,
                new Intent().putExtra("YiZhenType", true)).setup().get();
        // The detail load is started by tapping the prompt view, so the wait below begins after
        // this click.
        clinic.findViewById(R.id.prompt_view).performClick();
        final TextView name = (TextView) clinic.findViewById(R.id.yizhen_detail_name);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return name.getText().length() > 0;
            }
        });
        assertEquals("李医生", name.getText().toString());
        assertEquals("春季过敏义诊", ((TextView) clinic.findViewById(R.id.yizhen_detail_title)).getText().toString());
        // The id in the query is empty, matching the intent, which carries no clinic id.
        assertEquals("/yizhen/detail?id=", backend.request("/yizhen/detail").getPath());
    }
}
