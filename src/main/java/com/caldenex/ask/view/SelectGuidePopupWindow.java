package com.caldenex.ask.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A screen's first-use guide: the given pictures over the whole window, one at a time. Each tap
 * shows the next; a tap on the last closes the guide.
 */
public class SelectGuidePopupWindow extends PopupWindow implements View.OnClickListener {

	private final List images;
	private final ImageView imageView;
	private int index;

	/**
	 * @param images the drawable resource ids, in order
	 */
	public SelectGuidePopupWindow(Activity activity, List images) {
		super(activity);
		this.images = images;
		imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(this);
		if (!images.isEmpty()) {
			imageView.setImageResource((Integer) images.get(0));
		}
		setContentView(imageView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x80000000));
	}

	@Override
	public void onClick(View v) {
		index++;
		if (index < images.size()) {
			imageView.setImageResource((Integer) images.get(index));
		} else {
			dismiss();
		}
	}
}
