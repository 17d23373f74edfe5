/*
 * Exercises the telephone doctor card screen, opened through its own start method for doctor id
 * 501, against card answers built by card(), plus one home list row that leads to the card. The
 * is_phone flag in the answer decides where tapping the service row goes: to a web page for the
 * doctor when it is "1", to the recommend list when it is "0". Further tests check the toast shown
 * for a failed answer, and a variant answer with a review that shows the review list and opens its
 * own screen.
 */
package com.caldenex.askxywy.doctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.PhoneDoctorCardActivity;
import com.caldenex.askxywy.activities.PhoneDoctorEvalueteActivity;
import com.caldenex.askxywy.activities.PhoneDoctorRecommendListActivity;
import com.caldenex.askxywy.adapters.HomeExpertAdapter;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.model.entity.PhoneDoctorCardEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A telephone doctor's card, and the telephone consultation bought on the web page it opens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDoctorCardTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Builds a successful card answer for id 501, whose expert_id 9501 differs from that id, with
     * a single fee of price 30 for time 15; only is_phone varies between tests.
     */
    private static String card(String isPhone) {
        return "{\"code\":10000,\"msg\":\"\",\"data\":{\"id\":\"501\",\"expert_id\":\"9501\",\"name\":\"Dr Qian\","
                + "\"title\":\"主任医师\",\"depart\":\"心内科\",\"hospital\":\"Union Hospital\",\"evaluation\":\"9\","
                + "\"is_phone\":\"" + isPhone + "\",\"is_plus\":\"0\",\"is_pay_ask\":\"0\","
                + "\"fee\":[{\"price\":\"30\",\"time\":\"15\"}],\"speciality\":{\"id\":\"12\",\"first\":\"心内科\"}}}";
    }

    /**
     * Starts the card through PhoneDoctorCardActivity.start from a plain Activity and builds the
     * screen from the Intent it sent, so the extras are exactly what real callers pass.
     */
    private PhoneDoctorCardActivity open() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneDoctorCardActivity.start(list, 501);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(PhoneDoctorCardActivity.class, intent).setup().get();
    }

    /**
     * Waits until the name view shows the answer's name, the sign that the card answer was
     * applied, before other fields are read.
     */
    private static void awaitName(final PhoneDoctorCardActivity card) {
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Dr Qian".equals(((TextView) card.findViewById(R.id.tv_doctor_name)).getText().toString());
            }
        });
    }

    @Test
    public void showsTheCardAndOpensTheTelephoneConsultationPage() {
        backend.answer("zhuanjia/phone/doctorCard", card("1"));
        PhoneDoctorCardActivity card = open();
        awaitName(card);
        // The id passed to start, 501, must reach the server as did=501 in the request path.
        assertTrue(backend.requests.get(0).getPath().contains("did=501"));
        assertEquals("Union Hospital", ((TextView) card.findViewById(R.id.tv_hospital_name)).getText().toString());
        // The price view shows the fee's price "30" with the currency suffix appended.
        assertEquals("30元", ((TextView) card.findViewById(R.id.tv_doctor_price)).getText().toString());
        ViewGroup row = (ViewGroup) card.findViewById(R.id.ll_home_doctor);
        // The first child of the service row is its label; checking it pins which service this row
        // offers.
        assertEquals("电话医生", ((TextView) row.getChildAt(0)).getText().toString());
        row.performClick();
        // ButterKnife lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(card).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web address carries expert_id 9501, not the card id 501. The full Intent URI doubles
        // as the failure message.
        assertTrue(web.toUri(0), web.toUri(0).contains("dhysxq_9501.htm"));
    }

    @Test
    public void aDoctorWithoutTelephoneServiceLeadsToOthersWhoHaveIt() {
        // With is_phone "0", the same row tap must lead to the recommend list instead of the web
        // page.
        backend.answer("zhuanjia/phone/doctorCard", card("0"));
        PhoneDoctorCardActivity card = open();
        awaitName(card);
        card.findViewById(R.id.ll_home_doctor).performClick();
        // ButterKnife lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PhoneDoctorRecommendListActivity.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedRequestShowsTheNetworkMessage() {
        // Code 30000 is not the success code 10000, so the test expects the generic network toast
        // rather than the server's msg.
        backend.answer("zhuanjia/phone/doctorCard", "{\"code\":30000,\"msg\":\"error\"}");
        open();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "网络不给力,请稍后再试吧".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void theCardsReviewsAreShownAndOpenTheReviewList() {
        // The replace slips an evaluate array with one review in just before the evaluation key
        // and leaves the rest of the card answer as it was.
        backend.answer("zhuanjia/phone/doctorCard", card("1").replace("\"evaluation\"", "\"evaluate\":[{\"userid\":\"123456\","
                + "\"username\":\"Li\",\"illname\":\"高血压\",\"effect\":\"5\",\"attitude\":\"4\",\"content\":\"Very kind\"}],\"evaluation\""));
        PhoneDoctorCardActivity card = open();
        awaitName(card);
        assertEquals(View.VISIBLE, card.findViewById(R.id.lv_evaluete).getVisibility());
        // With a review present, the review list is visible and the no-reviews view is gone.
        assertEquals(View.GONE, card.findViewById(R.id.tv_none).getVisibility());
        card.findViewById(R.id.doctor_evaluale).performClick();
        // ButterKnife lets the next click through once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PhoneDoctorEvalueteActivity.class.getName(),
                shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHomeExpertRowShowsTheDoctorAndOpensTheCard() {
        // The row's doctor is parsed with Gson straight from JSON into the same bean type that the
        // card answer fills.
        PhoneDoctorCardEntity.DataBean doctor = new Gson().fromJson("{\"id\":\"501\",\"name\":\"Dr Qian\","
                + "\"title\":\"主任医师\",\"depart\":\"心内科\",\"help_num\":\"12\"}", PhoneDoctorCardEntity.DataBean.class);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        list.setAdapter(new HomeExpertAdapter(home, Collections.singletonList(doctor)));
        // A RecyclerView creates its child views only during layout, so it is measured and laid
        // out at 480 by 1600 before getChildAt(0) can return the first row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertTrue(TestBackend.textsOf(list.getChildAt(0)).contains("Dr Qian"));
        // Tapping the row's root view must start the card screen.
        list.getChildAt(0).findViewById(R.id.ll_root).performClick();
        assertEquals(PhoneDoctorCardActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
