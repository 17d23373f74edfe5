/*
 * Connects ChangeDoctorList to its layout. bind looks up the title bar, doctor list and submit
 * button by id and casts the first two to their declared types. unbind nulls the same three fields
 * so the activity no longer holds the views. A required view missing from the layout makes the
 * finder fail during bind.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class ChangeDoctorList$$ViewBinder<T extends ChangeDoctorList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field \'mTitleBar\'");
        target.mTitleBar = (TitleViewWithBack) finder.castView(view, R.id.title_bar, "field \'mTitleBar\'");
        view = (View) finder.findRequiredView(source, R.id.docLV, "field \'mDocLV\'");
        target.mDocLV = (ListView) finder.castView(view, R.id.docLV, "field \'mDocLV\'");
        view = (View) finder.findRequiredView(source, R.id.submitBtn, "field \'submitBtn\'");
        target.submitBtn = view;
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mDocLV = null;
        target.submitBtn = null;
    }
}
