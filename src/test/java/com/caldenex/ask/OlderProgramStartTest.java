package com.caldenex.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.caldenex.ask.activity.DiseaseInspectionActivity;
import com.caldenex.ask.activity.GuidanceActivity;
import com.caldenex.ask.activity.HomeTabActivity;
import com.caldenex.ask.activity.MyHospitalActivity;
import com.caldenex.ask.activity.NewsActivity;
import com.caldenex.ask.activity.PersonalCenterActivity;
import com.caldenex.ask.activity.Splash;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.AskServer;
import com.caldenex.askxywy.app.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The older program starts with its own Application and splash, then shows the guide once; prints each screen's texts.
 * Run: mvn -B test -Dtest=OlderProgramStartTest
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class OlderProgramStartTest {

    @Before
    public void noBackend() {
        // No server answers in the test; a closed port on this machine fails the badge loads at once.
        AskServer.apiHost = "http://127.0.0.1:9/";
        AskServer.dataHost = "http://127.0.0.1:9/";
    }

    private static <T extends Activity> T show(T screen) {
        return show(screen, screen.getWindow().getDecorView());
    }

    private static <T extends Activity> T show(T screen, View root) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + screen.getClass().getSimpleName() + ": " + TestBackend.textsOf(root));
        return screen;
    }

    private static Intent afterSplash(Splash splash, int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashShowsTheGuideOnTheFirstRunAndTheTabsLater() {
        Splash first = show(Robolectric.buildActivity(Splash.class).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull("the guide waits for the end of the splash delay", shadowOf(first).getNextStartedActivity());
        Intent guide = afterSplash(first, 1);
        assertEquals(GuidanceActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(first.isFinishing());
        show(Robolectric.buildActivity(GuidanceActivity.class, guide).setup().get());

        Splash later = Robolectric.buildActivity(Splash.class).setup().get();
        Intent home = afterSplash(later, 2);
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());

        HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class, home).setup().get();
        // Robolectric's TabActivity keeps its TabHost, with the tab labels, out of the window: print that one
        show(tabs, tabs.getTabHost());
        Class<?>[] screens = {MyHospitalActivity.class, DiseaseInspectionActivity.class, NewsActivity.class,
                PersonalCenterActivity.class};
        assertEquals(0, tabs.getTabHost().getCurrentTab());
        for (int i = 0; i < screens.length; i++) {
            TabHost.TabSpec tab = shadowOf(tabs.getTabHost()).getSpecByTag(String.valueOf(i + 1));
            assertEquals(screens[i].getName(), shadowOf(tab).getContentAsIntent().getComponent().getClassName());
            // Robolectric's TabHost only records the switch and starts no activity: build the tab's one from its intent
            tabs.getTabHost().setCurrentTab(i);
            show(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), shadowOf(tab).getContentAsIntent())
                    .setup().get());
        }
    }
}
