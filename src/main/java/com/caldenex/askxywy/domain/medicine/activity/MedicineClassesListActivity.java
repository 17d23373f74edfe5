/*
 * Shows one level of a medicine classification as a tappable list, titled from the launching
 * intent, and leaves navigation to a MedicineFirstLevelPresenter. onCreate keeps a fixed order:
 * build the presenter, hand it the intent through initData, build views that read the presenter's
 * level name, bind the back button, then call loadFirstLevel. Rows arrive through showItems, which
 * copies them into ClassesAdapter. Each row shows its title and, on release, passes its content
 * and title to presenter.openNextLevel.
 */
package com.caldenex.askxywy.domain.medicine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.medicine.model.MedicineDesc;
import com.caldenex.askxywy.domain.medicine.presenter.MedicineFirstLevelPresenter;
import com.caldenex.askxywy.widget.BorderDrawable;

import java.util.ArrayList;
import java.util.List;

public class MedicineClassesListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, MedicineFirstLevelPresenter.MedicineFirstLevelView {
	private RecyclerView recyclerView;
	private RelativeLayout titleBack;
	private ClassesAdapter adapter;
	private TextView titleText;
	private MedicineFirstLevelPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_medicine_classes);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏黑色字体
		}

		presenter = new MedicineFirstLevelPresenter(this, this);
		// Must come before initViews, which reads getLevelName to set the title.
		initData();
		initViews();
		bindListeners();
		presenter.loadFirstLevel();

	}

	/**
	 * Puts the two strings in the intent that onCreate later hands to presenter.readIntent.
	 * initViews sets the title only when getLevelName is not null; otherwise the layout's own text
	 * stays.
	 */
	public static void start(Context context, String mClassesId, String classesName) {
		Intent intent = new Intent();
		intent.setClass(context, MedicineClassesListActivity.class);
		intent.putExtra("mMedicineIllnessLevelID", mClassesId);
		intent.putExtra("level_name", classesName);
		context.startActivity(intent);
	}


	@Override
	public void setStatistical() {
		statistical = "p_ypzs_disease_second";
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	//实现onclick接口
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_back) {
			presenter.finish();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	public void initData() {
		presenter.readIntent(getIntent());
	}

	public void initViews() {
		recyclerView = (RecyclerView) findViewById(R.id.medicine_list);
		adapter = new ClassesAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		titleBack = (RelativeLayout) findViewById(R.id.title_back);
		titleText = (TextView) findViewById(R.id.title_text);
		if (presenter.getLevelName() != null) {
			titleText.setText(presenter.getLevelName());
		}

	}

	public void bindListeners() {
		titleBack.setOnClickListener(this);
	}

	@Override
	public void showLoading() {
		showDialog();
	}

	@Override
	public void hideLoading() {
		dismissLoadingDialog();
	}

	@Override
	public void showItems(List<MedicineDesc> items) {
		// adapter.setItems already notifies, so the list is redrawn after the copy whether items
		// was null, empty or full.
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	class ClassesAdapter extends RecyclerView.Adapter<ClassViewHolder> {
		private List<MedicineDesc> items = new ArrayList<>();

		@Override
		public void onBindViewHolder(final ClassViewHolder holder, int position) {
			// The listener is set on every bind so it captures this position's item. Without that,
			// a recycled row would keep acting for the item it showed before.
			final MedicineDesc item = items.get(position);
			final String name = item.getTitle();
			holder.itemView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A pressed row gets a #fafafa background and a #00c8aa label; release or
					// cancel restores #ffffff and #333333. Returning true keeps the rest of the
					// gesture coming to this listener.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						BorderDrawable mBorderDrawable = new BorderDrawable(holder.itemView);
						mBorderDrawable.setFillColor("#fafafa");
						v.setBackground(mBorderDrawable);
						((TextView) v.findViewById(R.id.class_text)).setTextColor(Color.parseColor("#00c8aa"));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL
							|| event.getAction() == MotionEvent.ACTION_UP) {
						BorderDrawable mBorderDrawable = new BorderDrawable(holder.itemView);
						mBorderDrawable.setFillColor("#ffffff");
						v.setBackground(mBorderDrawable);
						((TextView) v.findViewById(R.id.class_text)).setTextColor(Color.parseColor("#333333"));
					}
					// Any ACTION_UP on the row opens the next level with that row's content and
					// title. A cancelled gesture does not open it.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						String content = item.getContent();
						presenter.openNextLevel(content, name);
					}
					return true;
				}
			});

			// A null title is cleared to empty text, so a recycled holder never keeps the previous
			// row's name.
			if (name != null) {
				holder.classText.setText(name);
			} else {
				holder.classText.setText("");
			}

		}

		@Override
		public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = View.inflate(MedicineClassesListActivity.this, R.layout.layout_item_medicine_classes_list,
					null);
			return new ClassViewHolder(itemView);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		public void setItems(List<MedicineDesc> mMedicineDesc) {
			// Null or empty input just clears the list. Otherwise the elements are copied into the
			// adapter's own ArrayList, so later changes to the caller's list do not change what is
			// shown.
			if (mMedicineDesc != null && mMedicineDesc.size() > 0) {
				items.clear();
				items.addAll(mMedicineDesc);
				notifyDataSetChanged();
			} else {
				items.clear();
				notifyDataSetChanged();
			}
		}

	}

	class ClassViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Holds the same view as the itemView of RecyclerView.ViewHolder. classText is looked up
		 * once here rather than on every bind.
		 */
		public View itemView;
		public TextView classText;

		public ClassViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			classText = (TextView) this.itemView.findViewById(R.id.class_text);
		}
	}
}
