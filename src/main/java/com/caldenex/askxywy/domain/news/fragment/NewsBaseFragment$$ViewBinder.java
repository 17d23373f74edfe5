/*
 * Connects NewsBaseFragment's four view fields to views in its inflated layout, and clears them
 * again. bind looks up each id as a required view and casts it to the field's type, so a layout
 * missing any of the four ids fails at bind time. unbind sets all four back to null, so the
 * fragment holds no views once its view is destroyed.
 */
package com.caldenex.askxywy.domain.news.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.R;

public class NewsBaseFragment$$ViewBinder<T extends NewsBaseFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {

        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
        target.mChannelLayout = finder.castView((View) finder.findRequiredView(source, R.id.channel_layout, "field 'mChannelLayout'"), R.id.channel_layout, "field 'mChannelLayout'");
        target.btnChannel= finder.castView((View) finder.findRequiredView(source, R.id.btn_channel, "field 'btnChannel'"), R.id.btn_channel, "field 'btnChannel'");

        target.channelArrow= finder.castView((View) finder.findRequiredView(source, R.id.iv_channel_arrow, "field 'channelArrow'"), R.id.iv_channel_arrow, "field 'channelArrow'");
    }

    @Override
    public void unbind(T target)
    {

        target.mViewPager = null;
        target.mChannelLayout = null;
        target.btnChannel=null;
        target.channelArrow=null;

    }
}
