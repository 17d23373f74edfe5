/*
 * Checks the hospital screens under Robolectric against canned replies on a per-test OldBackend.
 * Most tests go through openOverview, which builds hospital 12's overview and waits for its name.
 * They then check the rendered fields, the intents the overview and the introduction start, and
 * the recorded request paths. Telephone fields holding two numbers, separated by a full-width
 * comma or a slash, are expected to show or dial only the first. The home-tab test drains every
 * request the server received and requires the banner request to be the only one apart from the
 * application's service-phone fetch.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.DesignationExpertListActivity;
import com.caldenex.ask.activity.HospitalDetails;
import com.caldenex.ask.activity.HospitalMapActivity;
import com.caldenex.ask.activity.HospitalOverallInformationActivity;
import com.caldenex.ask.activity.MyHospitalActivity;
import com.caldenex.ask.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home tab shows the server's banners and asks for no experts, having no place for them. A
 * collected hospital's overview shows the server's record and opens its introduction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HospitalTest {

    /**
     * Created in setUp and shut down in tearDown, so each test gets its own server and replies.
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
    public void theOverviewShowsTheServersHospital() throws Exception {
        // The tel value joins two numbers with a full-width comma; the overview must show only the
        // first, after the label and two spaces.
        backend.answer("hospital/detail", "{\"code\":0,\"data\":{\"id\":\"12\",\"name\":\"市第一医院\",\"tel\":\"010-1234，010-5678\","
                + "\"address\":\"中山路1号\",\"detail\":\"三甲医院\",\"consultcount\":\"8\",\"bookingcount\":\"3\"}}");
        HospitalOverallInformationActivity page = openOverview();
        // The greedy pattern strips everything up to the last question mark, so only the query
        // string is compared, whatever the path before it.
        assertEquals("id=12", backend.request("/hospital/detail").getPath().replaceAll(".*\\?", ""));
        assertEquals("市第一医院", ((TextView) page.findViewById(R.id.hospital_name_view)).getText().toString());
        assertEquals("电话：  010-1234", ((TextView) page.findViewById(R.id.tel_view)).getText().toString());
        assertEquals("地址：  中山路1号", ((TextView) page.findViewById(R.id.address_view)).getText().toString());
        // A consultcount of 8 appears inside the online hint; bookingcount is not checked here.
        assertEquals("在线咨询:  8位专家可咨询", ((TextView) page.findViewById(R.id.online_hint)).getText().toString());
        // The introduction entry must be enabled once the detail has loaded, so the click below
        // reaches its listener.
        assertTrue(page.findViewById(R.id.intro_layout).isEnabled());

        page.findViewById(R.id.intro_layout).performClick();
        Intent intro = shadowOf(page).getNextStartedActivity();
        assertEquals(HospitalDetails.class.getName(), intro.getComponent().getClassName());
        // The reply's detail text is passed on as an extra rather than fetched again by the
        // introduction.
        assertEquals("三甲医院", intro.getStringExtra("detail"));
        // After a successful load the error layout stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void theOverviewsConsultEntryListsTheServersExperts() throws Exception {
        // The expert list reply is chained on now because the consult entry's activity requests it
        // as soon as it is set up.
        backend.answer("hospital/detail", "{\"code\":0,\"data\":{\"id\":\"12\",\"name\":\"市第一医院\"}}")
                .answer("expert/list", "{\"code\":0,\"data\":[{\"id\":\"7\",\"name\":\"李专家\",\"hospital\":\"市第一医院\"}]}");
        final HospitalOverallInformationActivity page = Robolectric.buildActivity(HospitalOverallInformationActivity.class,
                new Intent().putExtra("id", "12")).setup().get();
        // Unlike openOverview, this waits on the consult entry, since that view must be enabled
        // for the click below.
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return page.findViewById(R.id.online_consult).isEnabled();
            }
        });
        page.findViewById(R.id.online_consult).performClick();
        // The intent started by the overview is passed straight in, so the experts page gets
        // whatever extras the overview chose.
        final DesignationExpertListActivity experts = Robolectric.buildActivity(DesignationExpertListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return experts.findViewById(R.id.loading).getVisibility() == View.GONE;
            }
        });
        // The department button shows its default label, since no department was picked.
        assertEquals("选择科室", ((TextView) experts.findViewById(R.id.expert_select_btn)).getText().toString());
        ListView list = (ListView) experts.findViewById(R.id.expert_listview_id);
        // The row is built straight from the adapter at the first data position, so the check does
        // not depend on a layout pass.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("李专家", ((TextView) row.findViewById(R.id.docNasme)).getText().toString());
        assertEquals(View.GONE, experts.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void theHomeTabShowsTheServersBannersAndAsksForNoExperts() throws Exception {
        backend.answer("home/banner", "{\"code\":0,\"data\":[{\"title\":\"义诊周\",\"image\":\"a.png\"},"
                + "{\"title\":\"新药\",\"image\":\"b.png\"}]}")
                .answer("expert/recommend", "{\"code\":0,\"data\":[{\"id\":\"3\",\"name\":\"王医生\"}]}");
        MyHospitalActivity home = Robolectric.buildActivity(MyHospitalActivity.class).setup().get();
        final ViewGroup dots = (ViewGroup) home.findViewById(R.id.dotContainer);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return dots.getChildCount() > 0;
            }
        });
        // Two dots, one for each banner in the reply.
        assertEquals(2, dots.getChildCount());
        List<String> asked = new ArrayList<String>();
        // Each takeRequest waits up to 300 ms, so the loop ends once the server has been idle that
        // long, having gathered every request made by then.
        for (RecordedRequest r; (r = backend.server.takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            // The application's start fetches the service phone on a thread of its own; it may reach this server too.
            if (!r.getPath().startsWith("/config/servicephone")) asked.add(r.getPath());
        }
        // Only the banner path may appear; an expert/recommend request would add a second entry
        // even though a reply for it is registered.
        assertEquals("[/home/banner]", asked.toString());
    }

    @Test
    public void aHospitalWithTwoNumbersShowsTheFirst() throws Exception {
        // A slash separates the numbers here, rather than the full-width comma used in the first
        // test.
        backend.answer("hospital/detail", "{\"code\":0,\"data\":{\"id\":\"12\",\"name\":\"市第一医院\",\"tel\":\"010-1234/010-5678\"}}");
        HospitalOverallInformationActivity page = openOverview();
        assertEquals("电话：  010-1234", ((TextView) page.findViewById(R.id.tel_view)).getText().toString());
    }

    /** Opens hospital 12's overview and waits until its name is shown. */
    private static HospitalOverallInformationActivity openOverview() throws Exception {
        // The caller must register the hospital/detail reply before calling this, because setup()
        // starts the load at once.
        final HospitalOverallInformationActivity page = Robolectric.buildActivity(HospitalOverallInformationActivity.class,
                new Intent().putExtra("id", "12")).setup().get();
        final TextView name = (TextView) page.findViewById(R.id.hospital_name_view);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return name.getText().length() > 0;
            }
        });
        return page;
    }

    @Test
    public void theIntroductionsCallButtonDialsTheFirstNumber() throws Exception {
        // The tel extra is given directly, so this test registers no server reply.
        HospitalDetails page = Robolectric.buildActivity(HospitalDetails.class,
                new Intent().putExtra("tel", "010-1234，010-5678")).setup().get();
        page.findViewById(R.id.call_button).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the part before the full-width comma ends up in the tel: URI.
        assertEquals("tel:010-1234", dial.getDataString());
    }

    @Test
    public void theIntroductionsMapEntryOpensTheHospitalsMap() throws Exception {
        // The reply's coordinates are numbers rather than strings, unlike the other fields.
        backend.answer("hospital/detail", "{\"code\":0,\"data\":{\"id\":\"12\",\"name\":\"市第一医院\",\"latitude\":39.9,\"longitude\":116.4}}");
        HospitalOverallInformationActivity overview = openOverview();
        overview.findViewById(R.id.intro_layout).performClick();
        // Each page is built from the intent that the previous one started, so the hospital's name
        // reaches the map only through those extras.
        HospitalDetails page = Robolectric.buildActivity(HospitalDetails.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.map_entry).performClick();
        HospitalMapActivity map = Robolectric.buildActivity(HospitalMapActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("市第一医院", ((TextView) map.findViewById(R.id.tv_hospital_name)).getText().toString());
    }
}
