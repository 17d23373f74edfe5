/*
 * Binds the four views of the evaluation screen onto a FamilyDoctorEvalueteActivity: the title
 * text, left text, back image and evaluation list. Each id is looked up as required and cast to
 * its field's type. unbind sets the same four fields to null.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class FamilyDoctorEvalueteActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.FamilyDoctorEvalueteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.button_backward, "field 'buttonBackward'");
    target.buttonBackward = finder.castView(view, R.id.button_backward, "field 'buttonBackward'");
    view = finder.findRequiredView(source, R.id.rv_evaluete, "field 'rvEvaluete'");
    target.rvEvaluete = finder.castView(view, R.id.rv_evaluete, "field 'rvEvaluete'");
  }

  /**
   * Must stay in step with bind, so every field assigned there is reset here.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.tvLeft = null;
    target.buttonBackward = null;
    target.rvEvaluete = null;
  }
}
