/*
 * Fills the seven view fields of a CommunityReceiverMsgView from the given source by resource id,
 * and unbind clears them again. Each id goes through findRequiredView, and ButterKnife fails the
 * bind when a required view is absent. A layout missing any of these ids therefore stops the bind
 * instead of leaving a field null.
 */
package com.caldenex.askxywy.community.view;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class CommunityReceiverMsgView$$ViewBinder<T extends CommunityReceiverMsgView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and then cast to the declared type of its field. The quoted field name is
   * what the error shows if either step fails.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swip_index, "field 'swipIndex'");
    target.swipIndex = finder.castView(view, R.id.swip_index, "field 'swipIndex'");
    view = finder.findRequiredView(source, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    target.loadFailedImageview = finder.castView(view, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    view = finder.findRequiredView(source, R.id.load_failed_text, "field 'loadFailedText'");
    target.loadFailedText = finder.castView(view, R.id.load_failed_text, "field 'loadFailedText'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
    target.loadFailedView = finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
    view = finder.findRequiredView(source, R.id.progress_symptom, "field 'progressSymptom'");
    target.progressSymptom = finder.castView(view, R.id.progress_symptom, "field 'progressSymptom'");
  }

  /**
   * Drops the target's references to all seven bound views, so the fields stay null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.swipIndex = null;
    target.loadFailedImageview = null;
    target.loadFailedText = null;
    target.reload = null;
    target.loadFailedView = null;
    target.progressSymptom = null;
  }
}
