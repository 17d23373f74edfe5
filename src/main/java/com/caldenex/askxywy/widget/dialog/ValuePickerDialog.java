/*
 * Shows a two-wheel picker dialog whose value wheel offers "1" to "5" and whose type wheel holds a
 * single row. onCreate inflates the layout and runs initViews. initViews builds both lists, opens
 * the wheels on the values given to restoreSelection, and attaches listeners that record the
 * centred row and enlarge its text. The two wheels are independent, since no mapping links a type
 * to its values. Confirm passes the recorded type and value to the listener from setValueListener,
 * then dismisses; a tap on the background dismisses without reporting.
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
import java.util.List;

public class ValuePickerDialog extends Dialog implements View.OnClickListener{
	public Context context;
	/** 视图*/
	private WheelView dataWheel,typeWheel;
	private TextView confirmButton,titleView;
	private View backgroundView,contentView;
	/** 删选数据*/
	private List<String> typeItems=new ArrayList<String>();
	/**
	 * Rows of the two wheels, filled once by initItems and not changed afterwards.
	 */
	private List<String> dataItems=new ArrayList<String>();
	/** 上次记录值*/
	private String selectedType="";
	/**
	 * Current selections; restoreSelection must run before the first show for them to position the
	 * wheels.
	 */
	private String selectedData="";
	/** wheel 适配器*/
	private ValueWheelAdapter typeAdapter,dataAdapter;
	/** 监听器*/
	private OnValueSelectedListener valueListener;
	
	/** 选中效果*/
	private int largeTextSize=24;
	/**
	 * Sizes for the row matching the selection and for the other rows.
	 */
	private int smallTextSize=14;

	public ValuePickerDialog(Context context) {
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
	 * Runs once from onCreate, which the platform calls on the first show.
	 */
	private void initViews(){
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
		// The content panel shares the listener, but its id matches no case, so taps there leave
		// the dialog open.
		contentView.setOnClickListener(this);

		// The lists must be filled before the adapters and index lookups below read them.
		initItems();
		
		/** 首次显示问title*/
		typeAdapter=new ValueWheelAdapter(context, typeItems, findTypeIndex(selectedType), largeTextSize, smallTextSize);
		typeWheel.setVisibleItems(5);
		typeWheel.setViewAdapter(typeAdapter);
		// When the saved type is not the single row, findTypeIndex clears selectedType and the
		// wheel opens on row 0.
		typeWheel.setCurrentItem(findTypeIndex(selectedType));

		// findDataIndex alone checks the saved value: a saved "3" opens on index 2, while a saved
		// "9" is cleared and the wheel opens on index 0.
		dataAdapter=new ValueWheelAdapter(context, dataItems, findDataIndex(selectedData), largeTextSize, smallTextSize);
		dataWheel.setVisibleItems(5);
		dataWheel.setViewAdapter(dataAdapter);
		dataWheel.setCurrentItem(findDataIndex(selectedData));

		// The listeners read the adapter fields at call time and store the centred text as the
		// selection.
		typeWheel.addChangingListener(new com.caldenex.oauth.widget.wheel.views.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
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
	
	private void initItems() {
		// Adds "1" through "5", so data index n shows the number n+1.
		for (int i = 1; i < 6; i++) {
			dataItems.add(i+"");
		}
		// The type wheel gets exactly one row.
		typeItems.add("");	/** type为空*/
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_complete:
			/** 完成*/
			if(valueListener!=null) valueListener.onValueSelected(selectedType, selectedData);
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
	 * Receives the recorded type and value when confirm is tapped.
	 */
	public interface OnValueSelectedListener{
		public void onValueSelected(String type,String data);
	}
	
	
	/**
	 * Wraps the given list by reference; getItemText returns a String that the listeners cast back
	 * from CharSequence.
	 */
	private class ValueWheelAdapter extends com.caldenex.oauth.widget.wheel.adapters.AbstractWheelTextAdapter {
		List<String> items;
		protected ValueWheelAdapter(Context context,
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
			return items.get(index)+"";
		}
	}
	
	/** 初始化选中Type*/
	public int findTypeIndex(String typeContent){
		// Linear search by equals; on a miss it clears selectedType and returns 0.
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
	
	public int findDataIndex(String timeId){
		// Returns the position of the first equal row; i and pointer move in step, and a miss
		// clears selectedData and returns 0.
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
		index =0;		/** 设置为空*/
		return index;
	}
	
	public void highlightSelected(String content,ValueWheelAdapter adapter){
		// Walks the row views the adapter returns, enlarging each one whose text equals content
		// and shrinking the rest.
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
	/** 还原上次选择*/
	public void restoreSelection(String selectedData,String selectedTime){
		// The second argument fills selectedType; a null or empty argument is ignored.
		if(selectedData!=null&&selectedData.length()>0) this.selectedData=selectedData;
		if(selectedTime!=null&&selectedTime.length()>0) this.selectedType=selectedTime;
	}
	/** 设置完成监听*/
	public void setValueListener(OnValueSelectedListener listener){
		// Replaces any earlier listener; passing null turns reporting off.
		this.valueListener = listener;
	}
}
