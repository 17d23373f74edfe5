package com.caldenex.askxywy.adapters.salvage;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * 被修订的 {@link android.widget.GridView} 中的 RecycleBin 类.
 * <p>
 * <ol>
 * <li>[active] Views：表示当前正在被使用的 Views；</li>
 * <li>[temporary detached] scrap Views：临时分离的 Views.</li>
 * </ol>
 * 
 */

public class ViewRecycleBin {

	// ===========================================================
	// Constants
	// ===========================================================

	public static final int IGNORE_ITEM_VIEW_TYPE = android.widget.AdapterView.ITEM_VIEW_TYPE_IGNORE; // -1

	// ===========================================================
	// Fields
	// ===========================================================

	/**
	 * 正在使用的 Views.
	 */
	private View[] activeViews = new View[0];
	/**
	 * 活动 View 对应的 itemViewType.
	 * <p>
	 * <tt>activeViewTypes[k]</tt> 为 <tt>activeViews[k]</tt> 的类型.
	 */
	private int[] activeViewTypes = new int[0];
	/**
	 * 缓冲 SparseArray 数组.
	 * <p>
	 * 大小>=1
	 */
	private SparseArray<View>[] scrapHeaps;
	/**
	 * 默认的缓存区.
	 * <ul>
	 * <li><tt>viewTypeCount == 1</tt> 时使用；</li>
	 * <li>指向 <tt>scrapHeaps[0]</tt>.</li>
	 * </ul>
	 */
	private SparseArray<View> defaultScrapHeap;
	/**
	 * view type 的数目，>= 1.
	 */
	private int viewTypeCount;

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * 设置 view type 的数目. 默认值为 1.
	 * <p>
	 * 指示提供多少种类型的 views 来再夹杂 temporary detached views.
	 * <p>
	 * <i>The default value is 1, making the assumption that all views are
	 * interchangeable.</i>
	 * 
	 * @param viewTypeCount
	 *            The number of different view types
	 */
	public void setViewTypeCount(int viewTypeCount) {
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
		}

		// 创建新的空间，此处可能有内存浪费的问题
		SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new SparseArray<View>();
		}

		this.viewTypeCount = viewTypeCount;
		defaultScrapHeap = scrapViews[0];
		scrapHeaps = scrapViews;
	}

	/**
	 * 判断是否缓存 view
	 * 
	 * @param viewType
	 * @return viewType >= 0 时缓存
	 */
	protected boolean shouldRecycleViewType(int viewType) {
		return viewType >= 0;
	}

	/**
	 * 获取 scrap view 从 scrap 堆中.
	 * 
	 * @param position
	 *            view 的位置
	 * @param viewType
	 *            view 的类型
	 * @return scrap view（如果获取不到则返回 <code>null</code>）
	 */
	View getScrapView(int position, int viewType) {
		if (viewTypeCount == 1) {
			return retrieveFromScrap(defaultScrapHeap, position);
		} else if (viewType >= 0 && viewType < scrapHeaps.length) {
			return retrieveFromScrap(scrapHeaps[viewType], position);
		}

		return null;
	}

	/**
	 * 添加视图 view 到 scrap heaps.
	 * 
	 * @param scrap
	 *            scrap view 添加
	 * @param position
	 *            view 的位置
	 * @param viewType
	 *            view 的类型
	 */
	void addScrapView(View scrap, int position, int viewType) {
		if (viewTypeCount == 1) {
			defaultScrapHeap.put(position, scrap);
		} else {
			scrapHeaps[viewType].put(position, scrap);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			scrap.setAccessibilityDelegate(null);
		}
	}

	/**
	 * 从 activeViews 中获取 views 到 scrapViews 中.
	 */
	void scrapActiveViews() {
		View[] activeViews = this.activeViews;
		int[] activeViewTypes = this.activeViewTypes;

		boolean multipleScrapHeaps = this.viewTypeCount > 1;

		SparseArray<View> scrapViews = this.defaultScrapHeap;

		for (int i = activeViews.length - 1; i >= 0; --i) {
			final View view = activeViews[i];
			if (view == null) {
				continue;
			}

			final int viewType = activeViewTypes[i];
			activeViews[i] = null;
			activeViewTypes[i] = -1;
			if (!shouldRecycleViewType(viewType)) {
				continue;
			}

			if (multipleScrapHeaps) {
				scrapViews = this.scrapHeaps[viewType];
			}
			scrapViews.put(i, view);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				view.setAccessibilityDelegate(null);
			}
		}

		// Pruning: 修剪
		pruneScrapHeaps();
	}

	private void pruneScrapHeaps() {
		// 修剪 scrapHeaps 使其大小不超过 activeViews 的个数
		int maxSize = this.activeViews.length;
		int viewTypeCount = this.viewTypeCount;
		SparseArray<View>[] scrapHeaps = this.scrapHeaps;
		for (int i = 0; i < viewTypeCount; i++) {
			SparseArray<View> scrapHeap = scrapHeaps[i];
			int size = scrapHeap.size();
			int toRemove = size - maxSize;

			int n = toRemove;
			for (int k = size - 1; n > 0; --k, --n) {
				scrapHeap.remove(scrapHeap.keyAt(k));
			}
		}

	}

	static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
		final int viewSize = scrapViews.size();
		if (viewSize <= 0) {
			return null;
		}

		int index = viewSize - 1;
		View r;
		int key;

		/**
		 * 优先查找和 position 相等的 View
		 */
		for (int i = 0; i < viewSize; i++) {
			key = scrapViews.keyAt(i);
			r = scrapViews.get(key);
			if (key == position) {
				scrapViews.remove(key);
				return r;
			}
		}

		/**
		 * 取得最后一个 View
		 */
		r = scrapViews.valueAt(index);
		key = scrapViews.keyAt(index);
		scrapViews.remove(key);

		return r;
	}
}
