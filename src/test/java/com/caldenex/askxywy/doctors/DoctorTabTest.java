/*
 * Drives the main screen's doctor tab under Robolectric against a TestBackend that each test
 * starts fresh, registering canned answers before it opens any screen. openMain builds
 * MainActivity and waits for the home tab's refused question load to toast. doctorTab then clicks
 * the tab and waits until the SeeDoctorFragment has a view and the latest dialog is dismissed. The
 * tests check the hot doctor rows and the doctor page one of them opens, the row count when hot
 * doctors answer while the expert tab shows, a recycled row of PopularDepartmentListAdapter, and a
 * reload cut short by destroying the screen.
 */
package com.caldenex.askxywy.doctors;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.PopularDepartmentListAdapter;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.seedoc.SeeDoctorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor tab of the main screen with its hot doctors. */
@RunWith(RobolectricTestRunner.class)
public class DoctorTabTest {
    /**
     * Created in setUp and shut down in tearDown, so canned answers and recorded requests never
     * carry from one test to the next.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** The main screen, once the home tab's start loads are answered, the last by a refusal of the hot questions:
     * they leave the home's loading dialog up, so the doctor tab's dialog is the latest one after that. */
    private ActivityController<MainActivity> openMain() {
        // Registered before setup() because the home tab's loads start while the activity is being
        // created.
        backend.answer("qa/list", "{\"code\":30000,\"msg\":\"问答未到\"}");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast of the refused answer marks the home tab's start loads as handled;
                // without this wait the tab's dialog might not be the latest one.
                return ShadowToast.showedToast("问答未到");
            }
        });
        return screen;
    }

    /** Taps the main screen's doctor tab and gives it once its first load is over. */
    private static SeeDoctorFragment doctorTab(final MainActivity main) {
        main.findViewById(R.id.tabDoctor).performClick();
        // A one-element array lets the anonymous Callable hand the found fragment back, since a
        // captured local must stay final.
        final SeeDoctorFragment[] tab = new SeeDoctorFragment[1];
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    // A non-null view means the fragment has created its layout, so the list and
                    // tab labels can be looked up.
                    if (fragment instanceof SeeDoctorFragment && fragment.getView() != null) {
                        tab[0] = (SeeDoctorFragment) fragment;
                    }
                }
                // Both conditions must hold together: the fragment exists and the tab's own
                // loading dialog has been dismissed, which marks its first load as over.
                return tab[0] != null && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return tab[0];
    }

    @Test
    public void showsTheHotDoctorsAndOpensOnesPage() {
        // The did 612 given here is the value asserted later as the doc_uid extra of the started
        // page.
        backend.answer("imask/doctor/hot", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":[{\"did\":\"612\",\"realname\":\"Dr Hu\","
                + "\"hospital\":\"Union Hospital\",\"job\":\"主任医师\",\"amount\":\"30\",\"h_num\":\"88\",\"score\":\"4\",\"paper\":\"25\"}]}}");
        // Unlike the other tab tests, this one skips openMain and does not answer qa/list; it
        // waits only for the bound row.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabDoctor).performClick();
        final View[] row = new View[1];
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = null;
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof SeeDoctorFragment && fragment.getView() != null) {
                        list = (RecyclerView) fragment.getView().findViewById(R.id.rv_home_new);
                    }
                }
                if (list == null) {
                    return false;
                }
                // the rows below the tab's header (item 0, already shown on the list), bound as the list binds them
                RecyclerView.Adapter adapter = list.getAdapter();
                // Rows are created and bound through the adapter directly, so no layout pass is
                // needed to reach them. The loop keeps polling until a bound row carries the
                // doctor's name.
                for (int i = 1; i < adapter.getItemCount(); i++) {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                    adapter.bindViewHolder(holder, i);
                    if (TestBackend.textsOf(holder.itemView).contains("Dr Hu")) {
                        row[0] = holder.itemView;
                        return true;
                    }
                }
                return false;
            }
        });
        // the header's entries show their words on the tab
        assertTrue(TestBackend.textsOf(main.getWindow().getDecorView()).containsAll(Arrays.asList(
                "热门医生", "专家医生", "快速问诊", "普通挂号", "咨询专家", "快速买药", "全部")));
        // The click listener is set while the row is bound, so the holder bound above can start
        // the page.
        row[0].performClick();
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(DocPageActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("612", card.getStringExtra("doc_uid"));
    }

    @Test
    public void hotDoctorsArrivingOnTheExpertTabStayOffItsList() {
        // With this one hot doctor the adapter holds the header plus one row, giving the count of
        // 2 asserted below.
        backend.answer("imask/doctor/hot", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":[{\"did\":\"612\",\"realname\":\"Dr Hu\"}]}}");
        // The expert tab's doctor list is empty, so switching to that tab leaves only the header
        // row.
        backend.answer("index_home_3", "{\"code\":10000,\"msg\":\"\",\"data\":{\"sale_jtys_list\":{\"list\":[]},\"zhuanjia_doctor_list\":[]}}");
        final SeeDoctorFragment tab = doctorTab(openMain().get());
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.rv_home_new);
        assertEquals(2, list.getAdapter().getItemCount());
        // the expert tab, whose list is empty, then a reload: its hot doctors answer while the expert tab shows
        tab.getView().findViewById(R.id.see_doctor_list_tab_label2).performClick();
        // The reload is answered while the expert tab is selected; the count of 1 after it shows
        // that the hot doctor was not added to the expert tab's list.
        tab.reloadDoctorData(0);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A dismissed latest dialog marks the reload as finished before the count is read.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aReusedRowShowsNoHelpCountForADoctorWithoutOne() {
        // A plain Activity is enough as the adapter's context; no backend is involved in this
        // test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorBean helped = new DoctorBean();
        helped.setServiceNum("88");
        PopularDepartmentListAdapter adapter = new PopularDepartmentListAdapter(Arrays.asList(helped, new DoctorBean()), activity);
        ListView list = new ListView(activity);
        // Position 0 is built fresh and shows the help count 88; the same view is then passed as
        // convertView for position 1.
        View row = adapter.getView(0, null, list);
        adapter.getView(1, row, list);
        // The doctor at position 1 has no service number, so the reused row must have its text
        // reset to empty rather than keep 88.
        assertEquals("", ((TextView) row.findViewById(R.id.signFamilyCount)).getText().toString());
    }

    @Test
    public void closingTheScreenWhileTheDoctorsLoadDoesNotCrash() {
        ActivityController<MainActivity> screen = openMain();
        SeeDoctorFragment tab = doctorTab(screen.get());
        // a reload whose answers (refusals) come in after the screen has closed
        tab.reloadDoctorData(0);
        screen.pause().stop().destroy();
        // The deadline gives late answers two seconds of wall time to arrive and be handled after
        // the activity is destroyed.
        final long end = System.currentTimeMillis() + 2000;
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        int loads = 0;
        for (RecordedRequest request : backend.requests) {
            loads += request.getPath().contains("index_home_3") ? 1 : 0;
        }
        // The test expects exactly 2 recorded index_home_3 requests across the whole test; any
        // extra load issued after the destroy would raise this count.
        assertEquals(2, loads);
    }
}
