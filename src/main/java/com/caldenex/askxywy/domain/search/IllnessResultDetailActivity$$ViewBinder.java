/*
 * Looks up illness_list by id in the source, casts it to the field's type and stores it on the
 * target; unbind clears that field.
 */
package com.caldenex.askxywy.domain.search;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class IllnessResultDetailActivity$$ViewBinder<T extends IllnessResultDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.illness_list, "field 'illness_list'");
    target.illness_list = finder.castView(view, R.id.illness_list, "field 'illness_list'");
  }

  @Override
  public void unbind(T target) {
    target.illness_list = null;
  }
}
