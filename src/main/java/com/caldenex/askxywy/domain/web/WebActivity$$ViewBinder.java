/*
 * Wires the views of WebActivity's layout into its fields and clears them again: bind looks up
 * each view by resource id through the ButterKnife finder and casts it to the field's type, and
 * unbind sets the same ten fields back to null, which WebActivity.onDestroy triggers through
 * ButterKnife.unbind.
 */
package com.caldenex.askxywy.domain.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

/**
 * The type parameter lets the same binder fill any subclass of WebActivity, since every field it
 * writes is declared there with package access.
 */
public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is a required one: if the layout lacks an id, the finder fails at bind time and
     * the quoted field string names the missing field in that failure, so a renamed id shows up in
     * onCreate rather than as a null view later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.fragmentWebview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_webview, "field 'fragmentWebview'"), R.id.fragment_webview,
                "field 'fragmentWebview'");
        target.mClose = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.title_back, "field 'mClose'"), R.id.title_back, "field 'mClose'");
        target.mBackPrevious = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.title_back_one_step, "field 'mBackPrevious'"), R.id.title_back_one_step,
                "field 'mBackPrevious'");
        target.refreshBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'"), R.id.refresh_btn, "field " +
                "'refreshBtn'");
        target.refreshProgress = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_progress, "field 'refreshProgress'"), R.id
                .refresh_progress, "field 'refreshProgress'");
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name,
                "field 'mTitleName'");
        target.refreshL = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refreshL'"), R.id.refresh, "field 'refreshL'");
        target.loadFailedView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'"), R.id
                .load_failed_view, "field 'loadFailedView'");
        target.reload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.reload, "field 'reload'"), R.id.reload, "field 'reload'");
        target.webPbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.web_pbar, "field 'webPbar'"), R.id.web_pbar, "field 'webPbar'");
    }

    /**
     * Releases the view references so the activity holds no views after unbinding; the WebView
     * field may already be null here because WebActivity.onDestroy destroys and clears it before
     * calling ButterKnife.unbind.
     */
    @Override
    public void unbind(T target) {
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
    }
}
