/*
 * Connects CircleFragment's view fields to the inflated layout and clears them again. bind runs
 * through ButterKnife.bind in onCreateView: it looks up each of the eleven ids and casts each view
 * to its field's type. unbind runs through ButterKnife.unbind in onDestroyView and sets the same
 * eleven fields to null. The fragment's null checks on circleSwipeLayout and EmptyLayout detect
 * exactly that state.
 */
package com.caldenex.askxywy.community.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.GridViewForScrollView;
import com.caldenex.askxywy.views.ListViewForScrollView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each pair of lines finds a view by
        // id and casts it into the matching field.
        View view;
        // findRequiredView throws if the id is absent from the layout. The quoted text only names
        // the field in that error message, so it must be kept in step by hand when a field is
        // renamed.
        view = finder.findRequiredView(source, R.id.empty_hint_tv, "field 'emptyHintTv'");
        target.emptyHintTv = finder.castView(view, R.id.empty_hint_tv, "field 'emptyHintTv'");
        view = finder.findRequiredView(source, R.id.circle_gridview, "field 'CircleGridView'");
        target.CircleGridView = finder.castView(view, R.id.circle_gridview, "field 'CircleGridView'");
        view = finder.findRequiredView(source, R.id.circle_listview, "field 'CircleListView'");
        target.CircleListView = finder.castView(view, R.id.circle_listview, "field 'CircleListView'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'EmptyLayout'");
        target.EmptyLayout = finder.castView(view, R.id.empty_layout, "field 'EmptyLayout'");
        view = finder.findRequiredView(source, R.id.scrollview_tab, "field 'CircleScrollView'");
        target.CircleScrollView = finder.castView(view, R.id.scrollview_tab, "field 'CircleScrollView'");
        view = finder.findRequiredView(source, R.id.load_failed_imageview, "field 'loadFailedImageview'");
        target.loadFailedImageview = finder.castView(view, R.id.load_failed_imageview, "field 'loadFailedImageview'");
        view = finder.findRequiredView(source, R.id.load_failed_text, "field 'loadFailedText'");
        target.loadFailedText = finder.castView(view, R.id.load_failed_text, "field 'loadFailedText'");
        view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
        target.reload = finder.castView(view, R.id.reload, "field 'reload'");
        view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
        target.loadFailedView = finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
        view = finder.findRequiredView(source, R.id.circle_recd_hint, "field 'circleRecdHint'");
        target.circleRecdHint = finder.castView(view, R.id.circle_recd_hint, "field 'circleRecdHint'");
        view = finder.findRequiredView(source, R.id.circle_swipe_layout, "field 'circleSwipeLayout'");
        target.circleSwipeLayout = finder.castView(view, R.id.circle_swipe_layout, "field 'circleSwipeLayout'");
    }

    /**
     * Clears every field bound above so the fragment keeps no view references once its view is
     * destroyed. Request callbacks that arrive later rely on these nulls to stop early.
     */
    @Override
    public void unbind(T target) {
        target.emptyHintTv = null;
        target.CircleGridView = null;
        target.CircleListView = null;
        target.EmptyLayout = null;
        target.CircleScrollView = null;
        target.loadFailedImageview = null;
        target.loadFailedText = null;
        target.reload = null;
        target.loadFailedView = null;
        target.circleRecdHint = null;
        target.circleSwipeLayout = null;
    }
}
