/*
 * Connects each view field of AskDetailActivity to its view in the inflated layout, and later
 * detaches them. ButterKnife.bind(this) in the activity's onCreate ends up in bind, which runs
 * after setContentView, so every id looked up here must exist in that layout. bind finds each id
 * through the Finder, casts the view to the field's declared type and writes it straight into the
 * target's field. unbind sets the same fields back to null.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

/**
 * The type parameter accepts AskDetailActivity or any subclass, so one binder serves the whole
 * hierarchy.
 */
public class AskDetailActivity$$ViewBinder<T extends com.caldenex.askxywy.domain.reward.activity.AskDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required. findRequiredView fails, quoting the field description, when the id is
   * absent from source. castView fails the same way when the view is not the field's type. A
   * renamed or retyped view in the layout is therefore reported at bind time with the field's
   * name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup, and the steps follow the field order in
    // the activity.
    view = finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    target.mTitlebarTimedPromotions = finder.castView(view, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    view = finder.findRequiredView(source, R.id.doctor_head, "field 'mDoctorHead'");
    target.mDoctorHead = finder.castView(view, R.id.doctor_head, "field 'mDoctorHead'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
    target.mTvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'mTvDoctorName'");
    view = finder.findRequiredView(source, R.id.tv_doctor_level, "field 'mTvDoctorLevel'");
    target.mTvDoctorLevel = finder.castView(view, R.id.tv_doctor_level, "field 'mTvDoctorLevel'");
    view = finder.findRequiredView(source, R.id.iv_acquire_money, "field 'mIvAcquireMoney'");
    target.mIvAcquireMoney = finder.castView(view, R.id.iv_acquire_money, "field 'mIvAcquireMoney'");
    view = finder.findRequiredView(source, R.id.tv_question_suggest, "field 'mTvQuestionSuggest'");
    target.mTvQuestionSuggest = finder.castView(view, R.id.tv_question_suggest, "field 'mTvQuestionSuggest'");
    view = finder.findRequiredView(source, R.id.tv_useful, "field 'mTvUseful'");
    target.mTvUseful = finder.castView(view, R.id.tv_useful, "field 'mTvUseful'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    // mLine, mAppendContainer and fl_accept are declared as plain View, so the found view is
    // stored without a cast.
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.tv_ask_num, "field 'mTvAskNum'");
    target.mTvAskNum = finder.castView(view, R.id.tv_ask_num, "field 'mTvAskNum'");
    view = finder.findRequiredView(source, R.id.tv_ask_time, "field 'mTvAskTime'");
    target.mTvAskTime = finder.castView(view, R.id.tv_ask_time, "field 'mTvAskTime'");
    view = finder.findRequiredView(source, R.id.tv_ask_tip, "field 'mTvAskTip'");
    target.mTvAskTip = finder.castView(view, R.id.tv_ask_tip, "field 'mTvAskTip'");
    view = finder.findRequiredView(source, R.id.fl_ask_tip, "field 'mFlAskTip'");
    target.mFlAskTip = finder.castView(view, R.id.fl_ask_tip, "field 'mFlAskTip'");
    view = finder.findRequiredView(source, R.id.appendLv, "field 'mAppendLv'");
    target.mAppendLv = finder.castView(view, R.id.appendLv, "field 'mAppendLv'");
    view = finder.findRequiredView(source, R.id.noAppend, "field 'noAppend'");
    target.noAppend = finder.castView(view, R.id.noAppend, "field 'noAppend'");
    view = finder.findRequiredView(source, R.id.append_num, "field 'mAppendNum'");
    target.mAppendNum = finder.castView(view, R.id.append_num, "field 'mAppendNum'");
    view = finder.findRequiredView(source, R.id.give, "field 'mGive'");
    target.mGive = finder.castView(view, R.id.give, "field 'mGive'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.appendContainer, "field 'mAppendContainer'");
    target.mAppendContainer = view;
    view = finder.findRequiredView(source, R.id.agreeTv, "field 'mAgreeTv'");
    target.mAgreeTv = finder.castView(view, R.id.agreeTv, "field 'mAgreeTv'");
    view = finder.findRequiredView(source, R.id.commentTv, "field 'mCommentTv'");
    target.mCommentTv = finder.castView(view, R.id.commentTv, "field 'mCommentTv'");
    view = finder.findRequiredView(source, R.id.appednTv, "field 'mAppednTv'");
    target.mAppednTv = finder.castView(view, R.id.appednTv, "field 'mAppednTv'");
    view = finder.findRequiredView(source, R.id.acceptTv, "field 'mAcceptTv'");
    target.mAcceptTv = finder.castView(view, R.id.acceptTv, "field 'mAcceptTv'");
    view = finder.findRequiredView(source, R.id.fl_accept, "field 'fl_accept'");
    target.fl_accept = view;
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target stops holding these
   * views. A field added to bind must also be added here, or it keeps its view after unbind.
   */
  @Override public void unbind(T target) {
    target.mTitlebarTimedPromotions = null;
    target.mDoctorHead = null;
    target.mTvDoctorName = null;
    target.mTvDoctorLevel = null;
    target.mIvAcquireMoney = null;
    target.mTvQuestionSuggest = null;
    target.mTvUseful = null;
    target.mLine = null;
    target.mTvAskNum = null;
    target.mTvAskTime = null;
    target.mTvAskTip = null;
    target.mFlAskTip = null;
    target.mAppendLv = null;
    target.noAppend = null;
    target.mAppendNum = null;
    target.mGive = null;
    target.mTitle = null;
    target.mAppendContainer = null;
    target.mAgreeTv = null;
    target.mCommentTv = null;
    target.mAppednTv = null;
    target.mAcceptTv = null;
    target.fl_accept = null;
  }
}
