/*
 * Binds the activity's two views: bind finds the mainView and titlebar ids in the source, casts
 * each one and stores it in the target's fields. unbind sets both fields back to null.
 */
package com.caldenex.askxywy.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * Auto generated ViewBinder by ButterKnifeProcess
 */
public  class OrderPhoneDocListActivity$$ViewBinder<T extends com.caldenex.askxywy.activities.OrderPhoneDocListActivity> implements ButterKnife.ViewBinder<T>   {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView throws if the id is absent, and the field description is used in that
        // error message.
        view = finder.findRequiredView(source, R.id.mainView, "field 'mMainView'");
        target.mMainView = finder.castView(view, R.id.mainView, "field 'mMainView'");


        view = finder.findRequiredView(source, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");
        target.mTitlebarTimedPromotions = finder.castView(view, R.id.titlebar_timed_promotions, "field 'mTitlebarTimedPromotions'");


    }

    @Override
    public void unbind(T target) {
        target.mMainView =  null;

        target.mTitlebarTimedPromotions =  null;

    }
}
