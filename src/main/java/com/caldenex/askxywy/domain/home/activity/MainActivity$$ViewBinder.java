/*
 * Looks up the fragment container and tab panel views by id in the given source, failing if either
 * is absent, and casts them into the matching MainActivity fields; unbind sets both fields back to
 * null so the activity drops its view references.
 */
package com.caldenex.askxywy.domain.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flFragmentContainer, "field 'flFragmentContainer'");
    target.flFragmentContainer = finder.castView(view, R.id.flFragmentContainer, "field 'flFragmentContainer'");
    view = finder.findRequiredView(source, R.id.llTabPanel, "field 'llTabPanel'");
    target.llTabPanel = finder.castView(view, R.id.llTabPanel, "field 'llTabPanel'");
  }

  @Override public void unbind(T target) {
    target.flFragmentContainer = null;
    target.llTabPanel = null;
  }
}
