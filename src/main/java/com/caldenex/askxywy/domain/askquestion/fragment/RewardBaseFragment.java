/*
 * Abstract fragment base that calls the subclass's initContent on every resume and reports page
 * start and end for pageTag to AnalyticsTracker, including when the fragment is hidden or shown.
 */
package com.caldenex.askxywy.domain.askquestion.fragment;

import com.caldenex.askxywy.community.fragment.BaseFragment;
import com.caldenex.askxywy.util.AnalyticsTracker;

public abstract class RewardBaseFragment extends BaseFragment {

    public  String pageTag = "xywy";

    @Override
    public void onResume() {
        super.onResume();
        initContent();
        AnalyticsTracker.onPageStart(pageTag);
    }

    @Override
    public void onPause() {
        // Page end is reported before the superclass pauses, the reverse of onResume, which
        // reports start after it resumes.
        AnalyticsTracker.onPageEnd(pageTag);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(hidden){
            AnalyticsTracker.onPageEnd(pageTag);
        }else {
            AnalyticsTracker.onPageStart(pageTag);
        }
    }

    public abstract void initContent();
}
