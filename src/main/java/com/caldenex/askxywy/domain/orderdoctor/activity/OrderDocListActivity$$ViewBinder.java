/*
 * Butter Knife binder for OrderDocListActivity. bind looks up each of eight views by id in source,
 * casts it, and stores it in the matching activity field. unbind sets the same eight fields back
 * to null.
 */
package com.caldenex.askxywy.domain.orderdoctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class OrderDocListActivity$$ViewBinder<T extends com.caldenex.askxywy.domain.orderdoctor.activity.OrderDocListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails if an id is absent from the
    // layout, and the quoted field name appears in the error raised when a lookup or cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'head_img'");
    target.head_img = finder.castView(view, R.id.head_img, "field 'head_img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    target.job = finder.castView(view, R.id.job, "field 'job'");
    view = finder.findRequiredView(source, R.id.department, "field 'department'");
    target.department = finder.castView(view, R.id.department, "field 'department'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
    target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
    view = finder.findRequiredView(source, R.id.no_doc_list_rl, "field 'no_doc_list_rl'");
    target.no_doc_list_rl = finder.castView(view, R.id.no_doc_list_rl, "field 'no_doc_list_rl'");
    view = finder.findRequiredView(source, R.id.doc_list, "field 'doc_list'");
    target.doc_list = finder.castView(view, R.id.doc_list, "field 'doc_list'");
    view = finder.findRequiredView(source, R.id.inquiry_tv, "field 'inquiry_tv'");
    target.inquiry_tv = finder.castView(view, R.id.inquiry_tv, "field 'inquiry_tv'");
  }

  /**
   * This must clear exactly the fields that bind sets, so the activity stops holding its views
   * after unbinding. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.head_img = null;
    target.name = null;
    target.job = null;
    target.department = null;
    target.hospital = null;
    target.no_doc_list_rl = null;
    target.doc_list = null;
    target.inquiry_tv = null;
  }
}
