/*
 * Fills a grid tile holder's icon and name fields from one inflated tile view, and nulls them on
 * unbind. The lookups are required, so a tile layout that lacks either ID fails when the holder is
 * built.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import com.caldenex.askxywy.R;

public class AllFuctionsActivity$ViewHolder$$ViewBinder<T extends com.caldenex.askxywy.activities.AllFuctionsActivity.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
  }

  @Override public void unbind(T target) {
    target.mLogo = null;
    target.mName = null;
  }
}
