/*
 * Builds its ExpandableListView in code. An anonymous adapter reads counts, names and ids straight
 * from the DepartmentLoader. An AsyncTask runs load() after the list is set up and then refreshes
 * the adapter. Picking a child returns RESULT_OK with that child's name and ids and finishes the
 * activity.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.view.ViewGroup;

import com.caldenex.doc.data.DepartmentLoader;

/**
 * The department picker of the expert searches: departments by group; the picked one goes back as
 * "departmentName" and "departmentChildID".
 */
public class SelectDepartmentActivity extends Activity implements ExpandableListView.OnChildClickListener {

    DepartmentLoader departments;
    BaseExpandableListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader must exist before the adapter, because every adapter method reads through it.
        departments = new DepartmentLoader(this);
        ExpandableListView list = new ExpandableListView(this);
        adapter = new BaseExpandableListAdapter() {
            public int getGroupCount() { return departments.getGroupCount(); }
            public int getChildrenCount(int g) { return departments.getChildCount(g); }
            public Object getGroup(int g) { return departments.getGroupName(g); }
            public Object getChild(int g, int c) { return departments.getChildName(g, c); }
            public long getGroupId(int g) { return g; }
            public long getChildId(int g, int c) { return departments.getChildId(g, c); }
            public boolean hasStableIds() { return false; }
            public boolean isChildSelectable(int g, int c) { return true; }
            public View getGroupView(int g, boolean expanded, View v, ViewGroup parent) {
                return row(v, departments.getGroupName(g), 48);
            }
            public View getChildView(int g, int c, boolean last, View v, ViewGroup parent) {
                return row(v, departments.getChildName(g, c), 72);
            }
        };
        list.setAdapter(adapter);
        list.setOnChildClickListener(this);
        setContentView(list);
        // The adapter refreshes once load() ends, whether or not it succeeded.
        new AsyncTask<Void, Void, Boolean>() {
            protected Boolean doInBackground(Void... v) { return departments.load(); }
            protected void onPostExecute(Boolean ok) { adapter.notifyDataSetChanged(); }
        }.execute();
    }

    /**
     * Reuses the recycled view when it is a TextView, otherwise makes a new one. The left padding
     * is 48 for groups and 72 for children, so children sit indented under their group.
     */
    TextView row(View v, String text, int left) {
        TextView t = v instanceof TextView ? (TextView) v : new TextView(this);
        t.setPadding(left, 24, 24, 24);
        t.setText(text);
        return t;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
        Intent data = new Intent();
        data.putExtra("departmentName", departments.getChildName(group, child));
        // The child id goes back twice: cast to int under departmentChildID, and uncast under
        // departmentID.
        data.putExtra("departmentChildID", (int) departments.getChildId(group, child));
        data.putExtra("departmentID", departments.getChildId(group, child));
        setResult(RESULT_OK, data);
        finish();
        // Returning true marks the click as handled.
        return true;
    }
}
