/*
 * Links WebFragment's seven view fields to the views that carry their ids inside the given source
 * view, and sets all seven back to null on unbind. Each lookup is a required one, and the cast is
 * checked against the declared field type. A layout that is missing an id, or uses one for a view
 * of another class, therefore fails here and names the field, rather than failing later.
 */
package com.caldenex.askxywy.domain.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.fragmentWebview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_webview, "field 'fragmentWebview'"), R.id.fragment_webview, "field 'fragmentWebview'");
        target.Lback = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.Lback, "field 'Lback'"), R.id.Lback, "field 'Lback'");
        target.refreshBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'"), R.id.refresh_btn, "field 'refreshBtn'");
        target.loadingProgressbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.loading_progressbar, "field 'loadingProgressbar'"), R.id.loading_progressbar, "field 'loadingProgressbar'");
        target.refreshProgress = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_progress, "field 'refreshProgress'"), R.id.refresh_progress, "field 'refreshProgress'");
        target.refresh = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    }

    @Override
    public void unbind(T target) {
        // WebFragment.onDestroyView destroys the web view and nulls this field before it calls
        // unbind, so this line only repeats that step.
        target.fragmentWebview = null;
        target.Lback = null;
        target.refreshBtn = null;
        target.loadingProgressbar = null;
        target.refreshProgress = null;
        target.refresh = null;
        target.titleName = null;
    }
}
