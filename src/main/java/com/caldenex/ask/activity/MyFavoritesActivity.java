/*
 * Favorites list with an edit mode for selecting and deleting entries, and pull-to-refresh through
 * MyListView. Local favorites are read into FavoriteData at creation and again on every resume.
 * When the user is logged in, resume may start a sync task, and it refreshes from the network when
 * the user name differs from the title shown. The header action button switches edit mode.
 * Entering clears the selection and puts the adapter into selection mode. Pressing it again asks
 * for confirmation when items are selected and otherwise just leaves edit mode; back leaves edit
 * mode first. wasEmpty, set on resume, decides whether a refresh that fails for lack of network
 * swaps in the retry panel.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.MyFavoritesAdapter;
import com.caldenex.ask.data.FavoriteData;
import com.caldenex.common.util.UserSession;
import com.caldenex.ask.util.DialogHelper;
import com.caldenex.ask.util.NetworkUtil;
import com.caldenex.ask.view.MyListView;

import java.util.HashSet;
import java.util.Set;

/**
 * 我收藏的信息页面。
 * 
 */
public class MyFavoritesActivity extends Activity implements OnClickListener {

	/** 页面标题文本显示区域 */
	private TextView titleText;
	/** 页面右上角的编辑按钮 */
	private Button actionButton;
	/** 有网络时显示的内容容器 */
	LinearLayout emptyPanel;
	/** 无网络时显示的重试区域 */
	LinearLayout listPanel;
	/** 编辑状态下的操作按钮容器 */
	LinearLayout editPanel;

	/** 收藏列表的数据存储 */
	FavoriteData favoritesStore = null;
	/** 收藏列表的数据显示适配器 */
	MyFavoritesAdapter favoritesAdapter;
	/** 收藏列表显示控件 */
	MyListView favoritesList;

	/** 加载提示view */
	public View loadingView = null;

	/**
	 * Cleared each time edit mode is entered; its size decides whether the action button asks for
	 * delete confirmation or just exits edit mode.
	 */
	Set selectedItems = new HashSet();

	/**
	 * True from entering edit mode in onClick until exitEditMode runs; both onClick and the back
	 * key branch on it.
	 */
	boolean editing;

	/** 本次访问此页面之前，列表是否为空 */
	boolean wasEmpty = false;
	/** 标示是否需要刷新 */
	boolean pendingRefresh = false;

	/** 震动提示处理 */
	Vibrator vibrator;

	/**
	 * 更新编辑按钮显示的状态
	 */
	final void updateActionButton() {
		// INVISIBLE rather than GONE keeps the header layout unchanged while the list is empty.
		if (favoritesStore.getCount() == 0) {
			actionButton.setVisibility(View.INVISIBLE);
		} else {
			actionButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 读取收藏信息列表
	 */
	final void refreshList() {
		if (!NetworkUtil.isNetworkAvailable()) {
			// The pull-to-refresh indicator is stopped even though no load runs; without this the
			// list would stay in its refreshing state.
			favoritesList.onRefreshComplete();
			Toast toast = Toast.makeText(this.getApplicationContext(),
					R.string.no_network_warning, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0); // 居中显示
			toast.show();
			// 若本次访问此页面之前列表为空，读取失败时显示重试区域
			if (wasEmpty) {
				emptyPanel.setVisibility(View.GONE);
				listPanel.setVisibility(View.VISIBLE);
			}
		} else {
			// With a network, the content panel is restored and the retry panel hidden before the
			// load starts, undoing an earlier failed attempt.
			emptyPanel.setVisibility(View.VISIBLE);
			listPanel.setVisibility(View.GONE);

			loadingView = findViewById(R.id.loading_remind);
			loadingView.setVisibility(View.GONE);
			// loading_view_3 is hidden only when local items already exist; loadingView ends up
			// pointing at whichever view was looked up last.
			if (favoritesStore.getCount() != 0) {
				loadingView = findViewById(R.id.loading_view_3);
				loadingView.setVisibility(View.GONE);
			}
			LoadFavoritesTask loadRefresh = new LoadFavoritesTask(this);
			loadRefresh.execute("");
		}
	}

	/**
	 * 取消编辑状态，恢复原始状态
	 */
	final void exitEditMode() {
		// 取消编辑状态，刷新列表
		actionButton.setText(R.string.my_favorites_edit);
		// The selection set is not cleared here; entering edit mode clears it instead.
		favoritesAdapter.setSelectionMode(false);
		favoritesAdapter.notifyDataSetChanged();
		editing = false;
	}

	@Override
	public void onClick(View v) {
		// In edit mode with items selected, a confirm dialog opens whose buttons are handled by
		// PositiveClickListener and NegativeClickListener; with nothing selected, edit mode just
		// ends.
		if (editing) {
			// 处于编辑状态，有所选择时需要确认
			if (selectedItems.size() > 0) {
				int count = selectedItems.size();
				String cstr = String.valueOf(count);
				// 二次确认删除所选收藏
				new AlertDialog.Builder(MyFavoritesActivity.this)
						.setMessage(R.string.my_favorites_alert)
						.setPositiveButton(R.string.app_ok,
								new PositiveClickListener(this))
						.setNegativeButton(R.string.app_cancel,
								new NegativeClickListener(this)).show();

			} else {
				// 没有任何选择，直接取消编辑状态
				exitEditMode();
			}
		} else {
			// 进入编辑状态
			selectedItems.clear();
			// Entering edit mode relabels the button as cancel and redraws the rows in selection
			// mode.
			actionButton.setText(R.string.my_favorites_edit_cancel);
			favoritesAdapter.setSelectionMode(true);
			favoritesAdapter.notifyDataSetChanged();
			editing = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xywy_my_favorites_view);
		new DialogHelper(this, R.string.myfrank_favorites);

		actionButton = (Button) findViewById(R.id.ill_myquestion_button);
		actionButton.setText(R.string.favorites_edit_action);
		actionButton.setOnClickListener(this);
		((Button) findViewById(R.id.logon_or_close_button))
				.setOnClickListener(new EditClickListener(this));

		titleText = (TextView) findViewById(R.id.xywy_title_text);
		editPanel = (LinearLayout) findViewById(R.id.my_favorite_edit_panel);
		emptyPanel = (LinearLayout) findViewById(R.id.my_favorite_empty_panel);
		listPanel = (LinearLayout) findViewById(R.id.retry_include);
		// Tapping the retry panel is handled by BackClickListener.
		listPanel.setOnClickListener(new BackClickListener(this));

		favoritesStore = new FavoriteData();
		favoritesAdapter = new MyFavoritesAdapter(this);
		favoritesAdapter.setDataSource(favoritesStore);

		loadingView = findViewById(R.id.loading_remind);
		loadingView.setVisibility(View.GONE);

		// Local data is loaded before the list is bound, so the first draw already shows stored
		// favorites.
		favoritesStore.loadLocal();

		if (favoritesStore.getCount() != 0) {
			loadingView = findViewById(R.id.loading_view_3);
			loadingView.setVisibility(View.GONE);
		}

		favoritesList = (MyListView) findViewById(R.id.my_favorite_list_view);
		favoritesList.bindAdapter(favoritesAdapter);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		favoritesList
				.setOnItemClickListener(new FavoriteItemClickListener(this));
		favoritesList
				.setOnItemLongClickListener(new FavoriteItemLongClickListener(
						this));
		favoritesList.setListener(new FavoriteSelectListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In edit mode, back only leaves edit mode and consumes the key; otherwise the default
			// handling closes the screen.
			if (editing) {
				exitEditMode();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloaded on each resume so that changes made on other screens appear here.
		favoritesStore.loadLocal();
		favoritesAdapter.notifyDataSetChanged();

		// Recorded before any refresh, so refreshList knows whether the list was empty when this
		// visit began.
		if (favoritesStore.getCount() == 0) {
			wasEmpty = true;
		} else {
			wasEmpty = false;
		}
		if (!UserSession.isLoggedOut()) {
			// A pending sync starts SyncFavoritesTask only with a network; without one, only a
			// toast is shown.
			if (UserSession.hasPendingSync()) {
				if (NetworkUtil.isNetworkAvailable()) {
					SyncFavoritesTask loadTask = new SyncFavoritesTask(this);
					loadTask.execute("");
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							getString(R.string.no_network_warning),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0); // 居中显示
					toast.show();
				}
			}

			String mq = UserSession.getUserName();
			// The title text serves as a marker of the user the list was last refreshed for: a
			// refresh runs only when a non-empty user name differs from it, so a new login
			// triggers one and later resumes by the same user do not.
			if (mq != null && mq.length() > 0
					&& !mq.equals(titleText.getText().toString())) {
				titleText.setText(mq);
				refreshList();
				favoritesList.showRefreshing();
			}
			// Pull-to-refresh is enabled only for a logged-in user.
			favoritesList.setRefreshEnabled(true);
		} else {
			// 未登录时关闭列表刷新
			favoritesList.setRefreshEnabled(false);
		}
		// Runs last so the button reflects the count after the reload above.
		updateActionButton();

	}

}
