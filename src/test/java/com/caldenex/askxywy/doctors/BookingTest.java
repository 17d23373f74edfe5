/*
 * Tests the doctor booking flow end to end against a local test backend that answers by request
 * path: choosing a slot in the schedule dialog, opening the booking form with it, the form's input
 * checks, committing, and adding and picking patients. Each test starts with the backend running,
 * user 42 logged in and a doctor schedule queued. The shared helper drives the dialog to the form
 * so each test begins on a filled schedule, and all of the tests wait on the backend's
 * asynchronous answers before they assert.
 */
package com.caldenex.askxywy.doctors;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.BookingResultActivity;
import com.caldenex.askxywy.activities.EditUserActivity;
import com.caldenex.askxywy.activities.SelectUserActivity;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.orderdoctor.activity.OrderDocActivity;
import com.caldenex.askxywy.domain.orderdoctor.timeslot.OrderTimeDialog;
import com.caldenex.askxywy.model.entity.SelectUserModel;
import com.caldenex.askxywy.util.SelectedUserManager;
import com.caldenex.askxywy.views.UserInfoView;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A time slot chosen in the doctor's schedule, the booking form, its checks and the result. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test keeps recorded requests and queued answers from leaking between
        // tests.
        backend = new TestBackend().start();
        LoginModel user = new LoginModel();
        user.setUserid("42");
        user.setToken("t42");
        // The booking screens read the logged-in user from this singleton, so it is set before any
        // activity is built.
        UserManager.getInstance().setLoginModel(user, false);
        // the second slot is already taken (already_num 0) and is not offered
        backend.answer("zhuanjia/plus/doctor", "{\"code\":10000,\"msg\":\"\",\"data\":{\"id\":\"55\",\"expertId\":\"8\","
                + "\"name\":\"Dr Zhao\",\"schedule\":{\"rdtime\":["
                + "{\"id\":\"s1\",\"type\":\"2\",\"title\":\"12-20 AM 9:00\",\"date\":\"2026-12-20\",\"already_num\":\"1\"},"
                + "{\"id\":\"s2\",\"type\":\"1\",\"title\":\"12-21 PM 2:00\",\"date\":\"2026-12-21\",\"already_num\":\"0\"}]}}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
        // The singleton outlives the test, so clearing it stops the next test from starting logged
        // in.
        UserManager.getInstance().setLoginModel(null, false);
    }

    /**
     * Opens the schedule dialog from a bare host activity, confirms the first offered slot and
     * builds the booking form from the intent that confirm produced, checking the slot travels as
     * JSON in the "did" extra.
     */
    private OrderDocActivity chooseSlotAndOpenForm() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        final OrderTimeDialog dialog = new OrderTimeDialog(page);
        dialog.showForDoctor("55");
        // The dialog only shows after the schedule answer arrives, so confirm is clicked only once
        // it is visible.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog.isShowing();
            }
        });
        dialog.findViewById(R.id.ordertime_dialog_confirm).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDocActivity.class.getName(), intent.getComponent().getClassName());
        JSONObject slot = new JSONObject(intent.getStringExtra("did"));
        // s1 is the only slot with a free place, so it is what confirm picks.
        assertEquals("s1", slot.getString("dataId"));
        assertEquals("55", slot.getString("docId"));
        final OrderDocActivity form = Robolectric.buildActivity(OrderDocActivity.class, intent).setup().get();
        // The form fills its type field from the chosen slot right away, before any network
        // answer.
        assertEquals("专家门诊", ((TextView) form.findViewById(R.id.edit_type)).getText().toString());
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the form shows the doctor once his schedule has come
                return "Dr Zhao".equals(((TextView) form.findViewById(R.id.name)).getText().toString());
            }
        });
        form.findViewById(R.id.order_note_layout).performClick();
        return form;
    }

    /**
     * Sets every field the form checks before committing; the phone value is the one later looked
     * for in the commit body.
     */
    private static void fillIn(OrderDocActivity form) {
        UserInfoView user = (UserInfoView) form.findViewById(R.id.user_info_view);
        user.setPhone("13800001234");
        user.setName("Ann");
        user.setIdentityCard("110101199001011234");
        ((EditText) form.findViewById(R.id.edit_ill)).setText("cough");
        ((EditText) form.findViewById(R.id.edit_description)).setText("two weeks");
        ((CheckBox) form.findViewById(R.id.checkbox_diagnose)).setChecked(true);
    }

    @Test
    public void aChosenSlotIsBookedAndTheResultShown() throws Exception {
        // Queued before the form opens so the commit answer is ready whenever the form sends it.
        backend.answer("zhuanjia/plus/commit", "{\"code\":10000,\"msg\":\"\",\"data\":{\"plus_id\":\"P77\"}}");
        final OrderDocActivity form = chooseSlotAndOpenForm();
        fillIn(form);
        form.findViewById(R.id.booking_commit).performClick();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in place, so the get below still returns it.
                return shadowOf(form).peekNextStartedActivity() != null;
            }
        });
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(BookingResultActivity.class.getName(), result.getComponent().getClassName());
        String body = backend.request("zhuanjia/plus/commit").getBody().readUtf8();
        // pdid carries the slot id from the dialog and mphone the phone from fillIn, so the body
        // ties together the whole path from dialog to commit.
        assertTrue(body, body.contains("pdid=s1") && body.contains("mphone=13800001234") && body.contains("objective=3"));
    }

    @Test
    public void emptyFieldsAndAHalfVipEntryAreRefusedWithTheFormsMessages() throws Exception {
        OrderDocActivity form = chooseSlotAndOpenForm();
        form.findViewById(R.id.booking_commit).performClick();
        // With nothing filled in, the phone check is the first one that refuses the commit.
        assertEquals(form.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
        fillIn(form);
        ((EditText) form.findViewById(R.id.vip_account)).setText("V100");
        form.findViewById(R.id.booking_commit).performClick();
        assertEquals(form.getString(R.string.booking_vip_password_err), ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the network: no recorded request may name the commit path.
        assertTrue(backend.requests.toString(), backend.requests.toString().indexOf("zhuanjia/plus/commit") < 0);
    }

    @Test
    public void theTimeRowOpensTheSlotListAgain() throws Exception {
        OrderDocActivity form = chooseSlotAndOpenForm();
        // The test expects the latest dialog to be the slot list and the time row to show that
        // same instance again, not a new one.
        Dialog slots = ShadowDialog.getLatestDialog();
        slots.dismiss();
        form.findViewById(R.id.dialog_time_select_re).performClick();
        assertTrue(slots.isShowing());
    }

    @Test
    public void slotsThatComeAfterAnEmptyScheduleCanBeChosen() throws Exception {
        // Only a taken slot, so the first showing offers nothing to choose.
        backend.answer("zhuanjia/plus/doctor", "{\"code\":10000,\"msg\":\"\",\"data\":{\"id\":\"55\",\"schedule\":{\"rdtime\":["
                + "{\"id\":\"s2\",\"type\":\"1\",\"title\":\"12-21 PM 2:00\",\"date\":\"2026-12-21\",\"already_num\":\"0\"}]}}}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        final OrderTimeDialog dialog = new OrderTimeDialog(page);
        // One condition serves both showings, because the same dialog object is shown twice.
        Callable<Boolean> shown = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog.isShowing();
            }
        };
        dialog.showForDoctor("55");
        TestBackend.await(shown);
        dialog.dismiss();
        // later the doctor has a free slot
        backend.answer("zhuanjia/plus/doctor", "{\"code\":10000,\"msg\":\"\",\"data\":{\"id\":\"55\",\"schedule\":{\"rdtime\":["
                + "{\"id\":\"s3\",\"type\":\"1\",\"title\":\"12-22 AM 9:00\",\"date\":\"2026-12-22\",\"already_num\":\"1\"}]}}}");
        // Reusing the dialog checks that it replaces its emptied slot list with the new answer
        // instead of keeping the old state.
        dialog.showForDoctor("55");
        TestBackend.await(shown);
        dialog.findViewById(R.id.ordertime_dialog_confirm).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("s3", new JSONObject(intent.getStringExtra("did")).getString("dataId"));
    }

    /**
     * Adds a patient through the edit screen with the given id in the backend answer, and returns
     * once that screen finishes after its save request.
     */
    private void addPatient(String id, String name) {
        backend.answer("zhuanjiaPatientAdd", "{\"code\":10000,\"msg\":\"\",\"data\":{\"patient_id\":\"" + id + "\"}}");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // -1 and null open the edit screen with no existing patient.
        EditUserActivity.start(list, -1, null, "编辑用户信息");
        final EditUserActivity edit = Robolectric.buildActivity(EditUserActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        UserInfoView user = (UserInfoView) edit.findViewById(R.id.user_info_view);
        user.setPhone("13800001234");
        user.setName(name);
        user.setIdentityCard("110101199001011234");
        edit.findViewById(R.id.button_forward).performClick();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
    }

    @Test
    public void theLastAddedPatientIsTheOneTheUserListHandsBack() throws Exception {
        addPatient("1", "Ann");
        addPatient("2", "Bob");
        SelectUserActivity select = Robolectric.buildActivity(SelectUserActivity.class).setup().get();
        ((TitleViewWithBack) select.findViewById(R.id.title_view)).getChildAt(0).performClick();
        SelectUserModel chosen = (SelectUserModel) shadowOf(select).getResultIntent().getSerializableExtra("user_info");
        assertEquals("Bob", chosen.getName());
        // SelectedUserManager.selectedUsers is static and outlives the screens that fill it; the
        // entry at index 1 must end up unchecked.
        assertFalse(SelectedUserManager.selectedUsers.get(1).isCheck());
    }
}
