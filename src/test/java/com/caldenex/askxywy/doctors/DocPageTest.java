/*
 * Tests the doctor profile page and the pages it opens, against a test backend that answers by
 * path: the doctor's question list, following, the thanks list and a failed profile load. A shared
 * helper opens the page the way a list does, waits for the profile to show and checks the doctor
 * id went out in the request. The follow tests differ only in whether a user is logged in, which
 * the singleton user manager holds between calls and tearDown clears.
 */
package com.caldenex.askxywy.doctors;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionListActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocThanksListActivity;
import com.caldenex.askxywy.domain.doctor.presenter.DocQuestionListPresenter;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;
import com.caldenex.oauth.model.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor page, as the lists start it, with its follow button and its thanks list. */
@RunWith(RobolectricTestRunner.class)
public class DocPageTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
        // The default profile gives the fan count 41, which the follow test expects to see rise to
        // 42.
        backend.answer("xywyapp/doctorDetail/index", "{\"code\":10000,\"msg\":\"\",\"data\":{\"real_name\":\"Dr Li\","
                + "\"hos_name\":\"Union Hospital\",\"funs_amount\":\"41\",\"imwd_price\":\"20\",\"fd_price\":\"100\",\"dhys_price\":\"50\",\"details\":{\"doctor_type\":\"专家\"}}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
        // The singleton keeps the user between tests, so clearing it leaves the next test logged
        // out unless it logs in itself.
        UserManager.getInstance().setLoginModel(null, false);
    }

    /**
     * Starts the page through its own start method from a bare host activity, as the lists do, and
     * waits until the profile answer has filled in the name.
     */
    private DocPageActivity open() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DocPageActivity.start(list, "9001", "");
        Intent intent = shadowOf(list).getNextStartedActivity();
        final DocPageActivity page = Robolectric.buildActivity(DocPageActivity.class, intent).setup().get();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Dr Li".equals(((TextView) page.findViewById(R.id.name)).getText().toString());
            }
        });
        // The id given to start must reach the profile request as its doctor_id query parameter.
        assertTrue(backend.request("xywyapp/doctorDetail/index").getPath().contains("doctor_id=9001"));
        return page;
    }

    @Test
    public void theDoctorsQuestionListOpensAndAsksForTheirQuestions() {
        backend.answer("club/docQueslist/index", "{\"code\":10000,\"msg\":\"\",\"data\":[{\"qid\":\"7\",\"title\":\"头痛怎么办\",\"rcon\":\"多休息\"}]}");
        DoctorBean doctor = new DoctorBean();
        doctor.setUser_id("9001");
        doctor.setName("Dr Li");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DocQuestionListPresenter.start(page, doctor);
        DocQuestionListActivity list = Robolectric.buildActivity(DocQuestionListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The title is the doctor's name with fixed text after it.
        assertEquals("Dr Li医生咨询列表", ((TextView) list.findViewById(R.id.title_name)).getText().toString());
        // The list request is matched by its api number, and the doctor's user id goes out as did.
        assertTrue(backend.request("api=1834").getPath().contains("did=9001"));
        final ViewPager pages = (ViewPager) list.findViewById(R.id.page);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One question comes back, yet the count must be above one, so the adapter holds
                // at least one row beyond the data.
                return pages.getChildCount() > 0 && ((RecyclerView) pages.getChildAt(0)).getAdapter().getItemCount() > 1;
            }
        });
        RecyclerView rows = (RecyclerView) pages.getChildAt(0);
        // Binds row 0 straight through the adapter, so the check does not depend on the
        // RecyclerView laying out under Robolectric.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("头痛怎么办", ((TextView) row.itemView.findViewById(R.id.q_content)).getText().toString());
        assertEquals("多休息", ((TextView) row.itemView.findViewById(R.id.a_content)).getText().toString());
    }

    @Test
    public void followingAnExpertSendsTheFollowAndCountsOneMoreFan() {
        LoginModel user = new LoginModel();
        user.setUserid("42");
        user.setToken("t42");
        UserManager.getInstance().setLoginModel(user, false);
        backend.answer("user/userAttention/index", "{\"code\":10000,\"msg\":\"\"}");
        final DocPageActivity page = open();
        // A user is logged in here, so the click sends the follow rather than opening login.
        page.findViewById(R.id.focus_btn).performClick();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The count goes from 41 to 42 on the page itself once the follow answer arrives.
        assertEquals("42", ((TextView) page.findViewById(R.id.fans_num)).getText().toString());
        String body = backend.request("user/userAttention/index").getBody().readUtf8();
        // attuid is the doctor's id, and uid is the logged-in user's id from the test's own login.
        assertTrue(body, body.contains("attuid=9001") && body.contains("att_type=3") && body.contains("uid=42"));
    }

    @Test
    public void theThanksListShowsSenderAndNoteAsTheDoctorPageDoes() {
        String thanks = "{\"username\":\"Ann\",\"note\":\"Many thanks\",\"amount\":\"5\"}";
        // The same thanks entry is given to both answers so the page and the list can be held to
        // the same text.
        backend.answer("xywyapp/doctorDetail/index", "{\"code\":10000,\"msg\":\"\",\"data\":{\"real_name\":\"Dr Li\","
                + "\"imwd_price\":\"20\",\"fd_price\":\"100\",\"dhys_price\":\"50\",\"details\":{},"
                + "\"reward_list\":{\"list\":[" + thanks + "]}}}");
        backend.answer("imask/getDoctor/reward", "{\"code\":10000,\"msg\":\"\",\"data\":{\"doctorinfo\":"
                + "{\"realname\":\"Dr Li\"},\"list\":[" + thanks + "]}}");
        DocPageActivity page = open();
        assertEquals("Many thanks", ((TextView) page.findViewById(R.id.thanks_note)).getText().toString());
        // The name line is built from the sender name and the doctor's name with fixed text around
        // them.
        assertEquals("Ann给Dr Li医生送心意", ((TextView) page.findViewById(R.id.thanks_name)).getText().toString());

        page.findViewById(R.id.thanks_more).performClick();
        final DocThanksListActivity list = Robolectric.buildActivity(DocThanksListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecordedRequest sent = backend.request("imask/getDoctor/reward");
        assertEquals("9001", sent.getRequestUrl().queryParameter("doctor_id"));
        // The thanks list asks with the same doctor id plus an order_type of 3.
        assertEquals("3", sent.getRequestUrl().queryParameter("order_type"));
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.list_view);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one item is expected here: unlike the question list, this adapter adds
                // no extra row.
                return rows.getAdapter().getItemCount() == 1;
            }
        });
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("Many thanks", ((TextView) row.itemView.findViewById(R.id.thanks_note)).getText().toString());
        assertEquals("Ann给Dr Li医生送心意", ((TextView) row.itemView.findViewById(R.id.thanks_name)).getText().toString());
    }

    @Test
    public void consultingAfterTheProfileFailedToLoadDoesNotCrash() {
        LoginModel user = new LoginModel();
        user.setUserid("42");
        user.setToken("t42");
        UserManager.getInstance().setLoginModel(user, false);
        // A non-success code with a message, so the page never receives profile data.
        backend.answer("xywyapp/doctorDetail/index", "{\"code\":30001,\"msg\":\"Service busy\"}");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // A non-empty third argument starts the page with a consult option, the one clicked below.
        DocPageActivity.start(list, "9001", "图文问诊");
        DocPageActivity page = Robolectric.buildActivity(DocPageActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        backend.request("xywyapp/doctorDetail/index");
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast carries the backend's msg, which shows the failed answer was handled
                // before the click.
                return "Service busy".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // With no assertion after it, the test passes as long as this click does not throw on the
        // missing profile.
        page.findViewById(R.id.commit_layout).performClick();
    }

    @Test
    public void followingWithoutLoginOpensLogin() {
        // No user is set, so the click must open login instead of sending a follow request.
        DocPageActivity page = open();
        page.findViewById(R.id.focus_btn).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
