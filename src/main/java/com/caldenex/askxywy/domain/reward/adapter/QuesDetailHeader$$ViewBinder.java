/*
 * Connects the thirteen views of the question header layout to QuesDetailHeader's fields and
 * clears them again. bind looks each view up by id in source with findRequiredView, then castView
 * casts it to the field's declared type, such as tagContainer to TagHorizontalScrollView and
 * pictureNum to FrameLayout. unbind sets all thirteen fields back to null.
 */
package com.caldenex.askxywy.domain.reward.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.reward.widget.TagHorizontalScrollView;

public class QuesDetailHeader$$ViewBinder<T extends QuesDetailHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The header reaches this through ButterKnife.bind(this, view), so source is the newly
        // inflated header view and every id below has to exist in it.
        View view;
        // Each quoted string names the target field in the error raised when its view is missing
        // or has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay'");
        target.tvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'");
        view = finder.findRequiredView(source, R.id.tag_container, "field 'tagContainer'");
        target.tagContainer = finder.castView(view, R.id.tag_container, "field 'tagContainer'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_question_title, "field 'tvQuestionTitle'");
        target.tvQuestionTitle = finder.castView(view, R.id.tv_question_title, "field 'tvQuestionTitle'");
        view = finder.findRequiredView(source, R.id.tv_question_content, "field 'tvQuestionContent'");
        target.tvQuestionContent = finder.castView(view, R.id.tv_question_content, "field 'tvQuestionContent'");
        view = finder.findRequiredView(source, R.id.iv_question, "field 'ivQuestion'");
        target.ivQuestion = finder.castView(view, R.id.iv_question, "field 'ivQuestion'");
        view = finder.findRequiredView(source, R.id.tv_pic_num, "field 'tvPicNum'");
        target.tvPicNum = finder.castView(view, R.id.tv_pic_num, "field 'tvPicNum'");
        // pictureNum and tvPicNum are separate views: the header toggles the visibility of
        // pictureNum and writes the picture count into tvPicNum.
        view = finder.findRequiredView(source, R.id.picture_num, "field 'pictureNum'");
        target.pictureNum = finder.castView(view, R.id.picture_num, "field 'pictureNum'");
        view = finder.findRequiredView(source, R.id.picture_container, "field 'pictureContainer'");
        target.pictureContainer = finder.castView(view, R.id.picture_container, "field 'pictureContainer'");
        view = finder.findRequiredView(source, R.id.tv_answer_count, "field 'tvAnswerCount'");
        target.tvAnswerCount = finder.castView(view, R.id.tv_answer_count, "field 'tvAnswerCount'");
        view = finder.findRequiredView(source, R.id.tv_question_time, "field 'tvQuestionTime'");
        target.tvQuestionTime = finder.castView(view, R.id.tv_question_time, "field 'tvQuestionTime'");
        view = finder.findRequiredView(source, R.id.fl_money, "field 'flMoney'");
        target.flMoney = finder.castView(view, R.id.fl_money, "field 'flMoney'");
        view = finder.findRequiredView(source, R.id.tv_question_add, "field 'tvQuestionAdd'");
        target.tvQuestionAdd = finder.castView(view, R.id.tv_question_add, "field 'tvQuestionAdd'");
    }

    /**
     * This must clear the same fields that bind sets; a field added to bind but not here would
     * keep its view referenced after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvWaitPay = null;
        target.tagContainer = null;
        target.tvMoney = null;
        target.tvQuestionTitle = null;
        target.tvQuestionContent = null;
        target.ivQuestion = null;
        target.tvPicNum = null;
        target.pictureNum = null;
        target.pictureContainer = null;
        target.tvAnswerCount = null;
        target.tvQuestionTime = null;
        target.flMoney = null;
        target.tvQuestionAdd = null;
    }
}
