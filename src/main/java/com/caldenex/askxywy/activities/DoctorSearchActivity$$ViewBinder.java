/*
 * Binds the four views of the doctor search layout to the target activity's fields by id. Each
 * lookup throws an exception naming the field if the id is absent or the view has the wrong type,
 * and unbind resets all four fields to null.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class DoctorSearchActivity$$ViewBinder<T extends DoctorSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainView, "field 'mMainView'");
    target.mMainView = finder.castView(view, R.id.mainView, "field 'mMainView'");
    view = finder.findRequiredView(source, R.id.searchTv, "field 'mSearchTv'");
    target.mSearchTv = finder.castView(view, R.id.searchTv, "field 'mSearchTv'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn'");
    target.mCancelBtn = finder.castView(view, R.id.cancelBtn, "field 'mCancelBtn'");
  }

  @Override public void unbind(T target) {
    target.mMainView = null;
    target.mSearchTv = null;
    target.mSearch = null;
    target.mCancelBtn = null;
  }
}
