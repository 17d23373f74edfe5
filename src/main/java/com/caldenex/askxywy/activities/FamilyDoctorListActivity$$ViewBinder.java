/*
 * Binds the activity's two views by looking up each required view in the source and casting it
 * into the matching target field. A missing view fails at lookup with a message naming the field,
 * and unbind clears both fields.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class FamilyDoctorListActivity$$ViewBinder<T extends FamilyDoctorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainView, "field 'mMainView'");
    target.mMainView = finder.castView(view, R.id.mainView, "field 'mMainView'");
    view = finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    target.mTitlebarTimedPromotions = finder.castView(view, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
  }

  /**
   * Nulls both fields so the activity stops holding the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mMainView = null;
    target.mTitlebarTimedPromotions = null;
  }
}
