/*
 * Looks up the fl_container view in source on bind, fails if the layout lacks that ID, and casts
 * the view into mFlContainer; unbind clears the field again.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class RewardSelectMoneyActivity$$ViewBinder<T extends RewardSelectMoneyActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mFlContainer =
                finder.castView((View) finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'"),
                        R.id.fl_container, "field 'mFlContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mFlContainer = null;
    }
}
