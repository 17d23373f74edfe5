/*
 * Covers the expert screens under Robolectric: searching experts by keyword, opening a profile,
 * picking a department, the appointment and department expert lists, and consulting or booking a
 * bookable expert. Each test queues canned JSON on an OldBackend for the path the screen will
 * request, builds the screen, and waits with OldBackend.await until its loading view is GONE
 * before reading rows or views. Intents started by one screen are passed to the next screen's
 * buildActivity. The two booking tests share openBookableExpert and openBooking, and openBooking
 * sends the booking intent through a Parcel first.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.ConsultAskActivity;
import com.caldenex.ask.activity.ExpertDetailActivity;
import com.caldenex.ask.activity.FindExpertActivity;
import com.caldenex.ask.activity.PlusAskActivity;
import com.caldenex.ask.activity.PlusExpertListActivity;
import com.caldenex.ask.activity.RecommendExpertListActivity;
import com.caldenex.ask.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * A search for experts by words lists the server's experts and a tapped one opens its profile; the appointment
 * experts and a department's experts list what the server sent; a bookable expert's profile consults and books.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ExpertTest {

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
    public void aListedExpertOpensItsProfile() throws Exception {
        // Two experts are returned. The test later taps the second, so its id, 302, is the one
        // expected in the profile intent.
        backend.answer("expert/search", "{\"code\":0,\"data\":[{\"id\":\"301\",\"name\":\"赵专家\",\"hospital\":\"协和医院\"},"
                + "{\"id\":\"302\",\"name\":\"钱专家\",\"hospital\":\"市第一医院\"}]}");
        final FindExpertActivity search = Robolectric.buildActivity(FindExpertActivity.class).setup().get();
        ListView experts = (ListView) search.findViewById(R.id.expert_list);
        ((EditText) search.findViewById(R.id.search_input)).setText("冠心病");
        search.findViewById(R.id.btn_search).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return search.findViewById(R.id.loading_view).getVisibility() == View.GONE;
            }
        });
        // Requests are taken in arrival order and skipped until one on the search path appears, so
        // earlier calls to the same server do not match.
        String query = backend.server.takeRequest().getPath();
        while (!query.startsWith("/expert/search")) {
            query = backend.server.takeRequest().getPath();
        }
        // The raw, still-escaped path is checked for a fixed keyword value and for a sort
        // parameter of any value. The path doubles as the failure message.
        assertTrue(query, query.contains("keyword=%E5%86%A0%E5%BF%83%E7%97%85") && query.contains("sort="));
        // Adding the header count makes the position point at the second data row.
        experts.performItemClick(null, experts.getHeaderViewsCount() + 1, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), open.getComponent().getClassName());
        // The string id 302 from the reply must arrive as a long docId extra; 0 is only the
        // default used when the extra is absent.
        assertEquals(302L, open.getLongExtra("docId", 0));

        backend.answer("expert/detail", "{\"code\":0,\"data\":{\"expertid\":\"302\",\"name\":\"钱专家\",\"title\":\"主任医师\","
                + "\"hospital\":\"市第一医院\",\"department\":\"心内科\",\"speciality\":\"冠心病\"}}");
        final ExpertDetailActivity profile = Robolectric.buildActivity(ExpertDetailActivity.class, open).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return profile.findViewById(R.id.view_loading).getVisibility() == View.GONE;
            }
        });
        assertEquals("钱专家", ((TextView) profile.findViewById(R.id.doctor_detail_name)).getText().toString());
        assertEquals("市第一医院", ((TextView) profile.findViewById(R.id.doctor_detail_hospital)).getText().toString());
    }

    @Test
    public void anExpertWithoutSpecialityStillShowsTheAddress() throws Exception {
        // The reply has no speciality field, only a name and an address.
        backend.answer("expert/detail", "{\"code\":0,\"data\":{\"expertid\":\"304\",\"name\":\"李专家\",\"address\":\"门诊楼三层\"}}");
        final ExpertDetailActivity profile = Robolectric.buildActivity(ExpertDetailActivity.class,
                new Intent().putExtra("docId", 304L)).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return profile.findViewById(R.id.view_loading).getVisibility() == View.GONE;
            }
        });
        // The address section must still show when speciality is missing.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.doctor_detail_section_address).getVisibility());
    }

    @Test
    public void aDepartmentPickWithoutANameKeepsTheSearch() throws Exception {
        FindExpertActivity search = Robolectric.buildActivity(FindExpertActivity.class).setup().get();
        // The department picker is started for a result. Replying RESULT_OK with an intent that
        // has no extras must leave the search screen open.
        search.findViewById(R.id.btn_select_department).performClick();
        Intent picker = shadowOf(search).getNextStartedActivityForResult().intent;
        shadowOf(search).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent());
        assertTrue(!search.isFinishing());
    }

    @Test
    public void theAppointmentExpertsShowTheServersList() throws Exception {
        backend.answer("expert/search", "{\"code\":0,\"data\":[{\"id\":\"301\",\"name\":\"赵专家\",\"hospital\":\"协和医院\"}]}");
        final PlusExpertListActivity page = Robolectric.buildActivity(PlusExpertListActivity.class).setup().get();
        // The guide image is clicked before the list is checked. This page gets its experts
        // through the expert search path.
        page.findViewById(R.id.guideImage).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return page.findViewById(R.id.loading_view).getVisibility() == View.GONE;
            }
        });
        ListView experts = (ListView) page.findViewById(R.id.expert_listview);
        // The first data row sits just after any header views. Its docNasme view must show the
        // server's expert, and the error view must stay hidden.
        View row = experts.getAdapter().getView(experts.getHeaderViewsCount(), null, experts);
        assertEquals("赵专家", ((TextView) row.findViewById(R.id.docNasme)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void aDepartmentsExpertsAreAskedForByItsId() throws Exception {
        backend.answer("expert/recommend", "{\"code\":0,\"data\":[{\"id\":\"305\",\"name\":\"周专家\",\"goodat\":\"高血压\"}]}");
        // The department id and title come in as string extras.
        final RecommendExpertListActivity page = Robolectric.buildActivity(RecommendExpertListActivity.class,
                new Intent().putExtra("id", "2").putExtra("title", "内科专家")).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return page.findViewById(R.id.loading).getVisibility() == View.GONE;
            }
        });
        // The recorded path must equal the recommend path with only the id query, so the title is
        // not sent and nothing else is added.
        assertEquals("/expert/recommend?id=2", backend.request("/expert/recommend").getPath());
        ListView experts = (ListView) page.findViewById(R.id.fans_listView);
        View row = experts.getAdapter().getView(experts.getHeaderViewsCount(), null, experts);
        assertEquals("周专家", ((TextView) row.findViewById(R.id.docNasme)).getText().toString());
    }

    @Test
    public void aBookableExpertIsConsultedAndBookedAtTheOfferedTime() throws Exception {
        // The profile offers one bookable slot, and consult and book each start their own screen.
        ExpertDetailActivity profile = openBookableExpert();
        profile.findViewById(R.id.btn_consult).performClick();
        assertEquals(ConsultAskActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        profile.findViewById(R.id.btn_book_ask).performClick();
        Intent book = shadowOf(profile).getNextStartedActivity();
        assertEquals(PlusAskActivity.class.getName(), book.getComponent().getClassName());
        // The booking screen must show the slot's time, week and half-day joined by single spaces,
        // and the fee as the money value followed by a suffix character.
        PlusAskActivity booking = openBooking(book);
        assertEquals("2030-05-06 星期一 上午", ((TextView) booking.findViewById(R.id.changebtn)).getText().toString());
        assertEquals("20元", ((TextView) booking.findViewById(R.id.timebtn)).getText().toString());
    }

    @Test
    public void theBookingConfirmationShowsTheFee() throws Exception {
        ExpertDetailActivity profile = openBookableExpert();
        profile.findViewById(R.id.btn_book_ask).performClick();
        PlusAskActivity booking = openBooking(shadowOf(profile).getNextStartedActivity());
        ((EditText) booking.findViewById(R.id.patient_ill)).setText("高血压");
        ((EditText) booking.findViewById(R.id.patient_condition)).setText("头晕两周");
        ((EditText) booking.findViewById(R.id.patient_name)).setText("张三");
        ((TextView) booking.findViewById(R.id.select_city_btn)).setText("北京 北京");
        ((EditText) booking.findViewById(R.id.IDcard)).setText("11010519491231002X");
        ((EditText) booking.findViewById(R.id.guanjia_tel)).setText("13800138000");
        ((EditText) booking.findViewById(R.id.yzm_ed)).setText("1234");
        ((CheckBox) booking.findViewById(R.id.image1)).setChecked(true);
        // Every field is filled and the checkbox ticked before submitting, so the confirmation
        // dialog opens. Its money view must repeat the fee from the slot.
        booking.findViewById(R.id.plus_ask_submit_bt).performClick();
        assertEquals("20元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.money)).getText().toString());
    }

    /**
     * Queues a detail reply with isplus 1 and one plustimes slot, then opens the profile for docId
     * 303. It returns the profile only after loading is GONE, so its buttons already reflect the
     * slot.
     */
    private ExpertDetailActivity openBookableExpert() throws Exception {
        backend.answer("expert/detail", "{\"code\":0,\"data\":{\"expertid\":\"303\",\"name\":\"孙专家\",\"isplus\":1,"
                + "\"plustimes\":[{\"time\":\"2030-05-06\",\"week\":\"星期一\",\"halfday\":\"上午\",\"money\":\"20\"}]}}");
        final ExpertDetailActivity profile = Robolectric.buildActivity(ExpertDetailActivity.class,
                new Intent().putExtra("docId", 303L)).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return profile.findViewById(R.id.view_loading).getVisibility() == View.GONE;
            }
        });
        return profile;
    }

    /** The booking screen, built from the profile's intent after a trip through a parcel. */
    private static PlusAskActivity openBooking(Intent book) {
        // The intent is written into a Parcel, rewound to position 0, and read back through
        // Intent.CREATOR. This yields a copy whose extras have been marshalled, so the booking
        // screen only builds if every extra survives the round trip. Without the rewind, the read
        // would start past the written data.
        Parcel parcel = Parcel.obtain();
        book.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(PlusAskActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }
}
