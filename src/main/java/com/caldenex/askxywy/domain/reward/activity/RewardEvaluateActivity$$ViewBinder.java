/*
 * Connects the rating page's title bar, five satisfaction check boxes and comment field to their
 * views after the layout is set, and clears the fields on `unbind`. Each lookup uses
 * `findRequiredView`, so a missing id fails when `RewardEvaluateActivity` calls
 * `ButterKnife.bind(this)`, not later. The quoted name only labels the field in that error.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class RewardEvaluateActivity$$ViewBinder<T extends com.caldenex.askxywy.domain.reward.activity.RewardEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in `source` and cast to the field's type. Check boxes `cb1` to `cb5` map in
   * order to `mCb1` to `mCb5`, which share one listener in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    target.mTitlebarTimedPromotions = finder.castView(view, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    view = finder.findRequiredView(source, R.id.cb1, "field 'mCb1'");
    target.mCb1 = finder.castView(view, R.id.cb1, "field 'mCb1'");
    view = finder.findRequiredView(source, R.id.cb2, "field 'mCb2'");
    target.mCb2 = finder.castView(view, R.id.cb2, "field 'mCb2'");
    view = finder.findRequiredView(source, R.id.cb3, "field 'mCb3'");
    target.mCb3 = finder.castView(view, R.id.cb3, "field 'mCb3'");
    view = finder.findRequiredView(source, R.id.cb4, "field 'mCb4'");
    target.mCb4 = finder.castView(view, R.id.cb4, "field 'mCb4'");
    view = finder.findRequiredView(source, R.id.cb5, "field 'mCb5'");
    target.mCb5 = finder.castView(view, R.id.cb5, "field 'mCb5'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  /**
   * Must clear the same seven fields that `bind` sets, so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.mTitlebarTimedPromotions = null;
    target.mCb1 = null;
    target.mCb2 = null;
    target.mCb3 = null;
    target.mCb4 = null;
    target.mCb5 = null;
    target.mContent = null;
  }
}
