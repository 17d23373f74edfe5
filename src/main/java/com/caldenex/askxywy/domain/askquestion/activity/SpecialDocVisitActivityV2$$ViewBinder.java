/*
 * Copies each view the activity needs out of its inflated layout into the activity's
 * package-visible fields, and clears those fields again. bind looks up every ID as a required
 * view, casts it to the field's declared type and assigns it. unbind nulls the same fourteen
 * fields so the activity stops holding its views. The activity reaches this through
 * ButterKnife.bind(this) right after setContentView, so the layout must already be set when bind
 * runs.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class SpecialDocVisitActivityV2$$ViewBinder<T extends com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivityV2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view by ID and then casts
    // it, passing the quoted field name so a missing or wrongly typed view is reported against the
    // field it was meant for.
    View view;
    view = finder.findRequiredView(source, R.id.addLayout, "field 'mAddLayout'");
    target.mAddLayout = finder.castView(view, R.id.addLayout, "field 'mAddLayout'");
    view = finder.findRequiredView(source, R.id.patientDetail, "field 'mPatientDetail'");
    target.mPatientDetail = finder.castView(view, R.id.patientDetail, "field 'mPatientDetail'");
    view = finder.findRequiredView(source, R.id.patientLayout, "field 'mPatientLayout'");
    target.mPatientLayout = finder.castView(view, R.id.patientLayout, "field 'mPatientLayout'");
    view = finder.findRequiredView(source, R.id.add_pic, "field 'mAddPic'");
    target.mAddPic = finder.castView(view, R.id.add_pic, "field 'mAddPic'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.question_pictures_gridview, "field 'questionPicturesGridview'");
    target.questionPicturesGridview = finder.castView(view, R.id.question_pictures_gridview, "field 'questionPicturesGridview'");
    view = finder.findRequiredView(source, R.id.voiceInput, "field 'mVoiceInput'");
    target.mVoiceInput = finder.castView(view, R.id.voiceInput, "field 'mVoiceInput'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.takePic, "field 'mTakePic'");
    target.mTakePic = finder.castView(view, R.id.takePic, "field 'mTakePic'");
    view = finder.findRequiredView(source, R.id.patiantLv, "field 'mPatiantLv'");
    target.mPatiantLv = finder.castView(view, R.id.patiantLv, "field 'mPatiantLv'");
    view = finder.findRequiredView(source, R.id.choicePatiantLayout, "field 'mChoicePatiantLayout'");
    target.mChoicePatiantLayout = finder.castView(view, R.id.choicePatiantLayout, "field 'mChoicePatiantLayout'");
    view = finder.findRequiredView(source, R.id.addBtn, "field 'mAddBtn'");
    target.mAddBtn = finder.castView(view, R.id.addBtn, "field 'mAddBtn'");
    view = finder.findRequiredView(source, R.id.cancelChoiceBtn, "field 'mCancelChoiceBtn'");
    target.mCancelChoiceBtn = finder.castView(view, R.id.cancelChoiceBtn, "field 'mCancelChoiceBtn'");
    view = finder.findRequiredView(source, R.id.confirmChoiceBtn, "field 'mConfirmChoiceBtn'");
    target.mConfirmChoiceBtn = finder.castView(view, R.id.confirmChoiceBtn, "field 'mConfirmChoiceBtn'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they are bound. Any field added to bind must also be
    // nulled here, or the target keeps a reference to its view after unbind.
    target.mAddLayout = null;
    target.mPatientDetail = null;
    target.mPatientLayout = null;
    target.mAddPic = null;
    target.llAdd = null;
    target.questionPicturesGridview = null;
    target.mVoiceInput = null;
    target.count = null;
    target.mTakePic = null;
    target.mPatiantLv = null;
    target.mChoicePatiantLayout = null;
    target.mAddBtn = null;
    target.mCancelChoiceBtn = null;
    target.mConfirmChoiceBtn = null;
  }
}
