/*
 * ViewGroup that stacks an optional header above a list item. When there is no header, a
 * background drawable strip of a given height takes the header's place. setContent swaps the
 * children and the drawable. onMeasure adds the child heights, onLayout places the top part at y 0
 * with the item below it, and dispatchDraw paints the strip over the top.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class WrapperView extends ViewGroup {

	public View headerView;
	public View itemView;
	int itemTop;
	Drawable background;
	int backgroundHeight;

	public WrapperView(Context context) {
		super(context);
	}
	
	/**
	 * item must be non-null, while header and d may be null. Children are swapped only when the
	 * references change, so rebinding the same views skips remove and add.
	 */
	public final void setContent(View item, View header, Drawable d, int height) {
		if (item == null) {
			throw new NullPointerException("List view item must not be null.");
		}

		if (itemView != item) {
			removeView(itemView);
			itemView = item;

			// A reused item still attached to another ViewGroup is detached first, because addView
			// rejects a child that already has a parent.
			ViewParent parent = item.getParent();
			if (parent != null && parent != this && parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(item);
			}

			addView(itemView);
		}

		if (headerView != header) {
			if (headerView != null) {
				removeView(headerView);
			}
			headerView = header;
			if (headerView != null) {
				addView(headerView);
			}
		}

		// backgroundHeight is updated only together with a new drawable object. A new height
		// passed with the same drawable is ignored.
		if (background != d) {
			background = d;
			backgroundHeight = height;
			invalidate();
		}
	}

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The strip is drawn after the children, clipped to its height, and only when there is no
		// header. Its bounds are set in onLayout.
		if (headerView == null && background != null) {
			canvas.clipRect(0, 0, getWidth(), backgroundHeight);
			background.draw(canvas);
		}
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getWidth();
		int height = getHeight();

		if (headerView != null) {
			int headerHeight = headerView.getMeasuredHeight();
			headerView.layout(0, 0, width, headerHeight);
			// itemTop records where the item starts: the header height, the strip height, or 0.
			itemTop = headerHeight;
			itemView.layout(0, headerHeight, width, height);
		} else if (background != null) {
			background.setBounds(0, 0, width, backgroundHeight);
			itemTop = backgroundHeight;
			itemView.layout(0, backgroundHeight, width, height);
		} else {
			itemTop = 0;
			itemView.layout(0, 0, width, height);
		}
	}

	/**
	 * The width is forced exactly. Each child is measured at its LayoutParams height when that is
	 * positive, otherwise unspecified. For example a 40 px header plus a 100 px item gives 140,
	 * and with no header a 10 px strip gives 110.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int wSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		int hMeasured = 0;
		int hSpec = 0;

		if (headerView != null) {
			LayoutParams lp = headerView.getLayoutParams();
			if (lp != null && lp.height > 0) {
				hSpec = MeasureSpec.makeMeasureSpec(lp.height,
						MeasureSpec.EXACTLY);
			} else {
				hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			}

			headerView.measure(wSpec, hSpec);
			hMeasured += headerView.getMeasuredHeight();
		} else if (background != null) {
			hMeasured += backgroundHeight;
		}

		LayoutParams lp2 = itemView.getLayoutParams();
		if (lp2 != null && lp2.height > 0) {
			hSpec = MeasureSpec.makeMeasureSpec(lp2.height,
					MeasureSpec.EXACTLY);
		} else {
			hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		itemView.measure(wSpec, hSpec);
		hMeasured += itemView.getMeasuredHeight();
		setMeasuredDimension(w, hMeasured);
	}
}
