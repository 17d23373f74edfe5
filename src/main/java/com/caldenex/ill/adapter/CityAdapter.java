/*
 * Expandable list adapter for choosing a city: provinces are groups and their cities are children,
 * all read by position from the static CityDataSource. Group and child views are ProvinceView and
 * CityView rows. Each is created when no view is offered and is otherwise cast and relabelled. The
 * adapter holds no list data of its own, so what it shows follows CityDataSource directly.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.caldenex.expertlib.data.city.CityDataSource;

public final class CityAdapter extends BaseExpandableListAdapter {
	public Context context = null;

	public CityAdapter(Context context) {
		this.context = context;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return CityDataSource.getCityName(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Packs both positions into one id, for example group 2, child 5 gives 205. Ids stay
		// distinct only while every province has fewer than 100 cities.
		return groupPosition * 100 + childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		CityAdapter$CityView cell = null;
		if (convertView == null) {
			cell = new CityAdapter$CityView(this, context, CityDataSource.getCityName(groupPosition, childPosition));
		} else {
			// The cast holds as long as only this adapter supplies the child views that come back
			// for reuse.
			cell = (CityAdapter$CityView) convertView;
			cell.setName(CityDataSource.getCityName(groupPosition, childPosition));
		}
		return cell;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return CityDataSource.getCityCount(groupPosition);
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
		return CityDataSource.getProvinceName(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return CityDataSource.getProvinceCount();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		CityAdapter$ProvinceView pv = null;
		if (convertView == null) {
			pv = new CityAdapter$ProvinceView(this, context, CityDataSource.getProvinceName(groupPosition));
		} else {
			pv = (CityAdapter$ProvinceView) convertView;
			pv.setName(CityDataSource.getProvinceName(groupPosition));
		}
		return pv;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean isEmpty() {
		// Reports non-empty whatever CityDataSource currently holds.
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {

	}

	@Override
	public void onGroupExpanded(int groupPosition) {

	}
}
