package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.mycomment_item, parent, false);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.replyView = convertView.findViewById(R.id.tv_comment);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(dataSource.getItem(position).getNews().getTitle());
		holder.contentView.setText(dataSource.getItem(position).getContent());
		holder.timeView.setText(dataSource.getItem(position).getTime());
		holder.replyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (commentListener != null) {
					commentListener.onReply(position);
				}
			}
		});
		return convertView;
	}

	private static final class ViewHolder {
		TextView titleView;
		TextView contentView;
		TextView timeView;
		View replyView;
	}
}
