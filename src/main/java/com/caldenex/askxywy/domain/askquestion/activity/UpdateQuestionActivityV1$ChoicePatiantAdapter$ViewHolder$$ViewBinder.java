/*
 * Fills the three views of one row in the patient-choice list into a
 * ChoicePatiantAdapter.ViewHolder when the holder's constructor calls ButterKnife.bind(this, v) on
 * a freshly inflated row.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class UpdateQuestionActivityV1$ChoicePatiantAdapter$ViewHolder$$ViewBinder<T extends UpdateQuestionActivityV1.ChoicePatiantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.info, "field 'mInfo'");
        target.mInfo = (TextView) finder.castView(view, R.id.info, "field 'mInfo'");
        view = finder.findRequiredView(source, R.id.checkImg, "field 'mCheckImg'");
        target.mCheckImg = (ImageView) finder.castView(view, R.id.checkImg, "field 'mCheckImg'");
    }

    @Override
    public void unbind(T target) {
        target.mName = null;
        target.mInfo = null;
        target.mCheckImg = null;
    }
}
