/*
 * Serves as the expandable-list adapter for DialogSubjectSelect over the groups list inherited
 * from SubjectSourceBase, where each group holds items with a name and an id. Each row view is a
 * new TextView styled in code. The same object is the child click listener: a tap copies the
 * chosen group and child into public fields of the owning dialog, then closes it.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;

import com.caldenex.doc.data.SubjectSourceBase;

public class DialogSubjectSelect$myAdapter extends SubjectSourceBase implements ExpandableListAdapter, OnChildClickListener {
	/**
	 * Provides the Context for new row views and receives the selection.
	 */
	final DialogSubjectSelect owner;
	
	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).items.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return groups.get(groupPosition).items.get(childPosition).getId();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
	// convertView is ignored, so every call builds a new TextView. Children use blue text and 55
	// px left padding, against 47 px for groups, which indents them under their group.
	TextView locv = new TextView(owner.context);
		String ss = groups.get(groupPosition).items.get(childPosition).getName();
		locv.setText(ss);
		locv.setTextColor(Color.BLUE);
		locv.setBackgroundColor(Color.WHITE);
		locv.setPadding(55, 10, 0, 10);
		locv.setTextSize(20);
		locv.setGravity(Gravity.CENTER_VERTICAL);
		return locv;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).items.size();
	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The position doubles as the group id, so ids follow list order.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TextView locvT = new TextView(owner.context);
		String ss = groups.get(groupPosition).getName();
		locvT.setText(ss);
		locvT.setTextColor(Color.BLACK);
		locvT.setBackgroundColor(Color.WHITE);
		locvT.setPadding(47, 10, 0, 10);
		locvT.setTextSize(20);
		locvT.setGravity(Gravity.CENTER_VERTICAL);
		return locvT;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Reports non-empty even when groups has no entries.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		
	}
	
	public DialogSubjectSelect$myAdapter(DialogSubjectSelect dialog, Context context) {
		super(context);
		owner = dialog;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Names and ids are copied before dismiss so the dialog's fields already hold the result
		// when it closes; returning true marks the click as handled.
		owner.groupName = groups.get(groupPosition).getName();
		owner.groupId = groups.get(groupPosition).getId();
		owner.childName = groups.get(groupPosition).items.get(childPosition).getName();
		owner.childId = groups.get(groupPosition).items.get(childPosition).getId();
		owner.selectionPending = false;
		owner.dismiss();
		return true;
	}
}
