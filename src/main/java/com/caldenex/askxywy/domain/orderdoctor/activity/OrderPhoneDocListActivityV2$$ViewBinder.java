/*
 * Binds and releases the activity's mMainView field: bind looks up the view with id mainView in
 * the given source and casts it into the field, and unbind sets that field back to null.
 */
package com.caldenex.askxywy.domain.orderdoctor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.ConditionsChoiceListView;

public class OrderPhoneDocListActivityV2$$ViewBinder<T extends OrderPhoneDocListActivityV2> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mainView, "field 'mMainView'");
        target.mMainView = finder.castView(view, R.id.mainView, "field 'mMainView'");
    }

    @Override
    public void unbind(T target) {
        target.mMainView = null;
    }
}
