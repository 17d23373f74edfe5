/*
 * Builds one PlusData list row with four text fields by inflating plus_cell into itself. The
 * constructor fills all four fields, and MyPlusAdapter calls the matching setters to refill a
 * recycled row.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

public class MyPlusAdapter$PlusView extends LinearLayout {
	
	final MyPlusAdapter adapter;
	private TextView titleView;
	private TextView subtitleView;
	private TextView detailView;
	private TextView extraView;

	public MyPlusAdapter$PlusView(MyPlusAdapter adapter, Context context,
			String title,
			String subtitle,
			String detail,
			String extra) {
		super(context);
		this.adapter = adapter;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true makes the inflated layout a child of this row; the four lookups below
		// need those ids in plus_cell.
		View layout = inflater.inflate(R.layout.plus_cell, (ViewGroup) this.getRootView(), true);
		titleView = (TextView) layout.findViewById(R.id.title_view);
		titleView.setText(title);
		subtitleView = (TextView) layout.findViewById(R.id.subtitle_view_2);
		subtitleView.setText(subtitle);
		detailView = (TextView) layout.findViewById(R.id.tv_detail);
		detailView.setText(detail);
		extraView = (TextView) layout.findViewById(R.id.tv_extra);
		extraView.setText(extra);
	}
	
	/**
	 * Each setter only replaces one field's text, so a recycled row must have all four set to
	 * avoid stale text.
	 */
	public final void setTitle(final String title) {
		titleView.setText(title);
	}
	
	public final void setSubtitle(final String subtitle) {
		subtitleView.setText(subtitle);
	}
	
	public final void setDetail(final String detail) {
		detailView.setText(detail);
	}
	
	public final void setExtra(final String extra) {
		extraView.setText(extra);
	}
	
}
