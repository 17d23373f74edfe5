package com.caldenex.ask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of a conversation (a question's records, a consultation's messages): who wrote it and
 * when, the text, an optional picture, and a line for the sending state.
 */
public final class RecordRow {

	public final LinearLayout view;
	public final TextView nameView;
	public final TextView timeView;
	public final TextView contentView;
	public final ImageView photoView;
	public final TextView tipView;

	private RecordRow(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (12 * density);
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setPadding(padding, padding / 2, padding, padding / 2);

		LinearLayout header = new LinearLayout(context);
		nameView = new TextView(context);
		nameView.setTextColor(Color.parseColor("#3dafe5"));
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		header.addView(nameView);
		timeView = new TextView(context);
		timeView.setTextColor(Color.parseColor("#999999"));
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		timeView.setPadding(padding, 0, 0, 0);
		header.addView(timeView);
		view.addView(header);

		contentView = new TextView(context);
		contentView.setTextColor(Color.parseColor("#333333"));
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		view.addView(contentView);

		photoView = new ImageView(context);
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int size = (int) (120 * density);
		view.addView(photoView, new LinearLayout.LayoutParams(size, size));

		tipView = new TextView(context);
		tipView.setTextColor(Color.parseColor("#e64340"));
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tipView.setVisibility(View.GONE);
		view.addView(tipView);

		view.setTag(this);
	}

	/** The row shown in convertView, or a new one when there is none to reuse. */
	public static RecordRow of(Context context, View convertView) {
		return convertView == null ? new RecordRow(context) : (RecordRow) convertView.getTag();
	}
}
