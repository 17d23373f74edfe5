/*
 * Connects MyCommunityActivity's annotated view fields to the views of its layout, and clears them
 * again. bind looks up each id through the ButterKnife finder, casts the view to the field's type
 * and assigns it straight onto the target, so those fields must not be private. unbind nulls the
 * same eleven fields that bind sets. T is bounded by MyCommunityActivity, so subclasses of that
 * activity can use this binder too.
 */
package com.caldenex.askxywy.community.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.view.ScrollerTabView;

/**
 * ButterKnife 绑定
 */
public class MyCommunityActivity$$ViewBinder<T extends MyCommunityActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes a lookup followed by a cast. findRequiredView fails with an error quoting
     * text such as "field 'mLback'" when the id is absent from source, and castView fails the same
     * way when the view has an unexpected type. A layout change that drops or retypes any of these
     * ids therefore breaks the activity's onCreate.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.Lback, "field 'mLback'");
        target.mLback = (ImageButton) finder.castView(view, R.id.Lback, "field 'mLback'");
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
        target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view = (View) finder.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn'");
        target.mRefreshBtn = (ImageButton) finder.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'");
        view = (View) finder.findRequiredView(source, R.id.loading_progressbar, "field 'mLoadingProgressbar'");
        target.mLoadingProgressbar = (ProgressBar) finder.castView(view, R.id.loading_progressbar, "field 'mLoadingProgressbar'");
        view = (View) finder.findRequiredView(source, R.id.refresh_progress, "field 'mRefreshProgress'");
        target.mRefreshProgress = (RelativeLayout) finder.castView(view, R.id.refresh_progress, "field 'mRefreshProgress'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = (LinearLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
        view = (View) finder.findRequiredView(source, R.id.tab1, "field 'mTab1'");
        target.mTab1 = (TextView) finder.castView(view, R.id.tab1, "field 'mTab1'");
        view = (View) finder.findRequiredView(source, R.id.tab2, "field 'mTab2'");
        target.mTab2 = (TextView) finder.castView(view, R.id.tab2, "field 'mTab2'");
        view = (View) finder.findRequiredView(source, R.id.ll_item_container, "field 'mLlItemContainer'");
        target.mLlItemContainer = (LinearLayout) finder.castView(view, R.id.ll_item_container, "field 'mLlItemContainer'");
        // The field name mScllorTabView is kept as written because it is assigned by name here;
        // the ids scroll_view and container feed the tab indicator and the pager.
        view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'mScllorTabView'");
        target.mScllorTabView = (ScrollerTabView) finder.castView(view, R.id.scroll_view, "field 'mScllorTabView'");
        view = (View) finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.container, "field 'mViewPager'");
    }

    /**
     * Clears every field set in bind, so the activity no longer holds references to views of a
     * discarded layout.
     */
    @Override
    public void unbind(T target) {
        target.mLback = null;
        target.mTitleName = null;
        target.mRefreshBtn = null;
        target.mLoadingProgressbar = null;
        target.mRefreshProgress = null;
        target.mRefresh = null;
        target.mTab1 = null;
        target.mTab2 = null;
        target.mLlItemContainer = null;
        target.mScllorTabView = null;
        target.mViewPager = null;
    }
}
