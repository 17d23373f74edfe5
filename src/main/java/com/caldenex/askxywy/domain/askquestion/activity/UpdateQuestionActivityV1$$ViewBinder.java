/*
 * Attaches the views of UpdateQuestionActivityV1's layout to the activity's package-visible fields
 * when ButterKnife.bind(this) runs, and clears them again on unbind. bind resolves each field from
 * one resource id. It calls findRequiredView to locate the view and castView to give it the
 * field's declared type. The quoted field name is passed only as a description for error messages.
 * The set of fields bound here must match the activity's @Bind fields one for one, because the
 * activity reads them directly.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity; the fields are written
 * on the target object passed in, never on a stored reference.
 */
public class UpdateQuestionActivityV1$$ViewBinder<T extends UpdateQuestionActivityV1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each of the fifteen fields is resolved in turn, and the single local view is reused
        // between lookups. findRequiredView fails at once with the description text when an id is
        // absent from the inflated layout. So a layout that drops any of these ids breaks the
        // activity during onCreate rather than later with a null field.
        View view;
        view = finder.findRequiredView(source, R.id.addLayout, "field 'mAddLayout'");
        target.mAddLayout = (LinearLayout) finder.castView(view, R.id.addLayout, "field 'mAddLayout'");
        view = finder.findRequiredView(source, R.id.patientDetail, "field 'mPatientDetail'");
        target.mPatientDetail = (TextView) finder.castView(view, R.id.patientDetail, "field 'mPatientDetail'");
        view = finder.findRequiredView(source, R.id.patientLayout, "field 'mPatientLayout'");
        target.mPatientLayout = (LinearLayout) finder.castView(view, R.id.patientLayout, "field 'mPatientLayout'");
        view = finder.findRequiredView(source, R.id.et_question_describe, "field 'mEtQuestionDescribe'");
        target.mEtQuestionDescribe = (EditText) finder.castView(view, R.id.et_question_describe, "field 'mEtQuestionDescribe'");
        view = finder.findRequiredView(source, R.id.add_pic, "field 'mAddPic'");
        target.mAddPic = (ImageView) finder.castView(view, R.id.add_pic, "field 'mAddPic'");
        view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
        target.llAdd = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'llAdd'");
        view = finder.findRequiredView(source, R.id.question_pictures_gridview, "field 'questionPicturesGridview'");
        target.questionPicturesGridview = (RecyclerView) finder.castView(view, R.id.question_pictures_gridview, "field 'questionPicturesGridview'");
        view = finder.findRequiredView(source, R.id.voiceInput, "field 'mVoiceInput'");
        target.mVoiceInput = (TextView) finder.castView(view, R.id.voiceInput, "field 'mVoiceInput'");
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = (TextView) finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.takePic, "field 'mTakePic'");
        target.mTakePic = (TextView) finder.castView(view, R.id.takePic, "field 'mTakePic'");
        view = finder.findRequiredView(source, R.id.patiantLv, "field 'mPatiantLv'");
        target.mPatiantLv = (ListView) finder.castView(view, R.id.patiantLv, "field 'mPatiantLv'");
        view = finder.findRequiredView(source, R.id.choicePatiantLayout, "field 'mChoicePatiantLayout'");
        target.mChoicePatiantLayout = (LinearLayout) finder.castView(view, R.id.choicePatiantLayout, "field 'mChoicePatiantLayout'");
        view = finder.findRequiredView(source, R.id.addBtn, "field 'mAddBtn'");
        target.mAddBtn = (TextView) finder.castView(view, R.id.addBtn, "field 'mAddBtn'");
        view = finder.findRequiredView(source, R.id.cancelChoiceBtn, "field 'mCancelChoiceBtn'");
        target.mCancelChoiceBtn = (TextView) finder.castView(view, R.id.cancelChoiceBtn, "field 'mCancelChoiceBtn'");
        view = finder.findRequiredView(source, R.id.confirmChoiceBtn, "field 'mConfirmChoiceBtn'");
        target.mConfirmChoiceBtn = (TextView) finder.castView(view, R.id.confirmChoiceBtn, "field 'mConfirmChoiceBtn'");
    }

    @Override
    public void unbind(T target) {
        target.mAddLayout = null;
        target.mPatientDetail = null;
        target.mPatientLayout = null;
        target.mEtQuestionDescribe = null;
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
