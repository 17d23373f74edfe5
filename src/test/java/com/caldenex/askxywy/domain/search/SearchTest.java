package com.caldenex.askxywy.domain.search;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.DoctorSearchActivity;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.oauth.account2.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J05 global search: the search screen from the home page, its history and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void keywordIsRememberedAndSearchedOnTheResultScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("enterType", SearchActivity.EnterType.MainType);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.search_edit);

        // an empty keyword gets the screen's message and goes nowhere
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_null), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());

        edit.setText(" 感冒 ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("感冒", next.getStringExtra("keyword"));
        assertTrue(UserManager.getInstance().getLocalCache().getSearch_hisotry_list().contains("感冒"));

        Robolectric.buildActivity(SearchResultActivity.class, next).setup();
        RecordedRequest request = backend.request("so/search/index");
        assertEquals("感冒", request.getRequestUrl().queryParameter("keyword"));
    }

    @Test
    public void doctorSearchHotWordSearchesDoctorsByIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("enterType", SearchActivity.EnterType.DOC_SEARCH);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        TextView hotWord = (TextView) ((ViewGroup) search.findViewById(R.id.search_auto_view)).getChildAt(0);
        hotWord.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DoctorSearchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.getInstance().getDoctorSearchCache().getSearch_hisotry_list().contains(hotWord.getText().toString()));

        Robolectric.buildActivity(DoctorSearchActivity.class, next).setup();
        assertEquals(hotWord.getText().toString(),
                backend.request("so/doctor/search").getRequestUrl().queryParameter("keyword"));
    }
}
