/*
 * Checks the illness, search and symptom screens under Robolectric with canned JSON replies on a
 * per-test OldBackend. The catalogue test expands the first group, checks the child row's name and
 * follows its click into the detail page with a long illness id. The search test runs two queries
 * on the same activity, one with results and one with an empty data object, and checks the result
 * container and the hint. Further tests cover a touch with nothing focused, a content page whose
 * title yields no text, the symptom request built from part and sex extras, and a tap on the
 * expand label before anything has loaded.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.CommonSearchContentActivity;
import com.caldenex.ask.activity.CommonSearchListActivity;
import com.caldenex.ask.activity.IllnessActivity;
import com.caldenex.ask.activity.IllnessDetailActivity;
import com.caldenex.ask.activity.NewDiseaseDetailActivity;
import com.caldenex.ask.activity.SymptomViewActivity;
import com.caldenex.ask.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * An illness picked from the catalogue shows its introduction; a common search shows what it found, or says
 * nothing was; a body part of the self-check lists the server's symptoms for that part and sex.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class IllnessTest {

    /**
     * Created per test in setUp and shut down in tearDown.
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
    public void aPickedIllnessShowsItsIntroduction() throws Exception {
        backend.answer("illness/catalogue", "{\"code\":0,\"data\":[{\"name\":\"呼吸系统\",\"illnesses\":[{\"id\":12,\"name\":\"感冒\"}]}]}");
        final IllnessActivity catalogue = Robolectric.buildActivity(IllnessActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) catalogue.findViewById(R.id.illness_list);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The container turning visible is the sign that the catalogue has loaded; the
                // expandable list is read only after that.
                return catalogue.findViewById(R.id.ill_container).getVisibility() == View.VISIBLE;
            }
        });
        list.expandGroup(0);
        // The child view is built straight from the adapter, so the row's text can be checked
        // without a layout pass.
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("感冒", ((TextView) row.findViewById(R.id.illness_adapter_00b2)).getText().toString());
        // Flat position 1 is the first child, because the expanded group's header takes position
        // 0; the id is read at that same position.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Intent open = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(IllnessDetailActivity.class.getName(), open.getComponent().getClassName());
        // The id 12 arrives as a JSON number and is read as a long extra; the default of -1 would
        // mark a missing extra.
        assertEquals(12L, open.getLongExtra("illId", -1));

        backend.answer("illness/detail", "{\"code\":0,\"data\":{\"name\":\"感冒\",\"introduction\":\"感冒是常见的上呼吸道感染。\"}}");
        final IllnessDetailActivity detail = Robolectric.buildActivity(IllnessDetailActivity.class, open).setup().get();
        final TextView intro = (TextView) detail.findViewById(R.id.intro_text);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return intro.getText().length() > 0;
            }
        });
        assertEquals("感冒是常见的上呼吸道感染。", intro.getText().toString());
    }

    @Test
    public void aCommonSearchShowsTheDrugFoundOrSaysNothingWas() throws Exception {
        backend.answer("search", "{\"code\":0,\"data\":{\"drugs\":[{\"id\":\"31\",\"name\":\"布洛芬缓释胶囊\",\"price\":\"12.5\"}],"
                + "\"questions\":[{\"id\":\"8\",\"title\":\"布洛芬能空腹吃吗\"}]}}");
        final CommonSearchListActivity search = Robolectric.buildActivity(CommonSearchListActivity.class).setup().get();
        final RelativeLayout results = (RelativeLayout) search.findViewById(R.id.result_container);
        ((AutoCompleteTextView) search.findViewById(R.id.search_input)).setText("布洛芬");
        search.findViewById(R.id.search_btn).performClick();
        // The wait ends once the result container has at least one child row built from the reply.
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return results.getChildCount() > 0;
            }
        });
        // The row's text view is looked up by a raw id number; the message shows the view found,
        // or null, if the check fails.
        assertTrue(String.valueOf(results.getChildAt(0).findViewById(2131428575)),
                ((TextView) results.getChildAt(0).findViewById(2131428575)).getText().toString().equals("布洛芬缓释胶囊"));
        // The hint is hidden while results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.search_hint).getVisibility());

        // The search path is answered again, now with an empty data object, and the same activity
        // must then show its hint.
        backend.answer("search", "{\"code\":0,\"data\":{}}");
        ((AutoCompleteTextView) search.findViewById(R.id.search_input)).setText("无此词");
        search.findViewById(R.id.search_btn).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return search.findViewById(R.id.search_hint).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_hint).getVisibility());
    }

    @Test
    public void aTouchWithNothingFocusedLeavesTheSearchOpen() throws Exception {
        CommonSearchListActivity search = Robolectric.buildActivity(CommonSearchListActivity.class).setup().get();
        // Focus is cleared first so the touch arrives with nothing focused; getCurrentFocus may
        // return null, hence the check.
        if (search.getCurrentFocus() != null) {
            search.getCurrentFocus().clearFocus();
        }
        // A down event at (10, 10) with zero down and event times and no meta state is delivered
        // straight to the activity's onTouchEvent.
        search.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(!search.isFinishing());
    }

    @Test
    public void aSectionWithoutTextSaysNothingWasFound() throws Exception {
        // No reply is registered and the only extra is the title, so the toast must appear during
        // setup itself.
        Robolectric.buildActivity(CommonSearchContentActivity.class,
                new Intent().putExtra("title", "感冒-治疗")).setup().get();
        assertEquals("未搜索到相关信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBodyPartListsItsSymptoms() throws Exception {
        backend.answer("symptom/list", "{\"code\":0,\"data\":[{\"id\":\"7\",\"name\":\"头痛\"},{\"id\":\"8\",\"name\":\"头晕\"}]}");
        // Sex "2" and part_pinyin "toubu" are the only inputs, and both must appear in the request
        // query.
        final SymptomViewActivity page = Robolectric.buildActivity(SymptomViewActivity.class,
                new Intent().putExtra("sex", "2").putExtra("part_pinyin", "toubu")).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The progress bar turning GONE marks the end of the symptom load.
                return page.findViewById(R.id.bar_active).getVisibility() == View.GONE;
            }
        });
        // The full path is compared, so the order part_pinyin then sex is part of the expectation.
        assertEquals("/symptom/list?part_pinyin=toubu&sex=2", backend.request("/symptom/list").getPath());
        ListView symptoms = (ListView) page.findViewById(R.id.detailList);
        // No header or footer is subtracted here; the adapter's count must equal the two symptoms
        // in the reply.
        assertEquals(2, symptoms.getAdapter().getCount());
        // Each row view is itself a TextView; row 1 is the second symptom.
        assertEquals("头晕", ((TextView) symptoms.getAdapter().getView(1, null, symptoms)).getText().toString());
    }

    @Test
    public void expandTappedBeforeTheDiseaseHasLoadedDoesNothing() throws Exception {
        // No reply is registered, so the disease's data never loads during this test.
        NewDiseaseDetailActivity page = Robolectric.buildActivity(NewDiseaseDetailActivity.class,
                new Intent().putExtra("id", "12").putExtra("name", "感冒")).setup().get();
        TextView expand = (TextView) page.findViewById(R.id.disease_expand);
        String before = expand.getText().toString();
        expand.performClick();
        // The text captured before the click is the reference; any change would mean expanding ran
        // without loaded data.
        assertEquals(before, expand.getText().toString());
    }
}
