/*
 * Wires the views of a FamilyDoctorActivity layout into that activity's fields and clears them
 * again. bind looks up each of eleven ids in the source through the ButterKnife Finder, casts the
 * found view to the field's type and stores it on the target. unbind sets the same eleven fields
 * back to null, so the activity no longer holds its views.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class FamilyDoctorActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.FamilyDoctorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when an id is missing from the layout, and
   * the quoted field name goes into that failure's message. castView then converts the found view
   * to the type the field is declared with.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines below finds one id and assigns the
    // cast result to the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.family_listview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.family_listview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.btn_depart, "field 'btnDepart'");
    target.btnDepart = finder.castView(view, R.id.btn_depart, "field 'btnDepart'");
    view = finder.findRequiredView(source, R.id.btn_ill, "field 'btnill'");
    target.btnill = finder.castView(view, R.id.btn_ill, "field 'btnill'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshBtn = finder.castView(view, R.id.refresh_btn, "field 'refreshBtn'");
    view = finder.findRequiredView(source, R.id.refresh_progress, "field 'refreshProgress'");
    target.refreshProgress = finder.castView(view, R.id.refresh_progress, "field 'refreshProgress'");
    view = finder.findRequiredView(source, R.id.error_tv, "field 'errorTv'");
    target.errorTv = finder.castView(view, R.id.error_tv, "field 'errorTv'");
    view = finder.findRequiredView(source, R.id.wait_tv, "field 'waitTv'");
    target.waitTv = finder.castView(view, R.id.wait_tv, "field 'waitTv'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.Lback, "field 'Lback'");
    target.Lback = finder.castView(view, R.id.Lback, "field 'Lback'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
  }

  /**
   * Must reset exactly the fields that bind assigns. A field added to bind but not here keeps its
   * view after unbind.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.header = null;
    target.btnDepart = null;
    target.btnill = null;
    target.refreshBtn = null;
    target.refreshProgress = null;
    target.errorTv = null;
    target.waitTv = null;
    target.search = null;
    target.Lback = null;
    target.titleName = null;
  }
}
