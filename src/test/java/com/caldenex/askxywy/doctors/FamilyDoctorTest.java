package com.caldenex.askxywy.doctors;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.FamilyDoctorActivity;
import com.caldenex.askxywy.activities.FamilyDoctorListActivity;
import com.caldenex.askxywy.activities.FamilyDoctorRecommendListActivity;
import com.caldenex.askxywy.activities.TimedPromotionsActivity;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.familydoc.activity.FamilyDocMainActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.views.ConditionsChoiceListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The family doctor list reached by app://jtys, and by a category of the home shortcut's family doctor page. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorTest {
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
     * Routes the URL from a blank activity, checks that the started intent targets
     * FamilyDoctorActivity, then builds the screen from that same intent.
     */
    private FamilyDoctorActivity openFromJtys() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.routeUrl(from, "app://jtys");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(FamilyDoctorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FamilyDoctorActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheDoctorsTheBackendSends() {
        // The single doctor in this answer is expected to become exactly one list item.
        backend.answer("xywyapp/familyDoctor/index", "{\"code\":10000,\"msg\":\"\",\"data\":["
                + "{\"doct_id\":\"7\",\"doct_name\":\"Dr Wang\",\"hospital\":\"City Hospital\",\"depart_name\":\"Cardiology\","
                + "\"title\":\"Chief\",\"service_score\":\"4.5\",\"service_num\":\"12\",\"week_price\":\"30\",\"month_price\":\"100\","
                + "\"goodat\":\"heart\",\"status\":\"1\",\"more_url\":\"http://m.doctorclub.example/more\"}]}");
        final FamilyDoctorActivity activity = openFromJtys();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.family_listview);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        // A RecyclerView creates child views only during layout; without measure and layout,
        // getChildAt(0) would have nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        View row = list.getChildAt(0);
        assertTrue(TestBackend.textsOf(row).contains("Dr Wang"));
        // The row shows hospital and department in one text joined by two spaces.
        assertTrue(TestBackend.textsOf(row).contains("City Hospital  Cardiology"));
    }

    @Test
    public void aFamilyDoctorCategoryAsksForItsDepartments() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start launches the categories screen from the blank home activity, and the intent it
        // records is used to build the screen.
        FamilyDocMainActivity.start(home);
        FamilyDocMainActivity categories = Robolectric.buildActivity(FamilyDocMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The category click should start FamilyDoctorListActivity; its intent carries the
        // department choice checked on the recorded request.
        categories.findViewById(R.id.fukezonghe).performClick();
        FamilyDoctorListActivity list = Robolectric.buildActivity(FamilyDoctorListActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        // The list screen's request is read back from the backend, and its query parameters must
        // carry parent department 287 and department 288.
        RecordedRequest sent = backend.request("xywyapp/familyDoctor/list");
        assertEquals("287", sent.getRequestUrl().queryParameter("depa_pid"));
        assertEquals("288", sent.getRequestUrl().queryParameter("depa_id"));
        // The category's name must appear somewhere in the list screen's window.
        assertTrue(TestBackend.textsOf(list.getWindow().getDecorView()).contains("妇科综合"));
    }

    @Test
    public void aDiscountedDoctorShowsTheDiscountBadgeWhateverTheProductOrder() {
        // The products are listed with category 4 before category 1, the order the test name says
        // must not matter for the badge.
        backend.answer("xywyapp/familyDoctor/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"5\","
                + "\"nickname\":\"Dr Zhou\",\"h_num\":\"3\",\"home_open\":\"1\","
                + "\"product\":[{\"category\":\"4\",\"price\":\"8\"},{\"category\":\"1\",\"price\":\"100\"}]}]}}");
        // Built with no intent, so the list loads without a category chosen.
        FamilyDoctorListActivity list = Robolectric.buildActivity(FamilyDoctorListActivity.class).setup().get();
        final ConditionsChoiceListView main = (ConditionsChoiceListView) list.findViewById(R.id.mainView);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The main list's adapter may still be null until the first answer arrives, so
                // that is checked before reading its count.
                return main.mMainLV.getAdapter() != null && main.mMainLV.getAdapter().getCount() > 0;
            }
        });
        View row = main.mMainLV.getAdapter().getView(0, null, main.mMainLV);
        assertEquals(View.VISIBLE, row.findViewById(R.id.jiage_zhekou).getVisibility());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorAndTheNoNetworkToast() {
        // No answer is registered for xywyapp/familyDoctor/index here, and the test relies on that
        // to make the first load fail.
        final FamilyDoctorActivity activity = openFromJtys();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.error_tv).getVisibility() == View.VISIBLE;
            }
        });
        // The failure must show the no_network string as the latest toast as well as making the
        // error text visible.
        assertEquals(activity.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSuccessfulRetryHidesTheErrorText() {
        final FamilyDoctorActivity activity = openFromJtys();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.error_tv).getVisibility() == View.VISIBLE;
            }
        });
        // Registered only after the error is shown, so the first load still fails and only the
        // retry receives this answer.
        backend.answer("xywyapp/familyDoctor/index", "{\"code\":10000,\"msg\":\"\",\"data\":["
                + "{\"doct_id\":\"7\",\"doct_name\":\"Dr Wang\",\"hospital\":\"City Hospital\",\"depart_name\":\"Cardiology\","
                + "\"title\":\"Chief\",\"service_score\":\"4.5\",\"service_num\":\"12\",\"week_price\":\"30\",\"month_price\":\"100\"}]}");
        // The refresh button triggers the retry; once its answer yields one item, the error text
        // must be gone.
        activity.findViewById(R.id.refresh_btn).performClick();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.family_listview);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals(View.GONE, activity.findViewById(R.id.error_tv).getVisibility());
    }

    @Test
    public void theEnterKeyInTheSearchFieldOpensOneSearchPage() {
        FamilyDoctorActivity activity = openFromJtys();
        EditText input = (EditText) ((ViewGroup) activity.findViewById(R.id.search)).getChildAt(0);
        input.setText("高血压");
        input.requestFocus();
        // Both the down and the up event of Enter are dispatched, as a real key press sends them.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // No second started activity may follow, so the pair of key events must open the search
        // page only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theRecommendedListStillLoadsWhenAPromotionsScreenBehindItCloses() {
        // The answer is ready before any screen is built; only the timing of delivery is held back
        // below.
        backend.answer("xywyapp/familyDoctor/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":[{\"id\":\"5\","
                + "\"realname\":\"Dr Zhou\",\"h_num\":\"3\"}]}}");
        ActivityController<TimedPromotionsActivity> offers = Robolectric.buildActivity(TimedPromotionsActivity.class).setup();
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorBean doctor = new DoctorBean();
        // Department 288 is set on the doctor passed to start, the card the recommended list is
        // opened for.
        doctor.setDepartment_id_2("288");
        FamilyDoctorRecommendListActivity.start(card, doctor);
        FamilyDoctorRecommendListActivity recommended;
        // the backend answers nothing while its request list is held, so the list's request is still running
        synchronized (backend.requests) {
            recommended = Robolectric.buildActivity(FamilyDoctorRecommendListActivity.class,
                    shadowOf(card).getNextStartedActivity()).setup().get();
            // The promotions screen is destroyed while the recommended list's request is still
            // held unanswered.
            offers.pause().stop().destroy();
        }
        final RecyclerView list = (RecyclerView) recommended.findViewById(R.id.phone_doc_recommend_head_list);
        // The wait passes only if the held request still completes and fills the list with the
        // single doctor once the lock is released.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
    }
}
