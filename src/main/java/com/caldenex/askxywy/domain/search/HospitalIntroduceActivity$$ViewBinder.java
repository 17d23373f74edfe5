/*
 * Connects the two TextView fields of HospitalIntroduceActivity to views by resource id: bind
 * looks up title_text and introduce_tv, and unbind sets them back to null.
 */
package com.caldenex.askxywy.domain.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class HospitalIntroduceActivity$$ViewBinder<T extends HospitalIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if the id is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.introduce_tv, "field 'introduce_tv'");
    target.introduce_tv = finder.castView(view, R.id.introduce_tv, "field 'introduce_tv'");
  }

  /**
   * Clears the references so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.title_text = null;
    target.introduce_tv = null;
  }
}
