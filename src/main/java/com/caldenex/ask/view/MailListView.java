/*
 * Draws section labels in a strip along the right edge of a ListView and turns touches there into
 * jumps: the adapter's SectionIndexer supplies both the labels and their positions, and the view's
 * height is shared equally among the sections. Touches left of the strip get the normal list
 * handling, as do all touches when there are no sections.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A list with an index strip along its right edge, as in an address book. The strip shows the
 * sections of the adapter (which must be a SectionIndexer); touching or dragging on it jumps to
 * the section.
 */
public class MailListView extends ListView {

	private final Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The strip is 24dp wide in pixels; drawing and hit-testing both use this width.
	 */
	private final float stripWidth;

	public MailListView(Context context) {
		this(context, null);
	}

	public MailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		stripWidth = 24 * density;
		indexPaint.setColor(0xFF6A737D);
		indexPaint.setTextAlign(Paint.Align.CENTER);
		indexPaint.setTextSize(12 * density);
	}

	private Object[] sections() {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof SectionIndexer) {
			Object[] sections = ((SectionIndexer) adapter).getSections();
			// A null section array or a non-indexing adapter gives an empty array, which turns the
			// strip off.
			return sections == null ? new Object[0] : sections;
		}
		return new Object[0];
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		Object[] sections = sections();
		if (sections.length == 0) {
			return;
		}
		// Each section gets an equal slot; e.g. a height of 1000 px with 26 sections gives slots
		// of about 38.5 px.
		float slot = (float) getHeight() / sections.length;
		float x = getWidth() - stripWidth / 2;
		for (int i = 0; i < sections.length; i++) {
			// The baseline is the slot's top plus half of slot height and text size, which roughly
			// centres each label in its slot.
			canvas.drawText(String.valueOf(sections[i]), x, slot * i + (slot + indexPaint.getTextSize()) / 2, indexPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Object[] sections = sections();
		if (sections.length > 0 && ev.getX() >= getWidth() - stripWidth) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
				// Maps y to a slot; e.g. y 500 on a 1000 px list with 26 sections gives section
				// 13, and the clamp keeps drags above or below the list within 0 to length minus
				// 1.
				int section = (int) (ev.getY() * sections.length / getHeight());
				section = Math.max(0, Math.min(section, sections.length - 1));
				int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
				// Negative positions are ignored; header views are added because adapter positions
				// do not count them.
				if (position >= 0) {
					setSelection(position + getHeaderViewsCount());
				}
			}
			// Every action inside the strip is consumed, so the list neither scrolls nor clicks a
			// row under it.
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
