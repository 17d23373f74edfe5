/*
 * Shows a two-wheel picker dialog with a type wheel and a value wheel listing "1" to "100".
 * onCreate inflates the layout and runs initViews. initViews builds the map and the type list,
 * opens both wheels on the values given to restoreSelection, and attaches the listeners. Every
 * type maps to the same array, so turning the type wheel only records the new type and leaves the
 * value rows as they are. Confirm passes the current type and value to the listener from
 * setValueListener, then dismisses; a tap on the background dismisses without reporting.
 */
package com.caldenex.askxywy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.oauth.widget.wheel.views.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RangePickerDialog extends Dialog implements View.OnClickListener{
	public Context context;
	/** 视图*/
	private WheelView dataWheel,typeWheel;
	private TextView confirmButton,titleView;
	private View backgroundView,contentView;
	/** 删选数据*/
	private String types[] = {"","","","","",""};
	/**
	 * Keys come from types, and each key gets the same array from fillDataByType; equal type
	 * strings collapse to one key.
	 */
	private Map<String,String[]> dataByType=new HashMap<String,String[]>();	/** 二级数据*/
	private List<String> typeItems=new ArrayList<String>();
	/**
	 * Rows of the value wheel, filled in place by updateDataItems.
	 */
	private List<String> dataItems=new ArrayList<String>();
	/** 上次记录值*/
	private String selectedType="";
	/**
	 * Selections seeded by restoreSelection before the first show and then tracked by the wheel
	 * listeners; confirm reports these.
	 */
	private String selectedData="";
	/** wheel 适配器*/
	private CascadeWheelAdapter typeAdapter,dataAdapter;
	/** 监听器*/
	private OnRangeSelectedListener valueListener;
	
	/** 选中效果*/
	private int largeTextSize=24;
	/**
	 * Sizes for the highlighted row and for all other cached rows.
	 */
	private int smallTextSize=14;

	public RangePickerDialog(Context context) {
        super(context, R.style.SelectAgeDialogStyle);
        this.context = context;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug_recycle_layout);
		initViews();
	}
	
	/**
	 * Runs once from onCreate; restoring a selection after the first show does not reposition the
	 * wheels.
	 */
	public void initViews(){
		/** 初始化view*/
		typeWheel=(WheelView)findViewById(R.id.wv_type);
		dataWheel=(WheelView)findViewById(R.id.wv_data);
		confirmButton = (TextView) findViewById(R.id.btn_complete); 
		titleView = (TextView) findViewById(R.id.btn_name); 
		backgroundView = findViewById(R.id.ly_bg);
		contentView = findViewById(R.id.ly_bg_child);
		/** 标题为空*/
		titleView.setText("");
		
		confirmButton.setOnClickListener(this);
		backgroundView.setOnClickListener(this);
		// Clicks on the content panel reach onClick but match no case, so they do not dismiss.
		contentView.setOnClickListener(this);

		/** 默认通用数据*/
		fillDataByType();
		// Both lists must exist before the adapters are built below.
		fillTypeItems();
		
		/** 首次显示问title*/
		typeAdapter=new CascadeWheelAdapter(context, typeItems, findTypeIndex(selectedType), largeTextSize, smallTextSize);
		typeWheel.setVisibleItems(5);
		typeWheel.setViewAdapter(typeAdapter);
		// A saved type that is not in the list makes findTypeIndex clear selectedType, and the
		// wheel opens on row 0.
		typeWheel.setCurrentItem(findTypeIndex(selectedType));
		/** 首次时间*/
		updateDataItems(dataByType.get(selectedType));
		// With rows "1" to "100", a saved "25" is kept and the wheel opens on index 24. A saved
		// "150" is replaced with "1" by updateDataItems, so the wheel opens on index 0.
		dataAdapter=new CascadeWheelAdapter(context, dataItems, findDataIndex(selectedData), largeTextSize, smallTextSize);
		dataWheel.setVisibleItems(5);
		dataWheel.setViewAdapter(dataAdapter);
		dataWheel.setCurrentItem(findDataIndex(selectedData));

		typeWheel.addChangingListener(new com.caldenex.oauth.widget.wheel.views.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Only the type is recorded; the value wheel keeps its rows, which are the same
				// for every type.
				String currentValue=(String) typeAdapter.getItemText(wheel.getCurrentItem());
				selectedType = currentValue;
				highlightSelected(currentValue, typeAdapter);
			}
		});
		
		typeWheel.addScrollingListener(new com.caldenex.oauth.widget.wheel.views.OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentValue=(String) typeAdapter.getItemText(wheel.getCurrentItem());
				highlightSelected(currentValue, typeAdapter);
			}
		});
		
		dataWheel.addChangingListener(new com.caldenex.oauth.widget.wheel.views.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Reads the dataAdapter field at call time and records the centred value.
				String currentValue=(String) dataAdapter.getItemText(wheel.getCurrentItem());
				selectedData = currentValue;
				highlightSelected(currentValue, dataAdapter);
			}
		});
		
		dataWheel.addScrollingListener(new com.caldenex.oauth.widget.wheel.views.OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentValue=(String) dataAdapter.getItemText(wheel.getCurrentItem());
				highlightSelected(currentValue, dataAdapter);
			}
		});
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Hands the last recorded type and value to the listener, if one is set, before closing.
		case R.id.btn_complete:
			/** 完成*/
			if(valueListener!=null) valueListener.onRangeSelected(selectedType, selectedData);
			dismiss();
			break;
		/** 点击背景隐藏*/
		case R.id.ly_bg:
			dismiss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Receives the type and value chosen when confirm is tapped.
	 */
	public interface OnRangeSelectedListener{
		public void onRangeSelected(String type, String data);
	}
	/**
	 * Holds the list it is given rather than a copy, so in-place refills of dataItems show up in
	 * its count and texts.
	 */
	private class CascadeWheelAdapter extends com.caldenex.oauth.widget.wheel.adapters.AbstractWheelTextAdapter {
		List<String> items;
		protected CascadeWheelAdapter(Context context,
				List<String> items,int current,int largeTextSize,int smallTextSize) {
			super(context, R.layout.item_wheelview, 0,current,largeTextSize,smallTextSize);
			this.items = items;
			setItemTextResource(R.id.tempValue);
		}
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view;
			view = super.getItem(index, cachedView, parent);
			return view;
		}
		@Override
		public int getItemsCount() {
			return items.size();
		}
		@Override
		protected CharSequence getItemText(int index) {
			// The result is a String, which the listeners cast back from CharSequence.
			return items.get(index)+"";
		}
	}
	/** 设置完成监听*/
	public void setValueListener(OnRangeSelectedListener listener){
		this.valueListener = listener;
	}
	
	/** 还原上次选择*/
	public void restoreSelection(String selectedData,String selectedType){
		// Value first, type second; a null or empty string keeps the current field.
		if(selectedData!=null&&selectedData.length()>0) this.selectedData=selectedData;
		if(selectedType!=null&&selectedType.length()>0) this.selectedType=selectedType;
	}
	
	/** 创建联级类型--时间*/
	private void fillDataByType(){
		// One array is created and shared by every key, so all types expose the same 100 values,
		// and writing into it would change them all.
		String[] datas = new String[100];
		for (int i = 0; i < types.length; i++) {
			int countDay=1;
			int maxNum=100;
			
			// Fills positions 0 to 99 with "1" to "100"; each pass of the outer loop rewrites the
			// same contents.
			while (countDay<=maxNum) {
				datas[countDay-1]=countDay+"";
				countDay++;
			}
			dataByType.put(types[i], datas);
		}
	}
	
	
	/** 类型数据*/
	public void fillTypeItems(){
		int count=types.length;
		int i=0;
		while(i<count){
			typeItems.add(types[i]);
			i++;
		}
	}
	/** 更新联动数据序列*/
	public void updateDataItems(String[] datas){
		// A null array keeps the current rows.
		if (datas!=null) {
			dataItems.clear();
			int count=datas.length;
			int i=0;
			while(i<count){
				dataItems.add(datas[i]);
				i++;
			}
		}
		// A saved value missing from the rows is replaced by the first row; an empty list leaves
		// it unchanged.
		if(dataItems!=null&&!dataItems.isEmpty()){
			if (!dataItems.contains(selectedData)) {
				selectedData=dataItems.get(0);
			}
		}
	}
	
	/** 初始化选中Type*/
	public int findTypeIndex(String typeContent){
		// The first equal row wins; a miss clears selectedType and returns 0.
		int index=0;
		int i=0;
		int count=typeItems.size();
		while(i<count){
			if (typeContent.equals(typeItems.get(i))) {
				index=i;
				return index;
			}
			i++;
		}
		selectedType = "";
		index =0;
		return index;
	}
	
	/** 初始化选择时间*/
	public int findDataIndex(String timeId){
		// Returns the matching position, or 0 after clearing selectedData; i always equals
		// pointer.
		int index=0;
		int i=0;
		int count=dataItems.size();
		int pointer=0;
		while(pointer<count){
			System.out.println("getDataItem"+dataItems.get(pointer));
			if (timeId.equals(dataItems.get(pointer))) {
				index=i;
				return index;
			}
			pointer++;
			i++;
		}
		selectedData = "";
		index =0;
		return index;
	}
	
	public void highlightSelected(String content,CascadeWheelAdapter adapter){
		// Compares by text across the row views the adapter returns, enlarging each match and
		// shrinking the rest.
		List<View> views = adapter.getTextViews();
		int count = views.size();
		for(int i=0;i<count; i++){
			TextView txtView=(TextView)views.get(i);
			if(content.equals(txtView.getText().toString())){
				txtView.setTextSize(largeTextSize);
			}else{
				txtView.setTextSize(smallTextSize);
			}
		}
	}
}
