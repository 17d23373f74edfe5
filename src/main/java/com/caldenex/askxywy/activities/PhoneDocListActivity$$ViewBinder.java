/*
 * Connects the two view fields of PhoneDocListActivity to the layout: bind looks up each view by
 * id, casts it to the field's type and assigns it, and unbind sets both fields back to null.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.ConditionsChoiceListView1;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class PhoneDocListActivity$$ViewBinder<T extends PhoneDocListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, so if either id is missing ButterKnife fails, and the description
   * string says which field could not be bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainView, "field 'mMainView'");
    target.mMainView = (ConditionsChoiceListView1) finder.castView(view, R.id.mainView, "field 'mMainView'");
    view = finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    target.mTitlebarTimedPromotions = (TitleViewWithBack) finder.castView(view, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
  }

  @Override public void unbind(T target) {
    target.mMainView = null;
    target.mTitlebarTimedPromotions = null;
  }
}
