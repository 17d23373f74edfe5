/*
 * Builds an appointment's information page in code as a vertical list of labelled text rows inside
 * a ScrollView. A null record gives an empty padded page. Each padding is given in dp and
 * multiplied by the screen density, so 16 dp at density 2 becomes 32 px.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldenex.doc.model.PlusRecord;

/**
 * The appointment-information page of an appointment: patient, doctor, hospital, department and
 * time, one line each.
 */
public class PlusInfoView {

	private final ScrollView view;

	public PlusInfoView(Context context, PlusRecord info) {
		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		rows.setPadding(padding, padding, padding, padding);
		if (info != null) {
			addRow(context, rows, "就诊人：", info.getPatient());
			addRow(context, rows, "预约医生：", info.getDoctorName());
			addRow(context, rows, "医院：", info.getHospital());
			addRow(context, rows, "科室：", info.getDepartment());
			addRow(context, rows, "就诊时间：", info.getTime());
		}
		view = new ScrollView(context);
		view.addView(rows);
	}

	/**
	 * A null value shows the label alone; each row gets 8 dp of vertical padding, which is 24 px
	 * at density 3.
	 */
	private static void addRow(Context context, LinearLayout rows, String label, String value) {
		TextView row = new TextView(context);
		row.setText(label + (value == null ? "" : value));
		row.setTextColor(Color.parseColor("#333333"));
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		row.setPadding(0, padding, 0, padding);
		rows.addView(row);
	}

	public View getView() {
		return view;
	}
}
