/*
 * Drives the question screens: asking, my questions, chat, reward questions and their evaluation,
 * hot problems, hot Q&A, unpaid questions and payment. Each screen is opened from the Intent its
 * own start method sends from a plain Activity. A local TestBackend serves answers registered by
 * path; tests register them before a screen loads, wait with TestBackend.await for text or views,
 * and read the recorded requests to check what was sent. The helpers row and waitForRowText read
 * RecyclerView rows by binding fresh holders through the list's adapter, and viewWithText finds
 * buttons by their label. setUp logs in user 42, and tearDown disconnects the shared WebSocketApi
 * and clears the Alipay result so no test inherits them.
 */
package com.caldenex.askxywy.domain.askquestion;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.HotProblemActivity;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.askquestion.activity.AskQuestionActivityV1;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.RewardSelectMoneyActivity;
import com.caldenex.askxywy.domain.askquestion.activity.QuestionDetailForPayActivityNew;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialyDocChoiceDocActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.askquestion.fragment.PayAskFragmentV1;
import com.caldenex.askxywy.domain.askquestion.model.AskQuestionPatientBean;
import com.caldenex.askxywy.domain.pay2.PayActivity;
import com.caldenex.askxywy.domain.pay2.PaySuccessActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailPostActivity;
import com.caldenex.askxywy.domain.hotqa.activity.HotQaActivity;
import com.caldenex.askxywy.domain.reward.activity.AskDetailActivity;
import com.caldenex.askxywy.domain.reward.activity.RewardEvaluateActivity;
import com.caldenex.askxywy.domain.reward.activity.RewardQuestionActivity;
import com.caldenex.askxywy.domain.websocket.WebSocketApi;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.wxapi.WXPayEntryActivity;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import com.alipay.sdk.app.PayTask;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ask a question, my questions, reward question, hot Q&A, chat messages over the
 * WebSocket: each screen opened with the Intent its starter sends, the backend served locally.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionScreensTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
        LoginModel user = new LoginModel();
        user.setUserid("42");
        user.setNickname("Ann");
        user.setToken("t42");
        user.setUserphone("13800001234");
        // The WebSocket test relies on this login being broadcast when the main looper is next
        // idled.
        UserManager.getInstance().setLoginModel(user, true);
    }

    @After
    public void tearDown() throws Exception {
        // WebSocketApi.INSTANCE is a single shared object, so its connection is dropped here to
        // keep a socket opened by one test from reaching the next.
        WebSocketApi.INSTANCE.disconnect();
        // Clears the result map set in the Alipay test, so a later payment does not start from it.
        PayTask.setResultForTest(null);
        backend.shutdown();
    }

    private static Intent next(Activity from) {
        // Takes the next Intent started from the Activity off the shadow's queue; a second call
        // returns the one after it, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Binds row position of the list with the given id through its own adapter (the row's views and listeners). */
    private static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        // The holder is created and bound outside the list's own layout, so positions that are off
        // screen or not laid out yet can still be read; the returned views are not attached to the
        // list.
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Waits until a row of the list with the given id shows text. */
    private static void waitForRowText(final Activity activity, final int listId, final String text) {
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) activity.findViewById(listId);
                // The list's attached children are checked first; only then is each adapter
                // position bound afresh.
                if (TestBackend.textsOf(list).contains(text)) {
                    return true;
                }
                // A list without an adapter yet counts as empty, so the poll returns false and
                // runs again.
                int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                for (int i = 0; i < count; i++) {
                    try {
                        if (TestBackend.textsOf(row(activity, listId, i).itemView).contains(text)) {
                            return true;
                        }
                    } catch (IllegalStateException headerOnScreen) {
                        // a header the list already shows is read above
                    }
                }
                return false;
            }
        });
    }

    /** The text view under root that shows text. */
    private static View viewWithText(View view, String text) {
        // The view itself is checked before its children, so the first match in depth-first order
        // wins; contentEquals lets a styled CharSequence match the plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null when no TextView under the view shows exactly the text; callers click the result
        // directly.
        return null;
    }

    private SpecialDocVisitActivity openAskForm() {
        final Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialDocVisitActivity.start(opener);
        // The patient list answer is registered after start but before the screen is built, so the
        // form's first load already finds Ann.
        backend.answer("zhuanjia/zhuanjiaPatientList", "{\"code\":10000,\"msg\":\"\",\"data\":[{\"id\":\"5\","
                + "\"name\":\"Ann\",\"sex\":\"2\",\"birth\":\"1990-01-01\",\"phone\":\"13800001234\"}]}");
        final SpecialDocVisitActivity form = Robolectric.buildActivity(SpecialDocVisitActivity.class, next(opener))
                .setup().get();
        // Reading the patient list request confirms that the form asked for it before the wait
        // below.
        backend.request("zhuanjia/zhuanjiaPatientList");
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String text : TestBackend.textsOf(form.getWindow().getDecorView())) {
                    // The patient line is the name, two spaces, then the label for sex "2";
                    // matching only the prefix ignores whatever follows.
                    if (text.startsWith("Ann  女")) {
                        return true;
                    }
                }
                return false;
            }
        });
        return form;
    }

    @Test
    public void askFormWantsTheQuestionTextThenSendsItAndOpensTheDoctorChoice() {
        SpecialDocVisitActivity form = openAskForm();

        // The first tap comes before any question text is entered, so the form must refuse with a
        // toast.
        form.findViewById(R.id.next_txt).performClick();
        assertEquals("请填写问题的内容", ShadowToast.getTextOfLatestToast());

        backend.answer("imask/ques/preAsk", "{\"code\":10000,\"msg\":\"\",\"data\":{\"sub_id\":\"101\",\"sub_id2\":\"7\"}}");
        ((EditText) form.findViewById(R.id.et_question_describe)).setText("Headache for three days now");
        // With the text filled in, the second tap sends preAsk, and its body must carry the
        // question.
        form.findViewById(R.id.next_txt).performClick();

        RecordedRequest sent = backend.request("imask/ques/preAsk");
        assertTrue(sent.getBody().readUtf8().contains("Headache"));
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking leaves the Intent in place, so next(form) below can still take it.
                return shadowOf(form).peekNextStartedActivity() != null;
            }
        });
        Intent choice = next(form);
        assertEquals(SpecialyDocChoiceDocActivity.class.getName(), choice.getComponent().getClassName());
        // The doctor choice receives the preAsk answer's sub_id 101 as subid inside the data
        // bundle.
        assertEquals("101", choice.getBundleExtra("data").getString("subid"));
    }

    @Test
    public void aFailedPreAskShowsTheServersMessage() {
        SpecialDocVisitActivity form = openAskForm();
        // Code 30001 comes with msg "Service busy"; that msg must be the toast, and no screen may
        // start.
        backend.answer("imask/ques/preAsk", "{\"code\":30001,\"msg\":\"Service busy\"}");
        ((EditText) form.findViewById(R.id.et_question_describe)).setText("Headache for three days now");
        form.findViewById(R.id.next_txt).performClick();

        backend.request("imask/ques/preAsk");
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Service busy".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    /** Returns to the form, which loads these patients again, and waits until the picker holds them. */
    private void returnWithPatients(final SpecialDocVisitActivity form, String patients, final int count) {
        // The new patient list is registered before onResume runs, so the reload that resuming
        // triggers receives it.
        backend.answer("zhuanjia/zhuanjiaPatientList", "{\"code\":10000,\"msg\":\"\",\"data\":[" + patients + "]}");
        new Instrumentation().callActivityOnResume(form);
        final ListView picker = (ListView) form.findViewById(R.id.patiantLv);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The patient layout is tapped on every poll, so the picker is shown again and its
                // adapter is read once the reloaded list has arrived; count is the number of
                // patients served.
                form.findViewById(R.id.patientLayout).performClick();
                return picker.getAdapter().getCount() == count;
            }
        });
    }

    @Test
    public void aPatientTappedInThePickerAndCancelledIsNotTheOneTheQuestionIsFor() {
        final SpecialDocVisitActivity form = openAskForm();
        String patients = "{\"id\":\"5\",\"name\":\"Ann\",\"sex\":\"2\",\"birth\":\"1990-01-01\",\"phone\":\"13800001234\"},"
                + "{\"id\":\"6\",\"name\":\"Bob\",\"sex\":\"1\",\"birth\":\"1980-01-01\",\"phone\":\"13800005678\"}";
        // Bob is tapped at position 1 and the picker is cancelled; then the list returns with a
        // third patient and is cancelled again. The question must still go to Ann, the patient set
        // when the form first loaded.
        returnWithPatients(form, patients, 2);
        ((ListView) form.findViewById(R.id.patiantLv)).performItemClick(null, 1, 1);
        form.findViewById(R.id.cancelChoiceBtn).performClick();
        returnWithPatients(form, patients + ",{\"id\":\"7\",\"name\":\"Cy\",\"sex\":\"1\",\"birth\":\"\",\"phone\":\"\"}", 3);
        form.findViewById(R.id.cancelChoiceBtn).performClick();

        backend.answer("imask/ques/preAsk", "{\"code\":10000,\"msg\":\"\",\"data\":{\"sub_id\":\"101\",\"sub_id2\":\"7\"}}");
        ((EditText) form.findViewById(R.id.et_question_describe)).setText("Headache for three days now");
        form.findViewById(R.id.next_txt).performClick();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(form).peekNextStartedActivity() != null;
            }
        });
        // The patient is read from the data bundle of the Intent that preAsk's success started.
        AskQuestionPatientBean patient = (AskQuestionPatientBean) next(form).getBundleExtra("data").getSerializable("key_patient");
        assertTrue(((TextView) form.findViewById(R.id.patientDetail)).getText().toString().startsWith("Ann"));
        assertEquals("Ann", patient.getName());
    }

    /** Status 0: the rows of statuses 1-15 set colours that the code leaves as "" (hidden), which no parser reads. */
    @Test
    public void myQuestionsListsTheServersQuestionAndItsChatShowsTheMessages() {
        backend.answer("imask/getQues/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"new_ques\":{\"list\":[{"
                + "\"qid\":\"77\",\"orderid\":\"o77\",\"did\":\"9\",\"message\":\"My head hurts\","
                + "\"createtime\":\"1764584400\",\"status\":\"0\",\"type\":\"1\",\"price\":\"0\",\"is_read\":\"1\","
                + "\"patient_name\":\"Ann\",\"patient_sex\":\"2\",\"patient_age\":\"30\",\"repliesNum\":\"1\","
                + "\"doctor_info\":{\"name\":\"Dr Li\",\"photo\":\"\",\"depart\":\"Neurology\",\"hos_name\":\"City\"}}]}}}");
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        MyQuestionListActivity.start(opener);
        MyQuestionListActivity list = Robolectric.buildActivity(MyQuestionListActivity.class, next(opener))
                .setup().get();

        // Waits for the question's message, then binds position 0 to read its doctor name and tap
        // its bottom area.
        waitForRowText(list, R.id.mainLV, "My head hurts");
        View question = row(list, R.id.mainLV, 0).itemView;
        assertTrue(TestBackend.textsOf(question).contains("Dr Li"));

        question.findViewById(R.id.bottom_content).performClick();
        Intent chat = next(list);
        assertEquals(AskQuestionActivityV1.class.getName(), chat.getComponent().getClassName());
        assertEquals("77", chat.getStringExtra(""));
        // The order id travels under order_id, taken from the row's orderid, o77.
        assertEquals("o77", chat.getStringExtra("order_id"));

        // the chat opens with no messages yet, then asks for the question's messages and shows them
        backend.answer("imask/getQues/userDetail", "{\"code\":10000,\"msg\":\"\",\"data\":{\"status\":\"2\",\"reply_accept\":1,"
                + "\"type\":\"1\",\"amount\":\"0\",\"patient_name\":\"Ann\",\"doctor\":{\"did\":\"9\",\"name\":\"Dr Li\"}}}");
        // Both chat answers are registered before the chat is built, since it requests the detail
        // and the messages as it opens.
        backend.answer("imask/getQues/msg", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":["
                + "{\"q_a\":\"1\",\"content\":[{\"type\":\"0\",\"text\":\"Rest and drink water\"}]}]}}");
        AskQuestionActivityV1 open = Robolectric.buildActivity(AskQuestionActivityV1.class, chat).setup().get();
        // The messages request names the question by qid 77, taken from the Intent.
        assertEquals("77", backend.request("imask/getQues/msg").getRequestUrl().queryParameter("qid"));
        waitForRowText(open, R.id.ask_question_recycle, "Rest and drink water");
    }

    @Test
    public void myQuestionsPastTheLastPageSaysThereAreNoMore() {
        backend.answer("imask/getQues/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"new_ques\":{\"list\":[{"
                + "\"qid\":\"77\",\"message\":\"My head hurts\",\"status\":\"0\",\"type\":\"1\"}]}}}");
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        MyQuestionListActivity.start(opener);
        MyQuestionListActivity list = Robolectric.buildActivity(MyQuestionListActivity.class, next(opener))
                .setup().get();
        waitForRowText(list, R.id.mainLV, "My head hurts");

        // the next page comes back without a list
        backend.answer("imask/getQues/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"new_ques\":{}}}");
        // The first fragment is taken from the manager and asked for the next page directly,
        // instead of scrolling the list to its end.
        PayAskFragmentV1 page = (PayAskFragmentV1) list.getSupportFragmentManager().getFragments().get(0);
        page.onLoadMoreRequested();
        final TextView loading = (TextView) page.getLoadMoreController().getLoadingView().findViewById(R.id.loading_text);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The load-more view's text must change to the no-more message once a page comes
                // back without a list.
                return "没有更多了".contentEquals(loading.getText());
            }
        });
    }

    @Test
    public void aMessageFromTheWebSocketReachesTheOpenChat() throws Exception {
        // Holds the server side of the socket once the client's CONNECT has been answered, so the
        // test can push messages from the server.
        final AtomicReference<WebSocket> connected = new AtomicReference<WebSocket>();
        MockWebServer socketServer = new MockWebServer();
        socketServer.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                // Any message containing CONNECT is answered with CONNECT_ACK; other client
                // messages are ignored.
                if (text.contains("CONNECT")) {
                    socket.send("{\"act\":\"CONNECT_ACK\"}");
                    connected.set(socket);
                }
            }
        }));
        socketServer.start();
        // The URL is set before the looper is idled, so the connection opened after the login
        // broadcast goes to this local server.
        WebSocketApi.INSTANCE.webSocketUrlDefault = "ws://" + socketServer.getHostName() + ":"
                + socketServer.getPort() + "/websocket";
        // the login of setUp is broadcast now: its listener connects to this server, as after a real login
        shadowOf(Looper.getMainLooper()).idle();
        try {
            DoctorBean doctor = new DoctorBean();
            doctor.setDoctor_id("9");
            doctor.setName("Dr Li");
            Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
            // The chat is opened for question 77 with doctor 9; 77 is the qid that the pushed
            // message below carries.
            AskQuestionActivityV1.start(opener, "77", "o77", doctor, 1, "4", null);
            AskQuestionActivityV1 chat = Robolectric.buildActivity(AskQuestionActivityV1.class, next(opener))
                    .setup().get();
            TestBackend.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Both sides must agree: the server has acknowledged the connection and
                    // WebSocketApi reports itself connected.
                    return connected.get() != null && WebSocketApi.INSTANCE.isConnected();
                }
            });

            // A PUB message for qid 77 with text content; the test passes once that text shows as
            // a chat row.
            connected.get().send("{\"act\":\"PUB\",\"id\":\"m1\",\"body\":{\"qid\":\"77\",\"type\":\"101002\","
                    + "\"content\":{\"type\":\"text\",\"text\":\"Drink more water\"}}}");
            waitForRowText(chat, R.id.ask_question_recycle, "Drink more water");
        } finally {
            // The server is shut down even when the wait times out or an assertion fails.
            socketServer.shutdown();
        }
    }

    @Test
    public void rewardQuestionShowsTheQuestionAndItsAnswers() {
        // One answer holds the question, its single answer r1 from doctor 9, and empty picture and
        // quanzi lists.
        backend.answer("imask/getQues/userDetail", "{\"code\":10000,\"msg\":\"\",\"data\":{\"pay\":true,"
                + "\"question\":{\"id\":88,\"title\":\"Back pain\",\"detail\":\"Low back pain when sitting\","
                + "\"give\":\"20\",\"is_pay\":\"1\",\"q_type\":\"2\",\"q_status\":\"10101\",\"nntime\":\"today\","
                + "\"picture\":[]},\"answer\":[{\"rid\":\"r1\",\"uid\":\"9\",\"realname\":\"Dr Wang\","
                + "\"content\":\"Stretch every hour\",\"nntime\":\"today\"}],\"quanzi\":[]}}");
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        RewardQuestionActivity.launch(opener, "88");
        RewardQuestionActivity detail = Robolectric.buildActivity(RewardQuestionActivity.class, next(opener))
                .setup().get();

        waitForRowText(detail, R.id.recyclerView, "Low back pain when sitting");
        waitForRowText(detail, R.id.recyclerView, "Stretch every hour");
        // The detail is requested by id, the 88 passed to launch.
        assertEquals("88", backend.request("imask/getQues/userDetail").getRequestUrl().queryParameter("id"));

        // the answer's page: 确定 in the accept dialog gives the reward to its doctor
        int answer = 0;
        // The question's own rows come first, so positions are walked until the bound row shows
        // the answer's content; that position is the one tapped.
        while (!TestBackend.textsOf(row(detail, R.id.recyclerView, answer).itemView).contains("Stretch every hour")) {
            answer++;
        }
        row(detail, R.id.recyclerView, answer).itemView.performClick();
        AskDetailActivity ask = Robolectric.buildActivity(AskDetailActivity.class, next(detail)).setup().get();
        ask.findViewById(R.id.acceptTv).performClick();
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Confirming sends a discount request that names the answer's rid, r1.
        assertTrue(backend.request("club/reward/discount").getBody().readUtf8().contains("r1"));

        // its evaluation sends the score chosen
        ask.findViewById(R.id.commentTv).performClick();
        // The comment view opens the evaluation screen, built here from the Intent the detail
        // started.
        RewardEvaluateActivity evaluate = Robolectric.buildActivity(RewardEvaluateActivity.class, next(ask)).setup().get();
        ((CheckBox) evaluate.findViewById(R.id.cb4)).setChecked(true);
        viewWithText(evaluate.getWindow().getDecorView(), "提交").performClick();
        // The checked fourth box is sent as score=4 in the evaluation body.
        assertTrue(backend.request("club/reward/evaluate").getBody().readUtf8().contains("score=4"));
    }

    @Test
    public void anEvaluationWhoseScoreWasUncheckedAsksForOne() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        RewardEvaluateActivity.start(opener, "88", "r1", "9");
        RewardEvaluateActivity evaluate = Robolectric.buildActivity(RewardEvaluateActivity.class, next(opener)).setup().get();
        CheckBox four = (CheckBox) evaluate.findViewById(R.id.cb4);
        // Checking and then unchecking the fourth box leaves no score selected, so submitting must
        // ask for one.
        four.setChecked(true);
        four.setChecked(false);
        viewWithText(evaluate.getWindow().getDecorView(), "提交").performClick();
        assertEquals("请选择满意度", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardMoneyScreenOpensAndAsksForThePrices() {
        // getFreenum answers with data "2", a plain string rather than an object.
        backend.answer("imask/getFreenum", "{\"code\":10000,\"msg\":\"\",\"data\":\"2\"}");
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        RewardSelectMoneyActivity.start(opener, "Back pain", "", new AskQuestionPatientBean());
        final RewardSelectMoneyActivity reward = Robolectric.buildActivity(RewardSelectMoneyActivity.class,
                next(opener)).setup().get();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestBackend.textsOf(reward.getWindow().getDecorView()).contains("吸引高级别医生作答");
            }
        });
        // The screen must also request the reward prices; no answer is registered for that path,
        // so only the request itself is checked.
        backend.request("club/reward/payMoney");
    }

    @Test
    public void aFailedHotProblemsLoadShowsTheFailureView() {
        // No answer is registered for the hot problem list; the wait ends once the failure view
        // holds any text.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        HotProblemActivity.start(opener);
        final View failed = Robolectric.buildActivity(HotProblemActivity.class, next(opener)).setup().get()
                .findViewById(R.id.load_failed_view);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestBackend.textsOf(failed).isEmpty();
            }
        });
    }

    @Test
    public void aHotProblemsAnswerWithAnotherCodeShowsTheFailureView() {
        // Code 200 is not the success code 10000, so this answer without data must show the
        // failure view.
        backend.answer("club/hotProblem/list", "{\"code\":200,\"msg\":\"\"}");
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        HotProblemActivity.start(opener);
        final View failed = Robolectric.buildActivity(HotProblemActivity.class, next(opener)).setup().get()
                .findViewById(R.id.load_failed_view);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed.getVisibility() == View.VISIBLE && !TestBackend.textsOf(failed).isEmpty();
            }
        });
    }

    @Test
    public void hotQaShowsTheDepartmentTabsWithTheAskedOneSelected() {
        backend.answer("club/qa/departTabs", "{\"code\":10000,\"msg\":\"\",\"data\":["
                + "{\"sid\":\"1\",\"sname\":\"Internal\"},{\"sid\":\"2\",\"sname\":\"Surgery\"}]}");
        backend.answer("club/qa/hotList", "{\"code\":10000,\"msg\":\"\",\"data\":["
                + "{\"id\":\"3\",\"title\":\"Is a cold contagious?\",\"content\":\"Yes, for a few days\"}]}");
        backend.answer("club/qa/list", "{\"code\":10000,\"msg\":\"\",\"data\":[]}");
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), HotQaActivity.class);
        // id "2" is the sid of the second tab, so the selected position must be 1, not 0.
        intent.putExtra("id", "2");
        final HotQaActivity qa = Robolectric.buildActivity(HotQaActivity.class, intent).setup().get();

        final TabLayout tabs = (TabLayout) qa.findViewById(R.id.tabLayout);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getTabCount() == 2;
            }
        });
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("Surgery", String.valueOf(tabs.getTabAt(1).getText()));
        waitForRowText(qa, R.id.qa_recycle, "Is a cold contagious?");
    }

    @Test
    public void hotQaChannelButtonOpensTheGridWhenNoTabsCameBack() {
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), HotQaActivity.class);
        HotQaActivity qa = Robolectric.buildActivity(HotQaActivity.class, intent).setup().get();
        // departTabs gets no registered answer; reading its request and idling the main looper
        // lets the screen handle that outcome before the toggle is checked.
        backend.request("club/qa/departTabs");
        shadowOf(Looper.getMainLooper()).idle();
        View grid = qa.findViewById(R.id.channel_ll);
        // The grid's state before the tap is recorded rather than assumed, so the test checks only
        // that the tap flips it.
        boolean shown = grid.getVisibility() == View.VISIBLE;
        // the button toggles the department grid
        qa.findViewById(R.id.btn_channel).performClick();
        assertEquals(!shown, grid.getVisibility() == View.VISIBLE);
    }

    @Test
    public void hotQaWithNoChatQuestionsOpensAClubQuestionAsAPost() {
        backend.answer("club/qa/departTabs", "{\"code\":10000,\"msg\":\"\",\"data\":[{\"sid\":\"1\",\"sname\":\"Internal\"}]}");
        backend.answer("club/qa/hotList", "{\"code\":10000,\"msg\":\"\",\"data\":["
                + "{\"id\":\"3\",\"title\":\"Is a cold contagious?\",\"content\":\"Yes, for a few days\"}]}");
        // the chat question list comes back without its list
        backend.answer("club/qa/list", "{\"code\":10000,\"msg\":\"\",\"data\":null}");
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), HotQaActivity.class);
        HotQaActivity qa = Robolectric.buildActivity(HotQaActivity.class, intent).setup().get();
        waitForRowText(qa, R.id.qa_recycle, "Is a cold contagious?");
        // the served question is the list's only row
        row(qa, R.id.qa_recycle, 0).itemView.findViewById(R.id.root).performClick();
        Intent open = next(qa);
        assertEquals(DocQuestionDetailPostActivity.class.getName(), open.getComponent().getClassName());
        // The post screen receives the hot list item's id, 3.
        assertEquals("3", open.getStringExtra("id"));
    }

    @Test
    public void continuingAnUnpaidQuestionByWechatAsksThePayServiceForTheOrder() {
        backend.answer("imask/order/detail", "{\"code\":10000,\"msg\":\"\",\"data\":{\"order_id\":\"o77\","
                + "\"qid\":\"77\",\"amount\":\"30\",\"question\":\"My head hurts\"}}");
        backend.answer("wechat/payOrder", "{\"code\":10000,\"msg\":\"\",\"data\":{\"prepayid\":\"wx77\"}}");
        QuestionDetailForPayActivityNew order = openUnpaidQuestion("77", "o77");

        // The pay type view is tapped to choose WeChat before paying, so the order goes to
        // wechat/payOrder.
        order.findViewById(R.id.pay_type_logo).performClick();
        order.findViewById(R.id.payTv).performClick();
        String sent = backend.request("wechat/payOrder").getBody().readUtf8();
        // The pay order request must carry the question's service code and the order id o77 from
        // the order detail answer.
        assertTrue(sent, sent.contains("servicecode=ask_doctor_app_qa") && sent.contains("order_bn=o77"));
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // No WeChat app is installed under Robolectric, so after the prepay answer the
                // screen shows the not-installed toast.
                return "未安装微信".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void anUnpaidQuestionShowsTheDoctorsHospitalAndDepartmentEachInItsPlace() {
        backend.answer("imask/order/detail", "{\"code\":10000,\"msg\":\"\",\"data\":{\"order_id\":\"o78\","
                + "\"qid\":\"78\",\"amount\":\"30\",\"question\":\"My head hurts\",\"doctorinfo\":{"
                + "\"name\":\"Dr Li\",\"hsptName\":\"City Hospital\",\"depaPname\":\"Neurology\"}}}");
        // The wait is for the doctor's name; then hsptName and depaPname must each land in their
        // own view.
        QuestionDetailForPayActivityNew order = openUnpaidQuestion("78", "Dr Li");
        assertEquals("City Hospital", ((TextView) order.findViewById(R.id.docHospital)).getText().toString());
        assertEquals("Neurology", ((TextView) order.findViewById(R.id.docSubject)).getText().toString());
    }

    private PayActivity payWithAlipay(final String toast) {
        synchronized (backend.requests) {
            // Requests from an earlier call are dropped, so the authOrder request read below
            // belongs to this payment.
            backend.requests.clear();
        }
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // payInquiry starts the pay screen for order ord1 at amount 30; the screen is built from
        // the Intent it sent.
        AskQuestionPayUtil.payInquiry(opener, "ord1", "30");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next(opener)).setup().get();
        // Alipay is chosen before committing, so the commit goes to alipay/authOrder.
        pay.findViewById(R.id.iv_check_alipay).performClick();
        pay.findViewById(R.id.btn_commit).performClick();
        assertTrue(backend.request("alipay/authOrder").getBody().readUtf8().contains("ord1"));
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        return pay;
    }

    @Test
    public void alipayPaymentStaysUnpaidUnlessTheStandInSaysPaid() {
        backend.answer("alipay/authOrder", "{\"code\":10000,\"msg\":\"\",\"data\":{\"str\":\"order=ord1\"}}");

        // With no result map set, the test expects the failure toast and no further screen.
        assertNull(shadowOf(payWithAlipay("支付失败")).getNextStartedActivity());

        Map<String, String> paid = new HashMap<String, String>();
        paid.put("resultStatus", "9000");
        // With resultStatus 9000 set, the second run must end in the success toast and then
        // PaySuccessActivity.
        PayTask.setResultForTest(paid);
        PayActivity pay = payWithAlipay("支付成功");
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatPayResultScreenOpens() {
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Only checks that the screen builds and wires its back view; no payment result is
        // delivered.
        assertTrue(result.findViewById(R.id.result_back_1).hasOnClickListeners());
    }

    /** Opens the unpaid question qid as its opener does and waits until shown is on screen. */
    private static QuestionDetailForPayActivityNew openUnpaidQuestion(String qid, final String shown) {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionDetailForPayActivityNew.start(opener, qid);
        final QuestionDetailForPayActivityNew order = Robolectric.buildActivity(QuestionDetailForPayActivityNew.class,
                next(opener)).setup().get();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Texts are compared whole, so shown must equal one view's full text.
                return TestBackend.textsOf(order.getWindow().getDecorView()).contains(shown);
            }
        });
        return order;
    }

    @Test
    public void aChatLoadedAgainCountsItsRoundsAfresh() {
        backend.answer("imask/getQues/userDetail", "{\"code\":10000,\"msg\":\"\",\"data\":{\"status\":\"2\",\"reply_accept\":1,"
                + "\"remain_time\":48,\"type\":\"1\",\"amount\":\"0\",\"doctor\":{\"did\":\"9\",\"name\":\"Dr Li\"}}}");
        backend.answer("imask/getQues/msg", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":["
                + "{\"q_a\":\"1\",\"content\":[{\"type\":\"0\",\"text\":\"Rest and drink water\"}]}]}}");
        DoctorBean doctor = new DoctorBean();
        doctor.setDoctor_id("9");
        doctor.setName("Dr Li");
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        AskQuestionActivityV1.start(opener, "77", "o77", doctor, 1, "2", null);
        AskQuestionActivityV1 chat = Robolectric.buildActivity(AskQuestionActivityV1.class, next(opener)).setup().get();
        waitForRowText(chat, R.id.ask_question_recycle, "Rest and drink water");
        TextView note = (TextView) chat.findViewById(R.id.ask_question_top_note_text);
        // The note's text after the first load, with remain_time 48 and a single doctor message.
        assertEquals("4819轮次对话后关闭", note.getText().toString());

        // back from paying: the question and its messages load again, now with a second round
        backend.answer("imask/getQues/msg", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":["
                + "{\"q_a\":\"1\",\"content\":[{\"type\":\"0\",\"text\":\"Rest and drink water\"}]},"
                + "{\"q_a\":\"2\",\"content\":[{\"type\":\"0\",\"text\":\"And at night?\"}]},"
                + "{\"q_a\":\"1\",\"content\":[{\"type\":\"0\",\"text\":\"Also sleep well\"}]}]}}");
        Intent pay = new Intent(chat, PayActivity.class);
        chat.startActivityForResult(pay, 6);
        // The shadow delivers RESULT_OK for request code 6, so the chat's onActivityResult runs as
        // it does after paying.
        shadowOf(chat).receiveResult(pay, Activity.RESULT_OK, new Intent());
        waitForRowText(chat, R.id.ask_question_recycle, "Also sleep well");
        // The reloaded list holds one more q_a 2 message, and the note's number falls by exactly
        // one, from 4819 to 4818.
        assertEquals("4818轮次对话后关闭", note.getText().toString());
    }

    @Test
    public void resendingAPictureWhoseUploadFailedUploadsItsFileAgain() throws Exception {
        backend.answer("imask/getQues/userDetail", "{\"code\":10000,\"msg\":\"\",\"data\":{\"status\":\"2\",\"reply_accept\":1,"
                + "\"remain_time\":48,\"type\":\"1\",\"amount\":\"0\",\"doctor\":{\"did\":\"9\",\"name\":\"Dr Li\"}}}");
        backend.answer("imask/getQues/msg", "{\"code\":10000,\"msg\":\"\",\"data\":{\"list\":["
                + "{\"q_a\":\"1\",\"content\":[{\"type\":\"0\",\"text\":\"Rest and drink water\"}]}]}}");
        DoctorBean doctor = new DoctorBean();
        doctor.setDoctor_id("9");
        doctor.setName("Dr Li");
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        AskQuestionActivityV1.start(opener, "77", "o77", doctor, 1, "2", null);
        final AskQuestionActivityV1 chat = Robolectric.buildActivity(AskQuestionActivityV1.class, next(opener)).setup().get();
        waitForRowText(chat, R.id.ask_question_recycle, "Rest and drink water");

        // a picture from the album whose upload fails (the backend does not answer it)
        File picture = File.createTempFile("rash", ".jpg");
        picture.deleteOnExit();
        // The file's content is a known marker, so the upload requests for this picture can be
        // recognised by their body.
        Files.write(picture.toPath(), "rash-picture".getBytes("UTF-8"));
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoPath(picture.getPath());
        ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        photos.add(photo);
        Intent album = new Intent(chat, Activity.class);
        chat.startActivityForResult(album, 1);
        // The shadow delivers RESULT_OK for request code 1 with a list extra of one PhotoInfo, as
        // if the album had returned this picture.
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("list", photos));
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View failed = chat.findViewById(R.id.im_pic_fail_img);
                // The failure mark is looked up on every poll because the picture row only appears
                // after the result is handled.
                return failed != null && failed.getVisibility() == View.VISIBLE;
            }
        });

        // resend: the picture's file is uploaded again
        chat.findViewById(R.id.im_pic_fail_img).performClick();
        // Confirming the resend dialog starts the second upload.
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int uploads = 0;
                synchronized (backend.requests) {
                    for (RecordedRequest r : backend.requests) {
                        // The body is cloned before reading because reading an okio Buffer
                        // consumes it; without the clone, the next poll would see an empty body
                        // and never count this upload.
                        if (r.getPath().contains("upload/image") && r.getBody().clone().readUtf8().contains("rash-picture")) {
                            uploads++;
                        }
                    }
                }
                // Two uploads are expected: the first, unanswered one and the resend.
                return uploads == 2;
            }
        });
    }

    @Test
    public void rewardMoneyScreenWithNoPricesStaysOpen() {
        backend.answer("imask/getFreenum", "{\"code\":10000,\"msg\":\"\",\"data\":\"2\"}");
        // The price list answer is an empty array.
        backend.answer("club/reward/payMoney", "{\"code\":10000,\"msg\":\"\",\"data\":[]}");
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        RewardSelectMoneyActivity.start(opener, "Back pain", "", new AskQuestionPatientBean());
        final RewardSelectMoneyActivity reward = Robolectric.buildActivity(RewardSelectMoneyActivity.class,
                next(opener)).setup().get();
        backend.request("club/reward/payMoney");
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A click listener on the commit button shows that the price answer has been
                // handled.
                return reward.findViewById(R.id.btn_commit).hasOnClickListeners();
            }
        });
        // Idling runs whatever the screen posted, so a finish posted after the empty prices would
        // be caught by the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!reward.isFinishing());
    }
}
