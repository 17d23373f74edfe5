/*
 * Row view for one department group in the selection dialog. It inflates department_view into
 * itself and shows the group name, plus an arrow and background that reflect whether the group is
 * open. The adapter creates it once and then reuses it through setName and setExpanded.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

// 科室分组的视图
public class DialogDepartmentSelect$myAdapter$DepartmentView extends LinearLayout {
	final DialogDepartmentSelect$myAdapter outerAdapter;

	private TextView nameView;

	private ImageView arrowView;

	private View background;

	public DialogDepartmentSelect$myAdapter$DepartmentView(DialogDepartmentSelect$myAdapter adapter,
			Context context, String name, boolean expanded) {
		super(context);
		outerAdapter = adapter;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view has no parent yet, so getRootView() returns this view; the layout is therefore
		// added as a child of this LinearLayout, and the returned view is this one.
		View view = inflater.inflate(R.layout.department_view,
				(ViewGroup) getRootView(), true);
		nameView = (TextView) view.findViewById(R.id.departmentName);
		nameView.setText(name);
		arrowView = (ImageView) view.findViewById(R.id.arrow);
		background = view.findViewById(R.id.departmentback);
		// Applies the initial state so a new row matches isExpanded.
		setExpanded(expanded);
	}

	public final void setName(String name) {
		nameView.setText(name);
	}

	public final void setExpanded(boolean expanded) {
		// An open group gets a down arrow and the selected menu colour; a closed one gets a side
		// arrow and the normal colour.
		if (expanded) {
			arrowView.setImageResource(R.drawable.arrow_down);
			background.setBackgroundResource(R.color.menu_sel);
		} else {
			arrowView.setImageResource(R.drawable.arrow_side);
			background.setBackgroundResource(R.color.menu_nor);
		}
	}
}
