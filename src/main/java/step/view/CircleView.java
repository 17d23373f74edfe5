/*
 * Draws a grey full ring, a green arc over it that starts at the top and sweeps clockwise with the
 * step count, and the count centred inside. setCurrentStep stores the number and asks for a
 * redraw, and onDraw derives every size from the view's width and height.
 */
package step.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled in proportion to the day's steps against a goal of 10 000, with the count inside.
 */
public class CircleView extends View {

    private static final int GOAL = 10000;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int currentStep;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrentStep(int step) {
        currentStep = step;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is the width, capped at 240 dp: at a density of 2, a view 600 px wide gets a
        // height of 480 px.
        setMeasuredDimension(width, Math.min(width, (int) (240 * getResources().getDisplayMetrics().density)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getHeight() / 16f;
        // Subtracting the stroke keeps the thick arc inside the view: a height of 240 gives a
        // stroke of 15 and, with enough width, a radius of 105.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0x2e, 0xaa, 0x5c));
        // Capped at the goal, so 2 500 steps sweep 90 degrees and 12 000 a full circle; the start
        // angle of -90 puts the arc's start at twelve o'clock.
        canvas.drawArc(oval, -90, 360f * Math.min(currentStep, GOAL) / GOAL, false, ringPaint);
        textPaint.setTextSize(radius / 2.5f);
        // Lowering the baseline by a third of the text size places the digits about the centre.
        canvas.drawText(String.valueOf(currentStep), cx, cy + textPaint.getTextSize() / 3, textPaint);
    }
}
