/*
 * Lists the diseases related to the first symptom in the view's user data, using built-in two-line
 * rows with the name on the first line and the second left blank.
 */
package com.caldenex.ask.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.user.SymptomInfo;

/** The diseases the symptom may point to. */
final class SymptomDiseaseAdapter extends BaseAdapter {

	private final SearchSymptomView view;

	SymptomDiseaseAdapter(SearchSymptomView view) {
		this.view = view;
	}

	private java.util.List getList() {
		// Only the first symptom is used, and it is looked up again on every call, so the data
		// must hold at least one symptom whenever the list is shown.
		return ((SymptomInfo) view.userData.getSymptoms().get(0)).getRelatedList();
	}

	@Override
	public int getCount() {
		return getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(view.activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// A JSON item shows its name key, or an empty string when the key is missing; any other
		// item shows through String.valueOf.
		Object item = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item instanceof org.json.JSONObject ? ((org.json.JSONObject) item).optString("name", "") : String.valueOf(item));
		((TextView) convertView.findViewById(android.R.id.text2)).setText("");
		return convertView;
	}
}
