/*
 * Lets an ImageView be dragged and pinch-zoomed by moving its own frame with layout and setFrame.
 * One finger sets DRAG mode, which moves the frame only along an axis where the view already
 * covers the whole screen. The move is clamped so no edge comes inside the screen. A second finger
 * sets ZOOM mode, where each spacing change over 5 px grows or shrinks the frame within limits
 * taken from setImageBitmap. A shrink that leaves neither axis covering the screen marks the view
 * for a ZoomRestoreTask, started when a finger lifts.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 自定义Imageview 支持 拖动和缩放
 */
public class DragImageView extends ImageView {

	// 最小宽高
	private int minWidth;
	private int minHeight;
	// 图片宽高
	private int imageWidth;
	private int imageHeight;
	// 最大宽高
	private int maxWidth;
	private int maxHeight;
	// 缩放后的框架位置
	private int frameTop;
	private int frameRight;
	private int frameBottom;
	private int frameLeft;
	// 屏幕宽高
	private int screenWidth;
	private int screenHeight;
	/**
	 * Distance from the touch point to the view's left and top edges, kept so the frame does not
	 * jump under the finger. X comes from view-local coordinates, Y from the raw screen Y minus
	 * getTop.
	 */
	private int touchOffsetX;
	private int touchOffsetY;
	/**
	 * -1 means not yet captured; onLayout fills these once, from the first layout.
	 */
	int initTop = -1;
	int initRight = -1;
	int initBottom = -1;
	int initLeft = -1;

	// 最后一次坐标
	private int lastX;
	private int lastY;

	// 触摸模式
	private DragMode mode = DragMode.NONE;

	// 两个触摸点之间的距离
	private float currentDistance;
	// 开始触摸的距离
	private float startDistance;
	// 缩放比例
	private float scale;

	// 垂直边界
	private boolean verticalBound = false;
	// 水平边界
	private boolean horizontalBound = false;

	// 修复
	private boolean needsRestore = false;

	private ZoomRestoreTask restoreTask;

	Activity activity;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Screen size, read once, is what every bound check compares frame edges against.
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Euclidean distance between pointers 0 and 1. It is used only after a second pointer is down.
	 */
	private static float calculateSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// 只要onLayout执行了 就把主框架位置赋值
		if (initTop == -1) {
			initTop = top;
			initLeft = left;
			initBottom = bottom;
			initRight = right;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match for
		// any finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = DragMode.DRAG;

			// 记录ImageView当前的位置
			lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
			lastY = (int) event.getRawY();
			// 按下的坐标 在图片上的位置
			touchOffsetX = (int) event.getX();
			touchOffsetY = lastY - getTop();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// 如果有两个触摸点
			if (event.getPointerCount() == 2) {
				// 第一次触摸距离（双指）
				mode = DragMode.ZOOM;
				// Zoom starts only when exactly two pointers are down. A third finger leaves the
				// mode and start distance as they were.
				startDistance = calculateSpacing(event);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DragMode.DRAG) {
				// New edges put the previous event's raw touch point at the stored offset inside
				// the view, so the frame follows the finger one event behind.
				int left = lastX - touchOffsetX;
				int right = lastX + getWidth() - touchOffsetX;
				int top = lastY - touchOffsetY;
				int bottom = lastY - touchOffsetY + getHeight();
				// 如果有边界 则 不移动边界

				if (horizontalBound) {
					// Clamps the frame so it still covers the screen. With width 1200 on a 1080
					// screen, left stays between -120 and 0.
					if (left >= 0) {
						left = 0;
						right = getWidth();
					}

					if (right <= screenWidth) {
						right = screenWidth;
						left = screenWidth - getWidth();
					}

				} else {
					// On an axis without a bound the current edges are reused, so that axis never
					// moves.
					left = getLeft();
					right = getRight();
				}

				if (verticalBound) {
					if (top >= 0) {
						top = 0;
						bottom = getHeight();
					}

					if (bottom <= screenHeight) {
						bottom = screenHeight;
						top = screenHeight - getHeight();
					}

				} else {
					top = getTop();
					bottom = getBottom();
				}

				if (horizontalBound || verticalBound) {
					layout(left, top, right, bottom);
				}

				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
			} else if (mode == DragMode.ZOOM) {
				// 如果是缩放状态
				currentDistance = calculateSpacing(event);
				// 当触摸超过5个像素时才开始缩放
				if (Math.abs(currentDistance - startDistance) > 5f) {
					// 计算缩放比率
					scale = (currentDistance / startDistance);
					// 计算缩放的宽高
					int sw = (int) (getWidth() * Math.abs(1 - scale)) / 4;
					// Each side moves by a quarter of the change. Width 400 with spacing going
					// from 100 to 120 gives scale 1.2 and sw = 80 / 4 = 20 per side, so the frame
					// grows to 440.
					int sh = (int) (getHeight() * Math.abs(1 - scale)) / 4;

					// 当前缩放比率大于1 (放大),同时当前宽度没有超过最大宽度 (还可以放大)
					if (scale > 1 && getWidth() <= maxWidth) {

						// Growth is allowed while width is at most maxWidth, so the last step can
						// end beyond it.
						frameLeft = getLeft() - sw;
						frameTop = getTop() - sh;
						frameRight = getRight() + sw;
						frameBottom = getBottom() + sh;
						setFrame(frameLeft, frameTop, frameRight, frameBottom);
						// 如果碰到上下边界 则不允许触摸
						if (frameTop <= 0 && frameBottom >= screenHeight) {
							// An axis becomes bound once the frame covers the screen edge to edge
							// on it, which is what lets DRAG move along it.
							verticalBound = true;
						} else {
							verticalBound = false;
						}

						if (frameLeft <= 0 && frameRight >= screenWidth) {
							horizontalBound = true;
						} else {
							horizontalBound = false;
						}

						// 如果 当前比率小于1(缩小) 同时当前宽度不小于最小宽度
					} else if (scale < 1 && getWidth() >= minWidth) {

						// Shrinking is allowed while width is at least minWidth.
						frameLeft = getLeft() + sw;
						frameTop = getTop() + sh;
						frameRight = getRight() - sw;
						frameBottom = getBottom() - sh;
						// 缩放结果出现上下边界不尽人意的情况
						if (verticalBound && frameTop > 0) {// 这里修复上下边界
							// A bound axis must keep covering the screen. When the top comes
							// inside, top is pinned to 0 and the whole 2 * sh is taken from the
							// bottom. If that uncovers the bottom too, the axis is unbound.
							frameTop = 0;
							frameBottom = getBottom() - sh * 2;
							if (frameBottom < screenHeight) {
								frameBottom = screenHeight;
								verticalBound = false;
							}
						}

						// Mirror case: the bottom is pinned to the screen and the top takes the
						// whole shrink.
						if (verticalBound && frameBottom < screenHeight) {// 这里修复下上边界
							frameBottom = screenHeight;
							frameTop = getTop() + sh * 2;
							if (frameTop > 0) {
								frameTop = 0;
								verticalBound = false;
							}
						}

						if (horizontalBound && frameLeft >= 0) {// 这里修复左右边界
							frameLeft = 0;
							frameRight = getRight() - sw * 2;
							if (frameRight <= screenWidth) {
								frameRight = screenWidth;
								horizontalBound = false;
							}
						}
						if (horizontalBound && frameRight <= screenWidth) {// 这里修复右左边界
							frameRight = screenWidth;
							frameLeft = getLeft() + sw * 2;
							if (frameLeft >= 0) {
								frameLeft = 0;
								horizontalBound = false;
							}
						}
						if (!horizontalBound && !verticalBound) {
							// 当双向都缩小到低于原始大小 则移动到中间位置
							setFrame(frameLeft, frameTop, frameRight, frameBottom);
							// Neither axis covers the screen any more, so a restore runs at the
							// next pointer lift.
							needsRestore = true;

						} else {
							setFrame(frameLeft, frameTop, frameRight, frameBottom);
						}
					}

					// The next step compares against this spacing, so a step applies only after
					// spacing moves more than 5 px from the last applied one.
					startDistance = currentDistance;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			mode = DragMode.NONE;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Only a lifted extra pointer starts the restore. Ending the mode here also stops the
			// remaining finger from dragging.
			mode = DragMode.NONE;
			if (needsRestore) {
				// The task gets the current size and frame. needsRestore is cleared so one shrink
				// starts one task.
				restoreTask = new ZoomRestoreTask(this, screenWidth, getWidth(), getHeight());
				restoreTask.setBounds(this.getLeft(), getTop(), getRight(), getBottom());
				restoreTask.execute();
				needsRestore = false;
			}

			break;
		default:
			break;
		}
		// Returning true keeps every later event of the gesture coming to this view.
		return true;

	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Limits derive from the bitmap: a 400 px wide bitmap allows widths from 200 to 1200 px.
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();

		maxWidth = imageWidth * 3;
		maxHeight = imageHeight * 3;

		minWidth = imageWidth / 2;
		minHeight = imageHeight / 2;
	}

}
