/*
 * Connects the four views of the circle footer layout to QuesDetailCircleFooter's fields and
 * clears them again. bind looks each view up by id in source with findRequiredView and casts it
 * with castView, so in that layout btnEnter has to be a FrameLayout and ivCircleHead a
 * CircleImageView. unbind nulls the same four fields.
 */
package com.caldenex.askxywy.domain.reward.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.CircleImageView;

public class QuesDetailCircleFooter$$ViewBinder<T extends QuesDetailCircleFooter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string names the field in the error raised when its view is missing or has
        // the wrong type.
        view = finder.findRequiredView(source, R.id.iv_circle_head, "field 'ivCircleHead'");
        target.ivCircleHead = finder.castView(view, R.id.iv_circle_head, "field 'ivCircleHead'");
        view = finder.findRequiredView(source, R.id.tv_circle_title, "field 'tvCircleTitle'");
        target.tvCircleTitle = finder.castView(view, R.id.tv_circle_title, "field 'tvCircleTitle'");
        view = finder.findRequiredView(source, R.id.tv_circle_describe, "field 'tvCircleDescribe'");
        target.tvCircleDescribe = finder.castView(view, R.id.tv_circle_describe, "field 'tvCircleDescribe'");
        view = finder.findRequiredView(source, R.id.btn_enter, "field 'btnEnter'");
        target.btnEnter = finder.castView(view, R.id.btn_enter, "field 'btnEnter'");
    }

    @Override
    public void unbind(T target) {
        target.ivCircleHead = null;
        target.tvCircleTitle = null;
        target.tvCircleDescribe = null;
        target.btnEnter = null;
    }
}
