/*
 * Binds the name text, info text and check image of one patient row into the adapter's ViewHolder,
 * and nulls those three fields on unbind. The holder's constructor starts this with
 * ButterKnife.bind on the row view it is given, so each newly inflated row is bound once.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class SpecialDocVisitActivityV2$ChoicePatiantAdapter$ViewHolder$$ViewBinder<T extends com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivityV2.ChoicePatiantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.info, "field 'mInfo'");
    target.mInfo = finder.castView(view, R.id.info, "field 'mInfo'");
    view = finder.findRequiredView(source, R.id.checkImg, "field 'mCheckImg'");
    target.mCheckImg = finder.castView(view, R.id.checkImg, "field 'mCheckImg'");
  }

  @Override
  public void unbind(T target) {
    target.mName = null;
    target.mInfo = null;
    target.mCheckImg = null;
  }
}
