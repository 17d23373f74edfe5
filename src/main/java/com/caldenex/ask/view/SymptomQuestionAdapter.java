package com.caldenex.ask.view;

/** The questions about the symptom, as many as the view shows. */
final class SymptomQuestionAdapter extends TwoLineListAdapter {

	private final SearchSymptomView view;

	SymptomQuestionAdapter(SearchSymptomView view) {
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
