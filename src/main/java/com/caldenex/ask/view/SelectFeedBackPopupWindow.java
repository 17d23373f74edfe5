/*
 * Shows a full-screen focusable popup with six feedback type buttons and a cancel button. Each
 * button gets its own click-listener class, built with this window, so each one can report its
 * type through the optional listener stored here. A touch listener on the whole content view also
 * receives this window.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import com.caldenex.ask.R;

/**
 * 选择投诉类型弹框
 * 
 *
 */

public class SelectFeedBackPopupWindow extends PopupWindow {

	private Button button1, button2, button3, button4, button5, button6,
			cancelButton;
	View contentView;
	private Context context;

	public SelectFeedBackPopupWindow(Activity context) {
		super(context);
		this.context = context;
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.ask_select_feedback_popup, null);
		button1 = (Button) contentView.findViewById(R.id.button1);
		// Each type button has its own listener class, so adding a type means a new button id and
		// a new listener.
		button1.setOnClickListener(new FeedBackFirstTypeClickListener(this));
		button2 = (Button) contentView.findViewById(R.id.button2);
		button2.setOnClickListener(new FeedBackSecondTypeClickListener(this));
		button3 = (Button) contentView.findViewById(R.id.button3);
		button3.setOnClickListener(new FeedBackThirdTypeClickListener(this));
		button4 = (Button) contentView.findViewById(R.id.button4);
		button4.setOnClickListener(new FeedBackFourthTypeClickListener(this));
		button5 = (Button) contentView.findViewById(R.id.button5);
		button5.setOnClickListener(new FeedBackFifthTypeClickListener(this));
		button6 = (Button) contentView.findViewById(R.id.button6);
		button6.setOnClickListener(new FeedBackSixthTypeClickListener(this));
		// The confirm_button view acts as cancel here.
		cancelButton = (Button) contentView.findViewById(R.id.confirm_button);
		cancelButton.setOnClickListener(new FeedBackCancelClickListener(this));

		setContentView(contentView);
		setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.popup_window_animation);
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		setBackgroundDrawable(dw);
		contentView.setOnTouchListener(new FeedBackTouchListener(this));
	}

	/**
	 * Returns this so the listener can be set in the same expression that creates the popup.
	 */
	public final SelectFeedBackPopupWindow setOnLeiXingClickListener(
			SelectFeedBackPopupWindow$OnLeiXingClickListener listener) {
		this.listener = listener;
		return this;
	}
	/**
	 * May stay null if no listener is set; only package code given this window reads it.
	 */
	SelectFeedBackPopupWindow$OnLeiXingClickListener listener;

}
