package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.doc.data.DepartmentData;

/**
 * One of the two lists of a department popup: the department groups (primary), or the departments
 * of the group chosen in the primary list (secondary). The chosen group is highlighted.
 */
abstract class DepartmentListAdapter extends BaseAdapter {

	private final Context context;
	private final boolean primary;

	DepartmentListAdapter(Context context, boolean primary) {
		this.context = context;
		this.primary = primary;
	}

	abstract DepartmentData departments();

	/** The position of the chosen group in the primary list. */
	abstract int selectedGroup();

	private boolean hasGroup() {
		return selectedGroup() >= 0 && selectedGroup() < departments().getGroupCount();
	}

	@Override
	public int getCount() {
		if (primary) {
			return departments().getGroupCount();
		}
		return hasGroup() ? departments().getChildCount(selectedGroup()) : 0;
	}

	@Override
	public Object getItem(int position) {
		return primary ? departments().getGroupName(position) : departments().getChildName(selectedGroup(), position);
	}

	@Override
	public long getItemId(int position) {
		return primary ? position : departments().getChildId(selectedGroup(), position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setText((String) getItem(position));
		boolean chosen = primary && position == selectedGroup();
		convertView.setBackgroundColor(chosen ? Color.WHITE : Color.TRANSPARENT);
		text.setTextColor(chosen ? Color.parseColor("#3dafe5") : Color.parseColor("#333333"));
		return convertView;
	}
}
