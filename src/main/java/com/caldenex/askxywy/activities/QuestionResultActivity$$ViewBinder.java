/*
 * Binds QuestionResultActivity's home button, personal-center button, title bar and content text
 * to their views by id through ButterKnife's Finder, and releases them on unbind.
 */
package com.caldenex.askxywy.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.TitleBar;

public class QuestionResultActivity$$ViewBinder<T extends QuestionResultActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_result_back_home, "field 'questionResultBackHome'");
    target.questionResultBackHome = (TextView) finder.castView(view, R.id.question_result_back_home, "field 'questionResultBackHome'");
    view = finder.findRequiredView(source, R.id.question_result_back_personal_center, "field 'questionResultBackPersonalCenter'");
    target.questionResultBackPersonalCenter = (TextView) finder.castView(view, R.id.question_result_back_personal_center, "field 'questionResultBackPersonalCenter'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.question_result_con, "field 'questionResultCon'");
    target.questionResultCon = (TextView) finder.castView(view, R.id.question_result_con, "field 'questionResultCon'");
  }

  /**
   * Clears all four fields so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.questionResultBackHome = null;
    target.questionResultBackPersonalCenter = null;
    target.titleBar = null;
    target.questionResultCon = null;
  }
}
