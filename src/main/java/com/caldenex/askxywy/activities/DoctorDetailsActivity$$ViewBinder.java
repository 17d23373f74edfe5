/*
 * Looks up each view of the doctor details layout by id, casts it to the type of the matching
 * field, and stores it in that field of the target activity. unbind later clears the same fields.
 * bind must run after the activity's content view is set, because every lookup searches source and
 * each view is required. unbind sets all fourteen fields back to null, so the views can't be
 * reached through them afterwards.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class DoctorDetailsActivity$$ViewBinder<T extends DoctorDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in the same two steps. findRequiredView locates the view under source and
   * throws when the id is absent, and castView converts it to the field's declared type. The
   * quoted text names the field in that error message. A layout missing any of these ids therefore
   * stops binding at that line, leaving later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.button_backward, "field 'buttonBackward'");
    target.buttonBackward = finder.castView(view, R.id.button_backward, "field 'buttonBackward'");
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = finder.castView(view, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.tb_doctor_star, "field 'tbDoctorStar'");
    target.tbDoctorStar = finder.castView(view, R.id.tb_doctor_star, "field 'tbDoctorStar'");
    view = finder.findRequiredView(source, R.id.tv_doctor_level, "field 'tvDoctorLevel'");
    target.tvDoctorLevel = finder.castView(view, R.id.tv_doctor_level, "field 'tvDoctorLevel'");
    view = finder.findRequiredView(source, R.id.tv_doctor_department, "field 'tvDoctorDepartment'");
    target.tvDoctorDepartment = finder.castView(view, R.id.tv_doctor_department, "field 'tvDoctorDepartment'");
    view = finder.findRequiredView(source, R.id.tv_hospital_level, "field 'tvHospitalLevel'");
    target.tvHospitalLevel = finder.castView(view, R.id.tv_hospital_level, "field 'tvHospitalLevel'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = finder.castView(view, R.id.tv_hospital_name, "field 'tvHospitalName'");
    view = finder.findRequiredView(source, R.id.tv_doctor_special, "field 'tvDoctorSpecial'");
    target.tvDoctorSpecial = finder.castView(view, R.id.tv_doctor_special, "field 'tvDoctorSpecial'");
    view = finder.findRequiredView(source, R.id.tv_doctor_shortinfo, "field 'tvDoctorShortinfo'");
    target.tvDoctorShortinfo = finder.castView(view, R.id.tv_doctor_shortinfo, "field 'tvDoctorShortinfo'");
    view = finder.findRequiredView(source, R.id.tv_doctor_honor, "field 'tvDoctorHonor'");
    target.tvDoctorHonor = finder.castView(view, R.id.tv_doctor_honor, "field 'tvDoctorHonor'");
    // The layout id and the field name both keep the spelling honnor. Renaming either means
    // changing the annotation, the field and both strings here together.
    view = finder.findRequiredView(source, R.id.ll_honnor, "field 'llHonnor'");
    target.llHonnor = finder.castView(view, R.id.ll_honnor, "field 'llHonnor'");
  }

  /**
   * Clears only the references held by the target, not the views themselves. This list must stay
   * in step with the fields set in bind.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.tvLeft = null;
    target.buttonBackward = null;
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.tbDoctorStar = null;
    target.tvDoctorLevel = null;
    target.tvDoctorDepartment = null;
    target.tvHospitalLevel = null;
    target.tvHospitalName = null;
    target.tvDoctorSpecial = null;
    target.tvDoctorShortinfo = null;
    target.tvDoctorHonor = null;
    target.llHonnor = null;
  }
}
