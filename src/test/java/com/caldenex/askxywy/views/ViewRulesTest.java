/*
 * Builds each custom view in code inside a bare Activity or FragmentActivity, drives it directly
 * through clicks, scroll callbacks and setters, and asserts the resulting state. oneFilter
 * provides the filter data shared by the two conditions-list tests. pagerOf gives the pager tests
 * a ViewPager with an id set as the content view.
 */
package com.caldenex.askxywy.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.SeeDoctorPagerAdapter;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;
import com.caldenex.uilibrary.fragment.pagerfragment.adapter.XywyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the list and detail screens rest on: the title bar's back action, paging by scrolling and the tab's
 * looks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewRulesTest {

    @Test
    public void backArrowFinishesTheScreenUnlessTheListenerHandlesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleViewWithBack title = new TitleViewWithBack(activity);
        // A one-element array lets the anonymous listener read a value the test changes later.
        final boolean[] handled = {true};
        title.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onBackClick() {
                return handled[0];
            }
        });
        // While the listener returns true, the click is treated as handled and the activity stays
        // open.
        title.getChildAt(0).performClick();
        assertFalse(activity.isFinishing());

        // Once the listener declines, the same click finishes the activity.
        handled[0] = false;
        title.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rightTextButtonSitsBesideTheRightIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleViewWithBack title = new TitleViewWithBack(activity);
        title.setRightBtnText("保存");
        title.setRightImageRes(android.R.drawable.ic_menu_share);
        // Exactly 720 px wide with an unspecified height, so layout can use whatever height the
        // view measured.
        title.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        title.layout(0, 0, 720, title.getMeasuredHeight());
        // Child indices follow the order in which the view adds its children.
        View text = title.getChildAt(4);
        View icon = title.getChildAt(3);
        assertTrue(icon.getWidth() > 0 && text.getWidth() > 0);
        // The text ends at or before the icon's left edge, so the two sit side by side without
        // overlapping.
        assertTrue(text.getRight() <= icon.getLeft());
    }

    @Test
    public void listAsksForOnePageAtATimeUntilTheFooterSaysNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyLoadMoreListView list = new MyLoadMoreListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c")));
        final int[] asked = {0};
        list.setLoadMoreListen(new MyLoadMoreListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked[0]++;
            }
        });
        int total = list.getAdapter().getCount();
        // First visible 0 with visible count equal to total means the last item is on screen,
        // which triggers a load.
        list.onScroll(list, 0, total, total);
        // Repeated while still loading, this call must not ask for another page, so the count
        // stays at 1.
        list.onScroll(list, 0, total, total);
        assertEquals(1, asked[0]);
        assertTrue(list.isLoading());

        // Clearing the loading state lets the next scroll to the end ask again, which brings the
        // count to 2.
        list.loadComplete();
        list.onScroll(list, 0, total, total);
        assertEquals(2, asked[0]);

        list.setLoading(true);
        list.showFooter("已经到底了");
        list.setLoading(false);
        // After the end text is shown with loading off, further scrolling to the end asks for
        // nothing more.
        list.showFooter("已经到底了");
        list.onScroll(list, 0, total, total);
        assertEquals(2, asked[0]);
    }

    @Test
    public void aSelectedTabWithoutItsOwnTextColorKeepsTheNormalOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only a normal text color is given, with no selected color.
        TabIconView tab = new TabIconView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tiv_text, "主页")
                .addAttribute(R.attr.tiv_textColor, "#ff0000")
                .addAttribute(R.attr.tiv_selected, "true")
                .build());
        tab.setIconStatus(0);
        tab.setIconStatus(1);
        // "#ff0000" parses to the opaque color 0xffff0000, which the selected state must keep.
        assertEquals(0xffff0000, ((TextView) tab.findViewById(R.id.tvTabText)).getCurrentTextColor());
    }

    private static ArrayList<DoctorFilterOptions> oneFilter() {
        LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> map = new LinkedHashMap<>();
        // One top-level entry with one sub-entry; the tab is expected to show the sub-entry's
        // name.
        map.put(new CommonStringEntry("北京", "1"), new ArrayList<>(Arrays.asList(new CommonStringEntry("朝阳", "2"))));
        DoctorFilterOptions filter = new DoctorFilterOptions();
        filter.setFilterMap(map);
        return new ArrayList<>(Arrays.asList(filter));
    }

    @Test
    public void aConditionsListBuiltInCodeShowsItsFilterTabs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConditionsChoiceListView list = new ConditionsChoiceListView(activity);
        list.setDataInMain(oneFilter());
        assertEquals("朝阳", ((TextView) list.tabContainer.getChildAt(0).findViewById(R.id.TabTV)).getText().toString());
    }

    @Test
    public void aPhoneDoctorConditionsListBuiltInCodeShowsItsFilterTabs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConditionsChoiceListView1 list = new ConditionsChoiceListView1(activity);
        list.setData(oneFilter());
        // Unlike setDataInMain above, this view's tabs appear only after the main looper runs its
        // queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("朝阳", ((TextView) list.tabContainer.getChildAt(0).findViewById(R.id.TabTV)).getText().toString());
    }

    @Test
    public void aPhoneDoctorHeaderTabTappedBeforeItsFiltersArriveKeepsTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConditionsChoiceListView1 list = new ConditionsChoiceListView1(activity);
        list.setMainAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a")));
        // Asks the list's adapter for position 1, whose view holds hospital_rl, and taps it before
        // any filter data is set.
        list.mMainLV.getAdapter().getView(1, null, list.mMainLV).findViewById(R.id.hospital_rl).performClick();
        // Advancing the clock by one second also runs work posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // No tabs get built, and reaching this line means the tap did not crash.
        assertEquals(0, list.tabContainer.getChildCount());
    }

    private static ViewPager pagerOf(FragmentActivity activity) {
        ViewPager pager = new ViewPager(activity);
        // The fragment manager places pages into the container by its view id, so the pager needs
        // one.
        pager.setId(R.id.mainView);
        activity.setContentView(pager);
        return pager;
    }

    @Test
    public void aSubclassOfTheBasePagerAdapterShowsItsFirstPage() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final Fragment page = new Fragment();
        pagerOf(activity).setAdapter(new XywyFragmentPagerAdapter<Fragment>(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return page;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        // Lets the pending fragment transaction commit, after which the page reports isAdded.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isAdded());
    }

    @Test
    public void theSeeDoctorPagerShowsItsFirstFragment() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment page = new Fragment();
        // Only the first of the two fragments is checked, since it is the page shown at start.
        pagerOf(activity).setAdapter(new SeeDoctorPagerAdapter(activity.getSupportFragmentManager(),
                Arrays.asList(page, new Fragment())));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isAdded());
    }
}
