/*
 * Dialog that lists departments as an expandable list with at most one group open at a time.
 * onCreate builds the adapter, which also acts as the child-click listener and writes the choice
 * into the public fields. This class handles group clicks to keep the single-open rule. The
 * department data passed to the constructor must be non-null before the dialog is shown, because
 * the adapter reads it for every row.
 */
package com.caldenex.ask.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ExpandableListView;

import com.caldenex.ask.R;
import com.caldenex.doc.data.DepartmentData;

public class DialogDepartmentSelect extends Dialog implements
		ExpandableListView.OnGroupClickListener {
	ExpandableListView listView = null; // 页面中显示的listView控件
	DialogDepartmentSelect$myAdapter adapter = null; // 科室列表的适配器
	Context context = null; // 对话框的context
	DepartmentData departments = null;// 对话框中的科室数据
	/**
	 * Position of the open group, or -1 when all groups are closed.
	 */
	private int expandedGroup = -1;
	public boolean pendingSelection = true;
	public long selectedId = 0;
	public long groupId = 0;
	public String selectedName = "";
	public String selectedValue = "";

	public DialogDepartmentSelect(Context context, DepartmentData depart) {
		super(context);
		this.context = context;
		departments = depart;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_department_select);
		setTitle(R.string.Dlg_Select_Department_Title);
		listView = (ExpandableListView) findViewById(R.id.listView);
		listView.setGroupIndicator(null);
		DisplayMetrics dm = new DisplayMetrics();// 获取屏幕密度
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		float screenDensity = dm.density;
		// Converts 70 and 10 density-independent pixels to pixels with rounding and measures them
		// from the right edge; for example, width 720 at density 2 gives bounds of 580 to 700.
		listView.setIndicatorBounds(screenWidth - (int) ((70 * screenDensity) + 0.5f), screenWidth - (int) ((10 * screenDensity) + 0.5f));
		adapter = new DialogDepartmentSelect$myAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(adapter);
		listView.setOnGroupClickListener(this);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {// expand切换
		// There are three cases: with nothing open, the tapped group opens; tapping the open group
		// closes it; tapping another group first closes the old one. For example, with group 2
		// open, tapping 5 collapses 2, expands 5, and sets expandedGroup to 5.
		if (expandedGroup == -1) {
			listView.expandGroup(groupPosition);
			listView.setSelectedGroup(groupPosition);
			expandedGroup = groupPosition;
		} else if (expandedGroup == groupPosition) {
			listView.collapseGroup(expandedGroup);
			expandedGroup = -1;
		} else {
			listView.collapseGroup(expandedGroup);
			listView.expandGroup(groupPosition);
			listView.setSelectedGroup(groupPosition);
			expandedGroup = groupPosition;
		}
		// Returning true stops the list from also toggling the group itself, which would undo the
		// change above.
		return true;
	}
}
