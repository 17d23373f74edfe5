/*
 * Builds a month-calendar dialog in code: a title, a weekday row, and a ViewPager with one month's
 * date grid per page. Each page's month comes from the "month" and "year" arguments plus the page
 * index, so the arguments must be set before the view is made. The save and restore methods carry
 * those arguments across a restart. Date taps and page changes go to the listener, which must be
 * set before the view is created to hear about the first month.
 */
package com.roomorama.caldroid;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

/**
 * A month calendar shown as a dialog: four months from the one in the arguments ("month" 1 to 12,
 * "year"), one page each, with the marked dates highlighted. Tapping a date tells the listener.
 */
public class CaldroidFragment extends DialogFragment {

    private CaldroidListener listener;
    private ArrayList marked = new ArrayList();
    private TextView titleView;
    private MonthPagerAdapter pagerAdapter;

    /** Sets the listener of date taps and month changes. */
    public void setCaldroidListener(CaldroidListener l) {
        listener = l;
    }

    /** Sets the dates to highlight (java.util.Date). */
    public void setSelectedDates(ArrayList dates) {
        // A null list becomes an empty one. The list is handed to the grid adapters when the view
        // is made, so a new list set afterwards does not reach grids already built.
        marked = dates == null ? new ArrayList() : dates;
    }

    /** Saves the shown month under the key, for a later restore. */
    public void saveStatesToKey(Bundle outState, String key) {
        Bundle args = getArguments();
        // A copy of the arguments is stored, so the starting month comes back after a restore.
        if (args != null) outState.putBundle(key, new Bundle(args));
    }

    /** Restores the arguments saved under the key. */
    public void restoreStatesFromKey(Bundle savedState, String key) {
        Bundle b = savedState == null ? null : savedState.getBundle(key);
        if (b != null) setArguments(b);
    }

    /**
     * Restores the arguments saved under the key and dismisses a dialog still shown under the tag;
     * the caller shows this one.
     */
    public void restoreDialogStatesFromKey(FragmentManager manager, Bundle savedState, String key, String tag) {
        restoreStatesFromKey(savedState, key);
        // A dialog left under the tag from before the restart is dismissed, leaving only the one
        // the caller shows.
        if (manager.findFragmentByTag(tag) instanceof CaldroidFragment) {
            ((DialogFragment) manager.findFragmentByTag(tag)).dismiss();
        }
    }

    private int arg(String key, int def) {
        Bundle a = getArguments();
        return a == null ? def : a.getInt(key, def);
    }

    private int[] monthAt(int position) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // The month becomes zero-based and is shifted by the page index, and any overflow past
        // December goes into the year. For example, with month 11 and page 3 the index is 13, so
        // the year grows by 13 / 12 = 1 and the month is 13 % 12 + 1 = 2.
        int month = arg("month", c.get(java.util.Calendar.MONTH) + 1) - 1 + position;
        int year = arg("year", c.get(java.util.Calendar.YEAR)) + month / 12;
        return new int[]{month % 12 + 1, year};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(getActivity());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        root.addView(titleView);
        LinearLayout week = new LinearLayout(getActivity());
        for (String d : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView t = new TextView(getActivity());
            t.setGravity(Gravity.CENTER);
            t.setText(d);
            week.addView(t, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(week);
        ViewPager pager = new ViewPager(getActivity());
        pager.setId(View.generateViewId());
        pagerAdapter = new MonthPagerAdapter(getChildFragmentManager());
        // Six-week grids are used unless the arguments set "sixWeeksInCalendar" to false.
        boolean sixWeeks = getArguments() == null || getArguments().getBoolean("sixWeeksInCalendar", true);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            int[] my = monthAt(i);
            // Each page gets an adapter for its own month, and all pages share the marked list.
            // Making the adapter final lets the click listener read the tapped date from that
            // page's adapter.
            final DateGridAdapter adapter = new DateGridAdapter(getActivity(), my[0], my[1], marked, sixWeeks);
            DateGridFragment page = (DateGridFragment) pagerAdapter.getItem(i);
            page.setGridAdapter(adapter);
            page.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Date date = adapter.getItem(position);
                    if (listener != null) listener.onSelectDate(date, view);
                }
            });
        }
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (300 * getResources().getDisplayMetrics().density)));
        // The first page's title is set directly, because the page listener fires only when the
        // page changes.
        showTitle(0);
        return root;
    }

    private void showTitle(int position) {
        int[] my = monthAt(position);
        titleView.setText(my[1] + "年" + my[0] + "月");
        // Every title update also reports the month and year to the listener, including the first
        // update during view creation.
        if (listener != null) listener.onChangeMonth(my[0], my[1]);
    }
}
