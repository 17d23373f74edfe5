package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;

import java.util.List;

/**
 * The hot search words shown as tags. A tap marks the word as selected and reports it to both
 * listeners. The list is shared with HotWordData, which fills it after a load.
 */
public final class HotWordAdapter extends BaseAdapter {

	/** Told that a hot word was tapped. */
	public interface OnHotWordClickListener {
		void onHotWordClick(int position);
	}

	/** Told which hot word is selected now. */
	public interface OnHotWordSelectListener {
		void onHotWordSelect(int position);
	}

	private Context context;
	private List hotWords;
	private int selected;
	private OnHotWordClickListener clickListener;
	private OnHotWordSelectListener selectListener;

	/**
	 * @param selected the position marked first; a value past the list marks none
	 */
	public HotWordAdapter(Context context, List hotWords, int selected) {
		this.context = context;
		this.hotWords = hotWords;
		this.selected = selected;
	}

	public final void setOnHotWordClickListener(OnHotWordClickListener listener) {
		this.clickListener = listener;
	}

	public final void setOnHotWordSelectListener(OnHotWordSelectListener listener) {
		this.selectListener = listener;
	}

	@Override
	public final int getCount() {
		return hotWords == null ? 0 : hotWords.size();
	}

	@Override
	public final Object getItem(int position) {
		return hotWords.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hot_word_item, parent, false);
		}
		TextView wordView = (TextView) convertView.findViewById(R.id.tv_name);
		wordView.setText(String.valueOf(hotWords.get(position)));
		wordView.setSelected(position == selected);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selected = position;
				notifyDataSetChanged();
				if (selectListener != null) {
					selectListener.onHotWordSelect(position);
				}
				if (clickListener != null) {
					clickListener.onHotWordClick(position);
				}
			}
		});
		return convertView;
	}
}
