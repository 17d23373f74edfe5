package com.caldenex.ask.view;

/** The questions the search found, as many as the view shows. */
final class SearchQuestionAdapter extends TwoLineListAdapter {

	private final SearchQuestion view;

	SearchQuestionAdapter(SearchQuestion view) {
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
