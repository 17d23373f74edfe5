/*
 * List adapter that shows each TopTopicModel's subject in a row with a divider below it, hiding
 * the divider on the last row. Rows are recycled through a view holder stored in the view's tag.
 */
package com.caldenex.askxywy.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.BaseListAdapter;
import com.caldenex.askxywy.community.model.TopTopicModel;

public class TopTopicAdapter extends BaseListAdapter<TopTopicModel> {

	public TopTopicAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopTopicViewHolder viewHolder = null;
		// A view holder is built once per inflated row and kept in its tag; recycled rows reuse it
		// without new lookups.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_page_top_topic, parent, false);
			viewHolder = new TopTopicViewHolder();
			viewHolder.subjectView = (TextView) convertView.findViewById(R.id.top_topic_subject);
			viewHolder.dividerView = convertView.findViewById(R.id.top_topic_divider_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TopTopicViewHolder) convertView.getTag();
		}

		TopTopicModel topTopicModel = items.get(position);
		viewHolder.subjectView.setText(topTopicModel.getSubject());
		
		// 最后一项隐藏下边的横线
		if (position == items.size() -1) {
			viewHolder.dividerView.setVisibility(View.GONE);
		} else {
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	
	private class TopTopicViewHolder {
		private TextView subjectView;
		private View dividerView;
	}

}
