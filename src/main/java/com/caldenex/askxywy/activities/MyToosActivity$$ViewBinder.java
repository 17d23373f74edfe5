/*
 * Assigns the title bar and the two tool rows of the my-tools layout to a MyToosActivity's fields
 * by id, casting each one to its field type, and unbind sets all three back to null. Every lookup
 * is required, so a missing id fails binding with a message naming the quoted field.
 */
package com.caldenex.askxywy.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class MyToosActivity$$ViewBinder<T extends MyToosActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view_mytools, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view_mytools, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.tools_pedometer, "field 'pedometer'");
        target.pedometer = finder.castView(view, R.id.tools_pedometer, "field 'pedometer'");
        view = finder.findRequiredView(source, R.id.tools_drug_manager, "field 'drugManager'");
        target.drugManager = finder.castView(view, R.id.tools_drug_manager, "field 'drugManager'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.pedometer = null;
        target.drugManager = null;
    }
}
