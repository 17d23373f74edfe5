/*
 * Backs one favourites page with either FavoriteData questions or the news favourites stored for
 * the signed-in user id, chosen by type at construction. refreshData reloads the chosen source and
 * redraws; every other member branches on type the same way, so any type other than TYPE_QUESTIONS
 * acts as news.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldenex.ask.activity.NewsDetailActivity;
import com.caldenex.ask.activity.QuestionDetailActivity;
import com.caldenex.ask.data.FavoriteData;
import com.caldenex.common.util.UserSession;
import com.caldenex.newslib.db.NewsFavorites;
import com.caldenex.newslib.model.News;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions page (type 0) or the news page (type 1) of the favourites screen, read from the
 * marks kept on the device for the signed-in user. A tap opens the question or the article.
 */
public class CollectQusNewsView extends CollectPageView {

	public static final int TYPE_QUESTIONS = 0;
	public static final int TYPE_NEWS = 1;

	private final int type;
	private final FavoriteData questions = new FavoriteData();
	/**
	 * Starts empty so the news page has zero rows before the first refresh.
	 */
	private List<News> news = new ArrayList<News>();

	public CollectQusNewsView(Activity activity, int type) {
		super(activity, type == TYPE_QUESTIONS ? "您还没有收藏问题" : "您还没有收藏资讯");
		this.type = type;
	}

	@Override
	public void refreshData() {
		if (type == TYPE_QUESTIONS) {
			questions.loadLocal();
		} else {
			// The list is replaced rather than updated in place, and it is keyed by the user id as
			// a string.
			news = new NewsFavorites(activity).getFavorites(String.valueOf(UserSession.getUserId()));
		}
		showItems();
	}

	@Override
	int itemCount() {
		return type == TYPE_QUESTIONS ? questions.getCount() : news.size();
	}

	@Override
	String itemTitle(int position) {
		return type == TYPE_QUESTIONS ? questions.getTitle(position) : news.get(position).getTitle();
	}

	@Override
	String itemSubtitle(int position) {
		return type == TYPE_QUESTIONS ? "" : news.get(position).getTime();
	}

	@Override
	void openItem(int position) {
		if (type == TYPE_QUESTIONS) {
			Intent intent = new Intent(activity, QuestionDetailActivity.class);
			// The question id is sent as a string and the image path as empty; fromActivity names
			// the favourites screen.
			intent.putExtra("questionId", String.valueOf(questions.getId(position)));
			intent.putExtra("questionTitle", questions.getTitle(position));
			intent.putExtra("status", questions.getStatus(position));
			intent.putExtra("imagepath", "");
			intent.putExtra("fromActivity", "MyCollectActivity");
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, NewsDetailActivity.class);
			Bundle bundle = new Bundle();
			// The whole News object goes as a parcelable under a fixed key.
			bundle.putParcelable("com.caldenex.newslib.model.news", news.get(position));
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
