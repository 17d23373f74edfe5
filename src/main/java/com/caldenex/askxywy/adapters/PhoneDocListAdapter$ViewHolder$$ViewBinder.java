/*
 * Connects each view field of the phone-doctor row holder to its view in a row layout by resource
 * id, and later drops those references. bind looks up fifteen ids as required views and casts each
 * to its field's declared type, and unbind nulls the same fifteen fields. The quoted field name
 * travels with each lookup so that a failure names the field concerned.
 */
package com.caldenex.askxywy.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

/**
 * Bound to the holder type through T, so a subclass of the holder is served by the same binder.
 */
public class PhoneDocListAdapter$ViewHolder$$ViewBinder<T extends PhoneDocListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Butter Knife's findRequiredView throws for a missing id, so all fifteen ids must be present in
   * the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // castView casts to the field's declared type, so online_layout must be a LinearLayout or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.online_layout, "field 'mOnlineLayout'");
    target.mOnlineLayout = finder.castView(view, R.id.online_layout, "field 'mOnlineLayout'");
    view = finder.findRequiredView(source, R.id.online_txt, "field 'mOnlineTxt'");
    target.mOnlineTxt = finder.castView(view, R.id.online_txt, "field 'mOnlineTxt'");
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
    // These two views carry the price text and the call button used by the list adapter.
    view = finder.findRequiredView(source, R.id.money_txt, "field 'mMoneyText'");
    target.mMoneyText = finder.castView(view, R.id.money_txt, "field 'mMoneyText'");
    // The holder declares this field as a TextView, so call_now must be a TextView or a subclass
    // of it, despite the field's name.
    view = finder.findRequiredView(source, R.id.call_now, "field 'mCallNowLayout'");
    target.mCallNowLayout = finder.castView(view, R.id.call_now, "field 'mCallNowLayout'");
    view = finder.findRequiredView(source, R.id.doc_mingxing_img, "field 'mMingxing'");
    target.mMingxing = finder.castView(view, R.id.doc_mingxing_img, "field 'mMingxing'");
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.score_end, "field 'mScoreEnd'");
    target.mScoreEnd = finder.castView(view, R.id.score_end, "field 'mScoreEnd'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the holder keeps no references to row
   * views.
   */
  @Override public void unbind(T target) {
    target.mOnlineLayout = null;
    target.mOnlineTxt = null;
    target.mHeadImg = null;
    target.mSignFamilyCount = null;
    target.mDocNasme = null;
    target.mDocTitle = null;
    target.mDocDepartment = null;
    target.mHospitalLevel = null;
    target.mHospitalName = null;
    target.mGoodAt = null;
    target.mMoneyText = null;
    target.mCallNowLayout = null;
    target.mMingxing = null;
    target.mScore = null;
    target.mScoreEnd = null;
  }
}
