/*
 * Builds a full-screen popup whose white menu holds three text items over a dimmed background, and
 * routes every tap through one onClick. Any tap closes the popup first; the two search items then
 * open CommonSearchListActivity, the voice item with openSound set.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldenex.ask.activity.CommonSearchListActivity;

/**
 * The header's search menu: search by typing, search by voice (the search screen starts listening
 * at once), or cancel. Tapping outside the menu closes it.
 */
public class CommonSearchPopwindow extends PopupWindow implements View.OnClickListener {

	private final Activity activity;
	private final TextView textSearch;
	private final TextView voiceSearch;

	public CommonSearchPopwindow(Activity activity) {
		super(activity);
		this.activity = activity;

		LinearLayout menu = new LinearLayout(activity);
		menu.setOrientation(LinearLayout.VERTICAL);
		menu.setBackgroundColor(Color.WHITE);
		textSearch = addItem(menu, "搜索");
		voiceSearch = addItem(menu, "语音搜索");
		addItem(menu, "取消");

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The root fills the popup, so a tap outside the menu reaches this listener and only
		// dismisses.
		root.setOnClickListener(this);

		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable so the popup receives the back key and takes key input from the screen
		// beneath.
		setFocusable(true);
		// Dims the screen under the menu; a background also lets the back key close the popup.
		setBackgroundDrawable(new ColorDrawable(0x50000000));
	}

	private TextView addItem(LinearLayout menu, String text) {
		TextView item = new TextView(activity);
		item.setText(text);
		item.setTextColor(Color.parseColor("#333333"));
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		item.setGravity(Gravity.CENTER);
		// Padding is 14 dp converted to pixels; for example, at density 2.0 each item gets 28 px
		// above and below.
		int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
		item.setPadding(0, padding, 0, padding);
		item.setOnClickListener(this);
		menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return item;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// The cancel item and the root match neither view, so they only dismiss.
		if (v == textSearch || v == voiceSearch) {
			Intent intent = new Intent(activity, CommonSearchListActivity.class);
			if (v == voiceSearch) {
				// Only the voice item sets openSound; the text item opens the same screen without
				// it.
				intent.putExtra("openSound", true);
			}
			activity.startActivity(intent);
		}
	}
}
