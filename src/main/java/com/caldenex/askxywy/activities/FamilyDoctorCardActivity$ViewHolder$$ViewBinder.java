/*
 * Binds the three views of one evaluation row to a ViewHolder by looking each id up in the
 * inflated row passed as source and casting it to the holder's field type. The holder's
 * constructor triggers bind, and unbind clears the same fields.
 */
package com.caldenex.askxywy.activities;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class FamilyDoctorCardActivity$ViewHolder$$ViewBinder<T extends com.caldenex.askxywy.activities.FamilyDoctorCardActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A row layout lacking any of these ids makes findRequiredView throw, so the item layout must
    // contain all three.
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.rb_patient_star, "field 'rbPatientStar'");
    target.rbPatientStar = finder.castView(view, R.id.rb_patient_star, "field 'rbPatientStar'");
    view = finder.findRequiredView(source, R.id.tv_evaluete_content, "field 'tvEvalueteContent'");
    target.tvEvalueteContent = finder.castView(view, R.id.tv_evaluete_content, "field 'tvEvalueteContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvPatientName = null;
    target.rbPatientStar = null;
    target.tvEvalueteContent = null;
  }
}
