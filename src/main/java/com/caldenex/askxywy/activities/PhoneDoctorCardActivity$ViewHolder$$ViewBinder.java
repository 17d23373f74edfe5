/*
 * Connects the five views of one review row to the fields of PhoneDoctorCardActivity.ViewHolder,
 * and clears them on unbind. The holder's constructor calls ButterKnife.bind(this, item), which
 * runs this bind with the inflated row as source.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class PhoneDoctorCardActivity$ViewHolder$$ViewBinder<T extends PhoneDoctorCardActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each row view must contain all five ids. findRequiredView throws for a missing one, so a
   * changed row layout fails as soon as the first row is inflated.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
    target.tvDiseaseName = finder.castView(view, R.id.tv_disease_name, "field 'tvDiseaseName'");
    view = finder.findRequiredView(source, R.id.tb_effect_star, "field 'tbEffectStar'");
    target.tbEffectStar = finder.castView(view, R.id.tb_effect_star, "field 'tbEffectStar'");
    view = finder.findRequiredView(source, R.id.tb_attitude_star, "field 'tbAttitudeStar'");
    target.tbAttitudeStar = finder.castView(view, R.id.tb_attitude_star, "field 'tbAttitudeStar'");
    view = finder.findRequiredView(source, R.id.tv_evaluete_content, "field 'tvEvalueteContent'");
    target.tvEvalueteContent = finder.castView(view, R.id.tv_evaluete_content, "field 'tvEvalueteContent'");
  }

  /**
   * The holder is stored as the row's tag and reused for recycled rows. Clearing these fields
   * leaves any later getView on that row with null views.
   */
  @Override public void unbind(T target) {
    target.tvPatientName = null;
    target.tvDiseaseName = null;
    target.tbEffectStar = null;
    target.tbAttitudeStar = null;
    target.tvEvalueteContent = null;
  }
}
