/*
 * Drives the question and consultation screens under Robolectric against a MockWebServer that
 * answers chosen paths with fixed JSON. Each test builds screens and lets their network work
 * finish by idling the main looper and sleeping in short rounds. It then checks started intents,
 * toasts, list rows and the requests the server recorded. The server replaces both static hosts
 * before each test, so a request from an earlier test can still arrive, and several checks skip or
 * filter requests that are not their own.
 */
package com.caldenex.ask.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.adapter.RecordRow;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.AskServer;
import com.caldenex.common.util.UserSession;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in user asks a free question; the backend's answer decides what follows. A similar
 * question then opens with its answers; my consultations mark new replies and open with their
 * messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FreeQuestionTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Both hosts point at the mock server, with the trailing slash that url("/") gives.
        AskServer.apiHost = server.url("/").toString();
        AskServer.dataHost = AskServer.apiHost;
        // The signed-in user 42 is what the ask request must carry as userid=42 and what the
        // consultation paths contain.
        UserSession.setUserId(42L);
        UserSession.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Answers by path (each path, with its query, then its body): the badge refresh beside the
     * screens gets no answer of its own.
     */
    private void answer(final String... pathsAndBodies) {
        // Replaced on each call, so a later answer() changes what a running screen gets next; the
        // retry test relies on this.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (int i = 0; i < pathsAndBodies.length; i += 2) {
                    // Matches by prefix of the path with its query, and the first listed pair
                    // wins, so a listed path with a query must begin the request's query.
                    if (request.getPath().startsWith(pathsAndBodies[i])) {
                        return new MockResponse().setBody(pathsAndBodies[i + 1]);
                    }
                }
                // Unlisted paths get 404, which the retry test relies on to make a load fail.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    private AskQuestionActivity fillForm() {
        AskQuestionActivity form = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        // The male choice is sent as sex=0, which the accepted-question test checks.
        form.findViewById(R.id.ask_question_male_img).performClick();
        ((EditText) form.findViewById(R.id.ask_question_age_edit_view)).setText("30");
        ((EditText) form.findViewById(R.id.ask_question_detials_edit_view)).setText("头痛三天了，晚上睡不着怎么办");
        return form;
    }

    private static Intent waitForNextActivity(AskQuestionActivity form) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds; each idle runs the callbacks that network
        // work posted to the main looper, and the method returns null on timeout.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(form).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void anAcceptedQuestionOpensTheAskedScreen() throws Exception {
        // The server accepts the question and gives it an id.
        answer("/question/ask", "{\"code\":0,\"data\":{\"questionid\":\"77\"}}");
        AskQuestionActivity form = fillForm();
        form.findViewById(R.id.btn_search).performClick();

        Intent next = waitForNextActivity(form);
        assertEquals(AskSucceedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("头痛三天了，晚上睡不着怎么办", next.getStringExtra("title"));
        // takeRequest blocks until a request arrives; the loop skips other requests, such as a
        // badge refresh, until it reaches the ask post.
        RecordedRequest request = server.takeRequest();
        while (!"/question/ask".equals(request.getPath())) {
            request = server.takeRequest();
        }
        String body = request.getBody().readUtf8();
        // The form is posted URL-encoded; the assertion message shows the whole body when a field
        // is missing.
        assertTrue(body, body.contains("userid=42") && body.contains("age=30") && body.contains("sex=0"));
        // The form closes once the next screen starts.
        assertTrue(form.isFinishing());
    }

    @Test
    public void aRefusedQuestionShowsTheServersMessageAndStays() throws Exception {
        // A non-zero code with a msg is a refusal.
        answer("/question/ask", "{\"code\":3,\"msg\":\"问题包含敏感词\"}");
        AskQuestionActivity form = fillForm();
        form.findViewById(R.id.btn_search).performClick();

        // Polls until any toast appears, for up to about ten seconds.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("问题包含敏感词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        // The send button is enabled again, so the user can edit and resend.
        assertTrue(form.findViewById(R.id.btn_search).isEnabled());
    }

    @Test
    public void aShortQuestionIsNotSent() throws Exception {
        // Two characters replace the filled details, a text the test expects to be refused before
        // sending.
        AskQuestionActivity form = fillForm();
        ((EditText) form.findViewById(R.id.ask_question_detials_edit_view)).setText("头痛");
        form.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A request still running from an earlier test may reach this server (the host is static):
        // only one carrying the short text would be this form's.
        String sent = "content=" + java.net.URLEncoder.encode("头痛", "UTF-8") + "&";
        // Drains every request that arrives, each wait ending after 300 ms without one; none may
        // carry this form's content.
        for (RecordedRequest r; (r = server.takeRequest(300, java.util.concurrent.TimeUnit.MILLISECONDS)) != null; ) {
            String body = r.getBody().readUtf8();
            assertTrue(body, !body.contains(sent));
        }
        // No screen opens for a refused short question.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aSimilarQuestionOpensWithItsAnswers() throws Exception {
        // One related question with id 31, and its detail with a single answer.
        answer("/question/related", "{\"code\":0,\"data\":[{\"id\":31,\"title\":\"头痛失眠怎么办\"}]}",
                "/question/detail", "{\"code\":0,\"data\":{\"title\":\"头痛失眠怎么办\","
                + "\"answers\":[{\"docname\":\"李医生\",\"content\":\"注意休息\"}]}}");
        AskSucceedActivity asked = Robolectric.buildActivity(AskSucceedActivity.class,
                new Intent().putExtra("title", "头痛三天了，晚上睡不着怎么办")).setup().get();
        ListView similar = (ListView) asked.findViewById(R.id.ask_succeed_list);
        // Waits until the similar-question list has loaded rows.
        for (int i = 0; i < 200 && asked.questionData.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Tapping the first row records the detail screen's intent; the test builds that screen
        // from it, since Robolectric starts nothing itself.
        similar.performItemClick(null, 0, 0);
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(asked).getNextStartedActivity()).setup().get();
        ListView answers = (ListView) detail.findViewById(R.id.answerlist_listview);
        for (int i = 0; i < 200 && answers.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The answer's content shows in text2 of the first answer row.
        assertEquals("注意休息", ((TextView) answers.getAdapter().getView(0, null, answers)
                .findViewById(android.R.id.text2)).getText().toString());
        RecordedRequest request = server.takeRequest();
        while (!request.getPath().startsWith("/question/detail")) {
            request = server.takeRequest();
        }
        // The tapped row's id 31 reaches the detail request as its query.
        assertEquals("/question/detail?id=31", request.getPath());
    }

    @Test
    public void aTapOnTheRetryAreaLoadsTheSimilarQuestionsAgain() throws Exception {
        // With no pairs, every request gets 404, so the first load fails and the retry area shows.
        answer();
        SameQuestionActivity same = Robolectric.buildActivity(SameQuestionActivity.class,
                new Intent().putExtra("title", "头痛失眠")).setup().get();
        for (int i = 0; i < 200 && same.retryView.getVisibility() != android.view.View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Swapped in before the tap, so only the retry's load succeeds.
        answer("/question/related", "{\"code\":0,\"data\":[{\"id\":31,\"title\":\"头痛失眠怎么办\"}]}");
        same.retryView.performClick();
        for (int i = 0; i < 200 && same.questionLoader.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one row, from the single related question of the retry's load.
        assertEquals(1, same.questionLoader.getCount());
    }

    @Test
    public void myConsultationsMarkNewRepliesAndOpenWithTheirMessages() throws Exception {
        // Page 1 holds c1 unread and c2 read, both with status 1; page 2 answers empty, and c1's
        // messages hold one doctor text.
        answer("/consult/mine?userid=42&page=1", "{\"code\":0,\"data\":["
                + "{\"id\":\"c1\",\"docname\":\"李医生\",\"content\":\"头痛\",\"status\":1,\"isread\":0},"
                + "{\"id\":\"c2\",\"docname\":\"王医生\",\"content\":\"失眠\",\"status\":1,\"isread\":1}]}",
                "/consult/mine?userid=42&page=2", "{\"code\":0,\"data\":[]}",
                "/consult/messages?id=c1", "{\"code\":0,\"data\":[{\"role\":\"doctor\",\"textmessage\":1,\"content\":\"多休息\"}]}");
        MyConsultListActivity consults = Robolectric.buildActivity(MyConsultListActivity.class).setup().get();
        ListView list = (ListView) consults.findViewById(R.id.list);
        for (int i = 0; i < 200 && consults.consultData.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Header views come first in the adapter, so the first consultation row sits after them.
        int row = list.getHeaderViewsCount();
        // The unread c1 shows the new-reply tag after its replied status, while the read c2 shows
        // only the status.
        assertEquals("李医生    已回复  新回复", ((TextView) list.getAdapter().getView(row, null, list)
                .findViewById(android.R.id.text2)).getText().toString());
        assertEquals("王医生    已回复", ((TextView) list.getAdapter().getView(row + 1, null, list)
                .findViewById(android.R.id.text2)).getText().toString());
        // Opening c1 passes its id as consultID and marks it read, so rendering the row again
        // drops the tag.
        list.performItemClick(null, row, row);
        Intent open = shadowOf(consults).getNextStartedActivity();
        assertEquals("c1", open.getStringExtra("consultID"));
        assertFalse(((TextView) list.getAdapter().getView(row, null, list).findViewById(android.R.id.text2))
                .getText().toString().contains("新回复"));

        // The detail screen loads the messages of c1 from the consultID extra.
        MyConsultDetailActivity detail = Robolectric.buildActivity(MyConsultDetailActivity.class, open).setup().get();
        assertEquals("多休息", firstMessageOf(detail));
    }

    /** The text of the first message that the consultation screen lists, once its messages have come. */
    private static String firstMessageOf(MyConsultDetailActivity detail) throws InterruptedException {
        ListView messages = (ListView) detail.findViewById(R.id.list_view);
        // Waits up to about four seconds, 200 rounds of 20 ms, for the list to get an adapter.
        for (int i = 0; i < 200 && messages.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Each message row's tag holds a RecordRow whose contentView shows the text.
        return ((RecordRow) messages.getAdapter().getView(0, null, messages).getTag()).contentView.getText().toString();
    }

    @Test
    public void aConsultationOpenedFromALinkShowsItsMessages() throws Exception {
        answer("/consult/messages?id=c1", "{\"code\":0,\"data\":[{\"role\":\"doctor\",\"textmessage\":1,\"content\":\"多休息\"}]}");
        MyConsultDetailActivity detail = Robolectric.buildActivity(MyConsultDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("ask://consult/c1"))).setup().get();
        assertEquals("多休息", firstMessageOf(detail));
    }

    @Test
    public void theSubjectDialogKeepsTheSubjectPicked() throws Exception {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The department tree that the dialog reads: group 3 with one child, 31; commit writes it
        // before the dialog is built.
        screen.getSharedPreferences("doc_cache", android.content.Context.MODE_PRIVATE).edit().putString("department",
                "{\"code\":0,\"data\":[{\"id\":3,\"name\":\"内科\",\"children\":[{\"id\":31,\"name\":\"呼吸内科\"}]}]}").commit();
        DialogSubjectSelect dialog = new DialogSubjectSelect(screen);
        dialog.show();
        // Clicks group 0, child 0, with id 31.
        dialog.adapter.onChildClick(dialog.listView, null, 0, 0, 31);
        assertEquals("内科", dialog.groupName);
        assertEquals("呼吸内科", dialog.childName);
        assertEquals(31L, dialog.childId);
        // Picking a subject dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theKeyboardLayoutReportsTheKeyboardOpeningAndClosing() throws Exception {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final com.caldenex.ask.view.KeyboardLayout layout = new com.caldenex.ask.view.KeyboardLayout(screen, null);
        final java.util.List<Boolean> reported = new java.util.ArrayList<Boolean>();
        layout.setOnSizeChangedListener(new com.caldenex.ask.view.KeyboardLayout$onSizeChangedListener() {
            public void onKeyboardStateChanged() {
                reported.add(layout.isKeyboardShown());
            }
        });
        // Full height, then 300 px shorter as if a keyboard opened, then full again; the test
        // expects the first layout to report nothing and the next two to report shown, then
        // hidden.
        layout.layout(0, 0, 480, 800);
        layout.layout(0, 0, 480, 500);
        layout.layout(0, 0, 480, 800);
        assertEquals("[true, false]", reported.toString());
    }
}
