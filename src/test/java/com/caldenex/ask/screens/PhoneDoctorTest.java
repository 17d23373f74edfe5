/*
 * One Robolectric test walks the telephone doctor list, the doctor's details and the purchase,
 * against an OldBackend whose answers are registered just before the screen that needs them. Each
 * screen's loading view turning GONE marks its load as finished. Each captured intent builds the
 * next activity. The last intent is written to a Parcel and read back, so the purchase screen sees
 * only extras that survive parceling.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.BuyTelephoneDoctorActivity;
import com.caldenex.ask.activity.PhoneDoctorActivity;
import com.caldenex.ask.activity.PhoneDoctorDetailsActivity;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.common.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** A listed telephone doctor's page, and ordering from it opens the purchase with the doctor's services. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PhoneDoctorTest {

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
    public void aListedDoctorsServicesReachThePurchase() throws Exception {
        // One doctor with id "21", the value the details intent must carry.
        backend.answer("phonedoctor/list", "{\"code\":0,\"data\":[{\"id\":\"21\",\"name\":\"李医生\",\"title\":\"副主任医师\"}]}");
        final PhoneDoctorActivity list = Robolectric.buildActivity(PhoneDoctorActivity.class).setup().get();
        ListView doctors = (ListView) list.findViewById(R.id.phonedoctorlist);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewById(R.id.loadingview).getVisibility() == View.GONE;
            }
        });
        // No row view is passed, only the position after the headers, the first doctor's row.
        doctors.performItemClick(null, doctors.getHeaderViewsCount(), 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PhoneDoctorDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("21", open.getStringExtra("did"));

        // Two services are answered, so the purchase list below must show two rows.
        backend.answer("phonedoctor/detail", "{\"code\":0,\"data\":{\"id\":\"21\",\"name\":\"李医生\",\"hospital\":\"市第一医院\","
                + "\"services\":[{\"id\":\"s1\",\"name\":\"10分钟\",\"price\":\"20\"},{\"id\":\"s2\",\"name\":\"20分钟\",\"price\":\"35\"}]}}");
        final PhoneDoctorDetailsActivity details = Robolectric.buildActivity(PhoneDoctorDetailsActivity.class, open).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return details.findViewById(R.id.llLoading).getVisibility() == View.GONE;
            }
        });
        assertEquals("市第一医院", ((TextView) details.findViewById(R.id.tvHostitalName)).getText().toString());
        // The session is filled only now, after the list and details have loaded without a
        // signed-in user.
        UserSession.setUserId(5L);
        UserSession.setLoggedIn(true);
        details.findViewById(R.id.btnOrderNow).performClick();
        Intent order = shadowOf(details).getNextStartedActivity();
        assertEquals(BuyTelephoneDoctorActivity.class.getName(), order.getComponent().getClassName());

        Parcel parcel = Parcel.obtain(); // the extras cross to the purchase screen as a parcel
        order.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes createFromParcel read from the start of what was just
        // written, not from its end.
        parcel.setDataPosition(0);
        BuyTelephoneDoctorActivity buy = Robolectric.buildActivity(BuyTelephoneDoctorActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        assertEquals("李医生", ((TextView) buy.findViewById(R.id.text)).getText().toString());
        // Both services from the details answer reach the purchase list through the parceled
        // extras.
        assertEquals(2, ((ListView) buy.findViewById(R.id.list)).getAdapter().getCount());
    }
}
