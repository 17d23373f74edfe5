/*
 * Builds a row of service options from an inflated container and keeps at most one of them marked
 * through a single selectedView reference. addServiceItem inflates an item, appends it to the
 * container, fills in its name, price and icon, and stores a ServiceItemTag saying whether the
 * item may be picked. A click on a selectable item that is not the current one reports its name to
 * the listener, shows that item's select_img and hides the one on the previous selection.
 */
package com.caldenex.askxywy.domain.doctor.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.caldenex.askxywy.R;

public class DocPageServiceContainer {
	private ViewGroup container;
	
	private Context context;
	/**
	 * Holds the last item added with selected set to true, or the last one clicked; the click
	 * handler hides select_img only on this one view.
	 */
	private View selectedView; 
	
	private ServiceSelectListener listener;
	
	public DocPageServiceContainer(Context context, ServiceSelectListener listener) {
		this.context = context;
		this.listener = listener;
				
		container = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.layout_view_doc_page_service, null, false);
	}
	
	public ViewGroup getContainer(){
		return container;
	}
	
	/**
	 * @param name 名称
	 * @param price 价格
	 * @param iconResId 图标
	 * @param selected 是否选中
	 * @param selectable 是否可选
	 */
	public void addServiceItem( String name, String price, int iconResId, boolean selected, boolean selectable){
		View item = createItemView(R.layout.layout_view_doc_page_service_item);
		 
		ServiceItemTag tag = new ServiceItemTag();
		tag.selectable = selectable;
		item.setTag(tag);
		
		//name
		if(name!=null){
			((TextView)item.findViewById(R.id.name)).setText( name);
		}else{
			((TextView)item.findViewById(R.id.name)).setText( "");
		}
		
		//price
		if(price!=null){
			((TextView)item.findViewById(R.id.money)).setText( price);
		}else{
			((TextView)item.findViewById(R.id.money)).setText( "");
		}
		
		//icon
		((ImageView)item.findViewById(R.id.icon_img)).setImageResource(iconResId);
		
		//selected
		if(selected){
			item.findViewById(R.id.select_img).setVisibility(View.VISIBLE);
			selectedView = item;
		}else{
			item.findViewById(R.id.select_img).setVisibility(View.GONE);
		}
		
		item.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// The tag set in addServiceItem is read back from the clicked view, so
					// selectability is decided per item; with no listener a click changes nothing
					// on screen.
					ServiceItemTag tag = (ServiceItemTag)(v.getTag());
					if(tag!=null){
						if(tag.selectable){
							if(selectedView!=v){
								// Reports the captured name argument, which is null when the item
								// was added with a null name, even though the label then shows an
								// empty string.
								listener.onServiceSelected(name);
								v.findViewById(R.id.select_img).setVisibility(View.VISIBLE);
								if(selectedView!=null){
									selectedView.findViewById(R.id.select_img).setVisibility(View.GONE);
								}
								selectedView = v;
							} 
						}
					}
				}
			}
		});
		
	}
	
	private View createItemView( int layoutResId){
		View item = LayoutInflater.from(context).inflate(layoutResId, null, false);
		// A width of 0 with weight 1 gives every item an equal share of the row when the container
		// lays its children out horizontally: with three items each takes a third. Items appear in
		// the order addServiceItem is called.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.weight = 1.0f;
		item.setLayoutParams(params);
		container.addView(item);
		
		return item;
	}
	
	
	public class ServiceItemTag{
		public boolean selectable;
	}
	
	public interface ServiceSelectListener{
		void onServiceSelected(String serviceName);
	}
}
