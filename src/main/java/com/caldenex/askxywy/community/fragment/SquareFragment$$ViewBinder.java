/*
 * Connects the six views SquareFragment needs from its inflated layout, and releases them again.
 * bind looks up each id in source with findRequiredView, which fails when the id is absent and
 * names the field in its message. castView then gives the view the field's declared type. The six
 * pairs do not depend on each other's order.
 */
package com.caldenex.askxywy.community.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class SquareFragment$$ViewBinder<T extends SquareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.square_list, "field 'SquareListView'");
    target.SquareListView = finder.castView(view, R.id.square_list, "field 'SquareListView'");
    view = finder.findRequiredView(source, R.id.square_swipe_layout, "field 'SquareSwipeRefresh'");
    target.SquareSwipeRefresh = finder.castView(view, R.id.square_swipe_layout, "field 'SquareSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    target.loadFailedImageview = finder.castView(view, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    view = finder.findRequiredView(source, R.id.load_failed_text, "field 'loadFailedText'");
    target.loadFailedText = finder.castView(view, R.id.load_failed_text, "field 'loadFailedText'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
    target.loadFailedView = finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
  }

  /**
   * Clears every field that bind set, so after unbinding the fragment sees null for each view
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.SquareListView = null;
    target.SquareSwipeRefresh = null;
    target.loadFailedImageview = null;
    target.loadFailedText = null;
    target.reload = null;
    target.loadFailedView = null;
  }
}
