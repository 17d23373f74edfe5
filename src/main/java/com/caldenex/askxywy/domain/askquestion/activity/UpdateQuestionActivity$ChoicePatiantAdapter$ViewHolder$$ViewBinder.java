/*
 * Fills the three views of one patient row (name text, info text and check image) into a
 * ChoicePatiantAdapter.ViewHolder by resource id, and nulls them on unbind. The holder's
 * constructor binds each newly inflated row, so the row layout must provide all three ids with
 * these widget types.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class UpdateQuestionActivity$ChoicePatiantAdapter$ViewHolder$$ViewBinder<T extends UpdateQuestionActivity.ChoicePatiantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
