/*
 * Checks how medicine reminders are stored. Saving with a logged-in user writes a cache file named
 * with that user's id, and DrugAdministrationActivity then lists the reminder and opens
 * SearchMedicineActivity from its add button. Saving with no user leaves no unsuffixed file.
 * Pressing the keyboard search action on the medicine search field sends the typed keyword to the
 * backend as a query parameter.
 */
package com.caldenex.askxywy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.image.RemindInfoManager;
import com.caldenex.askxywy.model.entity.MedicineRemindEntity;
import com.caldenex.askxywy.model.entity.RemindInfoModel;
import com.caldenex.component.datarequest.cache.CacheStore;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Reminders are kept per user and listed on the drug administration screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XywyApp.class)
public class DrugAdministrationActivityTest {

    /**
     * The logged-in user lives in the UserManager singleton, so it is cleared after each test;
     * otherwise one test's user would leak into the next test.
     */
    @After
    public void tearDown() {
        UserManager.getInstance().setLoginModel(null, false);
    }

    @Test
    public void usersReminderIsKeptUnderHisIdAndListed() {
        LoginModel user = new LoginModel();
        user.setUserid("2001");
        UserManager.getInstance().setLoginModel(user, false);

        MedicineRemindEntity remind = new MedicineRemindEntity();
        remind.setRemind_person("妈妈");
        remind.setMedicine_name("阿莫西林");
        remind.setRemind_number("3");
        remind.setRemind_recycle("7");
        remind.setRemind_recycle_type("天");
        remind.setRemind_time("08:00");
        // The end time is seven days ahead in milliseconds (7 × 24 × 3600 × 1000 = 604,800,000),
        // so the reminder is not already over when the screen lists it.
        remind.setOver_time(System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        List<MedicineRemindEntity> list = new ArrayList<>();
        list.add(remind);
        RemindInfoModel model = new RemindInfoModel();
        model.setData(list);
        RemindInfoManager.getInstance().setRemindInfo(model);

        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // The expected name is remindinfo followed by the id set above, giving remindinfo2001. The
        // check that no file named plain remindinfo exists shows the save did not use a name
        // without the id.
        Object stored = CacheStore.load(dir + "/remindinfo2001");
        assertTrue(stored instanceof RemindInfoModel);
        assertEquals("阿莫西林", ((RemindInfoModel) stored).getData().get(0).getMedicine_name());
        assertFalse(new File(dir, "remindinfo").exists());

        DrugAdministrationActivity activity = Robolectric.setupActivity(DrugAdministrationActivity.class);
        ListView listView = (ListView) activity.findViewById(R.id.drug_lv);
        assertEquals(View.VISIBLE, listView.getVisibility());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("阿莫西林", ((TextView) row.findViewById(R.id.medicine_name)).getText().toString());
        // The person label is the reminder's remind_person followed by a fixed suffix, so a change
        // to either part fails here.
        assertEquals("妈妈的服药提醒", ((TextView) row.findViewById(R.id.admin_name)).getText().toString());

        // The add button must start the medicine search screen; the started intent is popped from
        // the activity's shadow.
        activity.findViewById(R.id.drug_add).performClick();
        assertEquals(SearchMedicineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReminderWithNoUserIsNotKeptInAFileOfNoOne() {
        RemindInfoModel model = new RemindInfoModel();
        model.setData(new ArrayList<MedicineRemindEntity>());
        // No user is set here, because tearDown cleared it, so the save has no id to add to the
        // file name.
        RemindInfoManager.getInstance().setRemindInfo(model);

        // With no user, setRemindInfo must not write a file named remindinfo without an id.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "remindinfo").exists());
    }

    @Test
    public void theKeyboardSearchKeyStartsTheSearch() throws Exception {
        TestBackend backend = new TestBackend().start();
        try {
            SearchMedicineActivity search = Robolectric.setupActivity(SearchMedicineActivity.class);
            EditText edit = (EditText) search.findViewById(R.id.search_medicine_edit);
            edit.setText("阿莫西林");
            // onEditorAction with IME_ACTION_SEARCH simulates the keyboard's search key.
            // backend.request then waits up to 10 s for a yao/search/info request, and the keyword
            // is read back from its query string.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("阿莫西林", backend.request("yao/search/info").getRequestUrl().queryParameter("keyword"));
        } finally {
            // The shutdown runs in finally, so the server is stopped even when an assertion above
            // fails.
            backend.shutdown();
        }
    }
}
