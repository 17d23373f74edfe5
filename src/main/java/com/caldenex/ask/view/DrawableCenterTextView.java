/*
 * Centres a TextView's left compound drawable and its text together as one block across the view
 * width. It shifts the canvas right by half the leftover width before the normal draw. For
 * example, width 300, text 100, drawable 40 and padding 10 give a body of 150 and a shift of 75.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * DrawableLeft的居中
 */
public class DrawableCenterTextView extends TextView {


	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public DrawableCenterTextView(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Drawable[] drawables = getCompoundDrawables();

		if (drawables != null) {

			// Index 0 is the left drawable; without one, drawing is unchanged.
			Drawable drawable = drawables[0];// 装载着的是左侧的Drawable

			if (drawable != null) {

				float textWidth = getPaint().measureText(getText().toString());// 获得当前文本的內容长度

				int drawablePadding = getCompoundDrawablePadding();// 获得drawablePadding

				int drawableWidth = 0;

				drawableWidth = drawable.getIntrinsicWidth();

				float bodyWidth = textWidth + drawableWidth + drawablePadding;

				canvas.translate( (getWidth() - bodyWidth) / 2, 0);

			}

		}

		super.onDraw(canvas);

	}
}
