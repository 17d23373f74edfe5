/*
 * Copies the nine views that HotProblemActivity's layout marks with ids into the activity's
 * matching fields, and clears them again. bind looks up each id in the given source with
 * findRequiredView and casts it to the field's declared type; unbind sets the same nine fields
 * back to null so the activity no longer holds the views.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class HotProblemActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.HotProblemActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises ButterKnife's error, quoting the field description string, when an id
   * is absent from the source, so every id listed here must exist in the inflated layout; castView
   * then converts the found view to the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.loadFailedImageview = finder.castView((View) finder.findRequiredView(source, R.id.load_failed_imageview, "field 'loadFailedImageview'"), R.id.load_failed_imageview, "field 'loadFailedImageview'");
    target.loadFailedText = finder.castView((View) finder.findRequiredView(source, R.id.load_failed_text, "field 'loadFailedText'"), R.id.load_failed_text, "field 'loadFailedText'");
    target.reload = finder.castView((View) finder.findRequiredView(source, R.id.reload, "field 'reload'"), R.id.reload, "field 'reload'");
    target.loadFailedView = finder.castView((View) finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'"), R.id.load_failed_view, "field 'loadFailedView'");
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.titleView = finder.castView((View) finder.findRequiredView(source, R.id.title_view, "field 'titleView'"), R.id.title_view, "field 'titleView'");
    target.tv = finder.castView((View) finder.findRequiredView(source, R.id.tv, "field 'tv'"), R.id.tv, "field 'tv'");
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.emptyHint = finder.castView((View) finder.findRequiredView(source, R.id.empty_hint, "field 'emptyHint'"), R.id.empty_hint, "field 'emptyHint'");
  }

  /**
   * Reached through ButterKnife.unbind, which HotProblemActivity calls in onDestroy; after this,
   * any use of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.loadFailedImageview = null;
    target.loadFailedText = null;
    target.reload = null;
    target.loadFailedView = null;
    target.swipeRefreshLayout = null;
    target.titleView = null;
    target.tv = null;
    target.listview = null;
    target.emptyHint = null;
  }
}
