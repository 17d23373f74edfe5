/*
 * Row view for one department inside a group. It inflates department_child_view into itself and
 * shows the name, which the adapter updates through setName when it reuses the row.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

// 科室子项的视图
public class DialogDepartmentSelect$myAdapter$departmentChildView extends LinearLayout {
	final DialogDepartmentSelect$myAdapter outerAdapter;

	private TextView nameView;

	public DialogDepartmentSelect$myAdapter$departmentChildView(DialogDepartmentSelect$myAdapter adapter,
			Context context, String name) {
		super(context);
		outerAdapter = adapter;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Before the view has a parent, getRootView() is this view, so the inflated layout becomes
		// its child.
		View view = inflater.inflate(R.layout.department_child_view,
				(ViewGroup) getRootView(), true);
		nameView = (TextView) view.findViewById(R.id.departmentChildName);
		nameView.setText(name);
	}
	public final void setName(String name) {
		nameView.setText(name);
	}
}
