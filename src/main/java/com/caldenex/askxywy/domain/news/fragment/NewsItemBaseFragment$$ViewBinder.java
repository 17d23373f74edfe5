/*
 * Binds NewsItemBaseFragment's RecyclerView and pull-to-refresh view by id as required views, so a
 * layout missing either one fails at bind. unbind nulls both fields.
 */
package com.caldenex.askxywy.domain.news.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class NewsItemBaseFragment$$ViewBinder<T extends NewsItemBaseFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {

        target.mRecyclerView=  finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"),  R.id.recyclerView, "field 'mRecyclerView'");
        target.mPullToRefresh= finder.castView((View) finder.findRequiredView(source, R.id.pullToRefresh, "field 'mPullToRefresh'"), R.id.pullToRefresh, "field 'mPullToRefresh'");
    }

    @Override
    public void unbind(T target)
    {

        target.mRecyclerView= null;
        target.mPullToRefresh= null;

    }
}
