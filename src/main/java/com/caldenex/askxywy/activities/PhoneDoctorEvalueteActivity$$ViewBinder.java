/*
 * Binds PhoneDoctorEvalueteActivity's title text, left text, back button and evaluation list
 * fields to their views by id through ButterKnife's Finder, and clears them again on unbind.
 */
package com.caldenex.askxywy.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class PhoneDoctorEvalueteActivity$$ViewBinder<T extends PhoneDoctorEvalueteActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = (TextView) finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.button_backward, "field 'buttonBackward'");
    target.buttonBackward = (ImageView) finder.castView(view, R.id.button_backward, "field 'buttonBackward'");
    view = finder.findRequiredView(source, R.id.rv_evaluete, "field 'rvEvaluete'");
    target.rvEvaluete = (RecyclerView) finder.castView(view, R.id.rv_evaluete, "field 'rvEvaluete'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.tvLeft = null;
    target.buttonBackward = null;
    target.rvEvaluete = null;
  }
}
