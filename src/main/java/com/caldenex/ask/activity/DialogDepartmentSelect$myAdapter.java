/*
 * Feeds the department dialog's expandable list from its DepartmentData, reading group counts,
 * names and child ids on each call instead of copying them. Group and child rows are built as the
 * two custom row views and reused when the list hands back an old view. A child tap writes the
 * chosen name and id into the dialog's public fields, clears pendingSelection and dismisses the
 * dialog, so the dialog's owner reads the result after it closes.
 */
package com.caldenex.ask.activity;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.caldenex.doc.model.DepartmentGroup;

public class DialogDepartmentSelect$myAdapter implements ExpandableListAdapter, ExpandableListView.OnChildClickListener {
	final DialogDepartmentSelect dialog;

	public DialogDepartmentSelect$myAdapter(DialogDepartmentSelect select){
		dialog = select;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public int getGroupCount() {
		// Groups come straight from the dialog's data, so that data must be set before the list
		// asks for rows.
		return dialog.departments.groups.size();
	}

	// 组中子节点的数目
	@Override
	public int getChildrenCount(int groupPosition) {
		// The cast assumes every group entry is a DepartmentGroup.
		return ((DepartmentGroup) dialog.departments.groups.get(groupPosition)).children
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return dialog.departments.getGroupName(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return dialog.departments.getChildName(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are just positions, while child ids come from the department data.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return dialog.departments.getChildId(groupPosition, childPosition);
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		DialogDepartmentSelect$myAdapter$DepartmentView groupView;
		// When convertView is present it is a row this adapter made earlier, so the cast holds;
		// the row is renamed and its arrow reset for the new position.
		if (convertView == null) {
			groupView =
					new DialogDepartmentSelect$myAdapter$DepartmentView(
							this,
							dialog.context,
							dialog.departments.getGroupName(groupPosition),
							isExpanded);
		}else{
			groupView = (DialogDepartmentSelect$myAdapter$DepartmentView) convertView;
			groupView.setName(dialog.departments.getGroupName(groupPosition));
			groupView.setExpanded(isExpanded);
		}

		return groupView;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		DialogDepartmentSelect$myAdapter$departmentChildView childView;
		if (convertView == null) {
			childView =
					new DialogDepartmentSelect$myAdapter$departmentChildView(
							this,
							dialog.context,
							dialog.departments.getChildName(groupPosition, childPosition));
		} else {
			childView =
					(DialogDepartmentSelect$myAdapter$departmentChildView) convertView;
			childView.setName(dialog.departments.getChildName(groupPosition, childPosition));
		}

		return childView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// A pick copies the name and id onto the dialog; pendingSelection stays true only if the
		// dialog closes without a child tap.
		dialog.selectedName = dialog.departments.getChildName(groupPosition, childPosition);
		dialog.selectedId = dialog.departments.getChildId(groupPosition, childPosition);
		dialog.pendingSelection = false;
		dialog.dismiss();
		// Returning true marks the click as handled.
		return true;
	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return 0;
	}
}
