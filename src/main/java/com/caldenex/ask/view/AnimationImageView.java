/*
 * Spins the image once a second around its centre while it is visible and attached to a window,
 * and stops it when either stops being true; attaching, detaching and every visibility change
 * re-evaluate this.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A loading image that turns round while it is shown.
 */
public class AnimationImageView extends ImageView {

	public AnimationImageView(Context context) {
		super(context);
	}

	public AnimationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void updateAnimation() {
		// setVisibility may be called while the view is detached, when there is no window token
		// yet.
		if (getVisibility() == View.VISIBLE && getWindowToken() != null) {
			// An animation already running is left alone, so repeated calls do not restart the
			// turn.
			if (getAnimation() == null) {
				RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotate.setDuration(1000);
				rotate.setRepeatCount(Animation.INFINITE);
				rotate.setInterpolator(new LinearInterpolator());
				startAnimation(rotate);
			}
		} else if (getAnimation() != null) {
			clearAnimation();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The endless rotation is stopped whenever the view leaves its window.
		clearAnimation();
		super.onDetachedFromWindow();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		updateAnimation();
	}
}
