/*
 * Shows a two-list department browser: a left list of ten fixed category names with matching
 * icons, and a right list backed by a department adapter. The second title image is hidden and the
 * title is fixed. onCreate first copies every entry of an IllNameSource, built on cached data slot
 * 0, into hotItems. It then attaches the adapters and click listeners. onResume and onPause
 * bracket each visit for Baidu stats and StatHelper, and onResume clears statPage so each end
 * record starts from an empty suffix.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.R;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.CacheHelper;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ill.data.IllNameSource;
import com.caldenex.stat.StatHelper;

import java.util.ArrayList;
import java.util.List;

public class NewDepartmentActivity extends BaseActivity {
	/**
	 * Ten category labels; index i pairs with categoryIcons[i], so both must be edited together.
	 */
	List<String> categoryNames;
	int[] categoryIcons;
	private ListView categoryListView;
	ListView departmentListView;
	
	CategoryAdapter categoryAdapter;
	DepartmentSubAdapter departmentAdapter;
	IllNameSource departmentData;
	CacheHelper cacheHelper;
	private String statPage = "";
	int selectedIndex =0;
	
	/**
	 * Raw list filled in onCreate with every item of departmentData, in the source's order.
	 */
	List hotItems = new ArrayList();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_new_department);
		ImageView imageView = (ImageView)findViewById(R.id.image_view_2);
		imageView.setVisibility(View.GONE);
		new TitleBar(this, R.id.title_text, "常见科室");
		new BackButtonBinder(this, R.id.back_button);
		cacheHelper = new CacheHelper(this);
		// Built from whatever cacheHelper returns for slot 0; the loop below copies it, so the
		// count at this point fixes the size of hotItems.
		departmentData = new IllNameSource(this, cacheHelper.getData(0));
		
		// copy the loaded entries into the initial list
		for (int i = 0; i < departmentData.getCount(); i++)
		{
			Object item = departmentData.getItem(i);
			hotItems.add(item);
		}
		
		categoryListView = (ListView)findViewById(R.id.category_list_view);
		departmentListView = (ListView)findViewById(R.id.department_list_view);
		// icons in the same order as categoryNames
		this.categoryIcons = new int[]{
				R.drawable.department_category_icon_1,
				R.drawable.department_category_icon_3,
				R.drawable.department_category_icon_4,
				R.drawable.department_category_icon_5,
				R.drawable.department_category_icon_6,
				R.drawable.department_category_icon_7,
				R.drawable.department_category_icon_8,
				R.drawable.department_category_icon_9,
				R.drawable.department_category_icon_10,
				R.drawable.department_category_icon_2
		
		};
		
		// The order here matches categoryIcons, where icon_3 is second and icon_2 is last, so "内科"
		// gets icon_3 and "其他科室" gets icon_2.
		this.categoryNames = new ArrayList<String>();
		
		
		
		this.categoryNames.add("常见疾病");
		this.categoryNames.add("内科");
		this.categoryNames.add("外科");
		this.categoryNames.add("儿科");
		this.categoryNames.add("妇产科");
		this.categoryNames.add("五官科");
		this.categoryNames.add("皮肤科");
		this.categoryNames.add("传染病科");
		this.categoryNames.add("心理科");
		this.categoryNames.add("其他科室");
		
		categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
		this.categoryAdapter = new CategoryAdapter(this);
		categoryListView.setAdapter(categoryAdapter);
		departmentAdapter = new DepartmentSubAdapter(this);
		departmentListView.setAdapter(departmentAdapter);
		departmentListView.setOnItemClickListener(new DepartmentItemClickListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		// Location params are refreshed before being read, so the page-end key uses current values
		// followed by statPage.
		MyApplication.updateLocationParams();
		StatHelper.recordPageEnd(MyApplication.getLocationParams()+statPage);
	}



	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatHelper.recordPageStart(this);
		// Cleared after the page start is recorded, so onPause reports only what was appended
		// during this visit.
		statPage = "";
	}

	

}
