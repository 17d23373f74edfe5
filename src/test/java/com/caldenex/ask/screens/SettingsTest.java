/*
 * On a 360x640 mdpi screen, opens settings from the personal centre and scrolls the about and push
 * rows into view before tapping them. scrollTo walks up to the row's ScrollView, asks for the
 * row's rectangle on screen, idles, then checks that the row lies whole between 0 and the window's
 * bottom. where builds the messages for those checks. A second test has AboutUs show a hotline
 * fetched after the screen opened.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.AboutUs;
import com.caldenex.ask.activity.PersonalCenterActivity;
import com.caldenex.ask.activity.SettingsActivity;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.AccountUtil;
import com.caldenex.common.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** On a 360x640 phone the settings' 关于我们 and 推送 rows can be scrolled to and tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class SettingsTest {

    @Test
    public void aboutAndPushRowsScrollIntoSightAndWork() {
        // signed in with a password: the page shows all its rows
        UserSession.setUserId(7L);
        UserSession.setPassword("secret1");
        UserSession.setLoggedIn(true);
        // Settings is reached by the centre's own button, and its captured intent builds the
        // settings screen.
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.personal_center_settings).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();

        View about = scrollTo(settings, R.id.aboutView);
        about.performClick();
        assertEquals(AboutUs.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        View push = scrollTo(settings, R.id.push_row);
        CheckBox box = (CheckBox) settings.findViewById(R.id.tuisong);
        assertTrue("push is on until switched off", box.isChecked());
        push.performClick();
        assertFalse(box.isChecked());
        // The default passed is the opposite of the expected value, so a missing "openTuisong" key
        // fails this check.
        assertFalse(settings.getSharedPreferences("askTuisong", 0).getBoolean("openTuisong", true));
        push.performClick();
        assertTrue(box.isChecked());
        assertTrue(settings.getSharedPreferences("askTuisong", 0).getBoolean("openTuisong", false));
    }

    @Test
    public void aboutShowsTheHotlineFetchedAfterItOpened() throws Exception {
        // The backend is built in this test itself, since this class has no setUp, and answers the
        // service phone.
        OldBackend backend = new OldBackend().answer("config/servicephone", "{\"phone\":\"4008101999\"}");
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        // The hotline view is looked up by this numeric id.
        final TextView hotline = (TextView) about.findViewById(2131427330);
        // The fetch starts only after AboutUs is open, so the hotline must update on a screen
        // already shown.
        AccountUtil.getInstance(about).init();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return hotline.getText().length() > 0;
            }
        });
        assertEquals("4008101999", hotline.getText().toString());
        backend.server.shutdown();
    }

    /** Scrolls the row's scroll view to it, as a finger would, and checks that it then lies whole on the screen. */
    private static View scrollTo(SettingsActivity screen, int id) {
        View row = screen.findViewById(id);
        View scroll = row;
        // Walks up the parents until a ScrollView; the top parent is not a View, which ends the
        // walk with null.
        while (scroll != null && !(scroll instanceof ScrollView)) {
            scroll = scroll.getParent() instanceof View ? (View) scroll.getParent() : null;
        }
        assertTrue(where(row) + " lies inside a scroll view", scroll != null);
        // Passing true asks for an immediate scroll of the row's full bounds into view.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        // Idling lets the scroll and layout settle before positions are read.
        shadowOf(Looper.getMainLooper()).idle();

        int[] at = new int[2];
        row.getLocationInWindow(at);
        // With a window 640 pixels high, a row at y=600 with height 48 fails, since 600 + 48 = 648
        // > 640.
        int bottom = screen.getWindow().getDecorView().getHeight();
        assertTrue(where(row) + " within the screen", row.getHeight() > 0 && at[1] >= 0 && at[1] + row.getHeight() <= bottom);
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false when none of the row is visible, and a visible height
        // equal to the row's own means it is not clipped.
        assertTrue(where(row) + " shows whole", row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
        return row;
    }

    /**
     * Builds a label such as "aboutView at y=120 h=48" from the id's entry name and the row's
     * window position.
     */
    private static String where(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        return row.getResources().getResourceEntryName(row.getId()) + " at y=" + at[1] + " h=" + row.getHeight();
    }
}
