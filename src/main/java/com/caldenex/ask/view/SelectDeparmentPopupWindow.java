/*
 * Shows a full-screen focusable popup for choosing a department in two levels: a primary list and
 * a secondary list. The constructor records the incoming selections, creates the loader and both
 * adapters, then starts LoadDepartmentTask with this window. The adapters, task and item-click
 * listeners all receive this window and share its package-visible fields: loading and empty views,
 * selected position and id, chosen names and ids. The chosen values go out through the optional
 * listener set with setOnSelectDeparmentListener.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caldenex.ask.R;
import com.caldenex.doc.data.DepartmentLoader;

/**
 * 选择科室弹框
 * 
 *
 */
public class SelectDeparmentPopupWindow extends PopupWindow {

	private View contentView;
	/**
	 * Loading and empty views are kept as fields so the load task and adapters given this window
	 * can switch them.
	 */
	View loadingView, emptyView;
	Context context;
	DepartmentLoader departmentLoader;
	ListView primaryList;
	PrimaryDepartmentAdapter primaryAdapter;
	SecondaryDepartmentAdapter secondaryAdapter;
	private ListView secondaryList;
	String departmentName;
	int secondLevelId;
	int firstLevelId;
	int initialSelection;
	int initialSubSelection;

	public SelectDeparmentPopupWindow(Context context, int firstSelected,
			int secondSelected) {
		super(context);
		this.context = context;
		// Stored as given; selectedPosition below starts from the first-level value.
		initialSelection = firstSelected; // 一级分组下选择的科室
		initialSubSelection = secondSelected; // 二级分组下选择的科室

		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.ask_select_department_popup, null);
		loadingView = contentView.findViewById(R.id.loading_view_5);
		emptyView = contentView.findViewById(R.id.empty_view);
		primaryList = (ListView) contentView.findViewById(R.id.primary_list);
		secondaryList = (ListView) contentView
				.findViewById(R.id.select_family_doctor_deparment_popup_window_042c);
		contentView.findViewById(R.id.city_cancel).setOnClickListener(
				new DepartmentCancelClickListener(this));
		departmentLoader = new DepartmentLoader(context);
		primaryAdapter = new PrimaryDepartmentAdapter(this, context);
		primaryList.setAdapter(primaryAdapter);
		secondaryAdapter = new SecondaryDepartmentAdapter(this, context);
		secondaryList.setAdapter(secondaryAdapter);
		primaryList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		// Set before the load task starts, so the task sees the initial primary position.
		selectedPosition = initialSelection;
		// The task receives this window and an empty-string argument; it starts only after both
		// adapters exist.
		new LoadDepartmentTask(this).execute("");
		primaryList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		primaryList.setOnItemClickListener(new PrimaryDepartmentItemClickListener(this));
		secondaryList.setOnItemClickListener(new SecondaryDepartmentItemClickListener(this));

		setContentView(contentView);
		setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.popup_window_animation);
		ColorDrawable dw = new ColorDrawable(0x50000000);
		setBackgroundDrawable(dw);

	}

	public final void setOnSelectDeparmentListener(SelectDeparmentPopupWindow$OnSelectDeparmentListener listener) {
		this.listener = listener;
	}

	/**
	 * Position in the primary list, shared with the adapters and listeners; it is replaced by
	 * initialSelection in the constructor.
	 */
	int selectedPosition = 0;
	long selectedId = 0;
	SelectDeparmentPopupWindow$OnSelectDeparmentListener listener;
}
