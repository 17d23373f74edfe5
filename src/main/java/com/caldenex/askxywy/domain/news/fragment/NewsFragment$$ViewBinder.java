/*
 * Binds NewsFragment's three tab text views and its fragment container by id, failing when any
 * required view is absent. unbind nulls those four fields, so the fragment holds no views once its
 * view is gone.
 */
package com.caldenex.askxywy.domain.news.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {

        target.newsTab   =finder.castView((View) finder.findRequiredView(source, R.id.news, "field 'newsTab'"),  R.id.news, "field 'newsTab'");
        target.liveTab   =finder.castView((View) finder.findRequiredView(source, R.id.live, "field 'liveTab'"),  R.id.live, "field 'liveTab'");
        target.videoTab  =finder.castView((View) finder.findRequiredView(source, R.id.video, "field 'videoTab'"), R.id.video, "field 'videoTab'");
        target.flContainer=finder.castView((View) finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'"), R.id.fl_container, "field 'flContainer'");
    }

    @Override
    public void unbind(T target)
    {

        target.newsTab = null;
        target.liveTab = null;
        target.videoTab = null;
        target.flContainer = null;

    }
}
