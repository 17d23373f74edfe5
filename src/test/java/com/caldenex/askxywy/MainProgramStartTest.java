/*
 * Boots the app in Robolectric the way a launcher would. It resolves this package's MAIN/LAUNCHER
 * activity from the manifest and shows it. It then keeps showing whichever activity the current
 * screen started, printing each screen's visible texts through TestBackend.textsOf. Intents with
 * no component are only printed. The chain must end on the first-run guide, and clicking its
 * goMain button must start MainActivity.
 */
package com.caldenex.askxywy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the main program as the Android host would, from its manifest: the Application XywyApp, then
 * the launcher activity, following the screens the app itself opens; prints each screen's texts.
 * Run: mvn -B test -Dtest=MainProgramStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class MainProgramStartTest {

    /**
     * Loads the class named in the intent's component, so the intent must carry one. setup() takes
     * the activity through create, start and resume. The 1100 ms of main-looper time then let
     * delayed posts fire, such as a one-second wait, before the texts are read.
     */
    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View root = screen.getWindow().getDecorView();
        System.out.println("=== " + type.getSimpleName() + ": " + TestBackend.textsOf(root));
        return screen;
    }

    @Test
    public void startsFromTheManifest() throws Exception {
        System.out.println("=== Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity picks the manifest's launcher entry for this package, and the class name
        // is copied into the intent so show() can load it.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);

        Activity screen = show(launch);
        Intent next;
        // Each getNextStartedActivity call pops one started intent. screen changes only when the
        // intent has a component, so the guide check below runs on the last screen actually shown.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("=== (asks the system: " + next.getAction() + ")");
            } else {
                screen = show(next);
            }
        }
        // the first-run guide waits for the user: tap its button to reach the tab screen
        View enter = screen.findViewById(R.id.goMain);
        assertNotNull("the screen reached is not the guide", enter);
        enter.performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        show(next);
    }
}
