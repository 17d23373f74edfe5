/*
 * Binds six views of FastRegisteSetPwdActivity's layout to the activity's fields by id: the title
 * bar, two password fields with their check boxes, and the confirm button. unbind clears the same
 * six fields.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class FastRegisteSetPwdActivity$$ViewBinder<T extends FastRegisteSetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, and castView
   * fails the same way on a type mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_fast_regist_success, "field 'mTitlebarFastRegistSuccess'");
    target.mTitlebarFastRegistSuccess = finder.castView(view, R.id.titlebar_fast_regist_success, "field 'mTitlebarFastRegistSuccess'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.pwdCheckBox, "field 'mPwdCheckBox'");
    target.mPwdCheckBox = finder.castView(view, R.id.pwdCheckBox, "field 'mPwdCheckBox'");
    view = finder.findRequiredView(source, R.id.pwdConfirm, "field 'mPwdConfirm'");
    target.mPwdConfirm = finder.castView(view, R.id.pwdConfirm, "field 'mPwdConfirm'");
    view = finder.findRequiredView(source, R.id.pwdConfirmCheckBox, "field 'mPwdConfirmCheckBox'");
    target.mPwdConfirmCheckBox = finder.castView(view, R.id.pwdConfirmCheckBox, "field 'mPwdConfirmCheckBox'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'");
  }

  /**
   * Setting the fields to null drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mTitlebarFastRegistSuccess = null;
    target.mPwd = null;
    target.mPwdCheckBox = null;
    target.mPwdConfirm = null;
    target.mPwdConfirmCheckBox = null;
    target.mBtnConfirm = null;
  }
}
