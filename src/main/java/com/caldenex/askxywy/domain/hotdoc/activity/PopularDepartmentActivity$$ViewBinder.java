/*
 * On bind, copies the views with ids mainView and titlebar_timed_promotions into the target
 * activity's mMainView and mTitlebarTimedPromotions fields; on unbind, it clears both fields.
 */
package com.caldenex.askxywy.domain.hotdoc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class PopularDepartmentActivity$$ViewBinder<T extends com.caldenex.askxywy.domain.hotdoc.activity.PopularDepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the layout lacks the view; castView then
    // casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.mainView, "field 'mMainView'");
    target.mMainView = finder.castView(view, R.id.mainView, "field 'mMainView'");
    view = finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    target.mTitlebarTimedPromotions = finder.castView(view, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
  }

  @Override
  public void unbind(T target) {
    target.mMainView = null;
    target.mTitlebarTimedPromotions = null;
  }
}
