/*
 * Implements ButterKnife's ViewBinder for HomeFragment. bind finds four required views by id in
 * source and casts each into the fragment's matching package-visible field. unbind sets those same
 * fields back to null. The quoted labels are the descriptions handed to the Finder for its error
 * reports.
 */
package com.caldenex.askxywy.domain.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
    target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
    view = finder.findRequiredView(source, R.id.capture_layout, "field 'captureLayout'");
    target.captureLayout = finder.castView(view, R.id.capture_layout, "field 'captureLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the four fields that bind assigned, so the fragment keeps no references to
    // the views afterwards.
    target.icon = null;
    target.query = null;
    target.searchClear = null;
    target.captureLayout = null;
  }
}
