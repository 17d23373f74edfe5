/*
 * Robolectric tests of the news tab in MainActivity, against a MockWebServer whose Dispatcher
 * answers by path rather than by queue. Any number of requests, in any order, therefore gets an
 * answer. Two flags, set by a test before openNewsTab, make the channel list fail or fill the live
 * list. The helpers search the view tree (shows, listShows) and bind every adapter position afresh
 * (rowsShowing), so rows off screen count too. Tests open the tab, then poll the main looper or
 * use TestBackend.await until lists, requests or dialogs reach the expected state.
 */
package com.caldenex.askxywy.domain.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.domain.news.adapter.NewsMixedAdapter;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.news.news.NewsTabItemFragmentNew;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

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

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The news tab lists the channels from the backend and the first channel's articles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = XywyApp.class)
public class NewsTabTest {

    private MockWebServer server;
    /**
     * The flags are volatile because the dispatcher reads them on the server's thread while the
     * test thread writes them.
     */
    private volatile boolean channelsFail;
    private volatile boolean liveServed;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // The dispatcher checks its branches in order and the first match answers, so a path
        // containing both fragments gets the earlier one's answer.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Two channels, 推荐 and 养生, unless channelsFail sends this path to the fallback
                // answer below.
                if (request.getPath().contains("so/news/cate") && !channelsFail) {
                    return new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":["
                            + "{\"id\":\"1\",\"category_name\":\"推荐\"},{\"id\":\"2\",\"category_name\":\"养生\"}]}");
                }
                // Every request with api=1678 gets the same one-article answer, id 88 titled 春季养生,
                // whichever channel or page asks.
                if (request.getPath().contains("api=1678")) {
                    return new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":{\"index\":0,\"views\":["
                            + "{\"id\":\"9\",\"createtime\":1700000000,\"intime\":1700000000,\"t_json\":{\"article_id\":\"88\","
                            + "\"image\":[],\"name\":\"健康号\",\"title\":\"春季养生\",\"url\":\"http://site.example/88?sid=88\"}}]}}");
                }
                // Only page one gets broadcasts. The trailing "&" keeps page=10 or page=11 from
                // matching, and a path ending in page=1 with no parameter after it also gets the
                // empty list.
                if (request.getPath().contains("so/live/list") && liveServed) {
                    if (!request.getPath().contains("page=1&")) {
                        return new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":[]}");
                    }
                    // Builds six broadcasts with the same amount, state and doctor, differing only
                    // in name; the separator is skipped before the first.
                    StringBuilder rows = new StringBuilder();
                    String[] names = {"第一场", "第二场", "第三场", "第四场", "第五场", "第六场"};
                    for (int i = 0; i < names.length; i++) {
                        rows.append(i == 0 ? "" : ",").append("{\"amount\":\"5\",\"cover\":\"\",\"name\":\"")
                                .append(names[i]).append("\",\"state\":1,\"user\":{\"name\":\"王医生\",\"portrait\":\"\"}}");
                    }
                    return new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":[" + rows + "]}");
                }
                // Every other path gets code 30000 with null data, including the channel list when
                // channelsFail is set and the video list, which the video test treats as a failed
                // load.
                return new MockResponse().setBody("{\"code\":30000,\"msg\":\"\",\"data\":null}");
            }
        });
        server.start();
        XywyApi.apiEndpoint = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly, so 养生 does not
     * match a view showing 春季养生.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * False when the list or its adapter is missing; otherwise true if a laid-out row shows the
     * text or a freshly bound row does.
     */
    private static boolean listShows(View root, String text) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        if (list == null || list.getAdapter() == null) {
            return false;
        }
        return shows(list, text) || rowsShowing(list, text) > 0;
    }

    /**
     * The initial-fragment extra picks the screen MainActivity opens on; the activity is kept for
     * tests that need its fragment manager.
     */
    private View openNewsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.INTENT_KEY_INIT_FRAGMENT, 5);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        return activity.getWindow().getDecorView();
    }

    /** The rows of all lists under root that show text, each row bound afresh. */
    private static int rowsShowing(View root, String text) {
        int count = 0;
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView list = (RecyclerView) root;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder;
                try {
                    holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                } catch (IllegalStateException headerOnScreen) {
                    continue;
                }
                adapter.bindViewHolder(holder, i);
                if (shows(holder.itemView, text)) {
                    count++;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                count += rowsShowing(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return count;
    }

    private static NewsTabItemFragmentNew recommendedChannel(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // getArguments() must be non-null for a channel fragment, since its CATE_TAG is read
            // directly.
            if (fragment instanceof NewsTabItemFragmentNew && "推荐".equals(fragment.getArguments().getString("CATE_TAG"))) {
                return (NewsTabItemFragmentNew) fragment;
            }
            // getChildFragmentManager() throws on a fragment that is not attached, so only
            // fragments with a host are searched.
            NewsTabItemFragmentNew child = fragment.getHost() == null ? null : recommendedChannel(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static boolean anyDialogShowing() {
        // Dialogs that were shown and then dismissed stay in this list, so each is checked with
        // isShowing().
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void liveChannelAsksForTheFirstPageOfBroadcasts() throws Exception {
        View root = openNewsTab();
        // Opens the live channel; the loop runs the looper, then takes requests 30 ms at a time
        // and discards those that do not match, for at most 8 seconds.
        root.findViewById(R.id.live).performClick();
        long end = System.currentTimeMillis() + 8000;
        boolean asked = false;
        while (!asked && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(30, TimeUnit.MILLISECONDS);
            asked = request != null && request.getPath().contains("so/live/list") && request.getPath().contains("page=1");
        }
        assertTrue(asked);
    }

    @Test
    public void newsTabShowsTheFirstChannelsArticles() throws Exception {
        View root = openNewsTab();
        long end = System.currentTimeMillis() + 8000;
        while (!listShows(root, "春季养生") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // Exact matching means this finds the 养生 channel tab, not the article title that contains
        // it.
        assertTrue(shows(root, "养生"));
        assertTrue(listShows(root, "春季养生"));
        // On the recommended channel, the first articles stand in the top header's row.
        assertTrue(shows(root.findViewById(R.id.h_rv), "春季养生"));
    }

    @Test
    public void refreshingTheRecommendedChannelKeepsOneCopyOfItsHeaderArticles() {
        final View root = openNewsTab();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listShows(root, "春季养生");
            }
        });
        // Finds the 推荐 channel fragment, possibly nested in child fragment managers, and drives a
        // pull-to-refresh by hand: the refreshing flag is set first, then onRefresh runs.
        NewsTabItemFragmentNew channel = recommendedChannel(activity.getSupportFragmentManager());
        final PullToRefreshView pull = channel.getRefreshView();
        pull.setRefreshing(true);
        channel.onRefresh();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !pull.isRefreshing();
            }
        });
        // Each load returns the same single article, so a header holding two copies after the
        // refresh would give a count of 2.
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.h_rv)).getAdapter().getItemCount());
    }

    @Test
    public void theGroupedLiveChannelShowsItsFifthBroadcastOnce() {
        // Set before opening the tab so the live list's first answer already holds the six
        // broadcasts.
        liveServed = true;
        final View root = openNewsTab();
        root.findViewById(R.id.live).performClick();
        // Waits until the last of the six broadcasts binds, then requires the fifth to appear in
        // exactly one row across all lists.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowsShowing(root, "第六场") > 0;
            }
        });
        assertEquals(1, rowsShowing(root, "第五场"));
    }

    @Test
    public void aFailedVideoLoadHidesTheLoadingDialog() throws Exception {
        View root = openNewsTab();
        // The video list gets the fallback answer; after its request arrives the test waits up to
        // 3 seconds for every dialog to be hidden.
        root.findViewById(R.id.video).performClick();
        long end = System.currentTimeMillis() + 8000;
        boolean asked = false;
        while (!asked && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(30, TimeUnit.MILLISECONDS);
            asked = request != null && request.getPath().contains("so/video/list");
        }
        assertTrue(asked);
        end = System.currentTimeMillis() + 3000;
        while (anyDialogShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(anyDialogShowing());
    }

    @Test
    public void aFailedChannelLoadShowsTheFailureView() {
        // The channel list gets the fallback answer, and the test waits until the failure view
        // shows any text.
        channelsFail = true;
        final View failed = openNewsTab().findViewById(R.id.load_failed_view);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TestBackend.textsOf(failed).isEmpty();
            }
        });
    }

    @Test
    public void tappingAChannelsArticleTellsTheChannel() {
        // The adapter is built directly on a plain Activity, with no MainActivity or server
        // involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array gives the anonymous listener a counter it can change.
        final int[] taps = {0};
        NewsMixedAdapter adapter = new NewsMixedAdapter(host, new NewsItemListener() {
            @Override
            public void onNotInterest(String type, String id, String mediaId, int position) {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onItemClick() {
                taps[0]++;
            }
        }, true);
        NewsListBean article = new NewsListBean();
        article.setId("88");
        article.setTitle("春季养生");
        adapter.setData(Collections.singletonList(article));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // A new holder is created and bound for position 0, and the row's ll_root view is clicked;
        // onItemClick must run exactly once.
        ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.ll_root).performClick();
        assertEquals(1, taps[0]);
    }
}
