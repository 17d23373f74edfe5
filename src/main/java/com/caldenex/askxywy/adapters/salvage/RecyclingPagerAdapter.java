package com.caldenex.askxywy.adapters.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager adapter that provides a mechanism for automatically
 * recycling of view.
 * 
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

	// ===========================================================
	// Fields
	// ===========================================================

	private final ViewRecycleBin recycleBin;

	// ===========================================================
	// Constructors
	// ===========================================================

	public RecyclingPagerAdapter() {
		this(new ViewRecycleBin());
	}

	RecyclingPagerAdapter(final ViewRecycleBin viewRecycleBin) {
		this.recycleBin = viewRecycleBin;
		this.recycleBin.setViewTypeCount(this.getViewTypeCount());
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void notifyDataSetChanged() {
		this.recycleBin.scrapActiveViews();
		
		super.notifyDataSetChanged();
	}
	
	@Override
	public final Object instantiateItem(final ViewGroup container, final int position) {
		final int viewType = this.getItemViewType(position);

		View recycledView = null;
		if (viewType != ViewRecycleBin.IGNORE_ITEM_VIEW_TYPE) {
			recycledView = this.recycleBin.getScrapView(position, viewType);
		}
		View view = this.getView(position, recycledView, container);

		container.addView(view);
		return view;
	}

	@Override
	public final void destroyItem(final ViewGroup container, final int position, final Object object) {
		View view = (View) object;
		container.removeView(view);
		
		int viewType = this.getItemViewType(position);
		if (viewType != ViewRecycleBin.IGNORE_ITEM_VIEW_TYPE) {
			this.recycleBin.addScrapView(view, position, viewType);
		}		
	}

	@Override
	public final boolean isViewFromObject(final View view, final Object result) {
		return view.equals(result);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * @see RecyclingPagerAdapter#getView(int, View, ViewGroup) 中 viewType 的数量
	 * 
	 * @return The number of different types of views that will be returned from
	 *         {@link RecyclingPagerAdapter#getView(int, View, ViewGroup)}. If your adapter always
	 *         returns the same type of View for all positions, this method
	 *         should return 1
	 */
	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * @see RecyclingPagerAdapter#getViewTypeCount()
	 * 
	 * @param position
	 *            要获取的实体 View 的位置
	 * @return position 位置处所需实体 View 的 viewType
	 */
	public int getItemViewType(final int position) {
		return position;
	}

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set. You can either create a View manually or inflate it from an XML
	 * layout file.
	 * <p>
	 * View recycling can be achieved as follows:
	 * 
	 * <pre>
	 * public View getView(int position, View convertView, ViewGroup parent) {
	 * 	if (convertView == null) {
	 * 		convertView = new TextView(getContext());
	 * 	}
	 * 	((TextView) convertView).setText((CharSequence) getItem(position));
	 * 	return convertView;
	 * }
	 * </pre>
	 * 
	 * @param position
	 *            ViewPage 中页面的位置
	 * @param convertRecycledView
	 *            A previously used view that may be reused, or null.
	 * @param container
	 *            The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	public abstract View getView(int position, View convertRecycledView, ViewGroup container);

}
