package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain body figure, front or back, whose parts can be tapped. A tap marks the part and hands its
 * code (the codes the symptom screen reads as "part_pinyin") to the listener. While the self-check
 * is on, every part is outlined so the user sees what can be tapped.
 */
public class MyBodyView extends View {

	/** Told which body part was tapped. */
	public interface OnPartClickListener {
		void onPartClick(String partCode);
	}

	/** Each part's box as fractions of the view's width and height. */
	private static final float[][] BOXES = {
			{0.40f, 0.02f, 0.60f, 0.16f}, // head
			{0.45f, 0.16f, 0.55f, 0.20f}, // neck
			{0.32f, 0.20f, 0.68f, 0.38f}, // chest / back
			{0.34f, 0.38f, 0.66f, 0.52f}, // abdomen / waist
			{0.40f, 0.52f, 0.60f, 0.58f}, // genitals / anus
			{0.18f, 0.21f, 0.31f, 0.55f}, // left arm
			{0.69f, 0.21f, 0.82f, 0.55f}, // right arm
			{0.35f, 0.58f, 0.49f, 0.97f}, // left leg
			{0.51f, 0.58f, 0.65f, 0.97f}, // right leg
	};
	private static final String[] FRONT_PARTS = {"toubu", "jingbu", "xiongbu", "fubu", "shengzhibuwei", "shangzhi",
			"shangzhi", "xiazhi", "xiazhi"};
	private static final String[] BACK_PARTS = {"toubu", "jingbu", "beibu", "yaobu", "paixiebuwei", "shangzhi",
			"shangzhi", "xiazhi", "xiazhi"};

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF box = new RectF();
	private OnPartClickListener listener;
	private boolean backSide;
	private boolean inspecting;
	private String selectedPart;

	public MyBodyView(Context context) {
		this(context, null);
	}

	public MyBodyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnPartClickListener(OnPartClickListener listener) {
		this.listener = listener;
	}

	/** Shows the back of the body when true, the front otherwise. */
	public void selectGender(boolean back) {
		backSide = back;
		selectedPart = null;
		invalidate();
	}

	/**
	 * Turns the self-check on or off on the given side.
	 *
	 * @return whether the self-check is on now
	 */
	public boolean toggleGender(boolean back) {
		backSide = back;
		inspecting = !inspecting;
		invalidate();
		return inspecting;
	}

	/** Clears the marked part and ends the self-check. */
	public void resetParts() {
		selectedPart = null;
		inspecting = false;
		invalidate();
	}

	private String[] parts() {
		return backSide ? BACK_PARTS : FRONT_PARTS;
	}

	private void boxOf(int i) {
		float w = getWidth();
		float h = getHeight();
		box.set(BOXES[i][0] * w, BOXES[i][1] * h, BOXES[i][2] * w, BOXES[i][3] * h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String[] parts = parts();
		for (int i = 0; i < BOXES.length; i++) {
			boxOf(i);
			fillPaint.setColor(parts[i].equals(selectedPart) ? 0xFF3DAFE5 : (backSide ? 0xFFE8C9B0 : 0xFFF3D9C4));
			if (i == 0) {
				canvas.drawOval(box, fillPaint);
			} else {
				canvas.drawRoundRect(box, 12, 12, fillPaint);
			}
			outlinePaint.setColor(inspecting ? 0xFF3DAFE5 : 0xFFB0A090);
			if (i == 0) {
				canvas.drawOval(box, outlinePaint);
			} else {
				canvas.drawRoundRect(box, 12, 12, outlinePaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			String[] parts = parts();
			for (int i = 0; i < BOXES.length; i++) {
				boxOf(i);
				if (box.contains(event.getX(), event.getY())) {
					selectedPart = parts[i];
					invalidate();
					if (listener != null) {
						listener.onPartClick(parts[i]);
					}
					return true;
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
