/*
 * Feeds the symptom search's hospital list straight from the view's user data, passing the name
 * and address keys to the two-line base adapter.
 */
package com.caldenex.ask.view;

/** The hospitals found for the symptom. */
final class SymptomHospitalAdapter extends TwoLineListAdapter {

	private final SearchSymptomView view;

	SymptomHospitalAdapter(SearchSymptomView view) {
		super("name", "address");
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.userData.getHospitals().size();
	}

	@Override
	public Object getItem(int position) {
		return view.userData.getHospitals().get(position);
	}
}
