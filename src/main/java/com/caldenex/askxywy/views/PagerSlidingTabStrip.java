package com.caldenex.askxywy.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.caldenex.askxywy.widget.tablayout.SlidingTabLayoutV1;

/**
 * Tab strip of the community screen: one tab per page of the ViewPager, titled with the adapter's page titles.
 * A tapped tab shows its page and is reported to the {@link OnClickCallBackListener}.
 */
public class PagerSlidingTabStrip extends SlidingTabLayoutV1 {

    /** Told which tab was tapped. */
    public interface OnClickCallBackListener {
        void onClickCallBack(int position);
    }

    private OnClickCallBackListener clickCallback;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabSpaceEqual(true);
    }

    public void setOnClickCallBackListener(OnClickCallBackListener callback) {
        clickCallback = callback;
    }

    public void setUnderlineColorResource(int colorRes) {
        setUnderlineColor(getResources().getColor(colorRes));
    }

    @Override
    public void setViewPager(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        if (titles.isEmpty() && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTab(title == null ? "" : title.toString());
            }
        }
        super.setViewPager(pager);
    }

    public void setCurrentItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        } else {
            select(position);
        }
    }

    @Override
    protected void onTabClick(int index) {
        super.onTabClick(index);
        if (clickCallback != null) {
            clickCallback.onClickCallBack(index);
        }
    }
}
