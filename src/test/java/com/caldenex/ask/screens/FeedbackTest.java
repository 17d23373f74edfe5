/*
 * Walks the feedback screens under Robolectric in one test. The more tab starts the empty
 * conversation, whose input bar starts the send form. The form is first submitted empty to check
 * its toast, and then the type popup's first button must copy its label into the type field. After
 * replies for sending and listing are registered, a real submit must finish the form and start the
 * conversation with send set to "1". The recorded send request is checked for URL-encoded content,
 * and a conversation built from that intent must list one entry.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.AdditionActivity;
import com.caldenex.ask.activity.FeedBackActivity;
import com.caldenex.ask.activity.FeedBackSendActivity;
import com.caldenex.ask.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** From the more tab, a feedback (with its type picked in the type popup) is sent from its form and the conversation then shows it with the service's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FeedbackTest {

    /**
     * Created per test in setUp and shut down in tearDown, so queued replies never leak into
     * another test.
     */
    private OldBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OldBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.server.shutdown();
    }

    @Test
    public void sentFeedbackShowsInTheConversation() throws Exception {
        AdditionActivity more = Robolectric.buildActivity(AdditionActivity.class).setup().get();
        more.findViewById(R.id.feedback).performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), open.getComponent().getClassName());
        FeedBackActivity empty = Robolectric.buildActivity(FeedBackActivity.class, open).setup().get();
        empty.findViewById(R.id.InputBar).performClick();
        Intent write = shadowOf(empty).getNextStartedActivity();
        assertEquals(FeedBackSendActivity.class.getName(), write.getComponent().getClassName());

        final FeedBackSendActivity form = Robolectric.buildActivity(FeedBackSendActivity.class, write).setup().get();
        ((EditText) form.findViewById(R.id.ContentText)).setText("");
        form.findViewById(R.id.BBSButton).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.TypeLabel).performClick();
        // The popup is not in the activity's view tree, so it is fetched from the application
        // shadow as the latest popup window shown.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Button first = (Button) types.getContentView().findViewById(R.id.button1);
        first.performClick();
        // Comparing against the button's own text keeps the check independent of the type labels
        // in resources.
        assertEquals(first.getText().toString(), ((TextView) form.findViewById(R.id.TypeLabel)).getText().toString());

        // answer returns the backend so calls chain; the list reply is registered together with
        // the send reply because the conversation opened after sending loads the list.
        backend.answer("feedback/send", "{\"code\":0}").answer("feedback/list",
                "{\"code\":0,\"data\":[{\"content\":\"闪退了\",\"reply\":\"已修复\",\"time\":\"2014-05-01\"}]}");
        ((EditText) form.findViewById(R.id.ContentText)).setText("闪退了");
        form.findViewById(R.id.BBSButton).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("send"));
        // Requests are taken in arrival order, and the loop skips any that came before the send;
        // takeRequest without a timeout blocks until a request arrives.
        okhttp3.mockwebserver.RecordedRequest request = backend.server.takeRequest();
        while (!request.getPath().contains("feedback/send")) {
            request = backend.server.takeRequest();
        }
        String sent = request.getBody().readUtf8();
        // The form body is URL-encoded as UTF-8, so the Chinese text is encoded the same way
        // before it is searched for.
        assertTrue(sent, sent.contains("content=" + java.net.URLEncoder.encode("闪退了", "UTF-8")));

        final FeedBackActivity conversation = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        // The conversation loads its list asynchronously; the rows are counted only after its
        // loading view is gone.
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return conversation.findViewById(R.id.LoadingView).getVisibility() == View.GONE;
            }
        });
        ListView list = (ListView) conversation.findViewById(R.id.FeedBackListView);
        // Headers and footers are subtracted so that only the one entry from the list reply is
        // counted.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // With an entry present, the empty-state view must not be visible.
        assertFalse(conversation.findViewById(R.id.EmptyView).getVisibility() == View.VISIBLE);
    }
}
