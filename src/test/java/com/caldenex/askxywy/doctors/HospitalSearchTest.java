/*
 * Tests nearby-hospital search over the bundled hospitals.db without any TestBackend, using
 * NearbyHospitalManager, a singleton whose location, sort mode and last results are shared across
 * tests. setUp fixes the user's location before each test. The first test opens
 * SearchHospitalActivity from the all-functions tile and checks its rows and the web page a row
 * opens. The second calls queryHospitals directly, idling the main looper to let results arrive,
 * and compares comprehensive order, nearest order, a distance and a filtered query.
 */
package com.caldenex.askxywy.doctors;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import com.caldenex.askxywy.activities.AllFuctionsActivity;
import com.caldenex.askxywy.domain.search.hospital.NearbyHospitalManager;
import com.caldenex.askxywy.domain.search.hospital.SearchHospitalActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.model.entity.hospitalEntityData;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby hospitals from the bundled hospitals.db, with distances from the user's location. */
@RunWith(RobolectricTestRunner.class)
public class HospitalSearchTest {

    /**
     * The singleton keeps its state between tests, so the location is set again before each one.
     */
    @Before
    public void setUp() {
        // as MainActivity's location listener does: the user is in Guangzhou
        NearbyHospitalManager.getInstance().setUserLatitude(23.13);
        NearbyHospitalManager.getInstance().setUserLongitude(113.26);
    }

    /**
     * Reduces rows to their hospital names so an order can be compared as one string.
     */
    private static List<String> names(List<hospitalEntityData.hospitalEntity> rows) {
        List<String> names = new ArrayList<String>();
        for (hospitalEntityData.hospitalEntity row : rows) {
            names.add(row.getHospital());
        }
        return names;
    }

    @Test
    public void listsTheGeneralHospitalsNearestFirstAndOpensTheChosenOnesPage() {
        // the "附近医院" tile of the all-functions screen
        AllFuctionsActivity functions = Robolectric.buildActivity(AllFuctionsActivity.class).setup().get();
        // The tile is found by its view tag and must start SearchHospitalActivity.
        functions.getWindow().getDecorView().findViewWithTag("fujinyiyuan").performClick();
        Intent intent = shadowOf(functions).getNextStartedActivity();
        assertEquals(SearchHospitalActivity.class.getName(), intent.getComponent().getClassName());
        SearchHospitalActivity screen = Robolectric.buildActivity(SearchHospitalActivity.class, intent).setup().get();
        final ListView list = ((ConditionsChoiceListView) screen.findViewById(R.id.mainView)).mMainLV;
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three rows, not the five in the database, remain under the screen's first filter
                // of general hospitals; footer views are subtracted from the count first.
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 3;
            }
        });
        assertEquals("广州市人民医院", TestBackend.textsOf(list.getAdapter().getView(0, null, list)).get(0));
        // The first row's distance shows as 0千米 because it is the hospital nearest the user's
        // fixed location.
        assertTrue(TestBackend.textsOf(list.getAdapter().getView(0, null, list)).contains("0千米"));
        // the first choices: all of the country, type 综合医院, sort 综合
        assertEquals("[广州市人民医院, 上海市中心医院, 北京市第一人民医院]",
                names(NearbyHospitalManager.getInstance().hospitals).toString());
        // The click on the first row must open WebActivity with that hospital's page in its URI.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.toUri(0), page.toUri(0).contains("yiyuan-1901-1.html"));
    }

    @Test
    public void comprehensiveModePutsHigherGradesFirstNearestModeSortsByDistanceAndAFilterNarrowsTheRows() {
        Handler handler = new Handler(Looper.getMainLooper());
        NearbyHospitalManager manager = NearbyHospitalManager.getInstance();
        // sortMode is a static field, so it is set explicitly here and restored at the end for
        // later tests.
        NearbyHospitalManager.sortMode = NearbyHospitalManager.sortComprehensive;
        manager.queryHospitals("", handler);
        // Results reach manager.hospitals through the main-looper handler, so the looper is idled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty filter returns all five hospitals; in comprehensive mode the general hospitals
        // come before the specialty ones.
        assertEquals("[广州市人民医院, 上海市中心医院, 北京市第一人民医院, 深圳口腔专科医院, 北京儿童专科医院]",
                names(manager.hospitals).toString());

        NearbyHospitalManager.sortMode = NearbyHospitalManager.sortNearest;
        manager.queryHospitals("", handler);
        shadowOf(Looper.getMainLooper()).idle();
        List<hospitalEntityData.hospitalEntity> rows = manager.hospitals;
        assertEquals("[广州市人民医院, 深圳口腔专科医院, 上海市中心医院, 北京儿童专科医院, 北京市第一人民医院]", names(rows).toString());
        // Guangzhou to Shenzhen is about 100 km
        int shenzhen = rows.get(1).getDistance();
        assertTrue(String.valueOf(shenzhen), shenzhen > 90000 && shenzhen < 110000);

        // The filter is a SQL condition built from the manager's column names; level 二级甲等 with
        // province id 19 leaves one row.
        manager.queryHospitals(manager.colLevel + " = '二级甲等' and " + manager.colProvinceId + " =19", handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[深圳口腔专科医院]", names(manager.hospitals).toString());
        NearbyHospitalManager.sortMode = NearbyHospitalManager.sortComprehensive;
    }
}
