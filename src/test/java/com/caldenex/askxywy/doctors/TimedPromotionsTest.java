/*
 * Covers the family doctor offers list and its sort menu against a locally served promotions
 * index. The first test waits for Dr Wu's row, checks its offer texts, then taps the row and its
 * sign-up view and checks each Intent started. The second test finds the sort menu by walking the
 * view tree, picks an entry and polls the recorded requests for a reload in that order.
 */
package com.caldenex.askxywy.doctors;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.FamilyDoctorCardActivity;
import com.caldenex.askxywy.activities.TimedPromotionsActivity;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family doctors on offer, their card, and signing up on the doctor's web page. */
@RunWith(RobolectricTestRunner.class)
public class TimedPromotionsTest {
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
    public void listsTheOffersAndOpensTheCardOrTheSignUpPage() {
        backend.answer("xywyapp/promotions/index", "{\"code\":10000,\"msg\":\"\",\"data\":{\"totalpage\":1,\"list\":[{\"uid\":\"3003\","
                + "\"realname\":\"Dr Wu\",\"hospital\":\"Union Hospital\",\"score\":\"4.5\",\"discount\":8,\"timelistfree\":\"0\","
                + "\"weekprice\":\"50\",\"monprice\":\"150\",\"zheweekprice\":\"40\",\"zhemonprice\":\"120\",\"lasttime\":\"3天\","
                + "\"lastnum\":\"5\",\"ordernum\":\"9\",\"doctor_url\":\"http://m.doctorclub.example/doc/3003\"}]}}");
        Activity functions = Robolectric.buildActivity(Activity.class).setup().get();
        TimedPromotionsActivity.start(functions);
        Intent intent = shadowOf(functions).getNextStartedActivity();
        TimedPromotionsActivity offers = Robolectric.buildActivity(TimedPromotionsActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) offers.findViewById(R.id.private_doctor_listview);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is measured and laid out on every poll, because rows exist only after a
                // layout pass and the data may arrive between polls.
                list.measure(0, 0);
                list.layout(0, 0, 480, 1600);
                return list.getChildCount() > 0 && TestBackend.textsOf(list.getChildAt(0)).contains("Dr Wu");
            }
        });
        View row = list.getChildAt(0);
        List<String> texts = TestBackend.textsOf(row);
        // The offer text is built from zheweekprice 40 and zhemonprice 120 and ends in a space;
        // the remaining text uses lastnum 5. The full list of texts is printed if either is
        // missing.
        assertTrue(texts.toString(), texts.contains("限促：¥40/周 ¥120/月 ") && texts.contains("剩余5人"));

        row.performClick();
        Intent card = shadowOf(offers).getNextStartedActivity();
        assertEquals(FamilyDoctorCardActivity.class.getName(), card.getComponent().getClassName());
        // The string uid "3003" reaches the card as the int extra 3003 under Doctor_Id.
        assertEquals(3003, card.getIntExtra("Doctor_Id", 0));

        row.findViewById(R.id.tv_signed).performClick();
        Intent page = shadowOf(offers).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The sign-up view opens the offer's doctor_url unchanged as the web page address.
        assertEquals("http://m.doctorclub.example/doc/3003", page.getStringExtra("activity_url"));
    }

    @Test
    public void pickingASortOrderReloadsTheListInThatOrder() {
        TimedPromotionsActivity offers = Robolectric.buildActivity(TimedPromotionsActivity.class).setup().get();
        // The first index request is taken before the sort is picked, so the poll below is looking
        // for the reload that follows the pick.
        backend.request("xywyapp/promotions/index");
        // the sort menu is the filter menu's only list without an id
        sortMenu(offers.getWindow().getDecorView()).performItemClick(null, 1, 1);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is read under its own lock, as the other readers of backend.requests
                // do, because requests can be added while the loop runs.
                synchronized (backend.requests) {
                    for (RecordedRequest r : backend.requests) {
                        // Picking position 1 of the sort menu should produce a request whose sort
                        // parameter is "2".
                        if ("2".equals(r.getRequestUrl().queryParameter("sort"))) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Searches depth-first from view and returns the first ListView that has no id, or null when
     * the tree holds none.
     */
    private static ListView sortMenu(View view) {
        if (view instanceof ListView && view.getId() == View.NO_ID) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = sortMenu(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
