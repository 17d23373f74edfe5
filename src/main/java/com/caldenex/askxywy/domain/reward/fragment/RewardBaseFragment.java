/*
 * Reports page start and end to StatisticsUtil under a name each subclass supplies through
 * setPageName. It covers both pause/resume and the fragment being hidden or shown.
 */
package com.caldenex.askxywy.domain.reward.fragment;

import com.caldenex.askxywy.community.fragment.BaseFragment;
import com.caldenex.askxywy.util.StatisticsUtil;

public abstract class RewardBaseFragment extends BaseFragment {

    public String pageName = "xywy";
    @Override
    public void onResume() {
        super.onResume();
        // setPageName must run before onPageStart, so the start event carries the subclass name
        // rather than the "xywy" default.
        setPageName();
        StatisticsUtil.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        StatisticsUtil.onPageEnd(pageName);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            StatisticsUtil.onPageEnd(pageName);
        } else {
            StatisticsUtil.onPageStart(pageName);
        }
    }

    /**
     * 设置页面名称
     */
    public abstract void setPageName();
}
