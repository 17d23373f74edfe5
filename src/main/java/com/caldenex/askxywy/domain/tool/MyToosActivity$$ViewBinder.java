/*
 * Links MyToosActivity's three view fields to the views with matching ids in the given source, and
 * sets them back to null on unbind. Each lookup is a required one, so a layout that lacks any of
 * these ids makes bind fail with the quoted field name in the message. Clearing the fields on
 * unbind lets the activity stop holding its views.
 */
package com.caldenex.askxywy.domain.tool;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class MyToosActivity$$ViewBinder<T extends MyToosActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleView = (TitleViewWithBack) finder.castView((View) finder.findRequiredView(source, R.id.title_view_mytools, "field 'titleView'"), R.id.title_view_mytools, "field 'titleView'");
        target.pedometer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tools_pedometer, "field 'pedometer'"), R.id.tools_pedometer, "field 'pedometer'");
        target.drugManager = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tools_drug_manager, "field 'drugManager'"), R.id.tools_drug_manager, "field 'drugManager'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.pedometer = null;
        target.drugManager = null;
    }
}
