/*
 * Shows a full-screen focusable popup that lists the given expert data items. The adapter,
 * item-click, confirm-button and touch listeners all receive this window, so they can read
 * expertData and selectedIndex and reach the optional listener. The list is scrolled to the
 * incoming index when it opens.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caldenex.ask.R;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择专家数据弹框
 * 
 *
 */

public class SelectExpertDataPopupWindow extends PopupWindow {
	 View contentView;
	private Button confirmButton;
	Context context;
	LayoutInflater inflater;
	/**
	 * The empty list is replaced by whatever the constructor receives, including null.
	 */
	List expertData = new ArrayList();
	int selectedIndex;
	public SelectExpertDataPopupWindow(Activity activity,List expertData,int index) {
		super(activity);
		this.expertData = expertData;
		this.context = activity;
		this.selectedIndex = index;
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.ask_select_expert_date_popup, null);
		ListView list = (ListView)contentView.findViewById(R.id.list);
		list.setDivider(null);
		list.setAdapter(new ExpertDataAdapter(this));
		// Scrolls the list so the item at the given index is shown.
		list.setSelection(index);
		list.setOnItemClickListener(new ExpertDataItemClickListener(this));
		confirmButton = (Button)contentView.findViewById(R.id.confirm_button);
		// The confirm button uses the cancel listener.
		confirmButton.setOnClickListener(new ExpertDataCancelClickListener(this));
		setContentView(contentView);
		setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.popup_window_animation);
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		setBackgroundDrawable(dw);
		// A touch listener on the whole content view gets this window.
		contentView.setOnTouchListener(new ExpertDataTouchListener(this));
	}
	
	/**
	 * Returns this so the listener can be set in the same expression that builds the popup.
	 */
	public final SelectExpertDataPopupWindow setOnExpertDataClickListener(
			SelectExpertDataPopupWindow$OnExpertDataClickListener listener) {
		this.listener = listener;
		return this;
	}

	SelectExpertDataPopupWindow$OnExpertDataClickListener listener;
}
