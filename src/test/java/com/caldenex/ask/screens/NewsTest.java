/*
 * Robolectric tests of the news screens, each run against an OldBackend that answers by path with
 * the JSON registered through answer(). setUp builds a fresh backend and signs user 7 in before
 * every test, and tearDown stops its server. Each test builds the activities with setup(), then
 * polls OldBackend.await until a background load shows in a view. It then checks views, the
 * intents captured by the activity shadow, and the request paths the server recorded. openNewsTab
 * is shared by the channel test: it opens the tab, waits for the article and drains the recorded
 * requests into a path list.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.MyCollectActivity;
import com.caldenex.ask.activity.MyCommentListActivity;
import com.caldenex.ask.activity.NewsActivity;
import com.caldenex.ask.activity.NewsDetailActivity;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.common.util.UserSession;
import com.caldenex.newslib.model.News;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The news tab loads its shown channel and renews the channels for the next opening.
 * My comments list the articles commented on; one opens in the news page, where the star keeps it,
 * and the favourites screen's news page then lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NewsTest {

    /**
     * A new backend per test keeps registered answers and recorded requests from carrying over;
     * building it also points AskServer's hosts at its server.
     */
    private OldBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OldBackend();
        // The session is filled before any activity is built, so every screen below starts with a
        // signed-in user.
        UserSession.setUserId(7L);
        UserSession.setLoggedIn(true);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the mock server so its port and thread do not outlive the test.
        backend.server.shutdown();
    }

    @Test
    public void commentedArticleOpensAndIsKeptAsFavourite() throws Exception {
        // The news url points back at the mock server under /page, a path with no registered
        // answer, so the dispatcher answers it with a 404.
        backend.answer("news/mycomments", "{\"code\":0,\"data\":[{\"content\":\"说得好\",\"time\":\"2014-05-01\","
                + "\"news\":{\"id\":\"88\",\"title\":\"春季养生\",\"url\":\"" + backend.server.url("/page?id=88")
                + "\",\"time\":\"2014-04-30\"}}]}");
        MyCommentListActivity comments = Robolectric.buildActivity(MyCommentListActivity.class).setup().get();
        final ListView list = (ListView) comments.findViewById(R.id.mycomment_listview_comments);
        // The list fills in the background; the condition holds once the adapter has more rows
        // than its header and footer views, that is at least one data row.
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
            }
        });
        // Header views come first in the adapter, so the first data row sits at position
        // getHeaderViewsCount(); with one header that is position 1.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Robolectric records started activities instead of launching them, so the intent the
        // click sent can be read back here.
        Intent open = shadowOf(comments).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        News news = open.getParcelableExtra("com.caldenex.newslib.model.news");
        assertEquals("春季养生", news.getTitle());

        // Building the detail screen from the captured intent hands it the same News parcelable.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.favorite_button).performClick();
        // The toast is read straight after the click with no await, so this test relies on the
        // favourite confirming itself without waiting on the server.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ViewPager pager = (ViewPager) collect.findViewById(R.id.my_collect_content);
        // instantiateItem asks the pager's adapter for page 1 directly, so its first child can be
        // read as the favourites' news list.
        pager.setCurrentItem(1);
        ViewGroup page = (ViewGroup) pager.getAdapter().instantiateItem(pager, 1);
        ListView newsPage = (ListView) page.getChildAt(0);
        // The count must be exactly one, the article kept above, so favourites have to persist
        // between activities within one test.
        assertEquals(1, newsPage.getAdapter().getCount());
        assertEquals("春季养生", ((TextView) newsPage.getAdapter().getView(0, null, newsPage)
                .findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void theNewsTabShowsTheChannelsArticlesAndKeepsTheServersChannels() throws Exception {
        // Both openings below share these answers: one channel with id 9 and one article.
        backend.answer("news/categories", "{\"code\":0,\"data\":[{\"id\":\"9\",\"name\":\"要闻\"}]}")
                .answer("news/list", "{\"code\":0,\"data\":[{\"id\":\"5\",\"title\":\"秋季进补\"}]}");
        // The first opening asks for category 1 although the server names channel 9; only the
        // second opening asks for 9, so the fetched channels take effect from the next opening.
        assertEquals("[/news/categories, /news/list?category=1&page=1]", openNewsTab());
        assertEquals("[/news/categories, /news/list?category=9&page=1]", openNewsTab());
    }

    /** Opens the news tab, waits for its first channel's article and returns the paths it asked for. */
    private String openNewsTab() throws Exception {
        // setup() runs create, start and resume, which is what starts the tab's loads.
        NewsActivity tab = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ViewPager pager = (ViewPager) tab.findViewById(R.id.pager);
        // The pager's first child is taken as the first channel's list.
        final ListView list = (ListView) pager.getChildAt(0);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
            }
        });
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("秋季进补", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        List<String> asked = new ArrayList<String>();
        // takeRequest returns null after 100 ms with nothing queued, which ends the loop; requests
        // come out in arrival order, so the returned string also checks the order.
        for (RecordedRequest r; (r = backend.server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            // The application's start fetches the service phone on a thread of its own; it may reach this server too.
            if (!r.getPath().startsWith("/config/servicephone")) asked.add(r.getPath());
        }
        // List.toString yields the "[a, b]" form the assertions compare with.
        return asked.toString();
    }

    @Test
    public void anEmptyPageEndsTheLoadingOfMore() throws Exception {
        backend.answer("news/categories", "{\"code\":0,\"data\":[{\"id\":\"9\",\"name\":\"要闻\"}]}")
                .answer("news/list", "{\"code\":0,\"data\":[{\"id\":\"5\",\"title\":\"秋季进补\"}]}");
        NewsActivity tab = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The cast to CustomListView lets the test call its scroll callback directly.
        final CustomListView list = (CustomListView) ((ViewPager) tab.findViewById(R.id.pager)).getChildAt(0);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
            }
        });
        final TextView footer = (TextView) list.findViewById(R.id.simple_pull_to_refresh_footer_text);
        // Replacing the list answer after the first page means the next load-more request gets an
        // empty data array.
        backend.answer("news/list", "{\"code\":0,\"data\":[]}");
        // Reporting an idle scroll state stands in for a finger finishing a scroll and starts the
        // load of the next page.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Waits until the footer leaves its loading text, which means the empty page has been
        // handled.
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return !"加载中...".equals(footer.getText().toString());
            }
        });
        // A further idle scroll after the empty page must leave the footer at its no-more text.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("没有更多", footer.getText().toString());
    }
}
