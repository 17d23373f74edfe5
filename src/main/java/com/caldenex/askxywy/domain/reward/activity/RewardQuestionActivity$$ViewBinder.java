/*
 * Connects the four views of RewardQuestionActivity's layout to its fields and detaches them
 * again. bind looks each view up by id in source with findRequiredView and casts it to the field's
 * type with castView. unbind sets the same four fields back to null, so the activity stops
 * referencing those views.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class RewardQuestionActivity$$ViewBinder<T extends RewardQuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_bottom_tip, "field 'tvBottomTip'");
        target.tvBottomTip = finder.castView(view, R.id.tv_bottom_tip, "field 'tvBottomTip'");
        view = finder.findRequiredView(source, R.id.fl_bottom, "field 'flBottom'");
        target.flBottom = finder.castView(view, R.id.fl_bottom, "field 'flBottom'");
    }

    /**
     * This has to clear exactly the fields that bind assigns; a field set in bind but left out
     * here would keep its view reachable after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.recyclerView = null;
        target.tvBottomTip = null;
        target.flBottom = null;
    }
}
