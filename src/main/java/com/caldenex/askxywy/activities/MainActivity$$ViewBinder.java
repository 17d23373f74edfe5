/*
 * Binds and releases MainActivity's view fields. bind looks up each required view by resource id
 * in the given source through the ButterKnife finder. Views declared as LinearLayout or
 * TabIconView are cast, and every view is written into the target's package-visible fields. unbind
 * clears the same nine fields so the activity no longer holds the views. The description passed
 * with each lookup names the field and appears in the finder's error when a view is missing or has
 * the wrong type.
 */
package com.caldenex.askxywy.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.TabIconView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so after bind
    // returns every field is set.
    view = finder.findRequiredView(source, R.id.view_main, "field 'mViewMain'");
    target.mViewMain = (View) view;
    view = finder.findRequiredView(source, R.id.flFragmentContainer, "field 'flFragmentContainer'");
    // castView checks the view's type against the field before the cast; plain View fields skip
    // this step.
    target.flFragmentContainer = (LinearLayout) finder.castView(view, R.id.flFragmentContainer, "field 'flFragmentContainer'");
    view = finder.findRequiredView(source, R.id.viewTabPanel1, "field 'mViewTabPanel1'");
    target.mViewTabPanel1 = (View) view;
    view = finder.findRequiredView(source, R.id.tabNews, "field 'tabNews'");
    target.tabNews = (TabIconView) finder.castView(view, R.id.tabNews, "field 'tabNews'");
    view = finder.findRequiredView(source, R.id.tabQuery, "field 'tabQuery'");
    target.tabQuery = (TabIconView) finder.castView(view, R.id.tabQuery, "field 'tabQuery'");
    view = finder.findRequiredView(source, R.id.tabDoctor, "field 'tabDoctor'");
    target.tabDoctor = (TabIconView) finder.castView(view, R.id.tabDoctor, "field 'tabDoctor'");
    view = finder.findRequiredView(source, R.id.llTabPanel, "field 'llTabPanel'");
    target.llTabPanel = (LinearLayout) finder.castView(view, R.id.llTabPanel, "field 'llTabPanel'");
    view = finder.findRequiredView(source, R.id.tabDrug, "field 'tabDrug'");
    target.tabDrug = (TabIconView) finder.castView(view, R.id.tabDrug, "field 'tabDrug'");
    view = finder.findRequiredView(source, R.id.tabMine, "field 'tabMine'");
    target.tabMine = (TabIconView) finder.castView(view, R.id.tabMine, "field 'tabMine'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, in the same order.
    target.mViewMain = null;
    target.flFragmentContainer = null;
    target.mViewTabPanel1 = null;
    target.tabNews = null;
    target.tabQuery = null;
    target.tabDoctor = null;
    target.llTabPanel = null;
    target.tabDrug = null;
    target.tabMine = null;
  }
}
