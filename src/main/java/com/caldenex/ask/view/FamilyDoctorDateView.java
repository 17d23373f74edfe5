/*
 * Inflates a list layout, binds the given items to it through a DoctorDateAdapter and returns the
 * root from getView; the root is inflated without a parent, so the caller must attach it.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.caldenex.ask.R;
import com.caldenex.ask.adapter.DoctorDateAdapter;

import java.util.List;

//家庭医生出诊时间
public class FamilyDoctorDateView {
	private Activity activity;
	private View rootView;
	private ListView listView;
	private DoctorDateAdapter adapter;
	public FamilyDoctorDateView(Activity activity,List items){
		this.activity = activity;
		adapter = new DoctorDateAdapter(activity, items);
		LayoutInflater inflater = LayoutInflater.from(activity);
		rootView = inflater.inflate(R.layout.home_doctor_visit_activity, null);
		listView = (ListView) rootView.findViewById(R.id.expandableListViewDate);	
		// Build.VERSION.SDK is the API level as a string; overscroll is turned off only from level
		// 10 upward.
		int version=Integer.parseInt(Build.VERSION.SDK);    
	    if(version   >=   10){  
	          listView.setOverScrollMode(View.OVER_SCROLL_NEVER);  
	    }
		listView.setAdapter(adapter);
	}
	
	public View getView() {
		return rootView;
	}
}
