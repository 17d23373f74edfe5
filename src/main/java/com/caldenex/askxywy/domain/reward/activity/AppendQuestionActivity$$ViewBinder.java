/*
 * Links AppendQuestionActivity's title bar and content edit field to the views with ids
 * titlebar_timed_promotions and content, and sets both fields back to null on unbind.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class AppendQuestionActivity$$ViewBinder<T extends com.caldenex.askxywy.domain.reward.activity.AppendQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the field, when the id is absent, so a layout used by this
    // activity needs both ids.
    target.mTitlebarTimedPromotions = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'"), R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    target.mContent = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling releases the activity's hold on the views.
    target.mTitlebarTimedPromotions = null;
    target.mContent = null;
  }
}
