/*
 * Builds one row for the question list by inflating my_question_cell into itself. The row shows a
 * title, subtitle, status icon, "new" badge and selection checkbox. MyQuestionAdapter builds it
 * once per recycled view and refreshes it through the setters; the adapter, not the constructor,
 * sets the checkbox's visibility.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

public class MyQuestionAdapter$MyQuestionCell extends LinearLayout {
	
	final MyQuestionAdapter adapter;
	private ImageView iconView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView badgeView;
	private CheckBox checkBox;
	
	public MyQuestionAdapter$MyQuestionCell(MyQuestionAdapter adapter, Context context, String title, String subtitle, boolean badge, long status) {
		super(context);
		this.adapter = adapter;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.my_question_cell, (ViewGroup) this.getRootView(), true);
		this.titleView = (TextView) layout.findViewById(R.id.tv_title);
		titleView.setText(title);
		this.subtitleView = (TextView) layout.findViewById(R.id.tv_subtitle);
		subtitleView.setText(subtitle);
		// Must be assigned before setStatus, which uses only iconView; the badge and checkbox are
		// looked up afterwards.
		iconView = (ImageView) layout.findViewById(R.id.iv_unread);
		this.setStatus(status);
		this.badgeView = (TextView) layout.findViewById(R.id.iv_new);
		if (badge) {
			this.badgeView.setVisibility(VISIBLE);
		} else {
			// INVISIBLE keeps the badge's space, so titles line up whether or not a row has the
			// badge.
			this.badgeView.setVisibility(INVISIBLE);
		}
		this.checkBox = (CheckBox) layout.findViewById(R.id.checkbox);
	}
	
	/**
	 * 0 shows the unread icon, 1 hides it, and 3 shows the not-bought icon. Other values change
	 * nothing, so a recycled row keeps its earlier icon.
	 */
	public final void setStatus(final long status) {
		if (status == 0L) {
			iconView.setVisibility(VISIBLE);
			iconView.setImageResource(R.drawable.list_unread);
		} else if (status == 1L) {
			iconView.setVisibility(INVISIBLE);
		} else if (status == 3L) {
			iconView.setVisibility(VISIBLE);
			iconView.setImageResource(R.drawable.list_un_buy);
		}
	}
	
	public final void setTitle(final String title) {
		this.titleView.setText(title);
	}
	
	public final void setBadgeVisible(final boolean badge) {
		if (badge) {
			this.badgeView.setVisibility(VISIBLE);
		} else {
			this.badgeView.setVisibility(INVISIBLE);
		}
	}
	
	/**
	 * Returns the state after the toggle.
	 */
	public final boolean toggleChecked() {
		this.checkBox.toggle();
		return this.checkBox.isChecked();
	}
	
	public final void setSubtitle(final String subtitle) {
		this.subtitleView.setText(subtitle);
	}
	
	public final void setChecked(final boolean checked) {
		this.checkBox.setChecked(checked);
	}
	
	/**
	 * GONE takes the checkbox out of the layout when selection mode is off.
	 */
	public final void setCheckBoxVisible(final boolean visible) {
		if (visible) {
			this.checkBox.setVisibility(VISIBLE);
		} else {
			this.checkBox.setVisibility(GONE);
		}
	}
	
}
