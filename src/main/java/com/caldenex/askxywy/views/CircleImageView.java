/*
 * onDraw turns whatever drawable is set into a bitmap and scales it so its shorter side fills the
 * smaller of the padded width and height. It centres the result and paints a circle of that
 * diameter through a bitmap shader, so the picture outside the circle never shows. The paint and
 * matrix are reused across draws, while a new shader is made each time.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view that shows its picture cropped to a circle (doctor and user avatars). */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn when there is no drawable or no room inside the padding.
        if (d == null || w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap;
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            bitmap = ((BitmapDrawable) d).getBitmap();
        } else {
            // Drawables without an intrinsic size, such as plain colours, are rendered at the
            // view's padded size; this branch allocates a new bitmap on every draw.
            int bw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : w;
            int bh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : h;
            bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            d.setBounds(0, 0, bw, bh);
            d.draw(c);
        }
        float size = Math.min(w, h);
        // centre-crop the picture into the circle
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        // Example: size 100 with a 200x400 bitmap gives scale = max(0.5, 0.25) = 0.5, so the
        // bitmap becomes 100x200 and is centred, spilling 50 px above and below the circle.
        matrix.setScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + (w - bitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (h - bitmap.getHeight() * scale) / 2f);
        // The circle lies inside the scaled, centred bitmap, so the clamped edge pixels are never
        // seen.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, size / 2f, paint);
    }
}
