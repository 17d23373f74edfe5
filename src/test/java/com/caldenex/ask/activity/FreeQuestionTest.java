package com.caldenex.ask.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.AskServer;
import com.caldenex.common.util.UserSession;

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

/** A01: a signed-in user asks a free question; the backend's answer decides what follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FreeQuestionTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        AskServer.apiHost = server.url("/").toString();
        AskServer.dataHost = AskServer.apiHost;
        UserSession.setUserId(42L);
        UserSession.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private AskQuestionActivity fillForm() {
        AskQuestionActivity form = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        form.findViewById(R.id.ask_question_male_img).performClick();
        ((EditText) form.findViewById(R.id.ask_question_age_edit_view)).setText("30");
        ((EditText) form.findViewById(R.id.ask_question_detials_edit_view)).setText("头痛三天了，晚上睡不着怎么办");
        return form;
    }

    private static Intent waitForNextActivity(AskQuestionActivity form) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(form).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void anAcceptedQuestionOpensTheAskedScreen() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"questionid\":\"77\"}}"));
        AskQuestionActivity form = fillForm();
        form.findViewById(R.id.btn_search).performClick();

        Intent next = waitForNextActivity(form);
        assertEquals(AskSucceedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("头痛三天了，晚上睡不着怎么办", next.getStringExtra("title"));
        RecordedRequest request = server.takeRequest();
        assertEquals("/question/ask", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("userid=42") && body.contains("age=30") && body.contains("sex=0"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aRefusedQuestionShowsTheServersMessageAndStays() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":3,\"msg\":\"问题包含敏感词\"}"));
        AskQuestionActivity form = fillForm();
        form.findViewById(R.id.btn_search).performClick();

        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("问题包含敏感词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(form.findViewById(R.id.btn_search).isEnabled());
    }

    @Test
    public void aShortQuestionIsNotSent() {
        AskQuestionActivity form = fillForm();
        ((EditText) form.findViewById(R.id.ask_question_detials_edit_view)).setText("头痛");
        form.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
