/*
 * Shows the second classification level as a list, reusing the classes screen and row layouts,
 * with a MedicineSecondLevelPresenter holding the intent data and driving navigation. onCreate
 * creates the presenter, hands it the intent, builds views titled from its level name, binds the
 * back button and then calls loadSecondLevel. When the presenter's level class is 1, the seven
 * category labels select analytics keys. setStatistical picks the second-level key; releasing a
 * row opens the next level and then switches statistical to the matching third-level key.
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
import com.caldenex.askxywy.domain.medicine.presenter.MedicineSecondLevelPresenter;
import com.caldenex.askxywy.widget.BorderDrawable;

import java.util.ArrayList;
import java.util.List;

public class MedicineClassesListByTypeActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,MedicineSecondLevelPresenter.MedicineSecondLevelView{
	private RecyclerView recyclerView;
	private RelativeLayout titleBack;
	private ClassesByTypeAdapter adapter;
	private TextView titleText;
	private MedicineSecondLevelPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_medicine_classes);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏黑色字体
		}

		presenter = new MedicineSecondLevelPresenter(this,this);
		initData();
		initViews();
		bindListeners();
		presenter.loadSecondLevel();

	}
	/**
	 * frombottom is stored under the level_class extra, next to the id and name, in the intent
	 * that onCreate passes to presenter.readIntent.
	 */
	public static void start(Context context, String levelId, String levelName, int frombottom) {
		Intent intent = new Intent();
		intent.setClass(context, MedicineClassesListByTypeActivity.class);
		intent.putExtra("level_id",levelId);
		intent.putExtra("level_name",levelName);
		intent.putExtra("level_class",frombottom);
		context.startActivity(intent);
	}


	@Override
	public void setStatistical() {
		// A key is set only for level class 1 combined with one of the seven tile labels. For
		// example, class 1 with label 家庭常备 gives p_ypzs_jtcb_second. Any other class or label
		// leaves statistical unchanged, and at most one of the separate ifs can match.
		if(presenter.getLevelClass() == 1){
			if("中西药品".equals(presenter.getLevelName())){
				statistical = "p_ypzs_zxyp_second";
			}
			if("家庭常备".equals(presenter.getLevelName())){
				statistical = "p_ypzs_jtcb_second";
			}
			if("养生保健".equals(presenter.getLevelName())){
				statistical = "p_ypzs_Health_care_second";
			}
			if("医疗器械".equals(presenter.getLevelName())){
				statistical = "p_ypzs_ylqx_second";
			}
			if("男科健康".equals(presenter.getLevelName())){
				statistical = "p_ypzs_Male_health_second";
			}
			if("母婴专区".equals(presenter.getLevelName())){
				statistical = "p_ypzs_myzq_second";
			}
			if("中老年健康".equals(presenter.getLevelName())){
				statistical = "p_ypzs_zlnjk_second";
			}
		}
	}



	@Override
	public void onResume() {
		super.onResume();
	}

	//实现onclick接口
	@Override
	public void onClick(View v) {
		if(v.getId() ==R.id.title_back){
			presenter.finish();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	public void initData() {

		// Must run before initViews, which reads getLevelName to set the title.
		presenter.readIntent(getIntent());


	}


	public void initViews(){
		recyclerView = (RecyclerView) findViewById(R.id.medicine_list);
		adapter = new ClassesByTypeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
		titleBack = (RelativeLayout) findViewById(R.id.title_back);
		titleText = (TextView) findViewById(R.id.title_text);
		if (presenter.getLevelName() != null) {
			titleText.setText(presenter.getLevelName());
		}

	}
	public void bindListeners(){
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
	public void showItems(List<MedicineDesc> medicineDescs) {
		// setItems already notifies, so the list is redrawn after every call, including a null or
		// empty one.
		adapter.setItems(medicineDescs);
		adapter.notifyDataSetChanged();
	}

	class ClassesByTypeAdapter extends RecyclerView.Adapter<ClassByTypeViewHolder>{
		private List<MedicineDesc> items = new ArrayList<>();

		@Override
		public void onBindViewHolder(final ClassByTypeViewHolder holder, int position) {
			// The listener is rebound on each bind so it captures this position's item and title,
			// not those of the row a recycled holder showed before.
			final MedicineDesc item = items.get(position);
			final String title = item.getTitle();
			holder.itemView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Press styling matches the first-level list: #fafafa background and #00c8aa
					// label while down, #ffffff and #333333 after release or cancel. Returning
					// true keeps the gesture's later events coming here.
					if (event.getAction() == MotionEvent.ACTION_DOWN){
						BorderDrawable mBorderDrawable = new BorderDrawable(holder.itemView);
						mBorderDrawable.setFillColor("#fafafa");
						v.setBackground(mBorderDrawable);
						((TextView)v.findViewById(R.id.class_text)).setTextColor(Color.parseColor("#00c8aa"));
					}else if (event.getAction() == MotionEvent.ACTION_CANCEL
							|| event.getAction() == MotionEvent.ACTION_UP) {
						BorderDrawable mBorderDrawable = new BorderDrawable(holder.itemView);
						mBorderDrawable.setFillColor("#ffffff");
						v.setBackground(mBorderDrawable);
						((TextView)v.findViewById(R.id.class_text)).setTextColor(Color.parseColor("#333333"));
					}
					// On any ACTION_UP the next level opens with the row's content and title, and
					// statistical is then rewritten with the third-level key for the same label
					// mapping. For example, class 1 with label 医疗器械 gives p_ypzs_ylqx_Three; other
					// classes or labels leave it unchanged.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						String levelClasses = item.getContent();
						presenter.openNextLevel(levelClasses, title);
						if (presenter.getLevelClass() == 1) {
							if ("中西药品".equals(presenter.getLevelName())) {
								statistical = "p_ypzs_zxyp_Three";
							}
							if ("家庭常备".equals(presenter.getLevelName())) {
								statistical = "p_ypzs_jtcb_Three";
							}
							if ("养生保健".equals(presenter.getLevelName())) {
								statistical = "p_ypzs_Health_care_Three";
							}
							if ("医疗器械".equals(presenter.getLevelName())) {
								statistical = "p_ypzs_ylqx_Three";
							}
							if ("男科健康".equals(presenter.getLevelName())) {
								statistical = "p_ypzs_Male_health_Three";
							}
							if ("母婴专区".equals(presenter.getLevelName())) {
								statistical = "p_ypzs_myzq_Three";
							}
							if ("中老年健康".equals(presenter.getLevelName())) {
								statistical = "p_ypzs_zlnjk_Three";
							}
						}
					}
					return true;
				}
			});

			// A null title becomes empty text, so recycled rows do not show a stale name.
			if(title != null ){
				holder.classText.setText(title);
			}else{
				holder.classText.setText("");
			}

		}

		@Override
		public ClassByTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = View.inflate(MedicineClassesListByTypeActivity.this,R.layout.layout_item_medicine_classes_list,null);
			return new ClassByTypeViewHolder(itemView);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
		public void setItems(List<MedicineDesc> mMedicineDesc) {
			// Null or empty input clears the list. Otherwise the elements are copied into the
			// adapter's own list, which decouples it from the caller's list object.
			if (mMedicineDesc != null && mMedicineDesc.size() > 0) {
				items.clear();
				items.addAll(mMedicineDesc);
				notifyDataSetChanged();
			}else{
				items.clear();
				notifyDataSetChanged();
			}
		}

	}
	class ClassByTypeViewHolder extends RecyclerView.ViewHolder{
		/**
		 * Holds the same view as the base ViewHolder's itemView. The label is looked up once in
		 * the constructor rather than on each bind.
		 */
		public View itemView;
		public TextView classText;
		public ClassByTypeViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			classText = (TextView) this.itemView.findViewById(R.id.class_text);
		}
	}
}
