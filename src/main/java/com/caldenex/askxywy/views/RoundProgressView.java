/*
 * Keeps a max and a progress value that the setters clamp into range; the setters post a redraw,
 * so they can be called off the UI thread. onDraw paints a grey ring, then a blue arc from twelve
 * o'clock sweeping clockwise in proportion to progress/max, then the progress number centred in
 * the ring.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Ring that fills in proportion to progress/max, with the progress number in its middle (a countdown). */
public class RoundProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * setMax never stores less than 1, so the sweep division in onDraw always has a non-zero
     * divisor.
     */
    private int max = 100;
    private int progress;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * d);
        ringPaint.setColor(0xffe5e5e5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * d);
        arcPaint.setColor(0xff2ebef3);
        textPaint.setColor(0xff2ebef3);
        textPaint.setTextSize(16 * d);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public synchronized void setMax(int max) {
        // A max of 0 or less becomes 1.
        this.max = Math.max(1, max);
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        // Clamped to 0..max: with max 100, setProgress(150) stores 100 and setProgress(-5) stores
        // 0.
        this.progress = Math.max(0, Math.min(max, progress));
        postInvalidate();
    }

    /** Where the layout leaves the size open, the ring is 100dp across. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Inset by half the stroke so the stroke stays inside the square. For example, a 300x200
        // view with a 6 px stroke gives size 200, left 50 + 3 = 53, top 3, and an oval 194 across.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawOval(oval, ringPaint);
        // -90 degrees starts the arc at the top; progress 25 of 100 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / max, false, arcPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // the middle line.
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f,
                textPaint);
    }
}
