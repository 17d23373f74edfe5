/*
 * Binds seven views of FamilyDoctorTimeActivity's layout to the activity's fields by resource id;
 * unbind sets the same seven fields back to null.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class FamilyDoctorTimeActivity$$ViewBinder<T extends FamilyDoctorTimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view must exist in source. findRequiredView fails with the quoted field description when
   * an id is missing, and castView fails the same way when the view's type does not match the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.button_backward, "field 'buttonBackward'");
    target.buttonBackward = finder.castView(view, R.id.button_backward, "field 'buttonBackward'");
    view = finder.findRequiredView(source, R.id.button_forward, "field 'buttonForward'");
    target.buttonForward = finder.castView(view, R.id.button_forward, "field 'buttonForward'");
    view = finder.findRequiredView(source, R.id.weekView, "field 'weekView'");
    target.weekView = finder.castView(view, R.id.weekView, "field 'weekView'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.rv_time, "field 'rvTime'");
    target.rvTime = finder.castView(view, R.id.rv_time, "field 'rvTime'");
  }

  /**
   * Clearing the fields drops the activity's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.tvLeft = null;
    target.buttonBackward = null;
    target.buttonForward = null;
    target.weekView = null;
    target.tvDoctorName = null;
    target.rvTime = null;
  }
}
