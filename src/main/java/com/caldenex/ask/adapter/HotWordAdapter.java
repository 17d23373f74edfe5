package com.caldenex.ask.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The hot search words shown as tags. A tap reports the word to both listeners; in mode 1 the
 * tapped word also stays marked. The list is shared with HotWordData, which fills it after a load.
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
	private final boolean marksSelection;
	private int selected = -1;
	private OnHotWordClickListener clickListener;
	private OnHotWordSelectListener selectListener;

	/**
	 * @param mode 1 keeps the tapped word marked; any other value marks none
	 */
	public HotWordAdapter(Context context, List hotWords, int mode) {
		this.context = context;
		this.hotWords = hotWords;
		this.marksSelection = mode == 1;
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
		TextView wordView = (TextView) convertView;
		if (wordView == null) {
			wordView = new TextView(context);
			int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
			wordView.setPadding(padding, padding / 2, padding, padding / 2);
			wordView.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}},
					new int[] {Color.parseColor("#3dafe5"), Color.parseColor("#636363")}));
		}
		wordView.setText(String.valueOf(hotWords.get(position)));
		wordView.setSelected(position == selected);
		wordView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (marksSelection) {
					selected = position;
					notifyDataSetChanged();
				}
				if (selectListener != null) {
					selectListener.onHotWordSelect(position);
				}
				if (clickListener != null) {
					clickListener.onHotWordClick(position);
				}
			}
		});
		return wordView;
	}
}
