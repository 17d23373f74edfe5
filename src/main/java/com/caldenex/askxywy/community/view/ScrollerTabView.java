/*
 * Draws a filled bar inside one of tabNum equal-width slots across the view and slides it between
 * slots as a scroll offset is fed in. setTabNum must be called with a non-zero count before the
 * first draw. setColors supplies the fill; until then the color field is 0, which draws fully
 * transparent.
 */
package com.caldenex.askxywy.community.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ScrollerTabView extends View {
	
	private int tabNum;
	private int currentNum;
	private float tabWidth;
	
	private float viewWidth;
	
	private int color;
	private int secondaryColor;
	
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF indicatorRect;
	
	private float offset; 
	
	private int space = 0;
	

	public ScrollerTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTabNum(int count) {
		this.tabNum = count;
	}

	public void setCurrentNum(int position) {
		this.currentNum = position;
		offset = 0;
		invalidate();
	}
	
	/**
	 * An offset of exactly 0 is ignored, so landing on a tab relies on setCurrentNum, which also
	 * clears offset.
	 */
	public void setScrollProgress(int position, float offset) {
		if(offset!=0){
			this.currentNum = position;
			this.offset = offset;
			invalidate();
		}
	}
	
	public int getCurrentNum(){
		return currentNum;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		// A tabWidth of 0 means the full slot width. It is computed on every draw, and tabNum must be
		// non-zero before drawing.
		float barWidth = tabWidth;
		if(barWidth == 0){
			barWidth = viewWidth/tabNum;
		}
		// Example: width 300, three tabs, tabWidth 60, currentNum 1 and offset 0.5 give a slot of
		// 100, left 150 + 20 = 170 and right 230. space is then taken off each side.
		float left = (currentNum + offset) * (viewWidth/tabNum) + ((viewWidth/tabNum) - barWidth)/2.0f;
		float right = left + barWidth;
		float top = getPaddingTop();
		float bottom = getHeight() - getPaddingBottom();
		if (indicatorRect == null) {
			indicatorRect = new RectF(left + space, top, right - space, bottom);
		} else {
			indicatorRect.set(left + space, top, right - space, bottom);
		}
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(indicatorRect, 0, 0, paint);
	}

	public void setColors(int color, int secondaryColor){
		this.color = color;
		this.secondaryColor = secondaryColor;
	}
	
	public void setSpace(int space){
		this.space = space;
	}
	
	public void setTabWidth(float width){
		this.tabWidth = width;
	}
	
}
