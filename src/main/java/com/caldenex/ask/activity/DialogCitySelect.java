/*
 * Wraps a Dialog holding an expandable list of cities grouped under parent names. Tapping a child
 * stores the group and child names in static fields, clears selectionPending and dismisses.
 * Callers read the static fields after dismissal, so every instance shares one result. Group
 * clicks are handled here so that at most one group is open at a time.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.caldenex.ask.R;
import com.caldenex.expertlib.data.city.CityData;
import com.caldenex.ill.adapter.CityAdapter;

/**
 * 城市选择对话框
 */
public class DialogCitySelect implements OnClickListener, OnChildClickListener, OnGroupClickListener {
	
	Dialog dialog;
	ExpandableListView listView = null;
	CityAdapter cityAdapter = null;
	Activity owner = null;
	/**
	 * Position of the one open group, or -1 when none is open.
	 */
	private int expandedGroup = -1;
	/**
	 * Starts true and is cleared only by a child click, so cancelling leaves it true.
	 */
	public boolean selectionPending = true;
	public static String selectedCity = "";
	public static String selectedSubject = "";
	public Button cancelButton;
	
	public void show() {
		// Skipping the call while the dialog is already showing avoids showing it twice.
		if(dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
	
	public DialogCitySelect(Activity activity) {
		owner = activity;
		View v = LayoutInflater.from(owner).inflate(R.layout.ask_subject_select_dialog, null);
		dialog = new Dialog(owner, R.style.city_select_dialog);
		dialog.setContentView(v);
		listView = (ExpandableListView)v.findViewById(R.id.subject_listview_id);
		listView.setGroupIndicator(null);
		cancelButton = (Button)v.findViewById(R.id.pop_cancel_btn);
		
		DisplayMetrics metrics = new DisplayMetrics();
		owner.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		float dp = metrics.density;
		// The dp insets are converted to pixels with rounding, e.g. density 3 gives 210 and 30, so
		// on a 1080 px screen the indicator spans 870 to 1050.
		int leftInset = (int)(70 * dp + 0.5f);
		int rightInset = (int)(10 * dp + 0.5f);
		listView.setIndicatorBounds(width - leftInset, width - rightInset);
		cityAdapter = new CityAdapter(owner);
		listView.setAdapter(cityAdapter);
		listView.setOnChildClickListener(this);
		listView.setOnGroupClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Names come from CityData by position, so CityData must order groups and children exactly
		// as CityAdapter shows them.
		selectedCity = CityData.getGroupName(groupPosition);
		selectedSubject = CityData.getChildName(groupPosition, childPosition);
		selectionPending = false;
		dialog.dismiss();
		return true;
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		
		if (viewId == R.id.pop_cancel_btn) {
			dialog.dismiss();
		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		if(expandedGroup == -1) {
			listView.expandGroup(groupPosition);
			listView.setSelectedGroup(groupPosition);
			expandedGroup = groupPosition;
		} else if(expandedGroup == groupPosition) {
			listView.collapseGroup(expandedGroup);
			expandedGroup = -1;
		} else {
			listView.collapseGroup(expandedGroup);
			listView.expandGroup(groupPosition);
			listView.setSelectedGroup(groupPosition);
			expandedGroup = groupPosition;
		}
		return true;
	}

}
