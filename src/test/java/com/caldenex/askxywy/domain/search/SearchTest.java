/*
 * Exercises global search under Robolectric: SearchActivity checks and records the keyword, then
 * starts a result screen whose network request goes to a local TestBackend. Each test starts the
 * backend in setUp and shuts it down in tearDown; canned responses are registered with answer
 * before the screen that asks for them is built. request looks up a recorded call by a fragment of
 * its URL, a path or query text, so its parameters can be checked. Where results load later,
 * TestBackend.await repeats a condition until it holds instead of asserting at once.
 */
package com.caldenex.askxywy.domain.search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.DoctorSearchActivity;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.oauth.account2.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Global search: the search screen from the home page, its history and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // start returns the backend itself, so it is created and started in one expression.
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void keywordIsRememberedAndSearchedOnTheResultScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // MainType is the home-page entry, which the test expects to open SearchResultActivity and
        // to record the keyword in the general history.
        intent.putExtra("enterType", SearchActivity.EnterType.MainType);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.search_edit);

        // an empty keyword gets the screen's message and goes nowhere
        edit.setText("  ");
        // onEditorAction with the search action stands in for the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_null), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());

        // The surrounding spaces must be trimmed, so both the extra passed on and the history
        // entry hold the bare word.
        edit.setText(" 感冒 ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("感冒", next.getStringExtra("keyword"));
        // The general history is read from the local cache of the user singleton.
        assertTrue(UserManager.getInstance().getLocalCache().getSearch_hisotry_list().contains("感冒"));

        // Building the result screen from the captured intent fires its search, which the backend
        // records under so/search/index.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        RecordedRequest request = backend.request("so/search/index");
        assertEquals("感冒", request.getRequestUrl().queryParameter("keyword"));
        // The cancel view must close the result screen.
        result.findViewById(R.id.search_cancle).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void doctorSearchHotWordSearchesDoctorsByIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // DOC_SEARCH sends a hot word to DoctorSearchActivity and records it in the doctor-search
        // cache instead of the general history.
        intent.putExtra("enterType", SearchActivity.EnterType.DOC_SEARCH);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        // The first hot word is the first child of search_auto_view, so that container must hold
        // at least one word for the test to proceed.
        TextView hotWord = (TextView) ((ViewGroup) search.findViewById(R.id.search_auto_view)).getChildAt(0);
        hotWord.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DoctorSearchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.getInstance().getDoctorSearchCache().getSearch_hisotry_list().contains(hotWord.getText().toString()));

        // The answer is registered before the doctor screen is built so its first request gets one
        // matching doctor.
        backend.answer("so/doctor/search", "{\"code\":10000,\"msg\":\"\",\"data\":{\"items\":[{\"id\":\"5\",\"name\":\"Dr Qian\"}]}}");
        DoctorSearchActivity doctors = Robolectric.buildActivity(DoctorSearchActivity.class, next).setup().get();
        assertEquals(hotWord.getText().toString(),
                backend.request("so/doctor/search").getRequestUrl().queryParameter("keyword"));
        // the doctors found show without the not-found text of the failure view
        final View failed = doctors.findViewById(R.id.mainView).findViewById(R.id.load_failed_view);
        // await repeats the visibility check until it holds, because the response is handled after
        // setup returns.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed.getVisibility() == View.GONE;
            }
        });
        // textsOf gathers text from the whole view tree under the decor view, so the not-found
        // text must be absent anywhere on screen.
        assertFalse(TestBackend.textsOf(doctors.getWindow().getDecorView()).contains("没有找到您要找的医生..."));
    }

    @Test
    public void aNewKeywordAfterAFurtherPageSearchesItsFirstPage() {
        // Answering before the build lets the first page load one row, which the list needs before
        // it can scroll.
        backend.answer("so/doctor/search", "{\"code\":10000,\"msg\":\"\",\"data\":{\"items\":[{\"id\":\"5\",\"name\":\"Dr Qian\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorSearchActivity.class).putExtra("searchContent", "cold");
        DoctorSearchActivity doctors = Robolectric.buildActivity(DoctorSearchActivity.class, intent).setup().get();
        final MyLoadMoreListView list = ((ConditionsChoiceListView) doctors.findViewById(R.id.mainView)).mMainLV;
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter count includes footer views, so a count above the footer count means
                // at least one real row arrived.
                return list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount();
            }
        });
        // onScroll with first item 0, 2 visible and 2 in total puts the list's end in view, which
        // must ask for page 2.
        list.onScroll(list, 0, 2, 2);
        // Looks up the page=2 request to confirm the further page was asked for before the new
        // keyword is typed.
        backend.request("page=2");
        EditText edit = (EditText) doctors.findViewById(R.id.searchTv);
        edit.setText("fever");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A new keyword must restart paging, so its request carries page 1 rather than the next
        // page.
        assertEquals("1", backend.request("keyword=fever").getRequestUrl().queryParameter("page"));
    }

    @Test
    public void theAllTabShowsTheDoctorsFoundWhenNoHospitalMatches() {
        // The answer holds only a doctor section and no hospital section, the case this test
        // covers.
        backend.answer("so/search/index", "{\"code\":10000,\"msg\":\"\",\"data\":{\"doctor\":{\"items\":["
                + "{\"user_id\":\"5\",\"name\":\"Dr Qian\"}]}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "感冒");
        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestBackend.textsOf(result.getWindow().getDecorView()).contains("Dr Qian");
            }
        });
    }

    @Test
    public void aHospitalWithoutATelephoneStillShowsAndOpensItsIntroduction() {
        // The detail has empty service and subject lists and no telephone field, yet the
        // introduction must still be filled in.
        backend.answer("so/hospital/detail", "{\"code\":10000,\"msg\":\"\",\"data\":{\"id\":\"7\","
                + "\"name\":\"City Hospital\",\"introduce\":\"Founded 1901\",\"service\":[],\"statistics\":{},\"subject\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HospitalResultDetailActivity.class).putExtra("id", "7");
        HospitalResultDetailActivity hospital = Robolectric.buildActivity(HospitalResultDetailActivity.class, intent).setup().get();
        final TextView introduce = (TextView) hospital.findViewById(R.id.introduce_tv);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Founded 1901".equals(introduce.getText().toString());
            }
        });
        // Tapping the introduction must open a screen with the full text in the introduce extra.
        introduce.performClick();
        assertEquals("Founded 1901", shadowOf(hospital).getNextStartedActivity().getStringExtra("introduce"));
    }
}
