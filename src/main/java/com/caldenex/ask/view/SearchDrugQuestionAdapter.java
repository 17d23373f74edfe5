package com.caldenex.ask.view;

/** The questions about the searched drug, as many as the view shows. */
final class SearchDrugQuestionAdapter extends TwoLineListAdapter {

	private final SearchDrugView view;

	SearchDrugQuestionAdapter(SearchDrugView view) {
		super("title", "content");
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.shownCount;
	}

	@Override
	public Object getItem(int position) {
		return view.userData.getQuestions().get(position);
	}
}
