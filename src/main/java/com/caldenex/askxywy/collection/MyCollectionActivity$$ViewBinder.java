/*
 * Copies the activity's title bar and list views out of an inflated layout into its fields, and
 * clears them again. bind looks up each view by id as a required view and casts it to the field's
 * type. unbind sets both fields back to null.
 */
package com.caldenex.askxywy.collection;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

// Generated code from Butter Knife. Do not modify!
public class MyCollectionActivity$$ViewBinder<T extends com.caldenex.askxywy.collection.MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_home, "field 'mRvHome'");
    target.mRvHome = finder.castView(view, R.id.rv_home, "field 'mRvHome'");
    view = finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    target.mTitlebarTimedPromotions = finder.castView(view, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
  }

  /**
   * Nulling the fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRvHome = null;
    target.mTitlebarTimedPromotions = null;
  }
}
