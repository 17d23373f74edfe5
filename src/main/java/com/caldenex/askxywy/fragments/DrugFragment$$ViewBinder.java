/*
 * Binds DrugFragment's seven annotated view fields to views in its inflated layout, then clears
 * them. ButterKnife.bind in DrugFragment.onCreateView runs bind, and ButterKnife.unbind in
 * onDestroyView runs unbind.
 */
package com.caldenex.askxywy.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class DrugFragment$$ViewBinder<T extends DrugFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup goes through findRequiredView and castView, so a layout without one of these
    // ids, or with a view of another type, fails during bind and names the quoted field, instead
    // of leaving the field null.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_webview, "field 'fragmentWebview'");
    target.fragmentWebview = (WebView) finder.castView(view, R.id.fragment_webview, "field 'fragmentWebview'");
    view = finder.findRequiredView(source, R.id.Lback, "field 'Lback'");
    target.Lback = (ImageButton) finder.castView(view, R.id.Lback, "field 'Lback'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshBtn = (ImageButton) finder.castView(view, R.id.refresh_btn, "field 'refreshBtn'");
    view = finder.findRequiredView(source, R.id.loading_progressbar, "field 'loadingProgressbar'");
    target.loadingProgressbar = (ProgressBar) finder.castView(view, R.id.loading_progressbar, "field 'loadingProgressbar'");
    view = finder.findRequiredView(source, R.id.refresh_progress, "field 'refreshProgress'");
    target.refreshProgress = (RelativeLayout) finder.castView(view, R.id.refresh_progress, "field 'refreshProgress'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (LinearLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so the fragment must not use these views after
    // unbind.
    target.fragmentWebview = null;
    target.Lback = null;
    target.refreshBtn = null;
    target.loadingProgressbar = null;
    target.refreshProgress = null;
    target.refresh = null;
    target.titleName = null;
  }
}
