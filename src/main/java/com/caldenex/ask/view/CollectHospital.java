/*
 * Loads the user's marked hospitals into a UserCache on an AsyncTask and shows them once loaded;
 * signing out empties the page at once.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.caldenex.ask.activity.HospitalOverallInformationActivity;
import com.caldenex.ask.data.UserCache;
import com.caldenex.common.util.UserSession;

/**
 * The hospitals page of the favourites screen: the hospitals the signed-in user has marked, as the
 * server keeps them. A tap opens the hospital.
 */
public class CollectHospital extends CollectPageView {

	private UserCache hospitals;
	private boolean loading;
	/**
	 * Bumped on sign-out so that a load started before it is ignored when it finishes.
	 */
	private int generation;

	public CollectHospital(Activity activity) {
		super(activity, "您还没有收藏医院");
	}

	@Override
	public void refreshData() {
		if (UserSession.isNotLoggedIn()) {
			generation++;
			loading = false;
			hospitals = null;
			showItems();
			return;
		}
		// Only one load runs at a time; a refresh during a load is dropped.
		if (loading) {
			return;
		}
		loading = true;
		final UserCache loaded = new UserCache(activity);
		final int started = generation;
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				return loaded.load();
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				if (started != generation) {
					return;
				}
				loading = false;
				// A failed load keeps the hospitals shown before and only ends the loading state.
				if (ok) {
					hospitals = loaded;
					showItems();
				}
			}
		}.execute();
	}

	@Override
	int itemCount() {
		return hospitals == null ? 0 : hospitals.getCount();
	}

	@Override
	String itemTitle(int position) {
		// Only reached for positions below itemCount, so hospitals is set here.
		return hospitals.getName(position);
	}

	@Override
	String itemSubtitle(int position) {
		return "";
	}

	@Override
	void openItem(int position) {
		Intent intent = new Intent(activity, HospitalOverallInformationActivity.class);
		intent.putExtra("id", hospitals.getId(position));
		activity.startActivity(intent);
	}
}
