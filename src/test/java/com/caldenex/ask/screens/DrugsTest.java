/*
 * Walks the drug screens under Robolectric: the common drugs list, a drug's products, a product's
 * instructions, and the keyword search. Each test queues canned JSON on an OldBackend for the path
 * the screen will request, builds the screen, and waits until the data or loading view shows the
 * reply was handled. It then reads views or clicks rows. A clicked row's intent is fed straight
 * into the next screen's buildActivity, so ids travel as string extras from list to list to
 * detail. A new backend is made before every test and shut down after it.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.CommonDrugsActivity;
import com.caldenex.ask.activity.DrugDetailActivity;
import com.caldenex.ask.activity.DrugsKeywordActivity;
import com.caldenex.ask.activity.DrugsListActivity;
import com.caldenex.ask.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** The common drugs by letter, a drug's list of products, and a product's instructions (or the error view when they fail). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DrugsTest {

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
    public void aCommonDrugLeadsToItsProductsAndTheirInstructions() throws Exception {
        // Two entries under different letters, and the list is expected to show one row per entry.
        // Position 1 is therefore the second drug, and its intent carries that drug's id, 9.
        backend.answer("drug/common", "{\"code\":0,\"data\":[{\"id\":\"5\",\"first\":\"2\",\"name\":\"阿莫西林\",\"letter\":\"A\"},"
                + "{\"id\":\"9\",\"first\":\"2\",\"name\":\"布洛芬\",\"letter\":\"B\"}]}");
        final CommonDrugsActivity common = Robolectric.buildActivity(CommonDrugsActivity.class).setup().get();
        final ListView letters = (ListView) common.findViewById(R.id.list_common_drug);
        // The wait treats a non-null adapter as the sign that the reply has been handled.
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return letters.getAdapter() != null;
            }
        });
        assertEquals(2, letters.getAdapter().getCount());
        // Position 1 is used with no header offset, so this list is taken to have no header rows.
        letters.performItemClick(null, 1, 1);
        Intent open = shadowOf(common).getNextStartedActivity();
        assertEquals(DrugsListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9", open.getStringExtra("id"));

        backend.answer("drug/list", "{\"code\":0,\"data\":[{\"id\":\"31\",\"name\":\"布洛芬缓释胶囊\",\"factory\":\"某药厂\"}]}");
        // Built from the intent just started, so the drug id reaches DrugsListActivity exactly as
        // the list sent it.
        final DrugsListActivity products = Robolectric.buildActivity(DrugsListActivity.class, open).setup().get();
        final ListView list = (ListView) products.findViewById(R.id.listview_drugs);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return products.findViewById(R.id.view_loading).getVisibility() == View.GONE;
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(products).getNextStartedActivity();
        assertEquals(DrugDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("id"));

        // Only some detail fields are sent, and the page must still render the ones given.
        backend.answer("drug/detail", "{\"code\":0,\"data\":{\"name\":\"布洛芬缓释胶囊\",\"price\":\"12.5\",\"efficacy\":\"解热镇痛\","
                + "\"indication\":\"头痛\",\"brand\":\"芬必得\"}}");
        final DrugDetailActivity page = Robolectric.buildActivity(DrugDetailActivity.class, detail).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return page.findViewById(R.id.loading).getVisibility() == View.GONE;
            }
        });
        assertEquals("布洛芬缓释胶囊", ((TextView) page.findViewById(R.id.drug_name)).getText().toString());
        // The price is shown with a currency sign in front, 12.5 becoming ¥12.5. The brand value
        // lands in the view whose id is ingredient.
        assertEquals("¥12.5", ((TextView) page.findViewById(R.id.price)).getText().toString());
        assertEquals("芬必得", ((TextView) page.findViewById(R.id.ingredient)).getText().toString());
    }

    @Test
    public void theKeywordSearchListsTheDrugsFoundAndOpensTheirInstructions() throws Exception {
        backend.answer("drug/search", "{\"code\":0,\"data\":[{\"id\":\"41\",\"name\":\"蒙脱石散\",\"factory\":\"某药厂\"},"
                + "{\"id\":\"42\",\"name\":\"口服补液盐\",\"factory\":\"另一药厂\"}]}");
        // The search keyword is passed in through the content extra.
        final DrugsKeywordActivity search = Robolectric.buildActivity(DrugsKeywordActivity.class,
                new Intent().putExtra("content", "腹泻")).setup().get();
        // The recorded request for the search path must carry the content extra, unchanged, as its
        // keyword query parameter.
        assertEquals("腹泻", backend.request("/drug/search").getRequestUrl().queryParameter("keyword"));
        final ListView list = (ListView) search.findViewById(R.id.list);
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return search.findViewById(R.id.loading).getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, list.getVisibility());
        // Rows are counted after removing header and footer views, and exactly 2 data rows must
        // remain. first + 1 is then the second drug.
        int first = list.getHeaderViewsCount();
        assertEquals(2, list.getAdapter().getCount() - first - list.getFooterViewsCount());
        assertEquals("口服补液盐", ((TextView) list.getAdapter().getView(first + 1, null, list)
                .findViewById(android.R.id.text1)).getText().toString());
        // The hint text must be a Spanned whose first ForegroundColorSpan covers exactly the
        // expected phrase.
        Spanned hint = (Spanned) ((TextView) search.findViewById(R.id.question)).getText();
        ForegroundColorSpan span = hint.getSpans(0, hint.length(), ForegroundColorSpan.class)[0];
        assertEquals("快速问医生", hint.subSequence(hint.getSpanStart(span), hint.getSpanEnd(span)).toString());
        // The click uses the adapter position, header offset included, and opens the second drug's
        // instructions with id 42.
        list.performItemClick(null, first + 1, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DrugDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("42", detail.getStringExtra("id"));
    }

    @Test
    public void emptySectionsHideOnlyTheirOwnHeadings() throws Exception {
        // The reply has taboo and storage values but nothing for the section headed by hint_title.
        backend.answer("drug/detail", "{\"code\":0,\"data\":{\"name\":\"布洛芬缓释胶囊\",\"price\":\"12.5\","
                + "\"taboo\":\"孕妇禁用\",\"storage\":\"密封保存\",\"brand\":\"芬必得\"}}");
        final DrugDetailActivity page = Robolectric.buildActivity(DrugDetailActivity.class,
                new Intent().putExtra("id", "31")).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return page.findViewById(R.id.loading).getVisibility() == View.GONE;
            }
        });
        // Sections that have values keep their headings visible, while the section without a value
        // hides only its own heading.
        assertEquals(View.VISIBLE, page.findViewById(R.id.taboo_title).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.storage).getVisibility());
        assertEquals("密封保存", ((TextView) page.findViewById(R.id.storage)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.hint_title).getVisibility());
    }

    @Test
    public void aFailedInstructionsLoadShowsTheErrorView() throws Exception {
        // No reply is queued for the detail path, so the instructions load is expected to fail.
        final DrugDetailActivity page = Robolectric.buildActivity(DrugDetailActivity.class,
                new Intent().putExtra("id", "31")).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return page.findViewById(R.id.loading).getVisibility() == View.GONE;
            }
        });
        // The error view is looked up by a raw id number. It must be visible while the content
        // view is hidden.
        assertEquals(View.VISIBLE, page.findViewById(2131427345).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.content).getVisibility());
    }
}
