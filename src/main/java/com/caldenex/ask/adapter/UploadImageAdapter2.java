/*
 * Shows a list of image strings in a pager with one UploadImageFragment2 per item; a null or empty
 * list gives zero pages, and POSITION_NONE makes setItems rebuild every page.
 */
package com.caldenex.ask.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.caldenex.ask.activity.UploadImageFragment2;

import java.util.ArrayList;

public class UploadImageAdapter2 extends FragmentStatePagerAdapter {
	private ArrayList items;
	public UploadImageAdapter2(FragmentManager fm) {
		super(fm);
	}
	
	public final void setItems(ArrayList items)
	{
		this.items = items;
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return (this.items != null && this.items.size() > 0)? this.items.size():0;
	}

	public Fragment getItem(int i) {
		// Items must be Strings, because the cast fails on anything else.
		return UploadImageFragment2.newInstance((String) items.get(i));
	}

	public int getItemPosition(Object obj)
	{
		return -2;
	}

}
