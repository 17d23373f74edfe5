/*
 * Covers the native telephone doctor list, opened with startWithType from a plain Activity, and
 * the filtered order list, opened with startWithFilter. The list tests register a phone list
 * answer and wait until the inner ListView of ConditionsChoiceListView1 holds exactly the served
 * rows. They then read or tap rows by adapter position, which includes any header views. The last
 * test only checks a query parameter of the filtered screen's doctor-list request.
 */
package com.caldenex.askxywy.doctors;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.OrderPhoneDocListActivityV1;
import com.caldenex.askxywy.activities.PhoneDocListActivity;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.views.ConditionsChoiceListView1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The native telephone doctor list, each row opening the doctor's page. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDoctorListTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void listsTheTelephoneDoctorsAndOpensTheChosenOnesPage() {
        backend.answer("zhuanjia/phone/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":["
                + "{\"doctor_id\":\"301\",\"userid\":\"u301\",\"name\":\"Dr Lin\",\"score_rate\":\"4.5\",\"hospital\":\"Union Hospital\",\"fee\":[{\"price\":\"30\",\"time\":\"15\"}]},"
                + "{\"doctor_id\":\"302\",\"userid\":\"u302\",\"name\":\"Dr Ma\",\"score_rate\":\"4\",\"hospital\":\"City Hospital\",\"fee\":[{\"price\":\"20\",\"time\":\"10\"}]}]}}");
        Activity functions = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneDocListActivity.startWithType(functions, PhoneDocListActivity.SelectType.normal);
        Intent intent = shadowOf(functions).getNextStartedActivity();
        PhoneDocListActivity screen = Robolectric.buildActivity(PhoneDocListActivity.class, intent).setup().get();
        final ListView list = ((ConditionsChoiceListView1) screen.findViewById(R.id.mainView)).mMainLV;
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Headers and footers are both part of the adapter count, so both are subtracted;
                // with one header and one footer, the two doctors give a raw count of 4.
                return list.getAdapter() != null
                        && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2;
            }
        });
        // Adapter positions start with the headers, so the second doctor sits at the header count
        // plus one, for example position 2 behind one header.
        int second = list.getHeaderViewsCount() + 1;
        assertTrue(TestBackend.textsOf(list.getAdapter().getView(second, null, list)).contains("Dr Ma"));
        // performItemClick takes the same adapter position, so the header offset applies to the
        // click as well.
        list.performItemClick(list.getAdapter().getView(second, null, list), second, 0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(DocPageActivity.class.getName(), page.getComponent().getClassName());
        // The page is opened with the row's userid, u302, not its doctor_id, 302.
        assertEquals("u302", page.getStringExtra("doc_uid"));
    }

    @Test
    public void aDoctorWithoutScoreIsListed() {
        // The single doctor has no score_rate key at all; the test checks that its row still
        // renders with the name.
        backend.answer("zhuanjia/phone/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":["
                + "{\"doctor_id\":\"303\",\"userid\":\"u303\",\"name\":\"Dr Xu\",\"hospital\":\"Union Hospital\",\"fee\":[{\"price\":\"30\",\"time\":\"15\"}]}]}}");
        Activity functions = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneDocListActivity.startWithType(functions, PhoneDocListActivity.SelectType.normal);
        PhoneDocListActivity screen = Robolectric.buildActivity(PhoneDocListActivity.class,
                shadowOf(functions).getNextStartedActivity()).setup().get();
        final ListView list = ((ConditionsChoiceListView1) screen.findViewById(R.id.mainView)).mMainLV;
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null
                        && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1;
            }
        });
        // The only doctor sits right after the headers, at position equal to the header count.
        int first = list.getHeaderViewsCount();
        assertTrue(TestBackend.textsOf(list.getAdapter().getView(first, null, list)).contains("Dr Xu"));
    }

    @Test
    public void aProvinceWithoutASecondLevelDepartmentIsStillPreselected() {
        Activity recommend = Robolectric.buildActivity(Activity.class).setup().get();
        OrderPhoneDocListActivityV1.startWithFilter(recommend, "1", "", "上海", "", "TAG_FROM_RECOMMEND_LIST");
        Robolectric.buildActivity(OrderPhoneDocListActivityV1.class, shadowOf(recommend).getNextStartedActivity()).setup();
        // The filter is given the province by name, and the doctor-list request must still carry
        // province=2 although the other text arguments are empty.
        assertEquals("2", backend.request("zhuanjia/plus/doctorList").getRequestUrl().queryParameter("province"));
    }
}
