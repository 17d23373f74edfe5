/*
 * Binds the eight row views of a DoctorSearchAdapter.ViewHolder by resource id and clears them
 * again. bind looks up each required view in source and casts it to the type of its holder field.
 * unbind sets every field back to null so the holder no longer refers to the views.
 */
package com.caldenex.askxywy.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class DoctorSearchAdapter$ViewHolder$$ViewBinder<T extends DoctorSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted field name is used in that
    // error message; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.doc_head, "field 'mHeadImg'");
    target.mHeadImg = finder.castView(view, R.id.doc_head, "field 'mHeadImg'");
    view = finder.findRequiredView(source, R.id.signFamilyCount, "field 'mSignFamilyCount'");
    target.mSignFamilyCount = finder.castView(view, R.id.signFamilyCount, "field 'mSignFamilyCount'");
    view = finder.findRequiredView(source, R.id.docNasme, "field 'mDocNasme'");
    target.mDocNasme = finder.castView(view, R.id.docNasme, "field 'mDocNasme'");
    view = finder.findRequiredView(source, R.id.docTitle, "field 'mDocTitle'");
    target.mDocTitle = finder.castView(view, R.id.docTitle, "field 'mDocTitle'");
    view = finder.findRequiredView(source, R.id.docDepartment, "field 'mDocDepartment'");
    target.mDocDepartment = finder.castView(view, R.id.docDepartment, "field 'mDocDepartment'");
    view = finder.findRequiredView(source, R.id.hospitalLevel, "field 'mHospitalLevel'");
    target.mHospitalLevel = finder.castView(view, R.id.hospitalLevel, "field 'mHospitalLevel'");
    view = finder.findRequiredView(source, R.id.hospitalName, "field 'mHospitalName'");
    target.mHospitalName = finder.castView(view, R.id.hospitalName, "field 'mHospitalName'");
    view = finder.findRequiredView(source, R.id.goodAt, "field 'mGoodAt'");
    target.mGoodAt = finder.castView(view, R.id.goodAt, "field 'mGoodAt'");
  }

  /**
   * Clears the same eight fields that bind sets, so the two methods must change together.
   */
  @Override public void unbind(T target) {
    target.mHeadImg = null;
    target.mSignFamilyCount = null;
    target.mDocNasme = null;
    target.mDocTitle = null;
    target.mDocDepartment = null;
    target.mHospitalLevel = null;
    target.mHospitalName = null;
    target.mGoodAt = null;
  }
}
