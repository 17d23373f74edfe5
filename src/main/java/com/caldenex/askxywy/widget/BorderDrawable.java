/*
 * Keeps a fill paint and a border paint that the colour, width and radius setters change, each
 * calling invalidateSelf so the host view redraws. Colour setters share one parser, and the extra
 * setters (solid, stroke, color, width) forward to the fill and border ones. draw rebuilds a
 * rounded rectangle from the current bounds on every call, paints the fill, and paints the border
 * only when its width is positive.
 */
package com.caldenex.askxywy.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Background for tags, search bars and list rows: a fill, a border and rounded corners. Colours are given as
 * "#rrggbb" strings; an empty colour keeps the default, which for the border is the text colour of the view it
 * is made for (so a tag's frame matches its text). There is no border until a border width is set.
 */
public class BorderDrawable extends Drawable {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float cornerRadius;

    public BorderDrawable(View view) {
        fillPaint.setStyle(Paint.Style.FILL);
        // Transparent until setFillColor succeeds, so by default only a border can show.
        fillPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0);
        borderPaint.setColor(view instanceof TextView ? ((TextView) view).getCurrentTextColor()
                : Color.parseColor("#e0e0e0"));
    }

    /**
     * Returns whether the paint changed, so callers redraw only then; Color.parseColor throws
     * IllegalArgumentException on strings it cannot read, and that is caught here so the old
     * colour stays.
     */
    private static boolean apply(Paint paint, String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            paint.setColor(Color.parseColor(color));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public void setFillColor(String color) {
        if (apply(fillPaint, color)) invalidateSelf();
    }

    public void setSolidColor(String color) {
        setFillColor(color);
    }

    public void setBorderColor(String color) {
        if (apply(borderPaint, color)) invalidateSelf();
    }

    public void setStrokeColor(String color) {
        setBorderColor(color);
    }

    public void setColor(String color) {
        setBorderColor(color);
    }

    public void setBorderWidth(int width) {
        borderPaint.setStrokeWidth(width);
        invalidateSelf();
    }

    public void setStrokeWidth(int width) {
        setBorderWidth(width);
    }

    public void setWidth(int width) {
        setBorderWidth(width);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centred on the path, so the rect is pulled in by half its width to keep
        // the whole line inside the bounds: a 4 px border insets each side by 2 px.
        float half = borderPaint.getStrokeWidth() / 2f;
        rect.set(getBounds());
        rect.inset(half, half);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
        // A stroke width of 0 would paint a one-pixel hairline, so this check is what keeps a
        // drawable with no border width from drawing one.
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Paint.setColor also sets alpha, so a colour set after this call replaces the alpha given
        // here.
        fillPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        borderPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
