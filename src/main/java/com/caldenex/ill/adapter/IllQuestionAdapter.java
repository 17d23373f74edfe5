package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.caldenex.ask.R;
import com.caldenex.ill.data.IllQuestionSource;

/**
 * Cells are built with all five row values at once. The data source must be set before the list
 * asks for rows.
 */
public final class IllQuestionAdapter extends BaseAdapter {
	private IllQuestionSource dataSource;
	d_2 displayOptions;
	protected f_2 imageLoader = f_2.a();
	private Context context;

	public IllQuestionAdapter(Context context) {
		this.context = context;
		displayOptions = new e_2()
				.a(R.drawable.jzsb_pic)
				.b(R.drawable.jzsb_pic)
				.c(R.drawable.jzsb_pic)
				.a(true)
				.a().c();
	}

	public void setDataSource(IllQuestionSource src) {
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
			// Reuse rebinds all five fields, including reloading the avatar, so no value from the
			// previous row stays visible.
			cell = (IllQuestionAdapter$QuestionCell) convertView;
			cell.setTitle(dataSource.getTitle(pos));
			cell.setContent(dataSource.getContent(pos));
			cell.setAvatar(dataSource.getAvatarUrl(pos));
			cell.setTime(dataSource.getTime(pos));
			cell.setExtra(dataSource.getExtra(pos));
		}
		return cell;
	}

}
