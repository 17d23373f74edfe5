/*
 * Hands a message straight to the push receiver with the application as context. It then idles the
 * main looper and checks that the latest toast is the push_message_received string formatted with
 * the message text.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.xiaomi.mipush.DemoMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A pushed message handed to the app's push receiver reaches its push handler, which shows the text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PushTest {

    @Test
    public void pushedMessageIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        new DemoMessageReceiver().onReceiveMessage(app, new MiPushMessage("Your doctor answered", true));
        // Idling runs anything the receiver posted to the main looper before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is built from the same resource with the message as its argument, so a
        // change in wording does not break the test.
        assertEquals(app.getString(R.string.push_message_received, "Your doctor answered"),
                ShadowToast.getTextOfLatestToast());
    }
}
