/*
 * Lists featured topics first and then regular topics, both from one TopicsDataSource. getView
 * reuses or creates a QuestionCell and binds featured entries by position. For later positions it
 * subtracts the featured count before reading the regular list.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.ask.R;
import com.caldenex.doc.data.TopicsDataSource;

public final class CurrentTopicsAdapter extends BaseAdapter {
	TopicsDataSource dataSource;
	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;

	public CurrentTopicsAdapter(Context context, TopicsDataSource source) {
		this.context = context;
		dataSource = source;

		// The same drawable stands in while loading, for an empty URI and on failure, and loaded
		// images are cached in memory and on disk.
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.jzsb_pic)
		.showImageForEmptyUri(R.drawable.jzsb_pic)
		.showImageOnFail(R.drawable.jzsb_pic)
		.cacheInMemory(true).cacheOnDisc()
		.build();
	}

	@Override
	public int getCount() {
		// The total has to cover featured plus regular topics, because every position past the
		// featured ones is mapped into the regular list.
		return dataSource.getTotalCount();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		CurrentTopicsAdapter$QuestionCell cell = null;
		if (convertView == null) {
			cell = new CurrentTopicsAdapter$QuestionCell(this, context);
		} else {
			cell = (CurrentTopicsAdapter$QuestionCell) convertView;
		}
		// With three featured topics, positions 0 to 2 bind featured entries and position 5 reads
		// regular topic 2. With none, every position reads the regular list unchanged.
		if (dataSource.getFeaturedCount() > 0 && dataSource.getFeaturedCount() > pos) {
			cell.bind(pos);
		} else {
			// rows after the featured ones index into the regular topic list
			pos -= cell.owner.dataSource.getFeaturedCount();
			cell.titleView.setText(cell.owner.dataSource.getTopicTitle(pos));
			cell.contentView.setText(cell.owner.dataSource.getTopicContent(pos));
		}
		return cell;
	}
}
