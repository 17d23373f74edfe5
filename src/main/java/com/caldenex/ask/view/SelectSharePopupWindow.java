/*
 * Builds the share menu in code as four text rows in a white column, pinned to the bottom of a
 * full-screen dimmed root. Each row carries its target as a view tag, and one click handler serves
 * both the rows and the root. Any tap first closes the popup, and only a row with a non-negative
 * tag reaches the listener.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The share menu at the bottom of the screen: WeChat friends, WeChat moments, Sina Weibo, or
 * cancel. The chosen target goes to the listener; tapping outside closes the menu.
 */
public class SelectSharePopupWindow extends PopupWindow implements View.OnClickListener {

	public static final int TARGET_WECHAT = 0;
	public static final int TARGET_WECHAT_MOMENTS = 1;
	public static final int TARGET_WEIBO = 2;

	/** Told where the user wants to share. */
	public interface OnShareSelectListener {
		void onShareSelected(int target);
	}

	private final Activity activity;
	private final OnShareSelectListener listener;

	public SelectSharePopupWindow(Activity activity, OnShareSelectListener listener) {
		super(activity);
		this.activity = activity;
		this.listener = listener;

		LinearLayout menu = new LinearLayout(activity);
		menu.setOrientation(LinearLayout.VERTICAL);
		menu.setBackgroundColor(Color.WHITE);
		addItem(menu, "微信好友", TARGET_WECHAT);
		addItem(menu, "微信朋友圈", TARGET_WECHAT_MOMENTS);
		addItem(menu, "新浪微博", TARGET_WEIBO);
		// Cancel is tagged -1, so its tap closes the menu without telling the listener.
		addItem(menu, "取消", -1);

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.BOTTOM);
		root.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Taps on the dimmed area above the menu land here. The root has no tag, so they only
		// close the popup.
		root.setOnClickListener(this);

		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Full height lets the root cover the whole screen, so it catches outside taps and dims
		// everything behind the menu.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// A half-transparent black background gives the dimming behind the menu.
		setBackgroundDrawable(new ColorDrawable(0x50000000));
	}

	private void addItem(LinearLayout menu, String text, int target) {
		TextView item = new TextView(activity);
		item.setText(text);
		// The target is stored as an autoboxed Integer, which onClick checks with instanceof
		// before reading it.
		item.setTag(target);
		item.setTextColor(Color.parseColor("#333333"));
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		item.setGravity(Gravity.CENTER);
		// This is 14 dp of vertical padding; at density 2.0 it is 28 pixels above and below.
		int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
		item.setPadding(0, padding, 0, padding);
		item.setOnClickListener(this);
		menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onClick(View v) {
		dismiss();
		Object tag = v.getTag();
		// With a null listener, a choice only closes the menu.
		if (tag instanceof Integer && (Integer) tag >= 0 && listener != null) {
			listener.onShareSelected((Integer) tag);
		}
	}
}
