/*
 * Draws a square view filled with a coloured band or triangle in one of eight corner or diagonal
 * shapes, then paints one line of text rotated by 45 degrees across it. The constructors read
 * size, colours, text and shape mode from XML attributes into fields and build the two paints
 * once. On each draw, drawSlant builds the path for the current mode and saves the canvas,
 * drawText rotates the canvas and draws the text, and onDraw restores the canvas so the rotation
 * does not carry into later drawing. setText and setTextResource change the text at runtime and
 * request a redraw.
 */
package com.caldenex.askxywy.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.caldenex.askxywy.R;

public class SlantedTextView  extends View{

    /**
     * Shape modes matched against mode in drawSlant and computeTextLayout; a mode outside 0 to 7
     * draws no shape and unrotated text.
     */
    private static final int LEFT_TOP = 0x000;
    private static final int RIGHT_BOTTOM = 0x001;
    private static final int LEFT_BOTTOM = 0x002;
    private static final int RIGHT_TOP = 0x003;
    private static final int DIAGONAL_LEFT_TO_RIGHT = 0x004;
    private static final int RIGHT_OR = 0x005;
    private static final int BOTTOM_Or = 0x006;
    private static final int DIAGONAL_RIGHT_TO_LEFT = 0x007;


    /**
     * Thickness in pixels of the band cut along a diagonal; computeTextLayout also halves it into
     * the text offset.
     */
    private float slant = 40;
    private float textSize = 16.0f;
    private int backgroundColor = Color.TRANSPARENT;
    private int textColor = Color.WHITE;
    private String text = "";
    /**
     * Selects the shape; stays LEFT_TOP (0) when the attribute is absent.
     */
    private int mode = 0;
    private Paint paint;
    private TextPaint textPaint;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * Reads attributes by position in R.styleable.SlantedTextView: 0 background colour, 1 slant, 2
     * mode, 3 text, 4 text colour, 5 text size. Missing ones keep the field defaults. getDimension
     * returns pixels, so the defaults 40 and 16 are pixel values too.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray t = getContext().obtainStyledAttributes(attrs,
                R.styleable.SlantedTextView);
        textSize = t.getDimension(5, textSize);
        textColor = t.getColor(4, textColor);
        slant = t.getDimension(1, slant);
        backgroundColor = t.getColor(0, backgroundColor);
        if (t.hasValue(3)) {
            text = t.getString(3);
        }
        if (t.hasValue(2)) {
            mode = t.getInt(2, 0);
        }
        t.recycle();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // ADD sums the text colour with the band colour underneath and saturates, so white text
        // stays white over any background.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        textPaint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: drawSlant saves the canvas after filling the shape, drawText then rotates
        // it, and the restore here undoes only that rotation.
        drawSlant(canvas);
        drawText(canvas);
        canvas.restore();
    }

    private void drawSlant(Canvas canvas) {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        // Every shape assumes a square, so a non-square size fails at the first draw rather than
        // at layout.
        if (width != height) {
            throw new IllegalStateException("SlantedTextView's width must equal to height");
        }
        switch (mode) {
            case LEFT_TOP:
                path = pathTopLeft(path, width, height);
                break;
            case RIGHT_BOTTOM:
                path = pathBottomRight(path, width, height);
                break;
            case LEFT_BOTTOM:
                path = pathBottomLeft(path, width, height);
                break;
            case RIGHT_TOP:
                path = pathTopRight(path, width, height);
                break;
            case DIAGONAL_LEFT_TO_RIGHT:
                path = pathDiagonalUp(path, width, height);
                break;
            case RIGHT_OR:
                path = pathRightEdge(path, width, height);
                break;
            case BOTTOM_Or:
                path = pathBottomEdge(path, width, height);
                break;
            case DIAGONAL_RIGHT_TO_LEFT:
                path = pathDiagonalDown(path, width, height);
                break;
            default:
                break;
        }

        // Closing joins the last point back to the first. With no moveTo the contour starts at (0,
        // 0), and the modes that skip moveTo rely on that. An unknown mode leaves the path empty
        // and nothing is filled.
        path.close();
        canvas.drawPath(path, paint);
        canvas.save();
    }

    /**
     * Band along the line from (width, 0) to (0, height), on its top-left side. With size 100 and
     * slant 40 the corners are (100,0), (0,100), (0,60), (60,0).
     */
    private Path pathTopLeft(Path path, int width, int height) {
        path.moveTo(width, 0);
        path.lineTo(0, height);
        path.lineTo(0, height - slant);
        path.lineTo(width - slant, 0);
        return path;
    }

    /**
     * Starts at the implicit (0, 0): band along the main diagonal on its top-right side. With size
     * 100 and slant 40 the corners are (0,0), (100,100), (100,60), (40,0).
     */
    private Path pathBottomRight(Path path, int width, int height) {
        path.lineTo(width, height);
        path.lineTo(width, height - slant);
        path.lineTo(slant, 0);
        return path;
    }

    /**
     * Band along the main diagonal on its bottom-left side; with size 100 and slant 40 the corners
     * are (0,0), (100,100), (60,100), (0,40).
     */
    private Path pathBottomLeft(Path path, int width, int height) {
        path.lineTo(width, height);
        path.lineTo(width - slant, height);
        path.lineTo(0, slant);
        return path;
    }

    /**
     * Band along the line from (0, height) to (width, 0), on its bottom-right side; with size 100
     * and slant 40 the corners are (0,100), (40,100), (100,40), (100,0).
     */
    private Path pathTopRight(Path path, int width, int height) {
        path.moveTo(0, height);
        path.lineTo(slant, height);
        path.lineTo(width, slant);
        path.lineTo(width, 0);
        return path;
    }

    /**
     * Triangle from the implicit (0, 0) filling the top-left half, above the line from (0, height)
     * to (width, 0).
     */
    private Path pathDiagonalUp(Path path, int width, int height) {
        path.lineTo(0, height);
        path.lineTo(width, 0);
        return path;
    }

    /**
     * Triangle from the implicit (0, 0) filling the top-right half, above the main diagonal.
     */
    private Path pathRightEdge(Path path, int width, int height) {
        path.lineTo(width, 0);
        path.lineTo(width, height);
        return path;
    }

    /**
     * Triangle from the implicit (0, 0) filling the bottom-left half, below the main diagonal.
     */
    private Path pathBottomEdge(Path path, int width, int height) {
        path.lineTo(width, height);
        path.lineTo(0, height);
        return path;
    }

    /**
     * Triangle filling the bottom-right half, below the line from (0, height) to (width, 0).
     */
    private Path pathDiagonalDown(Path path, int width, int height) {
        path.moveTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        return path;
    }

    private void drawText(Canvas canvas) {

        // The layout box is shrunk by half the slant before centring. With a 100-pixel canvas and
        // slant 40 the text is centred in an 80-pixel square, which computeTextLayout shifts by 20
        // for some modes.
        final float[] coordinate = computeTextLayout((int) (canvas.getWidth() - slant / 2), (int) (canvas.getHeight() - slant / 2));
        final float x = coordinate[0];
        final float y = coordinate[1];
        final float px = coordinate[2];
        final float py = coordinate[3];
        final float angle = coordinate[4];

        // Rotating about the box centre turns the centred text along the diagonal; the save in
        // drawSlant lets onDraw undo it.
        canvas.rotate(angle, px, py);
        // text must not be null here or in computeTextLayout, which calls text.length().
        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * Returns x, baseline y, pivot x, pivot y and angle. Each case centres the measured text in a
     * width-by-height box offset by margin toward the side the shape lies on: no shift for modes 0
     * and 4, right for 1 and 5, down for 2 and 6, both for 3 and 7. Angle -45 runs the text up to
     * the right, 45 down to the right.
     */
    private float[] computeTextLayout(int width, int height) {
        float[] coordinate = new float[5];
        int margin = (int) (slant / 2);
        switch (mode) {
            case LEFT_TOP:
            case DIAGONAL_LEFT_TO_RIGHT:
                Rect rect = new Rect(0, 0, width, height);
                RectF targetRect = new RectF(rect);

                // right and bottom receive the text width and height rather than edges, so the
                // next two lines can turn them into centring offsets.
                targetRect.right = textPaint.measureText(text, 0, text.length());
                targetRect.bottom = textPaint.descent() - textPaint.ascent();
                // Example: box 80 wide and text 60 wide give left 0 + (80 - 60) / 2 = 10.
                targetRect.left += (rect.width() - targetRect.right) / 2.0f;
                targetRect.top += (rect.height() - targetRect.bottom) / 2.0f;

                coordinate[0] = targetRect.left;
                // Subtracting the negative ascent moves from the top of the text box down to its
                // baseline.
                coordinate[1] = targetRect.top - textPaint.ascent();
                coordinate[2] = width / 2;
                coordinate[3] = height / 2;
                coordinate[4] = -45.0f;
                break;
            case RIGHT_BOTTOM:
            case RIGHT_OR:
                // Box shifted right by margin; with width 80 and margin 20 it spans 20 to 100 and
                // the pivot is (60, 40).
                Rect rect2 = new Rect(margin, 0, width + margin, height);
                RectF targetRect2 = new RectF(rect2);

                targetRect2.right = textPaint.measureText(text, 0, text.length());
                targetRect2.bottom = textPaint.descent() - textPaint.ascent();
                targetRect2.left += (rect2.width() - targetRect2.right) / 2.0f;
                targetRect2.top += (rect2.height() - targetRect2.bottom) / 2.0f;

                coordinate[0] = targetRect2.left;
                coordinate[1] = targetRect2.top - textPaint.ascent();
                coordinate[2] = width / 2 + margin;
                coordinate[3] = height / 2;
                coordinate[4] = 45.0f;
                break;
            case LEFT_BOTTOM:
            case BOTTOM_Or:
                // Box and pivot both shifted down by margin.
                Rect rect3 = new Rect(0, margin, width, height + margin);
                RectF targetRect3 = new RectF(rect3);

                targetRect3.right = textPaint.measureText(text, 0, text.length());
                targetRect3.bottom = textPaint.descent() - textPaint.ascent();
                targetRect3.left += (rect3.width() - targetRect3.right) / 2.0f;
                targetRect3.top += (rect3.height() - targetRect3.bottom) / 2.0f;

                coordinate[0] = targetRect3.left;
                coordinate[1] = targetRect3.top - textPaint.ascent();
                coordinate[2] = width / 2;
                coordinate[3] = height / 2 + margin;
                coordinate[4] = 45.0f;
                break;
            case RIGHT_TOP:
            case DIAGONAL_RIGHT_TO_LEFT:
                // Box and pivot shifted right and down by margin.
                Rect rect4 = new Rect(margin, margin, width + margin, height + margin);
                RectF targetRect4 = new RectF(rect4);

                targetRect4.right = textPaint.measureText(text, 0, text.length());
                targetRect4.bottom = textPaint.descent() - textPaint.ascent();
                targetRect4.left += (rect4.width() - targetRect4.right) / 2.0f;
                targetRect4.top += (rect4.height() - targetRect4.bottom) / 2.0f;

                coordinate[0] = targetRect4.left;
                coordinate[1] = targetRect4.top - textPaint.ascent();
                coordinate[2] = width / 2 + margin;
                coordinate[3] = height / 2 + margin;
                coordinate[4] = -45.0f;
                break;
            // An unknown mode leaves all five values 0, so the text is drawn unrotated with its
            // baseline on the top edge.
            default:
                break;
        }
        return coordinate;
    }

    /**
     * Returns this for chaining. postInvalidate schedules the redraw and may be called off the UI
     * thread. A null argument fails at the next draw.
     */
    public SlantedTextView setText(String text) {
        this.text = text;
        this.postInvalidate();
        return this;
    }


    public SlantedTextView setTextResource(int resId) {
        String text = this.getResources().getString(resId);
        // An empty resource string is ignored, so the current text stays.
        if (!(TextUtils.isEmpty(text))) {
            setText(text);
        }
        return this;
    }

    public String getText() {
        return this.text;
    }

    public int getMode() {
        return mode;
    }


}
