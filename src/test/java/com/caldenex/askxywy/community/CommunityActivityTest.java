package com.caldenex.askxywy.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.community.activity.CommunityActivity;
import com.caldenex.askxywy.community.activity.ReplyDialog;
import com.caldenex.askxywy.community.activity.TopicDetailActivty;
import com.caldenex.askxywy.community.activity.TopicReplyDetailActivity;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** app://forum opens the community on its square, filled from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XywyApp.class)
public class CommunityActivityTest {

    /**
     * A new server is created in each setUp; only apiEndpoint is pointed at it, so requests built
     * on other base addresses do not reach it.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        XywyApi.apiEndpoint = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Some tests log a user in through answerReplyPaths. Clearing the UserManager singleton
        // keeps that login out of later tests.
        UserManager.getInstance().setLoginModel(null, false);
    }

    private Intent forumIntent() {
        // UrlRouter needs a started activity to launch from. The intent it starts is returned
        // unstarted, so each test can build the community screen from it.
        Activity host = Robolectric.setupActivity(Activity.class);
        UrlRouter.routeUrl(host, "app://forum");
        return shadowOf(host).getNextStartedActivity();
    }

    private ListView awaitRows(Activity activity, int rows) throws InterruptedException {
        // Polls every 20 ms for up to 5 s, idling the main looper each round so network callbacks
        // posted there can run. The list is looked up again each round because it may not exist
        // yet. On timeout the method returns what it has, which may be null or short, and leaves
        // the failure to the caller's assertions.
        long end = System.currentTimeMillis() + 5000;
        ListView list = (ListView) activity.findViewById(R.id.square_list);
        while ((list == null || list.getAdapter() == null || list.getAdapter().getCount() < rows)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list = (ListView) activity.findViewById(R.id.square_list);
        }
        return list;
    }

    @Test
    public void anAppLinkWithoutAHostOpensNothing() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // app:forum has a scheme but no // and so no host; neither routing call may start an
        // activity.
        UrlRouter.routeUrl(host, "app:forum");
        UrlRouter.routeUrlWithTitle(host, "app:forum", "社区");
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void squareShowsPinnedTopicFirst() throws Exception {
        // One queued answer carries a top list of one entry and a normal list of one entry. The
        // adapter must put the top entry first, giving two rows.
        server.enqueue(new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"total\":3,\"data\":{"
                + "\"top\":[{\"id\":\"1\",\"subject\":\"圈子公告\",\"crnum\":\"0\",\"image\":[],\"username\":\"管理员\"}],"
                + "\"list\":[{\"id\":\"2\",\"subject\":\"宝宝发烧怎么办\",\"crnum\":\"3\",\"image\":[],\"username\":\"小王\"}]}}"));
        Intent intent = forumIntent();
        assertEquals(CommunityActivity.class.getName(), intent.getComponent().getClassName());
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class, intent).setup().get();

        // takeRequest waits up to 5 s and returns null on timeout, hence the assertNotNull; the
        // first load must ask for page=1.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath().contains("page=1"));
        ListView list = awaitRows(activity, 2);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("圈子公告", ((TextView) first.findViewById(R.id.square_item_subject)).getText().toString());
        assertEquals("宝宝发烧怎么办", ((TextView) second.findViewById(R.id.square_item_subject)).getText().toString());
    }

    @Test
    public void scrollingTheSquareToTheEndLoadsEachFurtherPage() throws Exception {
        final List<String> pages = new ArrayList<String>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String page = request.getRequestUrl().queryParameter("page");
                // Requests without api=1926 or without a page parameter get a 500, so only paged
                // requests are recorded.
                if (!"1926".equals(request.getRequestUrl().queryParameter("api")) || page == null) {
                    return new MockResponse().setResponseCode(500);
                }
                synchronized (pages) {
                    pages.add(page);
                }
                // Each page answers one row whose id and subject carry the page number, with total
                // 3, so three pages hold every row.
                return new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"total\":3,\"data\":{\"top\":[],"
                        + "\"list\":[{\"id\":\"" + page + "\",\"subject\":\"帖子" + page + "\",\"crnum\":\"0\",\"image\":[],\"username\":\"小王\"}]}}");
            }
        });
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class, forumIntent()).setup().get();
        // After page n has loaded, the test waits for n + 1 adapter entries. It then calls
        // onScroll with the visible range ending at the last entry, which is the end-of-list case
        // that must request the next page. The recorded pages must be exactly 1, 2, 3.
        for (int rows = 1; rows <= 3; rows++) {
            MyLoadMoreListView list = (MyLoadMoreListView) awaitRows(activity, rows + 1);
            int count = list.getAdapter().getCount();
            list.onScroll(list, 0, count, count);
        }
        assertEquals("[1, 2, 3]", pages.toString());
    }

    @Test
    public void failedSquareAndCircleLoadsShowTheirFailureViews() throws Exception {
        // Two 500 answers are queued, because the activity's two fragment pages each make a first
        // load and both must fail.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class, forumIntent()).setup().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            View failed = page.getView().findViewById(R.id.load_failed_view);
            long end = System.currentTimeMillis() + 5000;
            // Each page's failure view is polled for up to 5 s while the main looper is idled,
            // since the failure arrives through a callback.
            while (failed.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(View.VISIBLE, failed.getVisibility());
        }
    }

    @Test
    public void eachReplyDialogReadsItsOwnText() {
        // Two dialogs are created on separate activities. Text typed into the first must come back
        // from the first's getContent, even though a second dialog was created after it.
        ReplyDialog first = new ReplyDialog(Robolectric.setupActivity(Activity.class), R.style.my_dialog);
        first.showReply("1", "");
        ReplyDialog second = new ReplyDialog(Robolectric.setupActivity(Activity.class), R.style.my_dialog);
        second.showReply("2", "");
        ((EditText) first.findViewById(R.id.edit_info)).setText("第一条回复");
        assertEquals("第一条回复", first.getContent());
    }

    /** Logs a user in and answers the reply detail (or an error when replyDetail is null) and comment paths. */
    private List<String> answerReplyPaths(final String replyDetail) {
        LoginModel user = new LoginModel();
        user.setUserid("42");
        user.setToken("t42");
        UserManager.getInstance().setLoginModel(user, false);
        // The dispatcher runs on the server's thread, so every path is added under the list's own
        // lock, in arrival order; readers lock it too.
        final List<String> paths = new ArrayList<String>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (paths) {
                    paths.add(request.getPath());
                }
                // When replyDetail is null this branch is skipped, and the detail request falls
                // through to the 500 at the end.
                if (request.getPath().contains("community/reply/detail") && replyDetail != null) {
                    return new MockResponse().setBody(replyDetail);
                }
                if (request.getPath().contains("community/comment/add")) {
                    return new MockResponse().setBody("{\"code\":10000,\"msg\":\"\"}");
                }
                return new MockResponse().setResponseCode(500);
            }
        });
        return paths;
    }

    /**
     * Builds one page of count replies whose ids are the page number followed by the index. For
     * example, page 2 with count 10 gives ids 21 to 210, so rows from different pages differ.
     */
    private static MockResponse replyPage(String page, int count) {
        StringBuilder replies = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            replies.append(i > 1 ? "," : "").append("{\"id\":\"").append(page).append(i)
                    .append("\",\"uid\":\"8\",\"username\":\"小李\",\"message\":\"回复\"}");
        }
        return new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":[" + replies + "]}");
    }

    private TopicReplyDetailActivity openReplyDetail() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // start launches from the host activity; the intent it started is then built into the
        // detail screen under test.
        TopicReplyDetailActivity.start(host, "宝宝发烧怎么办", "7", "11", null, false);
        return Robolectric.buildActivity(TopicReplyDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void likeAfterAFailedReplyDetailLoadKeepsTheScreen() {
        // A null detail makes the reply-detail load get a 500, so the screen shows its failure
        // view. Liking after that must not finish the screen.
        answerReplyPaths(null);
        final TopicReplyDetailActivity screen = openReplyDetail();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.load_failed_view).getVisibility() == View.VISIBLE;
            }
        });
        screen.findViewById(R.id.btn_like).performClick();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aReplyAfterLoadingMoreReloadsTheFirstPage() {
        StringBuilder comments = new StringBuilder();
        // Every reply-detail request gets this same body of ten comments. The first load therefore
        // shows 10 rows, and onLoadMore adds another 10 for 20.
        for (int i = 1; i <= 10; i++) {
            comments.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"uid\":\"8\",\"username\":\"小李\",\"message\":\"评论").append(i).append("\"}");
        }
        final List<String> paths = answerReplyPaths("{\"code\":10000,\"msg\":\"\",\"data\":{\"commentlist\":[" + comments
                + "],\"contentdic\":{\"uid\":\"7\",\"username\":\"小王\",\"message\":\"多喝水\",\"likes\":\"1\",\"comments\":\"20\",\"image\":[]}}}");
        final TopicReplyDetailActivity screen = openReplyDetail();
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        final Callable<Integer> rows = new Callable<Integer>() {
            @Override
            public Integer call() {
                // Counts data rows only: the adapter's count minus the list's header and footer
                // views.
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
            }
        };
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows.call() == 10;
            }
        });
        screen.onLoadMore();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows.call() == 20;
            }
        });

        // Opens the reply dialog, types text and submits it. The requests so far are detail page
        // 1, detail page 2 and the comment add, so the fourth request is the reload. That reload
        // must ask for page 1 and bring the list back to 10 rows.
        screen.findViewById(R.id.tv_comment).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_info)).setText("谢谢");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit).performClick();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (paths) {
                    return paths.size() == 4;
                }
            }
        });
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows.call() == 10;
            }
        });
        // The pattern needs page=1 followed by & or the end of the path, so page=10 or page=12
        // does not match.
        assertTrue(paths.get(3), paths.get(3).matches(".*community/reply/detail.*[?&]page=1(&.*)?"));
    }

    @Test
    public void aTopicShownAgainAfterLoadingMoreStartsFromTheFirstPage() {
        final List<String> paths = new ArrayList<String>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only reply/list requests are recorded and answered, each with ten replies for
                // the page asked.
                if (!request.getPath().contains("community/reply/list")) {
                    return new MockResponse().setResponseCode(500);
                }
                synchronized (paths) {
                    paths.add(request.getPath());
                }
                String page = request.getRequestUrl().queryParameter("page");
                return replyPage(page, 10);
            }
        });
        Activity host = Robolectric.setupActivity(Activity.class);
        TopicDetailActivty.start(host, "7", "圈子", "", null, false);
        ActivityController<TopicDetailActivty> controller =
                Robolectric.buildActivity(TopicDetailActivty.class, shadowOf(host).getNextStartedActivity()).setup();
        final TopicDetailActivty screen = controller.get();
        final ListView list = (ListView) screen.findViewById(R.id.list_topicdetail);
        final Callable<Integer> rows = new Callable<Integer>() {
            @Override
            public Integer call() {
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
            }
        };
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows.call() == 10;
            }
        });
        screen.onLoadMore();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows.call() == 20;
            }
        });

        // back from the reply detail or the photo picker
        controller.pause().resume();
        // Pausing and resuming the screen must make a third reply/list request, for page 1, and
        // the 20 rows must drop back to 10.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (paths) {
                    return paths.size() == 3;
                }
            }
        });
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return rows.call() == 10;
            }
        });
        assertTrue(paths.get(2), paths.get(2).matches(".*[?&]page=1(&.*)?"));
    }

    @Test
    public void scrollingToTheEndLoadsEachFurtherPageOnceUpToTheLast() {
        final List<String> pages = new ArrayList<String>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().contains("community/reply/list")) {
                    return new MockResponse().setResponseCode(500);
                }
                String page = request.getRequestUrl().queryParameter("page");
                synchronized (pages) {
                    pages.add(page);
                }
                // Page 3 holds only 4 replies, a short page that ends the list at 24 rows.
                return replyPage(page, "3".equals(page) ? 4 : 10);
            }
        });
        Activity host = Robolectric.setupActivity(Activity.class);
        TopicDetailActivty.start(host, "7", "圈子", "", null, false);
        final TopicDetailActivty screen = Robolectric.buildActivity(TopicDetailActivty.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final MyLoadMoreListView list = (MyLoadMoreListView) screen.findViewById(R.id.list_topicdetail);
        // the last page is short: the end is shown and a further scroll asks for no page
        for (final int rows : new int[] {10, 20, 24}) {
            TestBackend.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows;
                }
            });
            // onScroll with the last entry visible triggers loading more. After the short page 3,
            // the scroll at 24 rows must ask for nothing.
            int count = list.getAdapter().getCount();
            list.onScroll(list, 0, count, count);
        }
        // a refresh starts again from the first page, and the end of that asks for the second
        screen.onRefresh();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int count = list.getAdapter().getCount();
                // The scroll for the second page is issued inside the await, so it happens only
                // once the refreshed page 1 has replaced the list at 10 rows. The loop ends when a
                // fifth request is recorded.
                if (pages.size() == 4 && count - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10) {
                    list.onScroll(list, 0, count, count);
                }
                synchronized (pages) {
                    return pages.size() >= 5;
                }
            }
        });
        assertEquals("[1, 2, 3, 1, 2]", pages.toString());
    }

    @Test
    public void aFurtherPageOfRepliesThatFailedLoadsOnTheNextScroll() {
        final List<String> pages = new ArrayList<String>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().contains("community/reply/list")) {
                    return new MockResponse().setResponseCode(500);
                }
                String page = request.getRequestUrl().queryParameter("page");
                synchronized (pages) {
                    pages.add(page);
                    // The second request, page 2, gets code 30000 instead of replies, so the first
                    // scroll adds no rows.
                    if (pages.size() == 2) {
                        return new MockResponse().setBody("{\"code\":30000,\"msg\":\"失败\",\"data\":\"\"}");
                    }
                }
                return replyPage(page, 10);
            }
        });
        Activity host = Robolectric.setupActivity(Activity.class);
        TopicDetailActivty.start(host, "7", "圈子", "", null, false);
        final TopicDetailActivty screen = Robolectric.buildActivity(TopicDetailActivty.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final MyLoadMoreListView list = (MyLoadMoreListView) screen.findViewById(R.id.list_topicdetail);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10;
            }
        });
        int count = list.getAdapter().getCount();
        list.onScroll(list, 0, count, count);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (pages) {
                    // Waits until that failed page has been handled and the list no longer reports
                    // loading, so the next scroll is not ignored as a load already running.
                    return pages.size() == 2 && !list.isLoading();
                }
            }
        });
        // The same scroll must ask for page 2 again, and this time the answer brings the list to
        // 20 rows.
        list.onScroll(list, 0, count, count);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 20;
            }
        });
        assertEquals("[1, 2, 2]", pages.toString());
    }

    @Test
    public void repliesSortedByPraiseKeepThatOrderWhenMoreLoad() {
        final List<String> pages = new ArrayList<String>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().contains("community/reply/list")) {
                    return new MockResponse().setResponseCode(500);
                }
                String page = request.getRequestUrl().queryParameter("page");
                // type separates the two orders, and each request is recorded as type/page.
                String type = request.getRequestUrl().queryParameter("type");
                synchronized (pages) {
                    pages.add(type + "/" + page);
                }
                // in time order the topic has 9 replies, by praise the pages are full
                return replyPage(page, "0".equals(type) ? 9 : 10);
            }
        });
        Activity host = Robolectric.setupActivity(Activity.class);
        TopicDetailActivty.start(host, "7", "圈子", "", null, false);
        final TopicDetailActivty screen = Robolectric.buildActivity(TopicDetailActivty.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final MyLoadMoreListView list = (MyLoadMoreListView) screen.findViewById(R.id.list_topicdetail);
        // Nine rows is the short type-0 page. The praise button in the popup then reloads with
        // type 2, whose first page fills 10 rows, and a scroll at 10 asks for type 2 page 2,
        // giving 20. The recorded order shows that loading more kept type 2.
        for (final int rows : new int[] {9, 10, 20}) {
            TestBackend.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows;
                }
            });
            if (rows == 9) {
                screen.findViewById(R.id.button_forward).performClick();
                // The sort choices sit in a popup window, reached through the application's shadow
                // as the latest popup shown.
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                        .findViewById(R.id.btn_parise).performClick();
            } else if (rows == 10) {
                int count = list.getAdapter().getCount();
                list.onScroll(list, 0, count, count);
            }
        }
        assertEquals("[0/1, 2/1, 2/2]", pages.toString());
    }

    @Test
    public void aTopicResumedAgainBeforeItsRepliesArriveLeavesNoLoadingDialog() {
        // The dispatcher holds every answer until this latch opens. The pause and resume therefore
        // happen while the first reply load is still pending.
        final CountDownLatch resumed = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The wait is capped at 10 s, so requests are still answered even if countDown is
                // never reached.
                resumed.await(10, TimeUnit.SECONDS);
                if (!request.getPath().contains("community/reply/list")) {
                    return new MockResponse().setResponseCode(500);
                }
                return new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":[]}");
            }
        });
        Activity host = Robolectric.setupActivity(Activity.class);
        TopicDetailActivty.start(host, "7", "圈子", "", null, false);
        ActivityController<TopicDetailActivty> controller =
                Robolectric.buildActivity(TopicDetailActivty.class, shadowOf(host).getNextStartedActivity()).setup();
        controller.pause().resume();
        resumed.countDown();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check passes only when no shown dialog is still showing and the server has
                // received three requests in all. A loading dialog opened for an earlier load must
                // have been closed.
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing()) {
                        return false;
                    }
                }
                return server.getRequestCount() == 3;
            }
        });
    }
}
