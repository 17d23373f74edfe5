/*
 * Builds comment rows in code rather than from a layout and binds them to the NewsDataSource given
 * through setDataSource. getView fetches a recycled row's ViewHolder from its tag and fills the
 * three texts from the comment at that position. It also attaches a fresh reply handler, so a tap
 * reports the row's current position to the CommentListener, if one is set.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.newslib.data.NewsDataSource;

/**
 * The user's own news comments: the article title, the comment and its time, with a reply button
 * that hands the row's position to the listener.
 */
public final class CommentAdapter extends BaseAdapter {

	/** Told which comment the user wants to answer. */
	public interface CommentListener {
		void onReply(int position);
	}

	private Context context;
	private NewsDataSource dataSource;
	private CommentListener commentListener;

	public CommentAdapter(Context context) {
		this.context = context;
	}

	public final void setDataSource(NewsDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public final void setCommentListener(CommentListener listener) {
		this.commentListener = listener;
	}

	@Override
	public final int getCount() {
		// With no data source yet the list is empty, so the adapter can be attached before the
		// data arrives.
		return dataSource == null ? 0 : dataSource.getCount();
	}

	@Override
	public final Object getItem(int position) {
		return dataSource.getItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(context);
			convertView = holder.row;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(dataSource.getItem(position).getNews().getTitle());
		holder.contentView.setText(dataSource.getItem(position).getContent());
		holder.timeView.setText(dataSource.getItem(position).getTime());
		// A new handler is set on every bind because a recycled row may now show a different
		// comment. Keeping the old handler would reply to the row it first showed.
		holder.replyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener field is read at tap time, not bind time, so a listener set after
				// the rows were drawn still receives taps.
				if (commentListener != null) {
					commentListener.onReply(position);
				}
			}
		});
		return convertView;
	}

	/** A row: the article's title, the comment, and its time beside a reply button. */
	private static final class ViewHolder {
		final LinearLayout row;
		final TextView titleView;
		final TextView contentView;
		final TextView timeView;
		final TextView replyView;

		ViewHolder(Context context) {
			// Sizes are given in dp and converted with the screen density: 12 dp of padding
			// becomes 24 px at density 2.0.
			float density = context.getResources().getDisplayMetrics().density;
			int padding = (int) (12 * density);
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(padding, padding, padding, padding);
			titleView = new TextView(context);
			titleView.setTextColor(Color.parseColor("#999999"));
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			row.addView(titleView);
			contentView = new TextView(context);
			contentView.setTextColor(Color.parseColor("#333333"));
			contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			row.addView(contentView);
			LinearLayout bottom = new LinearLayout(context);
			timeView = new TextView(context);
			timeView.setTextColor(Color.parseColor("#999999"));
			timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			// Zero width with weight 1 lets the time take all the space the reply button leaves,
			// which pushes the button to the right edge.
			bottom.addView(timeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			replyView = new TextView(context);
			replyView.setText("回复");
			replyView.setTextColor(Color.parseColor("#3dafe5"));
			replyView.setPadding(padding, 0, 0, 0);
			bottom.addView(replyView);
			row.addView(bottom);
			// Stores the holder on the row so getView can fetch it again when the row is recycled.
			row.setTag(this);
		}
	}
}
