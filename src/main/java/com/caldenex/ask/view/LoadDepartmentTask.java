package com.caldenex.ask.view;

import android.os.AsyncTask;
import android.view.View;

/**
 * Fetches the departments for the expert search's department popup. The lists show the kept copy
 * at once; the loading view shows only while there is none.
 */
class LoadDepartmentTask extends AsyncTask<String, Void, Boolean> {

	private final SelectDeparmentPopupWindow window;

	LoadDepartmentTask(SelectDeparmentPopupWindow window) {
		this.window = window;
	}

	@Override
	protected void onPreExecute() {
		window.emptyView.setVisibility(View.GONE);
		window.loadingView.setVisibility(window.departmentLoader.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return window.departmentLoader.load();
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		window.loadingView.setVisibility(View.GONE);
		int groups = window.departmentLoader.getGroupCount();
		window.emptyView.setVisibility(groups == 0 ? View.VISIBLE : View.GONE);
		if (window.selectedPosition >= groups) {
			window.selectedPosition = 0;
		}
		window.primaryAdapter.notifyDataSetChanged();
		window.secondaryAdapter.notifyDataSetChanged();
		if (groups > 0) {
			window.primaryList.setItemChecked(window.selectedPosition, true);
			window.primaryList.setSelection(window.selectedPosition);
		}
	}
}
