/*
 * Drives the push service under Robolectric by feeding it transmit messages whose payload is JSON
 * bytes, then reads the shadow NotificationManager to see which notifications were posted and
 * which Intent each one's content PendingIntent carries. The helpers push, notifications and
 * lastTarget share the application and service fields set in setUp, so each test starts with a
 * newly created service. Beyond the service, the tests also drive the red-point receiver and the
 * inactivity receiver, checking the state or notification each leaves behind and which screen a
 * tap reaches.
 */
package com.caldenex.askxywy.domain.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.activity.QuestionDetailForPayActivityNew;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.domain.redpoint.RedPointManager;
import com.caldenex.askxywy.domain.redpoint.RedPointReceiver;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.domain.welcome.activity.WelcomeActivity;
import com.caldenex.askxywy.myreceive.MyReceive;
import com.caldenex.askxywy.receiver.ContinuedReceiver;
import com.caldenex.askxywy.util.PreferenceUtil;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the app's own Application class rather than a plain Application, so the service runs
 * against it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XywyApp.class)
public class GetuiIntentServiceTest {

    private Application app;
    private GetuiIntentService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate, so each test gets a new
        // instance.
        service = Robolectric.setupService(GetuiIntentService.class);
    }

    private void push(String json) {
        // The JSON is encoded as UTF-8 bytes, the form the payload arrives in, which keeps
        // non-ASCII titles intact; the task and message ids are fixed because no test reads them.
        service.onReceiveMessageData(app, new GTTransmitMessage("task", "msg", json.getBytes(StandardCharsets.UTF_8)));
    }

    private List<Notification> notifications() {
        // Returns every notification the shadow manager has recorded during the current test.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent lastTarget() {
        List<Notification> all = notifications();
        // Treats the final list entry as the newest notification and unwraps its PendingIntent
        // through the shadow to get the Intent it would fire; on an empty list this throws, so
        // call it only after something that should post.
        return shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
    }

    @Test
    public void pushOpensTheScreenItNames() {
        // An order-unpaid act code must route to the pay-question screen and pass bid on as the
        // qid extra.
        push("{\"ticker\":\"t\",\"title\":\"待付款\",\"content\":\"c\",\"type\":\"2\",\"act_code\":\"IM_ORDER_UNPAY\",\"bid\":\"77\"}");
        assertEquals(QuestionDetailForPayActivityNew.class.getName(), lastTarget().getComponent().getClassName());
        assertEquals("77", lastTarget().getStringExtra("qid"));

        // Without an act code the screen follows the url: the first url is expected in WebActivity
        // under activity_url, the second in the news detail under its EXTRA_URL key.
        push("{\"ticker\":\"t\",\"title\":\"h5\",\"content\":\"c\",\"type\":\"2\",\"url\":\"http://3g.site.example/a\"}");
        assertEquals(WebActivity.class.getName(), lastTarget().getComponent().getClassName());
        assertEquals("http://3g.site.example/a", lastTarget().getStringExtra("activity_url"));

        push("{\"ticker\":\"t\",\"title\":\"news\",\"content\":\"c\",\"type\":\"2\",\"url\":\"http://news.site.example/1\"}");
        assertEquals(NewsDetailActivity.class.getName(), lastTarget().getComponent().getClassName());
        assertEquals("http://news.site.example/1", lastTarget().getStringExtra(NewsDetailActivity.EXTRA_URL));
    }

    @Test
    public void twoPushesForTheSameScreenKeepTheirOwnQuestion() {
        // Two pushes for the same screen with bids 77 and 78 must leave notifications whose
        // intents keep their own qid, so a second PendingIntent overwriting the first's extras
        // would lose 77.
        push("{\"ticker\":\"t\",\"title\":\"待付款\",\"content\":\"c\",\"type\":\"2\",\"act_code\":\"IM_ORDER_UNPAY\",\"bid\":\"77\"}");
        push("{\"ticker\":\"t\",\"title\":\"待付款\",\"content\":\"c\",\"type\":\"2\",\"act_code\":\"IM_ORDER_UNPAY\",\"bid\":\"78\"}");
        List<String> qids = new ArrayList<String>();
        // Reads the qid from every posted notification rather than only the last, since both must
        // survive.
        for (Notification shown : notifications()) {
            qids.add(shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("qid"));
        }
        assertTrue(qids.contains("77"));
        assertTrue(qids.contains("78"));
    }

    @Test
    public void redPointPushLightsTheQuestionPointAndABrokenPushShowsNothing() {
        // The red-point manager is a singleton, so it is cleared first to keep state from an
        // earlier test out of the check.
        RedPointManager.getInstance().clearRedPoint();
        // A type 1 push is expected to send a broadcast with the GeiTui_Red_Point action.
        push("{\"ticker\":\"t\",\"title\":\"msg\",\"content\":\"c\",\"type\":\"1\"}");
        Intent broadcast = null;
        // Keeps the last matching broadcast; if none was sent, broadcast stays null and is handed
        // to the receiver as is.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("GeiTui_Red_Point".equals(sent.getAction())) {
                broadcast = sent;
            }
        }
        // Delivers the captured broadcast to the receiver directly, so the test checks the
        // receiver's effect on the singleton.
        new RedPointReceiver().onReceive(app, broadcast);
        assertTrue(RedPointManager.getInstance().hasRedPoint());

        // A push with no title must add nothing, so the count before it is compared with the count
        // after.
        int shown = notifications().size();
        push("{\"ticker\":\"t\",\"content\":\"no title\",\"type\":\"0\"}");
        assertEquals(shown, notifications().size());
    }

    @Test
    public void inactivityReminderOnlyAfter36HoursAndItsTapOpensTheApp() {
        // The last-active time is set one hour back, well inside the 36 hours in the test name, so
        // the receiver must post nothing.
        PreferenceUtil.put(ContinuedReceiver.lastActiveTimeKey, System.currentTimeMillis() - 3600 * 1000L);
        new ContinuedReceiver().onReceive(app, new Intent());
        assertTrue(notifications().isEmpty());

        // Forty hours back passes that limit: exactly one notification is expected, and the stored
        // time must be reset to within the last 60 seconds.
        PreferenceUtil.put(ContinuedReceiver.lastActiveTimeKey, System.currentTimeMillis() - 40 * 3600 * 1000L);
        new ContinuedReceiver().onReceive(app, new Intent());
        assertEquals(1, notifications().size());
        // The 0L default applies when the key is missing, which would make the difference huge and
        // fail the check.
        assertFalse(System.currentTimeMillis() - (long) PreferenceUtil.get(ContinuedReceiver.lastActiveTimeKey, 0L) > 60000L);

        // tapping it broadcasts PHYSICA; MyReceive opens the start screen of a program not running
        Intent tap = lastTarget();
        assertEquals("PHYSICA", tap.getAction());
        new MyReceive().onReceive(app, tap);
        // getNextStartedActivity takes the next started intent off the shadow's queue, so this
        // sees what MyReceive launched.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
