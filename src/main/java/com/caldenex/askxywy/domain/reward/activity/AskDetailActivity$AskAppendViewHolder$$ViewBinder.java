/*
 * Binds the four views of one follow-up row to the fields of AskAppendViewHolder. bind finds each
 * required id in the given source, casts it to the field's type and stores it, failing with the
 * quoted field name if an id is absent. unbind nulls them again. The holder's constructor passes
 * its inflated row as source, so ids resolve inside that row only.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class AskDetailActivity$AskAppendViewHolder$$ViewBinder<T extends com.caldenex.askxywy.domain.reward.activity.AskDetailActivity.AskAppendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mTime = null;
    target.mLogo = null;
    target.mContent = null;
  }
}
