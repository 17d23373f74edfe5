/*
 * Horizontally scrolling tab strip for a ViewPager. Tab views come from a TabViewProvider and sit
 * in one inner horizontal LinearLayout. The tabs are rebuilt once both the pager and the provider
 * are set, in either order. selectTab highlights one tab and scrolls it into view, and onLayout
 * reapplies the selection after layout changes. Each tab gets a TabClickListener holding its
 * index.
 */
package com.caldenex.ask.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class CommonViewPagerTab extends HorizontalScrollView {

	ViewPager viewPager = null;
	private TabViewProvider tabAdapter = null;
	/**
	 * The list mirrors the container's children in creation order and is cleared with them on
	 * every rebuild.
	 */
	private final ArrayList tabViews = new ArrayList();
	private LinearLayout container;
	
	public CommonViewPagerTab(Context context, AttributeSet attrs, int defStyle) {
		// The container is this scroll view's only child, and every tab is added to it.
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}
	
	public CommonViewPagerTab(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CommonViewPagerTab(Context context) {
		this(context, null);
	}
	
	private void populateTabs() {
		container.removeAllViews();
		tabViews.clear();
		if (tabAdapter != null) {
			// There is one tab per page, so the pager needs an adapter before population. Index i
			// matches the page position handled by that tab's click listener.
			for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
				View view = tabAdapter.createTabView(i);
				container.addView(view);
				view.setFocusable(true);
				tabViews.add(view);
				view.setOnClickListener(new TabClickListener(this, i));
			}
			selectTab(viewPager.getCurrentItem());
		}
	}
	
	public final void selectTab(int position) {
		int j = 0;
		int k = 0;
		while (j < container.getChildCount()) {
			View childAt = container.getChildAt(j);
			// Every tab must be a Button, since each child is cast. The selected tab gets #3dafe5
			// text and the others black.
			childAt.setSelected(k == position);
			Button btn = (Button)childAt;
			if (k == position) {
				btn.setTextColor(Color.parseColor("#3dafe5"));
			} else {
				btn.setTextColor(Color.parseColor("#000000"));
			}
			j++;
			k++;
		}
		// A position outside the tab range skips scrolling, after the loop above has already
		// deselected every tab.
		View childAt = container.getChildAt(position);
		if (childAt == null) {
			return;
		}
		int childWidth = childAt.getMeasuredWidth();
		// The target is left - width/4 + childWidth/4, for example a 100 px tab at 300 in a 400 px
		// view gives 300 - 100 + 25 = 225.
		smoothScrollTo(childAt.getLeft() - getWidth() / 4 + childWidth / 4, getScrollY());
	}
	
	public final void setViewPager(ViewPager pager) {
		viewPager = pager;
		if ((viewPager != null) && (tabAdapter != null)) {
			populateTabs();
		}
	}
	
	public final void setTabAdapter(TabViewProvider provider) {
		tabAdapter = provider;
		if ((viewPager != null) && (tabAdapter != null)) {
			populateTabs();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Tab positions and widths are only valid after layout, so the current page is reselected
		// when the layout changes.
		if ((changed) && (viewPager != null)) {
			selectTab(viewPager.getCurrentItem());
		}
	}
}
