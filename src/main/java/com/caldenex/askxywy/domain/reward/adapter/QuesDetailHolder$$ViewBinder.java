/*
 * Fills the view fields of QuesDetailHolder from its item layout and clears them again. bind looks
 * up each required id in the source view and casts the result to the field's type. ButterKnife's
 * finder throws an exception naming the field when an id is missing, so the layout must contain
 * every one of these ids. unbind sets the same thirteen fields back to null so the holder no
 * longer keeps references to those views.
 */
package com.caldenex.askxywy.domain.reward.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.CircleImageView;

public class QuesDetailHolder$$ViewBinder<T extends QuesDetailHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup in turn; it only carries the found view from the lookup into the
        // assignment.
        View view;
        view = finder.findRequiredView(source, R.id.doctor_head, "field 'doctorHead'");
        target.doctorHead = finder.castView(view, R.id.doctor_head, "field 'doctorHead'");
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
        view = finder.findRequiredView(source, R.id.tv_doctor_level, "field 'tvDoctorLevel'");
        target.tvDoctorLevel = finder.castView(view, R.id.tv_doctor_level, "field 'tvDoctorLevel'");
        view = finder.findRequiredView(source, R.id.tv_question_suggest, "field 'tvQuestionSuggest'");
        target.tvQuestionSuggest = finder.castView(view, R.id.tv_question_suggest, "field 'tvQuestionSuggest'");
        view = finder.findRequiredView(source, R.id.tv_useful, "field 'tvUseful'");
        target.tvUseful = finder.castView(view, R.id.tv_useful, "field 'tvUseful'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // line is a plain View, so the found view is assigned directly without a cast.
        target.line = view;
        view = finder.findRequiredView(source, R.id.tv_ask_num, "field 'tvAskNum'");
        target.tvAskNum = finder.castView(view, R.id.tv_ask_num, "field 'tvAskNum'");
        view = finder.findRequiredView(source, R.id.tv_ask_time, "field 'tvAskTime'");
        target.tvAskTime = finder.castView(view, R.id.tv_ask_time, "field 'tvAskTime'");
        view = finder.findRequiredView(source, R.id.tv_ask_tip, "field 'tvAskTip'");
        target.tvAskTip = finder.castView(view, R.id.tv_ask_tip, "field 'tvAskTip'");
        view = finder.findRequiredView(source, R.id.fl_ask_tip, "field 'flAskTip'");
        target.flAskTip = finder.castView(view, R.id.fl_ask_tip, "field 'flAskTip'");
        view = finder.findRequiredView(source, R.id.fl_accept, "field 'flAccept'");
        target.flAccept = finder.castView(view, R.id.fl_accept, "field 'flAccept'");
        view = finder.findRequiredView(source, R.id.iv_acquire_money, "field 'ivAcquire'");
        target.ivAcquire = finder.castView(view, R.id.iv_acquire_money, "field 'ivAcquire'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'root'");
        target.root = finder.castView(view, R.id.ll_root, "field 'root'");
    }

    /**
     * Clears every field that bind set, so the holder no longer references views it has released.
     */
    @Override
    public void unbind(T target) {
        target.doctorHead = null;
        target.tvDoctorName = null;
        target.tvDoctorLevel = null;
        target.tvQuestionSuggest = null;
        target.tvUseful = null;
        target.line = null;
        target.tvAskNum = null;
        target.tvAskTime = null;
        target.tvAskTip = null;
        target.flAskTip = null;
        target.flAccept = null;
        target.ivAcquire = null;
        target.root = null;
    }
}
