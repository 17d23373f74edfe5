/*
 * Fills the search screen's two view fields when `ButterKnife.bind` runs on the activity. Each
 * view is looked up by id in the given source and cast to the field's type, and `unbind` sets both
 * fields back to null.
 */
package com.caldenex.askxywy.domain.search.hospital;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class SearchHospitalActivity$$ViewBinder<T extends SearchHospitalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // `findRequiredView` fails with a message naming the field if the layout has no view with
        // this id, so the layout must contain both ids.
        target.mMainView = (ConditionsChoiceListView) finder.castView((View) finder.findRequiredView(source, R.id.mainView, "field 'mMainView'"), R.id.mainView, "field 'mMainView'");
        target.mTitlebarTimedPromotions = (TitleViewWithBack) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'"), R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released once the activity no longer needs
        // them.
        target.mMainView = null;
        target.mTitlebarTimedPromotions = null;
    }
}
