/*
 * Connects MyBookingReferralActivity's @Bind fields to views in its layout: bind runs when the
 * activity calls ButterKnife.bind(this), and unbind clears the same fields. Each of the eleven
 * fields is filled by looking the view up by ID and casting it to the field's type. The quoted
 * text names the field in the error ButterKnife raises if a required view is missing. Because the
 * fields are assigned directly, they must stay non-private in the activity.
 */
package com.caldenex.askxywy.domain.mine.activity;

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
 * The type parameter lets the same binder serve the activity or any subclass of it.
 */
public class MyBookingReferralActivity$$ViewBinder<T extends MyBookingReferralActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is stored on the
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.fast_Interrogation, "field 'mFastInterrogation'");
    target.mFastInterrogation = finder.castView(view, R.id.fast_Interrogation, "field 'mFastInterrogation'");
    view = finder.findRequiredView(source, R.id.book_Interrogation, "field 'mBookInterrogation'");
    target.mBookInterrogation = finder.castView(view, R.id.book_Interrogation, "field 'mBookInterrogation'");
    view = finder.findRequiredView(source, R.id.ll_item_container, "field 'mItemContainer'");
    target.mItemContainer = finder.castView(view, R.id.ll_item_container, "field 'mItemContainer'");
    view = finder.findRequiredView(source, R.id.details_scrollview, "field 'mDetailsScrollview'");
    target.mDetailsScrollview = finder.castView(view, R.id.details_scrollview, "field 'mDetailsScrollview'");
    view = finder.findRequiredView(source, R.id.details_viewpager, "field 'mDetailsViewpager'");
    target.mDetailsViewpager = finder.castView(view, R.id.details_viewpager, "field 'mDetailsViewpager'");
    view = finder.findRequiredView(source, R.id.Lback, "field 'mLback'");
    target.mLback = finder.castView(view, R.id.Lback, "field 'mLback'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn'");
    target.mRefreshBtn = finder.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'");
    view = finder.findRequiredView(source, R.id.loading_progressbar, "field 'mLoadingProgressbar'");
    target.mLoadingProgressbar = finder.castView(view, R.id.loading_progressbar, "field 'mLoadingProgressbar'");
    view = finder.findRequiredView(source, R.id.refresh_progress, "field 'mRefreshProgress'");
    target.mRefreshProgress = finder.castView(view, R.id.refresh_progress, "field 'mRefreshProgress'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  /**
   * Sets each of the eleven fields back to null, which drops the activity's references to its
   * views without touching the views themselves.
   */
  @Override public void unbind(T target) {
    target.mFastInterrogation = null;
    target.mBookInterrogation = null;
    target.mItemContainer = null;
    target.mDetailsScrollview = null;
    target.mDetailsViewpager = null;
    target.mLback = null;
    target.mTitleName = null;
    target.mRefreshBtn = null;
    target.mLoadingProgressbar = null;
    target.mRefreshProgress = null;
    target.mRefresh = null;
  }
}
