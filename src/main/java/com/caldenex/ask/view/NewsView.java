/*
 * Shows one news channel's articles in a CustomListView backed by newsList and a NewsAdapter. The
 * constructor looks up the channel id by name in NewsCategories. Pull-to-refresh and load-more
 * both go through load(), which lets only one LoadTask run at a time. The task fetches page 1 or
 * the next page in the background. It then replaces or extends newsList on the main thread, and
 * page advances only when a fetch succeeds. A tap passes the tapped News as a parcelable to
 * NewsDetailActivity.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.NewsDetailActivity;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.newslib.data.NewsCategories;
import com.caldenex.newslib.model.News;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the news tab: the articles of one channel, newest first, with pull-to-refresh and
 * load-more. A tap opens the article. Loading a first page also renews the channels kept for the
 * next opening of the tab.
 */
public class NewsView {

	/** One page of a channel's articles from the older backend. */
	static final class NewsPage extends RemoteList {
		/**
		 * Asks "news/list" on AskServer.apiHost for one page of the category and returns whether
		 * the fetch succeeded, so callers read entries only after a true result.
		 */
		boolean load(String channelId, int page) {
			return fetch(AskServer.apiHost, "news/list", params("category", channelId, "page", String.valueOf(page)));
		}

		/**
		 * Builds a fresh News from raw entry i of the last successful fetch.
		 */
		News get(int i) {
			return new News(entry(i));
		}
	}

	private final Activity activity;
	private final String channelId;
	private final CustomListView listView;
	private final List<News> newsList = new ArrayList<News>();
	private final NewsAdapter adapter = new NewsAdapter();
	/**
	 * The last page appended: set to 1 by a refresh and incremented by each successful load-more.
	 */
	private int page;
	/**
	 * Non-null while a fetch runs, and cleared in onPostExecute; load() and onPullRefresh() test
	 * it to keep fetches from overlapping.
	 */
	private LoadTask loadTask;

	/**
	 * @param name the channel's name as NewsCategories lists it
	 */
	public NewsView(Activity activity, String name) {
		this.activity = activity;
		NewsCategories categories = new NewsCategories(activity);
		categories.load();
		// Every category is scanned, so if several share the name, the id of the last match is
		// kept.
		String id = "";
		for (int i = 0; i < categories.getCount(); i++) {
			if (categories.getName(i).equals(name)) {
				id = categories.getId(i);
			}
		}
		channelId = id;

		listView = new CustomListView(activity);
		listView.setAdapterAndUpdateTime(adapter);
		listView.setFooterEnabled(true);
		listView.setOnRefreshListener(new CustomListView$OnRefreshListener() {
			@Override
			public void onRefresh() {
				load(false);
			}
		});
		listView.setOnLoadMoreListener(new CustomListView$OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				load(true);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions count header rows, so with one header, position 1 is article 0;
				// the bounds check drops taps on headers and footers.
				int index = position - listView.getHeaderViewsCount();
				if (index >= 0 && index < newsList.size()) {
					Intent intent = new Intent(NewsView.this.activity, NewsDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putParcelable("com.caldenex.newslib.model.news", newsList.get(index));
					intent.putExtras(bundle);
					NewsView.this.activity.startActivity(intent);
				}
			}
		});
	}

	public View getContentView() {
		return listView;
	}

	/** Shows the list again, for example after coming back from an article. */
	public void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}

	/** Loads the first page, unless a load is running. */
	public void onPullRefresh() {
		// Only starts the header animation when no fetch is running, so a spinner is never left
		// without a task to stop it.
		if (loadTask == null) {
			listView.startRefreshing();
			load(false);
		}
	}

	private void load(boolean more) {
		if (loadTask == null) {
			loadTask = new LoadTask(more);
			loadTask.execute();
		} else if (loadTask.more != more) {
			if (more) {
				listView.onLoadMoreComplete();
			} else {
				listView.onRefreshComplete();
			}
		}
	}

	final class LoadTask extends AsyncTask<Void, Void, Boolean> {
		private final boolean more;
		private final NewsPage result = new NewsPage();

		LoadTask(boolean more) {
			this.more = more;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Only first-page loads renew the stored channels, and this happens off the main
			// thread.
			if (!more) new NewsCategories(activity).refresh();
			// After two pages the next load-more asks for page 3; page itself changes only on
			// success, so a failed load-more asks for the same page again.
			return result.load(channelId, more ? page + 1 : 1);
		}

		@Override
		protected void onPostExecute(Boolean ok) {
			// Cleared before anything else so a new load can start, and both indicators end even
			// when the fetch failed.
			loadTask = null;
			if (more) {
				listView.onLoadMoreComplete();
			} else {
				listView.onRefreshComplete();
			}
			if (!ok) {
				Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
				return;
			}
			// The old articles are cleared only after a successful refresh, so a failed refresh
			// keeps them on screen.
			if (!more) {
				newsList.clear();
				page = 1;
				listView.resetLoadMore();
			} else {
				page++;
			}
			// An empty page marks the end; it comes after resetLoadMore, so an empty first page
			// also stops load-more.
			if (result.getCount() == 0) {
				listView.setNoMore();
			}
			for (int i = 0; i < result.getCount(); i++) {
				newsList.add(result.get(i));
			}
			adapter.notifyDataSetChanged();
		}
	}

	/** An article row: title, source, time and picture. */
	final class NewsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return newsList.size();
		}

		@Override
		public Object getItem(int position) {
			return newsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so every field is set again below on each bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.home_item_news_image_text, parent, false);
			}
			News news = newsList.get(position);
			((TextView) convertView.findViewById(R.id.tv_title)).setText(news.getTitle());
			((TextView) convertView.findViewById(R.id.tv_source)).setText(news.getSource());
			((TextView) convertView.findViewById(R.id.tv_time)).setText(news.getTime());
			ImageLoader.getInstance().displayImage(news.getImageUrl(), (ImageView) convertView.findViewById(R.id.image));
			return convertView;
		}
	}
}
