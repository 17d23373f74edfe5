/*
 * Fills item_family_doctor_evaluete rows with the patient's name, a star rating and the comment
 * text. All three are read by position from the EvaluationDataManager given at construction. Views
 * are looked up once per new row and kept in a ViewHolder tag for recycled rows.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.data.EvaluationDataManager;

/**
 * The patients' comments on a family doctor: name, star score and text.
 */
public final class CommentListAdapter extends BaseAdapter {

	private Context context;
	private EvaluationDataManager dataManager;

	public CommentListAdapter(Context context, EvaluationDataManager dataManager) {
		this.context = context;
		this.dataManager = dataManager;
	}

	@Override
	public final int getCount() {
		return dataManager.getCount();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_family_doctor_evaluete, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_patient_name);
			holder.ratingView = (RatingBar) convertView.findViewById(R.id.rb_patient_star);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_evaluete_content);
			// Keeping the found views on the row lets recycled rows skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(dataManager.getUserName(position));
		// The score arrives as a string and is parsed to a float, so "4.5" becomes a rating of
		// 4.5.
		holder.ratingView.setRating(parseScore(dataManager.getScore(position)));
		holder.contentView.setText(dataManager.getContent(position));
		return convertView;
	}

	/** A score the server did not give as a number shows no stars. */
	private static float parseScore(String score) {
		try {
			return Float.parseFloat(score);
		} catch (NumberFormatException e) {
			// Text that is not a number, such as "abc", gives a rating of 0 instead of letting the
			// NumberFormatException escape getView.
			return 0f;
		}
	}

	private static final class ViewHolder {
		TextView nameView;
		RatingBar ratingView;
		TextView contentView;
	}
}
