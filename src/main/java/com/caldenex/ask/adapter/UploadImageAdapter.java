/*
 * Pages through a list of images with one UploadImageFragment per item, built from the item's
 * toString and given the photo-tap listener when one was passed in.
 */
package com.caldenex.ask.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.caldenex.ask.activity.UploadImageFragment;

import java.util.List;

public class UploadImageAdapter extends FragmentStatePagerAdapter {
	private List items;
	uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener attacher;
	public UploadImageAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public UploadImageAdapter(FragmentManager fm, uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener attacher) {
		super(fm);
		this.attacher = attacher;
	}
	
	public final void setItems(List items)
	{
		this.items = items;
		// Notifies the pager so that it rereads the count and the pages.
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return (this.items != null && this.items.size() > 0)? this.items.size():0;
	}

	public Fragment getItem(int i) {
		return attacher != null ? UploadImageFragment.newInstanceWithListener(items.get(i).toString(), attacher) : UploadImageFragment.newInstance(items.get(i).toString());
	}

	public int getItemPosition(Object obj)
	{
		// -2 is PagerAdapter.POSITION_NONE, so every setItems call rebuilds all page fragments
		// instead of keeping old ones.
		return -2;
	}

}
