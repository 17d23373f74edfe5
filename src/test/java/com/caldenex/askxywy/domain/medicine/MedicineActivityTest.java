/*
 * Robolectric tests drive the medicine screens against a MockWebServer whose URL replaces
 * XywyApi.apiEndpoint before each test, so the activities' requests receive canned JSON answers.
 * Each test enqueues one body before starting its activity, because the server hands out queued
 * responses in order. It then finds the request with awaitRequest and pumps the main looper
 * through idleUntil until the answer reaches the UI. Finally it checks views, toasts or the intent
 * the activity started. Both helpers read the shared server field, so setUp must run before any
 * activity is built.
 */
package com.caldenex.askxywy.domain.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.medicine.activity.MedicineActivity;
import com.caldenex.askxywy.domain.medicine.activity.MedicineClassesListByTypeActivity;
import com.caldenex.askxywy.domain.medicine.activity.MedicineClassesListNextLevelActivity;
import com.caldenex.askxywy.domain.medicine.activity.MedicineInfoActivity;
import com.caldenex.askxywy.domain.medicine.search.MedicineSearchActivity;
import com.caldenex.askxywy.domain.medicine.search.MedicineSearchResultActivity;
import com.caldenex.askxywy.domain.medicine.search.SearchPresenter;
import com.caldenex.askxywy.request.XywyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = XywyApp.class)
public class MedicineActivityTest {

    /**
     * A new server is started for each test and shut down in tearDown, so queued responses never
     * carry over between tests.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // apiEndpoint is a static field and keeps its value after a test ends, so every setUp
        // overwrites it with the current server's URL.
        XywyApi.apiEndpoint = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Discards recorded requests whose path lacks the fragment and waits up to 5 seconds for each
     * one. If nothing arrives in time it returns null, and the caller's getPath() then fails the
     * test with a NullPointerException.
     */
    private RecordedRequest awaitRequest(String path) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().contains(path));
        return request;
    }

    /**
     * The condition is checked before each pass, so a condition that is already met returns at
     * once. Between checks the main looper runs its queued work and the thread sleeps 20 ms, which
     * lets network callbacks from other threads post their results. A timeout returns silently, so
     * callers assert afterwards.
     */
    private void idleUntil(long millis, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A predicate polled by idleUntil; met() may act as well as test, as the first test's version
     * taps the tile on every check.
     */
    interface Condition {
        boolean met();
    }

    /**
     * Sends the touch pair through dispatchTouchEvent rather than performClick, so the view's own
     * touch handling must turn it into a click. Both events fall at point (0,0) at the same
     * instant.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void categoryFromTheBackendOpensItsList() throws Exception {
        // Two categories with ids 12 and 15; the tile checked below must match the entry named
        // 家庭常备 and take id 12 from it.
        server.enqueue(new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":{\"info\":["
                + "{\"id\":\"12\",\"name\":\"家庭常备\"},{\"id\":\"15\",\"name\":\"医疗器械\"}]}}"));
        final MedicineActivity activity = Robolectric.setupActivity(MedicineActivity.class);
        // The category request must carry id=1 in its query.
        assertTrue(awaitRequest("yao/cate/index").getPath().contains("id=1"));
        // each category tile shows its name on the screen
        assertTrue(TestBackend.textsOf(activity.getWindow().getDecorView()).containsAll(Arrays.asList(
                "中西药品", "疾病", "家庭常备", "养生保健", "医疗器械", "男科健康", "母婴专区", "中老年健康")));
        final View family = activity.findViewById(R.id.changbei_layout);
        // The tap is repeated on each check, so one that lands before the answer is bound is tried
        // again. peekNextStartedActivity leaves the intent in place, so getNextStartedActivity
        // below still returns it.
        idleUntil(3000, new Condition() {
            @Override
            public boolean met() {
                tap(family);
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MedicineClassesListByTypeActivity.class.getName(), next.getComponent().getClassName());
        // Both extras come from the backend entry {"id":"12","name":"家庭常备"}, not from the layout.
        assertEquals("12", next.getStringExtra("level_id"));
        assertEquals("家庭常备", next.getStringExtra("level_name"));
    }

    @Test
    public void searchShowsHotWordsOpensTheirMedicineAndKeepsTheKeyword() throws Exception {
        // The hot-word answer is an array with one entry, id 31, whose ad text becomes the word
        // shown.
        server.enqueue(new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":[{\"id\":\"31\",\"ad\":\"感冒灵\"}]}"));
        final MedicineSearchActivity activity = Robolectric.setupActivity(MedicineSearchActivity.class);
        final ViewGroup hot = (ViewGroup) activity.findViewById(R.id.medicine_search_hot);
        // The hot-word container has no children until the answer is bound, so its child count is
        // the signal.
        idleUntil(5000, new Condition() {
            @Override
            public boolean met() {
                return hot.getChildCount() > 0;
            }
        });
        View word = hot.getChildAt(0);
        assertEquals("感冒灵", ((TextView) word.findViewById(R.id.text)).getText().toString());
        // Clicking the word opens the medicine detail with the entry's id 31 as the "id" extra.
        word.performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(MedicineInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("31", info.getStringExtra("id"));

        EditText input = (EditText) activity.findViewById(R.id.medicine_search_edit);
        // A keyword of only spaces must start nothing; the null check also confirms no intent is
        // left over from the earlier click.
        input.setText("  ");
        activity.findViewById(R.id.search_img).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        input.setText("布洛芬");
        activity.findViewById(R.id.search_img).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(MedicineSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("布洛芬", result.getStringExtra("name"));
        // A separately built presenter reads back the history, so the search stored the keyword
        // where another presenter instance can see it.
        assertTrue(new SearchPresenter(activity, null).getHistory().contains("布洛芬"));
    }

    @Test
    public void medicineDetailShowsTheBackendsAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":{\"id\":7,"
                + "\"name\":\"阿莫西林胶囊\",\"nameCompany\":\"某制药厂\"}}"));
        // buildActivity with an intent passes the id and name extras, which setupActivity cannot.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineInfoActivity.class)
                .putExtra("id", "7").putExtra("name", "阿莫西林");
        final MedicineInfoActivity activity = Robolectric.buildActivity(MedicineInfoActivity.class, intent).setup().get();
        // The detail request is found by its api=1796 parameter and must carry the extra's id 7.
        assertTrue(awaitRequest("api=1796").getPath().contains("id=7"));
        final TextView name = (TextView) activity.findViewById(R.id.name);
        // The name view is empty until the answer is bound.
        idleUntil(5000, new Condition() {
            @Override
            public boolean met() {
                return name.getText().length() > 0;
            }
        });
        assertEquals("阿莫西林胶囊", name.getText().toString());
        assertEquals("某制药厂", ((TextView) activity.findViewById(R.id.nameCompany)).getText().toString());
    }

    @Test
    public void failedAnswerShowsTheServerMessageAndOpensNothing() throws Exception {
        // A non-success code with a message; the activity is expected to show that message as a
        // toast.
        server.enqueue(new MockResponse().setBody("{\"code\":-3,\"msg\":\"服务繁忙\",\"data\":null}"));
        MedicineActivity activity = Robolectric.setupActivity(MedicineActivity.class);
        idleUntil(10000, new Condition() {
            @Override
            public boolean met() {
                return ShadowToast.showedToast("服务繁忙");
            }
        });
        assertTrue(ShadowToast.showedToast("服务繁忙"));
        // With no categories loaded, tapping the tile must start no activity.
        tap(activity.findViewById(R.id.changbei_layout));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aClassListAnsweredWithoutDataStopsLoadingAndStaysOpen() throws Exception {
        // A success code with null data, so the list has nothing to show.
        server.enqueue(new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":null}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineClassesListNextLevelActivity.class)
                .putExtra("mMedicineIllnessLevelID", "12").putExtra("level_name", "家庭常备");
        final MedicineClassesListNextLevelActivity activity =
                Robolectric.buildActivity(MedicineClassesListNextLevelActivity.class, intent).setup().get();
        // The id sent is the one given under the mMedicineIllnessLevelID extra.
        assertTrue(awaitRequest("yao/cate/second").getPath().contains("id=12"));
        idleUntil(5000, new Condition() {
            @Override
            public boolean met() {
                // The dialog must both exist and be hidden, so a dialog that is not yet created
                // does not count as finished loading.
                return activity.loadingDialog != null && !activity.loadingDialog.isShowing();
            }
        });
        assertFalse(activity.loadingDialog.isShowing());
        // The title comes from the level_name extra and stays after the empty answer.
        assertEquals("家庭常备", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }
}
