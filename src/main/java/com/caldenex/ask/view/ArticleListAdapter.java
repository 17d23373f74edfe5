/*
 * Rows are the articles of the view's current search result, read again on every call so the list
 * follows a new result after a data change.
 */
package com.caldenex.ask.view;

/** The articles about the disease found. */
final class ArticleListAdapter extends TwoLineListAdapter {

	private final SearchDiseaseView view;

	ArticleListAdapter(SearchDiseaseView view) {
		super("title", "summary");
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.searchResult.getArticles().size();
	}

	@Override
	public Object getItem(int position) {
		return view.searchResult.getArticles().get(position);
	}
}
