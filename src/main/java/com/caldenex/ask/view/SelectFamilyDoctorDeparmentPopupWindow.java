/*
 * Shows a full-screen focusable popup for choosing a family-doctor department in two levels,
 * reusing the department popup layout. The constructor stores the incoming selections, creates a
 * FamilyDoctorLoader and both adapters, then starts LoadFamilyDoctorDepartmentTask with this
 * window. The adapters, task and item-click listeners share this window's package-visible fields,
 * and the result goes out through the optional listener. The host must be a FamilyDoctorActivtiy,
 * since that is the constructor's parameter type.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.FamilyDoctorActivtiy;
import com.caldenex.doc.data.FamilyDoctorLoader;

/**
 * 家庭医生，选择科室弹框
 * 
 *
 */
public class SelectFamilyDoctorDeparmentPopupWindow extends PopupWindow {

	private View contentView;
	/**
	 * Loading and empty views are fields so code given this window can switch them while
	 * departments load.
	 */
	View loadingView, emptyView;
	Activity activity;
	FamilyDoctorLoader departmentLoader;
	ListView primaryList;
	FamilyDoctorPrimaryAdapter primaryAdapter;
	FamilyDoctorSecondaryAdapter secondaryAdapter;
	private ListView secondaryList;
	String departmentName;
	long firstLevelId;
	int initialSelection;
	int initialSubSelection;

	public SelectFamilyDoctorDeparmentPopupWindow(FamilyDoctorActivtiy activity,
			int firstSelected, int secondSelected) {
		super(activity);
		this.activity = activity;
		// Stored as given; unlike the plain department popup, selectedPosition below comes from
		// the second-level value.
		initialSelection = firstSelected; // 一级分组下选择的科室
		initialSubSelection = secondSelected; // 二级分组下选择的科室

		contentView = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.ask_select_department_popup, null);
		loadingView = contentView.findViewById(R.id.loading_view_5);
		emptyView = contentView.findViewById(R.id.empty_view);
		primaryList = (ListView) contentView.findViewById(R.id.primary_list);
		secondaryList = (ListView) contentView
				.findViewById(R.id.select_family_doctor_deparment_popup_window_042c);
		contentView.findViewById(R.id.city_cancel).setOnClickListener(
				new FamilyDoctorCancelClickListener(this));
		departmentLoader = new FamilyDoctorLoader(activity);
		primaryAdapter = new FamilyDoctorPrimaryAdapter(this, activity);
		primaryList.setAdapter(primaryAdapter);
		secondaryAdapter = new FamilyDoctorSecondaryAdapter(this, activity);
		secondaryList.setAdapter(secondaryAdapter);
		LoadFamilyDoctorDepartmentTask task = new LoadFamilyDoctorDepartmentTask(this);
		// Started before choice mode and click listeners are set, with an empty-string argument.
		task.execute("");
		primaryList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		// selectedPosition starts from secondSelected, not firstSelected.
		selectedPosition = initialSubSelection;
		primaryList.setOnItemClickListener(new FamilyDoctorPrimaryItemClickListener(this));
		secondaryList.setOnItemClickListener(new FamilyDoctorSecondaryItemClickListener(this));

		setContentView(contentView);
		setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.popup_window_animation);
		ColorDrawable dw = new ColorDrawable(0x50000000);
		setBackgroundDrawable(dw);

	}

	public final void setOnFamilyDoctorSelectDeparmentListener(SelectFamilyDoctorDeparmentPopupWindow$OnFamilyDoctorSelectDeparmentListener listener) {
		this.listener = listener;
	}

	/**
	 * Position shared with the adapters and listeners; the constructor replaces this 0 with
	 * initialSubSelection.
	 */
	int selectedPosition = 0;
	SelectFamilyDoctorDeparmentPopupWindow$OnFamilyDoctorSelectDeparmentListener listener;
}
