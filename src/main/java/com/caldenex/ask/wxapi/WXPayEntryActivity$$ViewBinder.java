/*
 * Connects the five view fields of WXPayEntryActivity to their layout views when ButterKnife.bind
 * runs, and clears them again on unbind. findRequiredView fails if the layout lacks one of the
 * ids. The quoted field name is only used in that error message. castView converts each view to
 * the field's declared type.
 */
package com.caldenex.ask.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.ask.R;
import com.caldenex.askxywy.views.TitleBar;

public class WXPayEntryActivity$$ViewBinder<T extends com.caldenex.ask.wxapi.WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.result_image, "field 'resultImage'");
        target.resultImage = finder.castView(view, R.id.result_image, "field 'resultImage'");
        view = finder.findRequiredView(source, R.id.result_hint, "field 'resultHint'");
        target.resultHint = finder.castView(view, R.id.result_hint, "field 'resultHint'");
        view = finder.findRequiredView(source, R.id.result_back_1, "field 'resultBack1'");
        target.resultBack1 = finder.castView(view, R.id.result_back_1, "field 'resultBack1'");
        view = finder.findRequiredView(source, R.id.result_back_2, "field 'resultBack2'");
        target.resultBack2 = finder.castView(view, R.id.result_back_2, "field 'resultBack2'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be released with the activity.
        target.titleBar = null;
        target.resultImage = null;
        target.resultHint = null;
        target.resultBack1 = null;
        target.resultBack2 = null;
    }
}
