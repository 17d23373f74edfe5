/*
 * Wires a QAFragment to its inflated layout. bind looks up each required view by id in the source,
 * casts it to the field's type and stores it. It also attaches debouncing click listeners that
 * call clubClick and ImClick on the target. unbind clears the same eight fields so the fragment
 * drops its view references.
 */
package com.caldenex.askxywy.domain.hotqa.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;

public class QAFragment$$ViewBinder<T extends QAFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout lacking any of these ids fails during bind instead of
     * leaving a null field. The description strings name the field or method in that failure.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.qa_pull_refresh = finder.castView(finder.findRequiredView(source, R.id.qa_pull_refresh, "field 'qa_pull_refresh'"), R.id.qa_pull_refresh, "field 'qa_pull_refresh'");
        target.qa_recycle = finder.castView(finder.findRequiredView(source, R.id.qa_recycle, "field 'qa_recycle'"), R.id.qa_recycle, "field 'qa_recycle'");
        target.tab_ll = finder.castView(finder.findRequiredView(source, R.id.tab_ll, "field 'tab_ll'"), R.id.tab_ll, "field 'tab_ll'");
        View view;
        // club_ll is both a bound field and a click target, so one lookup serves the cast and the
        // listener. im_ll below is only a click target and keeps no field.
        view = finder.findRequiredView(source, R.id.club_ll, "field 'club_ll' and method 'clubClick'");
        target.club_ll = finder.castView(view, R.id.club_ll, "field 'club_ll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clubClick();
            }
        });
        target.im_tv = finder.castView(finder.findRequiredView(source, R.id.im_tv, "field 'im_tv'"), R.id.im_tv, "field 'im_tv'");
        target.im_line = finder.findRequiredView(source, R.id.im_line, "field 'im_line'");
        target.club_tv = finder.castView(finder.findRequiredView(source, R.id.club_tv, "field 'club_tv'"), R.id.club_tv, "field 'club_tv'");
        target.club_line = finder.findRequiredView(source, R.id.club_line, "field 'club_line'");
        view = finder.findRequiredView(source, R.id.im_ll, "method 'ImClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ImClick();
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay on the views and still reference
     * target.
     */
    @Override
    public void unbind(T target) {
        target.qa_pull_refresh = null;
        target.qa_recycle = null;
        target.tab_ll = null;
        target.club_ll = null;
        target.im_tv = null;
        target.im_line = null;
        target.club_tv = null;
        target.club_line = null;
    }
}
