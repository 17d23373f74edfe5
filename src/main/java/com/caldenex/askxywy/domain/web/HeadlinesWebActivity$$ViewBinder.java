/*
 * Connects the views of the activity's inflated layout to its view fields, and later clears them.
 * ButterKnife.bind(this) in the activity's onCreate leads to bind, which looks up each view by id
 * in source and writes it straight into a package-visible field of the target. ButterKnife.unbind
 * in onDestroy leads to unbind. Views must therefore be bound before any activity code reads these
 * fields, and they are null again after unbind.
 */
package com.caldenex.askxywy.domain.web;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

/**
 * Typed on the activity class or a subclass, and writes its fields directly; this works because
 * both classes sit in the same package and the fields are not private.
 */
public class HeadlinesWebActivity$$ViewBinder<T extends com.caldenex.askxywy.domain.web.HeadlinesWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when an id is absent from
    // source, so each of these ids must exist in the layout. castView then converts the found view
    // to the field's declared type and uses the same description in its failure message.
    View view;
    view = finder.findRequiredView(source, R.id.communtCount, "field 'mCommuntCount'");
    target.mCommuntCount = finder.castView(view, R.id.communtCount, "field 'mCommuntCount'");
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'mSaveBtn'");
    target.mSaveBtn = finder.castView(view, R.id.saveBtn, "field 'mSaveBtn'");
    view = finder.findRequiredView(source, R.id.shareBtn, "field 'mShareBtn'");
    target.mShareBtn = finder.castView(view, R.id.shareBtn, "field 'mShareBtn'");
    view = finder.findRequiredView(source, R.id.fragment_webview, "field 'fragmentWebview'");
    target.fragmentWebview = finder.castView(view, R.id.fragment_webview, "field 'fragmentWebview'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.title_back, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.title_back_one_step, "field 'mBackPrevious'");
    target.mBackPrevious = finder.castView(view, R.id.title_back_one_step, "field 'mBackPrevious'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshBtn = finder.castView(view, R.id.refresh_btn, "field 'refreshBtn'");
    view = finder.findRequiredView(source, R.id.refresh_progress, "field 'refreshProgress'");
    target.refreshProgress = finder.castView(view, R.id.refresh_progress, "field 'refreshProgress'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshL'");
    target.refreshL = finder.castView(view, R.id.refresh, "field 'refreshL'");
    view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
    target.loadFailedView = finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.web_pbar, "field 'webPbar'");
    target.webPbar = finder.castView(view, R.id.web_pbar, "field 'webPbar'");
    view = finder.findRequiredView(source, R.id.bottomContainer, "field 'bottomContainer'");
    // bottomContainer, commetBtn and commitBtn are declared as plain View in the activity, so the
    // found view is stored with no cast.
    target.bottomContainer = view;
    view = finder.findRequiredView(source, R.id.commentEdittext, "field 'commentEdittext'");
    target.commentEdittext = finder.castView(view, R.id.commentEdittext, "field 'commentEdittext'");
    view = finder.findRequiredView(source, R.id.commetBtn, "field 'commetBtn'");
    target.commetBtn = view;
    view = finder.findRequiredView(source, R.id.baseContainer, "field 'baseContainer'");
    target.baseContainer = finder.castView(view, R.id.baseContainer, "field 'baseContainer'");
    view = finder.findRequiredView(source, R.id.inputContainer, "field 'inputContainer'");
    target.inputContainer = finder.castView(view, R.id.inputContainer, "field 'inputContainer'");
    view = finder.findRequiredView(source, R.id.realInputET, "field 'realInputET'");
    target.realInputET = finder.castView(view, R.id.realInputET, "field 'realInputET'");
    view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn'");
    target.commitBtn = view;
  }

  /**
   * Sets every field that bind wrote back to null, so the target holds no views after unbind.
   * Activity code that runs later, such as the refreshBtn check in onProgressChanged, sees null.
   */
  @Override
  public void unbind(T target) {
    target.mCommuntCount = null;
    target.mSaveBtn = null;
    target.mShareBtn = null;
    target.fragmentWebview = null;
    target.mClose = null;
    target.mBackPrevious = null;
    target.refreshBtn = null;
    target.refreshProgress = null;
    target.mTitleName = null;
    target.refreshL = null;
    target.loadFailedView = null;
    target.reload = null;
    target.webPbar = null;
    target.bottomContainer = null;
    target.commentEdittext = null;
    target.commetBtn = null;
    target.baseContainer = null;
    target.inputContainer = null;
    target.realInputET = null;
    target.commitBtn = null;
  }
}
