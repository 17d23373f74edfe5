package com.caldenex.ask.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.doc.data.PlusModel;
import com.caldenex.doc.model.PlusRecord;

/**
 * The state page of an appointment: where the appointment stands ("待审核", "等待就诊", ...) and
 * when the visit is. Without a state from the caller (opened from a link), the loaded record's
 * state is shown.
 */
public class PlusStateView {

	private final LinearLayout view;

	public PlusStateView(Activity activity, PlusModel plusModel, String state) {
		PlusRecord record = plusModel.getPlusInfo();
		if (state == null && record != null) {
			state = record.getStatus();
		}
		view = new LinearLayout(activity);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);

		TextView stateText = new TextView(activity);
		stateText.setText(state == null ? "" : state);
		stateText.setTextColor(Color.parseColor("#3dafe5"));
		stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		view.addView(stateText);

		if (record != null) {
			TextView timeText = new TextView(activity);
			timeText.setText("就诊时间：" + record.getTime());
			timeText.setTextColor(Color.parseColor("#636363"));
			timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			timeText.setPadding(0, padding / 2, 0, 0);
			view.addView(timeText);
		}
	}

	public View getView() {
		return view;
	}
}
