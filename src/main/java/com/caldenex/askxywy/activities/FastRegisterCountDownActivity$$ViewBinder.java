/*
 * Fills the countdown screen's progress view and title bar from its layout by required id lookup
 * and cast, and unbind nulls both fields so the activity no longer holds the views.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class FastRegisterCountDownActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.FastRegisterCountDownActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A layout without the countDownText id makes this lookup fail at bind time.
    view = finder.findRequiredView(source, R.id.countDownText, "field 'mCountDownText'");
    target.mCountDownText = finder.castView(view, R.id.countDownText, "field 'mCountDownText'");
    view = finder.findRequiredView(source, R.id.titlebar_fast_regist, "field 'mTitlebarFastRegist'");
    target.mTitlebarFastRegist = finder.castView(view, R.id.titlebar_fast_regist, "field 'mTitlebarFastRegist'");
  }

  @Override public void unbind(T target) {
    target.mCountDownText = null;
    target.mTitlebarFastRegist = null;
  }
}
