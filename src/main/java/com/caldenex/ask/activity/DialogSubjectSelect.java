/*
 * Dialog that builds its expandable subject list in onCreate and exposes the chosen group and
 * child, by name and id, through public fields. The adapter fills these fields and clears
 * selectionPending when a child is tapped, then dismisses the dialog.
 */
package com.caldenex.ask.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ExpandableListView;

import com.caldenex.ask.R;

public class DialogSubjectSelect extends Dialog {
	
	ExpandableListView listView;
	DialogSubjectSelect$myAdapter adapter;
	/**
	 * Starts false as a Java default; the adapter writes false again when a child is chosen.
	 */
	public boolean selectionPending;
	public long groupId;
	public long childId;
	public String groupName;
	public String childName;
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ask_subject_select_dialog);
		this.setTitle(R.string.select_subject_title);
		listView = (ExpandableListView)this.findViewById(R.id.subject_listview_id);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		float dp = metrics.density;
		int leftInset = (int)(70 * dp + 0.5f);
		int rightInset = (int)(10 * dp + 0.5f);
		listView.setIndicatorBounds(width-leftInset, width-rightInset);
		// Uses the Context stored by the constructor; the adapter is also the list's child click
		// listener.
		adapter = new DialogSubjectSelect$myAdapter(this, context);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(adapter);
	}
	
	/**
	 * Protected, so only this package or a subclass can create the dialog.
	 */
	protected DialogSubjectSelect(Context context) {
		super (context);
		this.context = context;
	}
	


}
