/*
 * Binds the doctor list activity's views for ButterKnife: bind looks up each required view by id
 * in the source and casts it into the matching activity field, and unbind sets the same fields
 * back to null.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class OrderPhoneDocListActivityV1$$ViewBinder<T extends OrderPhoneDocListActivityV1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The field name is passed with each id so that a missing view can be reported against
        // that field.
        target.mMainView = finder.castView((View) finder.findRequiredView(source, R.id.mainView, "field 'mMainView'"), R.id.mainView, "field 'mMainView'");
        target.mTitlebarTimedPromotions = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'"), R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    }

    @Override
    public void unbind(T target) {

        target.mMainView = null;
        target.mTitlebarTimedPromotions = null;
    }
}
