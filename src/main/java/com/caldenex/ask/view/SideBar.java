/*
 * Vertical index bar that draws 24 characters, one per equal row. Touching it jumps an attached
 * ListView to the matching section. onDraw sets the row height from the view height, and
 * onTouchEvent reuses that height to map a finger y to a character. The character is passed to the
 * list adapter, which is cast to SectionIndexer, and the returned position is selected. Touches do
 * nothing while listView is null.
 */
package com.caldenex.ask.view;

import com.caldenex.ask.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class SideBar extends View {

	private char[] letters;
	private int itemHeight = 29;
	private SectionIndexer sectionIndexer = null;
	private ListView listView;
	private Context context;

	/**
	 * The array holds one CJK character followed by 23 Latin letters, with I, U and V omitted. The
	 * 24 entries match the hard-coded divisor in onDraw.
	 */
	private void initLetters() {
		letters = new char[24];
		letters[0] = '常';
		letters[1] = 'A';
		letters[2] = 'B';
		letters[3] = 'C';
		letters[4] = 'D';
		letters[5] = 'E';
		letters[6] = 'F';
		letters[7] = 'G';
		letters[8] = 'H';
		letters[9] = 'J';
		letters[10] = 'K';
		letters[11] = 'L';
		letters[12] = 'M';
		letters[13] = 'N';
		letters[14] = 'O';
		letters[15] = 'P';
		letters[16] = 'Q';
		letters[17] = 'R';
		letters[18] = 'S';
		letters[19] = 'T';
		letters[20] = 'W';
		letters[21] = 'X';
		letters[22] = 'Y';
		letters[23] = 'Z';
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initLetters();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLetters();
	}

	public SideBar(Context context) {
		super(context);
		this.context = context;
		initLetters();
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		int height = getHeight();
        // Each row is one twenty-fourth of the height, for example 480 px gives 20 px rows. A
        // touch before the first draw still uses the initial 29.
        itemHeight = height / 24;
		Paint textPaint = new Paint();
		textPaint.setColor(0xFF6A737D);
		int fontHeight = (int)context.getResources().getDimension(R.dimen.sidebar_font_size);
		// In views 321 px tall or less, the font shrinks to one row so the letters fit, for
		// example 240 px gives 10 px text.
		if(height <= 321) {
			fontHeight = height/letters.length;
		}
		textPaint.setTextSize(fontHeight);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);

		// The text is centred at 400/640 (62.5%) of the width, for example x = 50 on an 80 px bar.
		// The multiplication happens in int before the division.
		float xPos = getWidth() * 400 /640;

		for (int i = 0; i < letters.length; i++) {
			// The baseline of entry i is itemHeight*(i+1), so each glyph sits at the bottom of its
			// row.
			canvas.drawText(String.valueOf(letters[i]), xPos, itemHeight
					+ (itemHeight * i), textPaint);
		}

		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		int y = (int) event.getY();
		// Rows come from integer division, for example y = 45 with 20 px rows gives index 2.
		// Touches above or below the bar clamp to the first or last entry.
		int idx = y / itemHeight;

		if (idx >= letters.length) {
			idx = letters.length - 1;
		} else if (idx < 0) {
			idx = 0;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if (listView == null) {
				return true;
			}
			if (sectionIndexer == null) {
				// The adapter is cast and cached on the first touch. An adapter that does not
				// implement SectionIndexer throws ClassCastException.
				sectionIndexer = (SectionIndexer) listView.getAdapter();
			}
			// The char widens to its int code, so 'A' arrives as 65, not as its index 1.
			int position = sectionIndexer.getPositionForSection(letters[idx]);
			// -1 means there is no row for this character, so the list stays where it is. The
			// whole gesture is still consumed.
			if (position == -1) {
				return true;
			}
			listView.setSelection(position);
		}
		return true;
	}
}
