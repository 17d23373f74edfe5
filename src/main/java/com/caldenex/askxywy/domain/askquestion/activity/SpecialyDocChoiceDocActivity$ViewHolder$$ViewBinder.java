/*
 * Fills the fields of one doctor-list row holder from an inflated row view. bind finds each child
 * view by resource ID in source and casts it to the field's declared type. unbind nulls the same
 * fourteen fields. The holder's constructor calls ButterKnife.bind(this, view), which routes to
 * this class. DoctorAdapter.getView then reads the bound fields for every row it shows, so the two
 * methods and the holder's @Bind list must name the same IDs.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.caldenex.askxywy.R;

public class SpecialyDocChoiceDocActivity$ViewHolder$$ViewBinder<T extends com.caldenex.askxywy.domain.askquestion.activity.SpecialyDocChoiceDocActivity.ViewHolder> implements ViewBinder<T> {
  /**
   * source is the row view passed to the holder's constructor. A missing ID makes findRequiredView
   * throw with the quoted field name, so every row layout must contain all fourteen views.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.docName, "field 'mName'");
    target.mName = finder.castView(view, R.id.docName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.docTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.docTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.zhuanjia, "field 'mDocLevel'");
    target.mDocLevel = finder.castView(view, R.id.zhuanjia, "field 'mDocLevel'");
    view = finder.findRequiredView(source, R.id.hosLevel, "field 'mHosLevel'");
    target.mHosLevel = finder.castView(view, R.id.hosLevel, "field 'mHosLevel'");
    view = finder.findRequiredView(source, R.id.hospitalName, "field 'mHospitalName'");
    target.mHospitalName = finder.castView(view, R.id.hospitalName, "field 'mHospitalName'");
    view = finder.findRequiredView(source, R.id.docDepartment, "field 'mDepartName'");
    target.mDepartName = finder.castView(view, R.id.docDepartment, "field 'mDepartName'");
    view = finder.findRequiredView(source, R.id.goodAt, "field 'mGoodAt'");
    target.mGoodAt = finder.castView(view, R.id.goodAt, "field 'mGoodAt'");
    view = finder.findRequiredView(source, R.id.money_txt, "field 'mNowPrice'");
    target.mNowPrice = finder.castView(view, R.id.money_txt, "field 'mNowPrice'");
    view = finder.findRequiredView(source, R.id.signFamilyCount, "field 'mShopCount'");
    target.mShopCount = finder.castView(view, R.id.signFamilyCount, "field 'mShopCount'");
    view = finder.findRequiredView(source, R.id.checkImg, "field 'checkImg'");
    target.checkImg = finder.castView(view, R.id.checkImg, "field 'checkImg'");
    view = finder.findRequiredView(source, R.id.doc_head, "field 'head'");
    target.head = finder.castView(view, R.id.doc_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.doc_mingxing_img, "field 'mMingxing'");
    target.mMingxing = finder.castView(view, R.id.doc_mingxing_img, "field 'mMingxing'");
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
    // The score layout is bound as a separate field from the score text, so getView can hide the
    // whole block while the text view stays untouched.
    view = finder.findRequiredView(source, R.id.score_layout, "field 'mScoreLayout'");
    target.mScoreLayout = finder.castView(view, R.id.score_layout, "field 'mScoreLayout'");
  }

  /**
   * Only references are cleared here; the row views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mTitle = null;
    target.mDocLevel = null;
    target.mHosLevel = null;
    target.mHospitalName = null;
    target.mDepartName = null;
    target.mGoodAt = null;
    target.mNowPrice = null;
    target.mShopCount = null;
    target.checkImg = null;
    target.head = null;
    target.mMingxing = null;
    target.mScore = null;
    target.mScoreLayout = null;
  }
}
