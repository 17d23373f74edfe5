/*
 * Checks that MainActivity uploads the signed-in user's stored step counts for days before today,
 * and records what it sent so the next start does not send it again. setUp points XywyApi at a
 * MockWebServer and stores a login model for user 3001 with token tk, and tearDown clears it.
 * awaitUpload polls the server for up to five seconds for a request whose path contains
 * userStepnum/record, idling the main looper between polls so callbacks posted to it run.
 */
package step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.PreferenceUtil;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import step.db.StepDataRepository;

/** The main screen uploads the finished days' steps of the user once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XywyApp.class)
public class StepUploadTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // apiEndpoint is static and set before any activity is built, so every API call of the app
        // goes to the mock server.
        XywyApi.apiEndpoint = server.url("/").toString();
        LoginModel user = new LoginModel();
        user.setUserid("3001");
        user.setToken("tk");
        UserManager.getInstance().setLoginModel(user, false);
    }

    @After
    public void tearDown() throws Exception {
        UserManager.getInstance().setLoginModel(null, false);
        server.shutdown();
    }

    private RecordedRequest awaitUpload() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Each poll waits at most 50 ms, so other startup requests are skipped and the loop
            // gets back to idling the looper.
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().contains("userStepnum/record")) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void finishedDaysAreUploadedOnceForTheUser() throws Exception {
        // The dispatcher answers every request with success, so startup calls other than the
        // upload get an answer and cannot use up a queue.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":\"ok\"}");
            }
        });
        // Today's row of 800 steps must be left out because the day is not finished; formatDate
        // yields the same date text the repository stores.
        String today = StepCounter.formatDate(System.currentTimeMillis());
        StepDataRepository steps = StepDataRepository.getInstance(RuntimeEnvironment.getApplication());
        steps.save("2026-01-01", 3000);
        steps.save("2026-01-02", 4200);
        steps.save(today, 800);

        Robolectric.buildActivity(MainActivity.class).setup();
        RecordedRequest upload = awaitUpload();
        // Path and body are joined and decoded together, so the check holds whether the day map
        // travels in the query or in the form.
        String body = URLDecoder.decode(upload.getPath() + upload.getBody().readUtf8(), "UTF-8");
        assertTrue(body.contains("\"2026-01-01\":\"3000\""));
        assertTrue(body.contains("\"2026-01-02\":\"4200\""));
        assertFalse(body.contains(today));
        long end = System.currentTimeMillis() + 3000;
        // Waits up to three seconds for the step_user_map preference to hold the last day sent,
        // then requires user id 3001 in it as well.
        while (!String.valueOf(PreferenceUtil.get("step_user_map", "")).contains("2026-01-02")
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(PreferenceUtil.get("step_user_map", "")).contains("3001"));

        // the next start sends nothing already sent
        Robolectric.buildActivity(MainActivity.class).setup();
        RecordedRequest again = awaitUpload();
        // A second start may send nothing at all, or a request without the day that was already
        // sent.
        assertTrue(again == null || !URLDecoder.decode(again.getPath() + again.getBody().readUtf8(), "UTF-8").contains("2026-01-02"));
    }
}
