/*
 * Builds one favorites list row by inflating my_favorite_cell into itself. The row shows a title,
 * a selection checkbox and an icon picked from a numeric status. MyFavoritesAdapter creates a row
 * once and refreshes recycled rows through the setters.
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

public class MyFavoritesAdapter$QuestionView extends LinearLayout {
	
	final MyFavoritesAdapter adapter;
	private TextView titleView;
	private CheckBox checkBox;
	private ImageView iconView;

	public MyFavoritesAdapter$QuestionView(MyFavoritesAdapter adapter, Context context, String title, long status) {
		super(context);
		this.adapter = adapter;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, the inflated layout becomes a child of this row, since an
		// unattached view is its own root.
		View layout = inflater.inflate(R.layout.my_favorite_cell, (ViewGroup) this.getRootView(), true);
		this.titleView = (TextView) layout.findViewById(R.id.title_textview);
		titleView.setText(title);
		this.checkBox = (CheckBox) layout.findViewById(R.id.checkbox);
		this.iconView = (ImageView) layout.findViewById(R.id.iv_unread);
		this.setStatus(status);
	}
	
	public final void setStatus(final long status) {
		// Status 0 shows the unread icon, 1 hides it but keeps its space, and 3 shows the
		// not-bought icon. Any other value leaves the icon as it was, so a recycled row keeps its
		// previous icon.
		if (status == 0L) {
			this.iconView.setVisibility(VISIBLE);
			this.iconView.setImageResource(R.drawable.list_unread);
		} else if (status == 1L) {
			this.iconView.setVisibility(INVISIBLE);
		} else if (status == 3L) {
			this.iconView.setVisibility(VISIBLE);
			this.iconView.setImageResource(R.drawable.list_un_buy);
		}
	}
	
	public final void setTitle(final String title) {
		this.titleView.setText(title);
	}
	
	public final void setChecked(final boolean checked) {
		this.checkBox.setChecked(checked);
	}
	
	/**
	 * Returns the state after toggling, so callers can store it, for example through
	 * setItemChecked.
	 */
	public final boolean toggleChecked() {
		this.checkBox.toggle();
		return this.checkBox.isChecked();
	}
	
	public final void setCheckBoxVisible(final boolean visible) {
		if (visible) {
			this.checkBox.setVisibility(VISIBLE);
		} else {
			// GONE frees the checkbox's space outside selection mode.
			this.checkBox.setVisibility(GONE);
		}
	}
	
}
