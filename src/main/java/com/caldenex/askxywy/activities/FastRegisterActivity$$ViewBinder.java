/*
 * Fills the four view fields of the fast registration screen from its layout and clears them
 * again. bind looks up each id on the source, casts the view to the field's type and assigns it to
 * the target. unbind sets the same four fields back to null so the screen's views are no longer
 * held.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class FastRegisterActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.FastRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails here rather than leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.titlebar_fast_regist, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.titlebar_fast_regist, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_fast_regist_and_login, "field 'mFastRegist'");
    target.mFastRegist = finder.castView(view, R.id.btn_fast_regist_and_login, "field 'mFastRegist'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'mAgreement'");
    target.mAgreement = finder.castView(view, R.id.tv_agreement, "field 'mAgreement'");
    view = finder.findRequiredView(source, R.id.general_regist, "field 'mGeneralReg'");
    target.mGeneralReg = finder.castView(view, R.id.general_regist, "field 'mGeneralReg'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mFastRegist = null;
    target.mAgreement = null;
    target.mGeneralReg = null;
  }
}
