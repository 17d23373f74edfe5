/*
 * Row view for a question list with a title, content, avatar image, time and an extra text. The
 * constructor inflates the row layout into itself, hides the badge view and fills the texts. It
 * loads the avatar through the owning adapter's shared image loader and options. The setters let
 * IllQuestionAdapter refill a recycled row.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

public class IllQuestionAdapter$QuestionCell extends LinearLayout {
	final IllQuestionAdapter owner;
	private View badgeView;
	private TextView titleView;
	private TextView contentView;
	private ImageView avatarView;
	private ImageView iconView;
	private TextView timeView;
	private TextView extraView;

	public IllQuestionAdapter$QuestionCell(IllQuestionAdapter owner, Context context, String title, String content, 
			String avatar, String time, String extra) {
		super(context);
		this.owner = owner;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.d_doctor_question_item, (ViewGroup) getRootView(), true);
		badgeView = view.findViewById(R.id.doctor_question_item_clock);
		// Hidden on every row, and nothing in this class shows it again.
		badgeView.setVisibility(View.GONE);
		titleView = (TextView) view
				.findViewById(R.id.title_view_6);
		titleView.setText(title);
		contentView = (TextView) view
				.findViewById(R.id.content_view);
		contentView.setText(content);
		avatarView = (ImageView)view.findViewById(R.id.doctor_question_item_header_iv);
		iconView =  (ImageView)view.findViewById(R.id.doctor_question_item_pic);
		// Uses the adapter's options, so the placeholder drawable appears instead of the avatar
		// while loading, for an empty URI or on failure.
		owner.imageLoader.displayImage(avatar, avatarView, owner.displayOptions);
		timeView =  (TextView) view.findViewById(R.id.doctor_question_item_time);
		setTime(time);
		// The raw value is shown first and then cleared when it is null, empty or the literal text
		// null, so a missing time renders as a blank field. The extra value is handled the same
		// way below.
		if (time == null || time.equals("") || time.equals("null")) {
			timeView.setText("");
		}
		extraView =  (TextView) view.findViewById(R.id.doctor_question_item_reply_num);
		setExtra(extra);
		if (extra == null || extra.equals("") || extra.equals("null")) {
			extraView.setText("");
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	public void setAvatar(String url) {
		owner.imageLoader.displayImage(url, avatarView, owner.displayOptions);
	}

	/**
	 * Shows the value as given, so callers blank missing values first, as IllQuestionAdapter does
	 * when reusing a row.
	 */
	public void setTime(String time) {
		timeView.setText(time);
	}

	public void setExtra(String extra) {
		extraView.setText(extra);
	}
}
