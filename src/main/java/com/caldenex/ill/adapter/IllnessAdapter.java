/*
 * Backs an expandable list whose groups are illness categories and whose children are illnesses,
 * all read by position from an IllnessLocalStore. Group rows are IllCategoryView headers and child
 * rows are IllView rows. Each is built when no view is recycled and otherwise rebound with new
 * text, plus the expanded state for headers. setIllnessSource must come first, because every count
 * and name goes straight to the store.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.caldenex.ill.data.IllnessLocalStore;

public final class IllnessAdapter extends BaseExpandableListAdapter {
	
	private Context context = null;
	private IllnessLocalStore illnessSource = null;
	
	public IllnessAdapter(Context context) {
		this.context = context;
	}
	
	public void setIllnessSource(IllnessLocalStore illnessSource) {
		this.illnessSource = illnessSource;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// getChild and getGroup return 0 rather than data. Names come from the store inside the
		// view methods.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions: a child's index within its group, and the group's own index.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		IllnessAdapter$IllView illView = null;
		
		if (convertView == null) {
			illView = new IllnessAdapter$IllView(this, context, illnessSource.getIllnessName(groupPosition, childPosition));
		} else {
			// The list hands back only child views in child slots, so the cast matches what this
			// method created.
			illView = (IllnessAdapter$IllView) convertView;
			illView.setName(illnessSource.getIllnessName(groupPosition, childPosition));
		}
		
		return illView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return illnessSource.getIllnessCount(groupPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return 0;
	}

	@Override
	public int getGroupCount() {
		return illnessSource.getCategoryCount();

	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		IllnessAdapter$IllCategoryView illCategoryView = null;
		
		if (convertView == null) {
			illCategoryView = new IllnessAdapter$IllCategoryView(this, context, illnessSource.getCategoryName(groupPosition), isExpanded);
		} else {
			illCategoryView = (IllnessAdapter$IllCategoryView) convertView;
			illCategoryView.setTitle(illnessSource.getCategoryName(groupPosition));
			// Reapplied because a recycled header may still show another group's state.
			illCategoryView.setExpanded(isExpanded);
		}
		
		return illCategoryView;
	}

	@Override
	public boolean hasStableIds() {
		// Because ids are positions, they stay tied to the same item only as long as the store
		// keeps its order.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every illness row can be selected, so child clicks are delivered.
		return true;
	}

}
