/*
 * Feeds the hospital search list from the view's items, passing the name and address keys to the
 * two-line base adapter.
 */
package com.caldenex.ask.view;

/** The hospitals the search found, with their addresses. */
final class SearchHospitalAdapter extends TwoLineListAdapter {

	private final SearchHospitalView view;

	SearchHospitalAdapter(SearchHospitalView view) {
		super("name", "address");
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.items.size();
	}

	@Override
	public Object getItem(int position) {
		return view.items.get(position);
	}
}
