/*
 * Tests HotDocListActivityV3, the find-a-doctor screen, against a per-test TestBackend. open
 * builds it from a plain intent out of a blank home activity, after which the screen loads the
 * hospital list and a doctor search. The tests check a doctor row and the page it opens, that the
 * hospital tab lists the hospitals of an area chosen through onParamsReady, and that a refused
 * hospital list shows the server's message as a toast.
 */
package com.caldenex.askxywy.doctors;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.HotDocListActivityV3;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Find a doctor" (HotDocListActivityV3) as the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class FindDoctorTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private HotDocListActivityV3 open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The explicit intent has no extras, so the screen loads with its default filters.
        return Robolectric.buildActivity(HotDocListActivityV3.class, new Intent(home, HotDocListActivityV3.class)).setup().get();
    }

    @Test
    public void listsTheDoctorsFoundAndOpensOnesPage() {
        // The hospital list is answered as well, since the screen requests it on opening alongside
        // the doctor search.
        backend.answer("zhuanjia/hospital/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"h1\",\"name\":\"Union Hospital\"}]}}");
        backend.answer("zhuanjia/doctor/search", "{\"code\":10000,\"msg\":\"\",\"data\":{\"doctor\":{\"items\":[{\"user_id\":\"88\","
                + "\"name\":\"Dr Zhou\",\"clinic\":\"主任医师\",\"hopsital\":\"Union Hospital\",\"stat_evaluation\":\"4.5\",\"stat_helps\":\"120\","
                + "\"doc_tel_fee_json\":[{\"price\":30},{\"price\":20}]}]}}}");
        HotDocListActivityV3 screen = open();
        final ListView list = (ListView) screen.findViewById(R.id.mainLV);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The ListView counts its footer views in the adapter, so they are subtracted; one
                // doctor leaves 1.
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 1;
            }
        });
        // The first load must ask for page 1 of the search.
        assertTrue(backend.request("zhuanjia/doctor/search").getPath().contains("page=1"));
        View row = list.getAdapter().getView(0, null, list);
        List<String> texts = TestBackend.textsOf(row);
        // The row shows the score with its label and the fee 20.0, drawn from the fees 30 and 20
        // in the answer.
        assertTrue(texts.toString(), texts.contains("Dr Zhou") && texts.contains("综合评分:4.5") && texts.contains("20.0"));
        // The click is made on the row's root_view, where the page-opening listener is expected.
        row.findViewById(R.id.root_view).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(DocPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("88", page.getStringExtra("doc_uid"));
    }

    @Test
    public void theHospitalTabListsTheHospitalsOfTheChosenArea() {
        // This answer serves the area-specific hospital request, whose path contains cityid=101
        // once that district is chosen.
        backend.answer("cityid=101", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"h2\",\"name\":\"Peking Hospital\"}]}}");
        backend.answer("zhuanjia/hospital/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"h1\",\"name\":\"Union Hospital\"}]}}");
        final HotDocListActivityV3 screen = open();
        final LinearLayout tabs = (LinearLayout) screen.findViewById(R.id.tabContainer);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Six tabs mark the screen's setup as done before area choices are fed in.
                return tabs.getChildCount() == 6;
            }
        });
        // 北京, then one of its districts
        screen.onParamsReady(1, 0, "1", null);
        screen.onParamsReady(2, 0, "101", "东城区");
        // Confirms that the district choice sent a request with city id 101 before the tab is
        // opened.
        backend.request("cityid=101");
        // The child at index 3 is the hospital tab this test opens.
        tabs.getChildAt(3).performClick();
        final ListView hospitals = (ListView) screen.findViewById(R.id.firstRightLV);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Keeps polling until the first hospital row carries the name from the cityid=101
                // answer.
                return TestBackend.textsOf(hospitals.getAdapter().getView(0, null, hospitals)).contains("Peking Hospital");
            }
        });
        // Choosing an area must leave the tab count at 6.
        assertEquals(6, tabs.getChildCount());
    }

    @Test
    public void aRefusedHospitalListShowsTheServersMessage() {
        // A non-10000 code with a msg is the refusal case; the toast must carry that msg
        // unchanged.
        backend.answer("zhuanjia/hospital/list", "{\"code\":30002,\"msg\":\"服务繁忙\"}");
        open();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "服务繁忙".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
