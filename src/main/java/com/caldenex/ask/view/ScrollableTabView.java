/*
 * A horizontally scrolling strip of tab views kept in step with a ViewPager. Tabs are built only
 * once both a ViewPager and a TabAdapter are set, in either order, with one tab per pager page.
 * Tapping a tab moves the pager. selectTab highlights the chosen tab and scrolls it into view, and
 * onLayout reselects the current page after the layout changes.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

// subcalss HorizontalScrollView for tabbed view
public class ScrollableTabView extends HorizontalScrollView {

	ViewPager viewPager = null;
	private TabAdapter tabAdapter = null;
	private final LinearLayout tabContainer;
	/**
	 * Holds the tab views in the same order as tabContainer's children, and is rebuilt together
	 * with them.
	 */
	private final ArrayList tabViews = new ArrayList();
	/**
	 * Hex string parsed with Color.parseColor for the selected tab's text. Unselected tabs get a
	 * fixed grey.
	 */
	String selectedColor = "#3dafe5";

	public ScrollableTabView(Context context) {
		this(context, null);
	}

	public ScrollableTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollableTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		this.setHorizontalScrollBarEnabled(false);
		this.setHorizontalFadingEdgeEnabled(false);
		// Make sure we're always running horizontally
		this.tabContainer = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.tabContainer.setLayoutParams(params);
		this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		// The LinearLayout is the scroll view's single child, since HorizontalScrollView holds
		// only one.
		this.addView(tabContainer);
	}

	private final void populateTabs() {
		// Clearing both collections first lets setViewPager or setTabAdapter be called again
		// without duplicating tabs.
		tabContainer.removeAllViews();
		tabViews.clear();
		if (tabAdapter != null) {
			// The tab count comes from the pager's adapter, so the pager needs its adapter set
			// before the tabs are built.
			for (int i = 0; i < this.viewPager.getAdapter().getCount(); i++) {
				View view = tabAdapter.getTabView(i);
				tabContainer.addView(view);
				view.setFocusable(true);
				tabViews.add(view);
				view.setOnClickListener(new TabClickListener(i));
			}
			selectTab(viewPager.getCurrentItem());
		}
	}

	public final void selectTab(int position) {
		int i = 0;
		for (int n = tabContainer.getChildCount(); i < n; i++) {
			View v = tabContainer.getChildAt(i);
			v.setSelected(i == position);
			// Every child is cast to Button, so getTabView has to return Button views.
			Button button = (Button) v;
			if(i == position){
				button.setTextColor(Color.parseColor(selectedColor));
			} else {
				button.setTextColor(Color.parseColor("#636363"));
			}
		}
		// A position with no child gives null: the loop above has already deselected every tab,
		// and no scroll happens.
		View selectedChild = tabContainer.getChildAt(position);
		if (selectedChild == null) {
			return;
		}
		int width = selectedChild.getMeasuredWidth();
		// Puts the tab's left edge near a quarter of the strip's width. For example, left 400, tab
		// width 200 and strip width 800 scroll to 400 - 200 + 50 = 250.
		smoothScrollTo(selectedChild.getLeft() - (getWidth() / 4) + (width / 4), getScrollY());
	}

	public final void setViewPager(ViewPager viewPager) {
		 this.viewPager = viewPager;
		if (this.viewPager != null && this.tabAdapter != null) {
			populateTabs();
		}
	}

	public final void setTabAdapter(TabAdapter tabAdapter) {
		this.tabAdapter = tabAdapter;
		if (this.viewPager != null && this.tabAdapter != null) {
			populateTabs();
		}
	}

	 @Override 
	 protected void onLayout(boolean changed, int l, int t, int r, int b) { 
	 super.onLayout(changed, l, t, r, b); 
	 // Widths and positions are only valid after layout, so the selection scroll is redone when
	 // the layout changes.
	 if (changed && this.viewPager != null) {selectTab(viewPager.getCurrentItem());} 
	 }
	  
	  public final void setSelectedColor(String selectedColor) { this.selectedColor = selectedColor; }
	 
	 class TabClickListener implements OnClickListener {
	 
	 private int index; 
	 public TabClickListener(int index){this.index = index;}
	 /**
	  * Only moves the pager; it doesn't call selectTab itself.
	  */
	 public void onClick(View v){viewPager.setCurrentItem(index);} }

}
