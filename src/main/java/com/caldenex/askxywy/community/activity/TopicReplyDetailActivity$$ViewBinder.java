/*
 * Connects the activity's view fields to its layout. bind looks up each id in source through the
 * ButterKnife finder, which requires the view to exist, casts it to the field's type and stores it
 * on the target; unbind later sets the same fourteen fields back to null. The description string
 * passed with each lookup names the field for the finder's error message. bind must run after the
 * layout is set, and the fields must not be read after unbind.
 */
package com.caldenex.askxywy.community.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class TopicReplyDetailActivity$$ViewBinder<T extends TopicReplyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the views. Each pair of lines finds one view and then casts
   * it, so adding a field means adding a pair here and a matching null in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_like, "field 'mBtnLike'");
    target.mBtnLike = finder.castView(view, R.id.btn_like, "field 'mBtnLike'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.swip_index, "field 'swipIndex'");
    target.swipIndex = finder.castView(view, R.id.swip_index, "field 'swipIndex'");
    view = finder.findRequiredView(source, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    target.loadFailedImageview = finder.castView(view, R.id.load_failed_imageview, "field 'loadFailedImageview'");
    view = finder.findRequiredView(source, R.id.load_failed_text, "field 'loadFailedText'");
    target.loadFailedText = finder.castView(view, R.id.load_failed_text, "field 'loadFailedText'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.load_failed_view, "field 'loadFailedView'");
    target.loadFailedView = finder.castView(view, R.id.load_failed_view, "field 'loadFailedView'");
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
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
  }

  /**
   * Clears every reference that bind set, so the target no longer holds its views once unbound.
   */
  @Override public void unbind(T target) {
    target.mBtnLike = null;
    target.mTvComment = null;
    target.swipIndex = null;
    target.loadFailedImageview = null;
    target.loadFailedText = null;
    target.reload = null;
    target.loadFailedView = null;
    target.mLback = null;
    target.mTitleName = null;
    target.mRefreshBtn = null;
    target.mLoadingProgressbar = null;
    target.mRefreshProgress = null;
    target.mRefresh = null;
    target.mListview = null;
  }
}
