/*
 * Drives the bookings list and booking detail screens under Robolectric against a local
 * TestBackend, where each test registers an answer per path before a screen asks for it. setUp
 * logs in user 42 and tearDown logs out, so each test here starts with that signed-in user. The
 * cancel test follows one booking from the list row, through the detail screen and its cancel
 * dialog. It swaps the detail answer mid-flow, so the reload after cancelling sees the new state.
 * The other tests cover lists that come back without rows, and a detail load that fails and is
 * retried.
 */
package com.caldenex.askxywy.doctors;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.BookingReferralDetailActivity;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.mine.activity.MyBookingReferralActivity;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My bookings, as the booking result opens them, and cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class MyBookingsTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
        LoginModel user = new LoginModel();
        user.setUserid("42");
        user.setToken("t42");
        UserManager.getInstance().setLoginModel(user, false);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
        // Clearing the login model keeps the UserManager singleton from carrying user 42 into
        // whatever test runs next.
        UserManager.getInstance().setLoginModel(null, false);
    }

    @Test
    public void aWaitingBookingIsOpenedAndCancelled() {
        backend.answer("zhuanjia/plus/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":[{\"plus_id\":\"P77\","
                + "\"expert_name\":\"Dr Zhao\",\"hospital\":\"Union Hospital\",\"depart\":\"心内科\",\"todate\":\"2026-12-20\","
                + "\"state\":\"2\",\"state_name\":\"等待就诊\"}]}}");
        backend.answer("zhuanjia/plus/detail", "{\"code\":10000,\"msg\":\"\",\"data\":{\"plus_id\":\"P77\",\"state\":\"2\","
                + "\"expert\":\"Dr Zhao\",\"hopital\":\"Union Hospital\",\"todate\":\"2026-12-20\"}}");
        backend.answer("zhuanjia/plus/cancel", "{\"code\":10000,\"msg\":\"\"}");

        // A bare Activity acts as the booking result screen that opens the list; it only supplies
        // the Context for the Intent.
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(result, MyBookingReferralActivity.class).putExtra("type", "1");
        MyBookingReferralActivity bookings = Robolectric.buildActivity(MyBookingReferralActivity.class, intent).setup().get();
        final ListView list = (ListView) bookings.findViewById(R.id.my_booking_listview);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Footer views are counted by the adapter, so they are subtracted. With, say, one
                // footer, the single booking gives a count of 2, which leaves the 1 row the list
                // answer holds.
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 1;
            }
        });
        assertTrue(TestBackend.textsOf(list.getAdapter().getView(0, null, list)).contains("Dr Zhao"));
        // Tapping position 0 should start the detail screen with the row's plus_id, P77, which
        // comes from the list answer.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = shadowOf(bookings).getNextStartedActivity();
        assertEquals(BookingReferralDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P77", open.getStringExtra("plus_id"));

        // The detail screen is built from the very Intent the list started, so it asks for P77 and
        // receives the state 2 answer registered at the top.
        final BookingReferralDetailActivity detail = Robolectric.buildActivity(BookingReferralDetailActivity.class, open).setup().get();
        final View cancel = detail.findViewById(R.id.cancel_booking_btn);
        // The detail arrives asynchronously, so the test waits for the cancel button to be shown
        // before tapping it.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cancel.getVisibility() == View.VISIBLE;
            }
        });
        cancel.performClick();
        // once cancelled, the booking's detail (asked for again) says so
        backend.answer("zhuanjia/plus/detail", "{\"code\":10000,\"msg\":\"\",\"data\":{\"plus_id\":\"P77\",\"state\":\"4\"}}");
        // The state 4 answer is registered after the cancel tap but before the dialog's positive
        // button is pressed. The first detail load therefore saw state 2, and any detail fetched
        // after confirming sees state 4.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "成功取消预约".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The cancelled text must appear in the detail window itself, not only in the toast, which
        // shows that the screen rendered the state 4 detail.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestBackend.textsOf(detail.getWindow().getDecorView()).contains("预约已取消");
            }
        });
        // The cancel request's body must name P77, the booking that the list row and the detail
        // carried.
        assertTrue(backend.request("zhuanjia/plus/cancel").getBody().readUtf8().contains("P77"));
        assertEquals(View.GONE, cancel.getVisibility());
        // The detail screen's result code after cancelling must be 1000, the value its caller is
        // checked to receive.
        assertEquals(1000, shadowOf(detail).getResultCode());
    }

    @Test
    public void listsThatCameWithoutRowsShowTheEmptyHints() {
        // Both list paths answer with data that has no list key at all, rather than an empty
        // array.
        backend.answer("zhuanjia/plus/list", "{\"code\":10000,\"msg\":\"\",\"data\":{}}");
        backend.answer("zhuanjia/nplus/list", "{\"code\":10000,\"msg\":\"\",\"data\":{}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBookingReferralActivity.class).putExtra("type", "1");
        MyBookingReferralActivity bookings = Robolectric.buildActivity(MyBookingReferralActivity.class, intent).setup().get();
        final View bookingHint = bookings.findViewById(R.id.fast_question_empty_hint);
        final View fastHint = bookings.findViewById(R.id.fast_interrogation_empty_hint);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bookingHint.getVisibility() == View.VISIBLE && fastHint.getVisibility() == View.VISIBLE;
            }
        });
        // With no rows, the bookings ListView itself is gone and only the two hints are visible.
        assertEquals(View.GONE, bookings.findViewById(R.id.my_booking_listview).getVisibility());
    }

    @Test
    public void aDetailThatFailedToLoadShowsAfterRetry() {
        Intent open = new Intent().putExtra("plus_id", "P77");
        final BookingReferralDetailActivity detail = Robolectric.buildActivity(BookingReferralDetailActivity.class, open).setup().get();
        final View scroll = detail.findViewById(R.id.detail_scrollview);
        // This request is read before any detail answer is registered, so the first load gets no
        // registered answer, and the test expects the scroll view to end hidden.
        backend.request("zhuanjia/plus/detail");
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scroll.getVisibility() == View.GONE;
            }
        });
        backend.answer("zhuanjia/plus/detail", "{\"code\":10000,\"msg\":\"\",\"data\":{\"plus_id\":\"P77\",\"state\":\"2\","
                + "\"expert\":\"Dr Zhao\",\"hopital\":\"Union Hospital\",\"todate\":\"2026-12-20\"}}");
        // The good answer is registered before reload is tapped, so the retried load finds it,
        // shows the scroll view and hides the failure view.
        detail.findViewById(R.id.reload).performClick();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return scroll.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, detail.findViewById(R.id.load_failed_view).getVisibility());
    }
}
