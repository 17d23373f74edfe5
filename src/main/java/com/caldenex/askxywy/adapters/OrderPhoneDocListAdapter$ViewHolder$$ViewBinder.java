/*
 * Connects each view field of the order-doctor row holder to its view in a row layout by resource
 * id, and later drops those references. bind looks up every id as a required view and casts it to
 * the field's declared type, and unbind sets the same eleven fields back to null. Each lookup
 * carries the field's quoted name so that a failure can say which field it was.
 */
package com.caldenex.askxywy.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

/**
 * Type parameter T lets any subclass of the holder reuse this binder, because only the holder's
 * own fields are touched.
 */
public class OrderPhoneDocListAdapter$ViewHolder$$ViewBinder<T extends OrderPhoneDocListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Butter Knife's findRequiredView throws when the id is absent from source, so every id listed
   * here must exist in the row layout; castView then requires that view to match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.doc_mingxing_img, "field 'mMingxing'");
    target.mMingxing = finder.castView(view, R.id.doc_mingxing_img, "field 'mMingxing'");
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.score_end, "field 'mScoreEnd'");
    target.mScoreEnd = finder.castView(view, R.id.score_end, "field 'mScoreEnd'");
  }

  /**
   * Clears exactly the fields bind set. guahaoTxt is left alone because bind never assigns it; the
   * holder finds that view itself.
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
    target.mMingxing = null;
    target.mScore = null;
    target.mScoreEnd = null;
  }
}
