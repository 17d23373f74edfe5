/*
 * Adapts PlusData to a list of MyPlusAdapter$PlusView rows. It reuses rows passed back by the list
 * and refills every field. setDataSource must be called before the list asks for a count or a
 * view.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.doc.data.PlusData;

public final class MyPlusAdapter extends BaseAdapter {
	
	private Context context;
	private PlusData dataSource;
	
	public MyPlusAdapter(Context context) {
		this.context = context;
	}
	
	public final void setDataSource(final PlusData dataSource) {
		this.dataSource = dataSource;
	}
	
	@Override
	public final int getCount() {
		return dataSource.size();
	}

	@Override
	public final Object getItem(final int position) {
		return position;
	}

	@Override
	public final long getItemId(final int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		MyPlusAdapter$PlusView view;
		// All four fields are rewritten on reuse, so no text from the row's previous position
		// remains.
		if (convertView == null) {
			view = new MyPlusAdapter$PlusView(this, context,
					dataSource.getTitle(position),
					dataSource.getSubtitle(position),
					dataSource.getDetail(position),
					dataSource.getExtra(position));
		} else {
			view = (MyPlusAdapter$PlusView) convertView;
			view.setTitle(dataSource.getTitle(position));
			view.setSubtitle(dataSource.getSubtitle(position));
			view.setDetail(dataSource.getDetail(position));
			view.setExtra(dataSource.getExtra(position));
		}
		return view;
	}

}
