/*
 * Drives the family-doctor screens under Robolectric, one step after another in a single test,
 * against canned JSON replies registered on a per-test OldBackend. The list activity's loaded row
 * must start the details activity with id 7. The purchase activity is built from extras naming two
 * prices and service ids, and then submits a weekly order; the test reads the recorded request
 * body back. PayTask has no test result for the first submit and a preset one for the second, so
 * the same page meets both payment outcomes. The last part follows each started intent from the
 * purchase page through the home tabs and the personal centre to the orders.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.caldenex.ask.R;
import com.caldenex.ask.activity.BuyFamilyDoctorActivity;
import com.caldenex.ask.activity.FamilyDoctorActivtiy;
import com.caldenex.ask.activity.FamilyDoctorDetailsActivity;
import com.caldenex.ask.activity.HomeTabActivity;
import com.caldenex.ask.activity.MyOrderActivity;
import com.caldenex.ask.activity.PersonalCenterActivity;
import com.caldenex.ask.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The family doctors' list opens a doctor; buying a week of service orders it and Alipay's stand-in answers
 * "not paid"; when Alipay leaves the order to the order list, the tabs open the personal centre and it the orders once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FamilyDoctorTest {

    /**
     * Created fresh in setUp, and its server is shut down in tearDown, so no server or queued
     * reply carries over between tests.
     */
    private OldBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OldBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.server.shutdown();
        // PayTask holds its test result beyond a single test, so it is reset here; otherwise a
        // later test would start with the result set in this one.
        PayTask.setResultForTest(null);
    }

    @Test
    public void aListedDoctorsWeekIsOrderedAndGoesToTheOrdersOnlyWhenAlipaySaysSo() throws Exception {
        // The reply is registered before setup() runs the list activity's lifecycle, since the
        // assertions below expect the list to be filled from it.
        backend.answer("familydoctor/list", "{\"code\":0,\"data\":[{\"id\":\"7\",\"name\":\"王医生\",\"title\":\"主任医师\","
                + "\"hospital\":\"市第一医院\",\"department\":\"全科\"}]}");
        final FamilyDoctorActivtiy list = Robolectric.buildActivity(FamilyDoctorActivtiy.class).setup().get();
        final ListView doctors = (ListView) list.findViewById(R.id.DoctorListView);
        // The loading view turning GONE is taken as the sign that the list request has finished;
        // counting rows before that could see an empty adapter.
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewById(R.id.LoadingView).getVisibility() == View.GONE;
            }
        });
        // Header and footer views are counted by the adapter, so both are subtracted to leave the
        // single doctor row from the reply.
        assertEquals(1, doctors.getAdapter().getCount() - doctors.getHeaderViewsCount() - doctors.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first data row; the click goes through the list's
        // item listener, and the shadow records the started intent instead of launching it.
        doctors.performItemClick(null, doctors.getHeaderViewsCount(), 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FamilyDoctorDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The reply gives the id as the string "7" but the extra is read as an int, so the list
        // has to convert it; the default of 0 would show that the extra is missing.
        assertEquals(7, open.getIntExtra("id", 0));

        backend.answer("familydoctor/order", "{\"code\":\"10000\",\"data\":{\"phone\":\"13800001111\",\"ordernum\":\"F1\",\"amount\":\"30.00\"}}");
        // Checking the weekly box is expected to select the first price/id pair, which the body
        // check below confirms as sid=101.
        Intent buy = new Intent().putExtra("did", "7").putExtra("docname", "王医生").putExtra("price1", "30")
                .putExtra("id1", "101").putExtra("price2", "100").putExtra("id2", "102");
        final BuyFamilyDoctorActivity page = Robolectric.buildActivity(BuyFamilyDoctorActivity.class, buy).setup().get();
        ((CheckBox) page.findViewById(R.id.check_weekly)).setChecked(true);
        ((EditText) page.findViewById(R.id.user_name)).setText("张三");
        ((EditText) page.findViewById(R.id.phone)).setText("13800001111");
        ((EditText) page.findViewById(R.id.verify_code)).setText("1234");
        ((CheckBox) page.findViewById(R.id.cb_pay)).setChecked(true);
        // No PayTask result is set yet, so the payment step is expected to toast rather than leave
        // the page.
        page.findViewById(R.id.submit).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("Alipay payment is not available", ShadowToast.getTextOfLatestToast());
        // No started activity means the unpaid order was not passed on to the orders list.
        assertNull(shadowOf(page).getNextStartedActivity());
        RecordedRequest order = backend.request("/familydoctor/order");
        assertEquals("/familydoctor/order", order.getPath());
        String body = order.getBody().readUtf8();
        // The body itself is the assertion message, so a failure shows exactly what was sent.
        assertTrue(body, body.contains("did=7") && body.contains("sid=101"));

        // The same page is submitted again, now with a preset payment result; this time the page
        // must finish and start the home tabs.
        PayTask.setResultForTest(Collections.singletonMap("resultStatus", "209715"));
        page.findViewById(R.id.submit).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return page.isFinishing();
            }
        });
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
        HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class, home).setup().get();
        // Two shadows are needed: the TabHost's shadow gives the current tab spec, and the spec's
        // shadow exposes its content intent.
        Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        assertEquals(PersonalCenterActivity.class.getName(), tab.getComponent().getClassName());
        // The controller is kept so that the centre's lifecycle can be driven again below.
        ActivityController<PersonalCenterActivity> centre = Robolectric.buildActivity(PersonalCenterActivity.class, tab).setup();
        assertEquals(MyOrderActivity.class.getName(),
                shadowOf(centre.get()).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming runs onResume a second time; the next assertion checks that the
        // orders are not started again.
        centre.pause().resume();
        assertNull("the orders open once", shadowOf(centre.get()).getNextStartedActivity());
    }
}
