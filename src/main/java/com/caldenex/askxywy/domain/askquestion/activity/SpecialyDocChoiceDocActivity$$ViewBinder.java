/*
 * Connects the doctor-selection screen's annotated fields to views in its layout. bind looks up
 * each view by resource ID inside source, casts it to the type of the matching field on the
 * activity and stores it there. unbind sets the same fields back to null. The two methods must
 * list the same fields, so a field added to the activity has to be added to both.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.caldenex.askxywy.R;

public class SpecialyDocChoiceDocActivity$$ViewBinder<T extends com.caldenex.askxywy.domain.askquestion.activity.SpecialyDocChoiceDocActivity> implements ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws if the ID is absent from source and uses the description
   * string in the message, so a missing view stops binding at that field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_check_alipay, "field 'mIvCheckAlipay'");
    target.mIvCheckAlipay = finder.castView(view, R.id.iv_check_alipay, "field 'mIvCheckAlipay'");
    view = finder.findRequiredView(source, R.id.freeLaout, "field 'mFreeLaout'");
    target.mFreeLaout = finder.castView(view, R.id.freeLaout, "field 'mFreeLaout'");
    view = finder.findRequiredView(source, R.id.docLV, "field 'mDocLV'");
    target.mDocLV = finder.castView(view, R.id.docLV, "field 'mDocLV'");
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    // submitBtn is declared as a plain View, so the found view is stored without a cast.
    target.submitBtn = view;
    view = finder.findRequiredView(source, R.id.tip, "");
    target.mTip = finder.castView(view, R.id.tip, "");
    view = finder.findRequiredView(source, R.id.textView2, "");
    target.tipTv = finder.castView(view, R.id.textView2, "");
    view = finder.findRequiredView(source, R.id.pullToRefresh, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.pullToRefresh, "field 'mPullToRefresh'");
  }

  /**
   * Clearing every field drops the activity's references to its views; any later access to them
   * throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mIvCheckAlipay = null;
    target.mFreeLaout = null;
    target.mDocLV = null;
    target.submitBtn = null;
    target.mTip = null;
    target.tipTv = null;
    target.mPullToRefresh = null;
  }
}
