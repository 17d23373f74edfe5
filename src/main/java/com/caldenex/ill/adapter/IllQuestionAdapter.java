/*
 * Feeds questions from an IllQuestionSource into a list of QuestionCell rows. It holds the image
 * loader singleton and the display options that every cell uses for avatars. A new row gets a cell
 * built with all five values, and a recycled row gets them through the cell's setters.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.ask.R;
import com.caldenex.ill.data.IllQuestionSource;

public final class IllQuestionAdapter extends BaseAdapter {
	private IllQuestionSource dataSource;
	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;

	public IllQuestionAdapter(Context context) {
		this.context = context;
		// The same drawable stands in while loading, for an empty URI and on failure, and images
		// are cached in memory and on disk.
		displayOptions = new Builder()
				.showImageOnLoading(R.drawable.jzsb_pic)
				.showImageForEmptyUri(R.drawable.jzsb_pic)
				.showImageOnFail(R.drawable.jzsb_pic)
				.cacheInMemory(true)
				.cacheOnDisc().build();
	}

	public void setDataSource(IllQuestionSource src) {
		// Has to be called before the list asks for its count, because getCount reads the source
		// directly.
		dataSource = src;
	}

	@Override
	public int getCount() {
		return dataSource.getCount();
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
		IllQuestionAdapter$QuestionCell cell = null;
		if (convertView == null) {
			cell = new IllQuestionAdapter$QuestionCell(this, context, dataSource.getTitle(pos), dataSource.getContent(pos),
					dataSource.getAvatarUrl(pos), dataSource.getTime(pos), dataSource.getExtra(pos));
		} else {
			cell = (IllQuestionAdapter$QuestionCell) convertView;
			cell.setTitle(dataSource.getTitle(pos));
			cell.setContent(dataSource.getContent(pos));
			cell.setAvatar(dataSource.getAvatarUrl(pos));
			// A new cell blanks missing time and extra values in its constructor, and a reused
			// cell gets them already blanked here.
			cell.setTime(blankIfNull(dataSource.getTime(pos)));
			cell.setExtra(blankIfNull(dataSource.getExtra(pos)));
		}
		return cell;
	}

	private static String blankIfNull(String value) {
		// Maps null and the literal text null to an empty string and returns anything else
		// unchanged, so 3 stays 3 and an empty string stays empty.
		return value == null || "null".equals(value) ? "" : value;
	}

}
