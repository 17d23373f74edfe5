/*
 * Shows the disease search's hospitals through TwoLineListAdapter, name on the first line and
 * address on the second, reading count and items from searchResult on every call.
 */
package com.caldenex.ask.view;

/** The hospitals that treat the disease found. */
final class HospitalAdapter extends TwoLineListAdapter {

	private final SearchDiseaseView view;

	HospitalAdapter(SearchDiseaseView view) {
		super("name", "address");
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.searchResult.getHospitals().size();
	}

	@Override
	public Object getItem(int position) {
		return view.searchResult.getHospitals().get(position);
	}
}
