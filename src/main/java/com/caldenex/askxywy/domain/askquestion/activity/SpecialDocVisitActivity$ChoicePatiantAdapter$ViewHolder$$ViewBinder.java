/*
 * Binds the name, info and check-mark views of a patient-picker row to the ViewHolder's fields by
 * id, and clears them on unbind.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class SpecialDocVisitActivity$ChoicePatiantAdapter$ViewHolder$$ViewBinder<T extends SpecialDocVisitActivity.ChoicePatiantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * `findRequiredView` makes a row layout without `name`, `info` or `checkImg` fail at bind time
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.info, "field 'mInfo'");
    target.mInfo = finder.castView(view, R.id.info, "field 'mInfo'");
    view = finder.findRequiredView(source, R.id.checkImg, "field 'mCheckImg'");
    target.mCheckImg = finder.castView(view, R.id.checkImg, "field 'mCheckImg'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mInfo = null;
    target.mCheckImg = null;
  }
}
