/*
 * Binds the two view fields of PopularDepartmentActivity from its inflated layout and releases
 * them again. bind() looks up each id with findRequiredView, which throws when the layout lacks
 * that id, then casts the view to the field's type. unbind() nulls the same two fields so the
 * activity no longer holds the views.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class PopularDepartmentActivity$$ViewBinder<T extends PopularDepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainView, "field 'mMainView'");
    target.mMainView = finder.<ConditionsChoiceListView>castView(view, R.id.mainView, "field 'mMainView'");
    view = finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    target.mTitlebarTimedPromotions = finder.<TitleViewWithBack>castView(view, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
  }

  @Override public void unbind(T target) {
    target.mMainView = null;
    target.mTitlebarTimedPromotions = null;
  }
}
