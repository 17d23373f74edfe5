/*
 * Binds nine views of the circle page layout into the matching fields of a CirclePageActivity, and
 * clears them again. bind() looks up each view by its resource id with findRequiredView, then
 * castView converts it to the field's declared type. The quoted field name passed with each lookup
 * is only the label used in the finder's error message. unbind() nulls the same nine fields so the
 * activity drops its view references.
 */
package com.caldenex.askxywy.community.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class CirclePageActivity$$ViewBinder<T extends CirclePageActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so a layout without one of these ids fails here rather than leaving a
   * null field for later code to hit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_page_list, "field 'circlePageList'");
    target.circlePageList = finder.castView(view, R.id.circle_page_list, "field 'circlePageList'");
    view = finder.findRequiredView(source, R.id.circle_page_swipe_refresh_layout, "field 'circlePageSwipeRefreshLayout'");
    target.circlePageSwipeRefreshLayout = finder.castView(view, R.id.circle_page_swipe_refresh_layout, "field 'circlePageSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    target.loadFailedImageview = finder.castView(view, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    view = finder.findRequiredView(source, R.id.load_failed_text, "field 'loadFailedText'");
    target.loadFailedText = finder.castView(view, R.id.load_failed_text, "field 'loadFailedText'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.button_backward, "field 'button_backward'");
    target.button_backward = finder.castView(view, R.id.button_backward, "field 'button_backward'");
    view = finder.findRequiredView(source, R.id.button_forward, "field 'button_forward'");
    target.button_forward = finder.castView(view, R.id.button_forward, "field 'button_forward'");
    view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
    target.loadFailedView = finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
  }

  /**
   * Must cover exactly the fields that bind() sets; a field added to bind() but not here keeps its
   * view reference after unbinding.
   */
  @Override public void unbind(T target) {
    target.circlePageList = null;
    target.circlePageSwipeRefreshLayout = null;
    target.loadFailedImageview = null;
    target.loadFailedText = null;
    target.text_title = null;
    target.button_backward = null;
    target.button_forward = null;
    target.loadFailedView = null;
    target.reload = null;
  }
}
