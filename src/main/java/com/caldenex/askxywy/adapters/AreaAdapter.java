/*
 * Binds a list of areas to rows of a ListView, highlighting the selected row and, when expanded,
 * filling a separate ListView with that area's child areas. Selection lives in each AreaEntity's
 * tag flag. A click clears every flag, sets the clicked one, rebinds the rows and reports the area
 * id through ParamsListener.onParamsReady. Callers set parentId and expansion before rows are
 * bound, and also the side ListView when expanded, because getView reads all of them.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.interactor.ParamsListener;
import com.caldenex.askxywy.model.entity.AreaEntity;

import java.util.ArrayList;

public class AreaAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<AreaEntity> areas = new ArrayList<AreaEntity>();
    private ParamsListener callback;
    /**
     * When false every row is painted white and no child adapter is built.
     */
    private boolean expanded;
    /**
     * Passed as the second argument of every onParamsReady call and as the category of each child
     * adapter.
     */
    private int parentId;
    private ListView listView;
    /**
     * setAreas resets this to false so the first bind after new data reports area 0 exactly once.
     */
    private boolean firstAreaReported;

    public AreaAdapter(Context context, ParamsListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        AreaViewHolder holder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.order_phone_doclist_v3_tab_item, null);
            holder = new AreaViewHolder();
            holder.rootView = view.findViewById(R.id.root_view);
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            view.setTag(holder);
        }else {
            holder = (AreaViewHolder) view.getTag();
        }
        if (expanded){
            // 选中项高亮并在右侧列表展示其子区域
            if (areas.get(position).isTag()){
                holder.rootView.setBackgroundColor(Color.WHITE);
                // A fresh child adapter is built on every bind of the tagged row, so each rebind,
                // such as the one after a click, replaces the side list's adapter with the current
                // selection's children.
                AreaListAdapter areaAdapter = new AreaListAdapter(context, callback);
                areaAdapter.setAreas(areas.get(position).getChildList());
                areaAdapter.setCategory(parentId);
                listView.setAdapter(areaAdapter);
            }else {
                holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.c_f2f2f2));
            }
        }else {
            holder.rootView.setBackgroundColor(Color.WHITE);
        }
        holder.nameTv.setText(areas.get(position).getName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing all flags first keeps at most one area tagged.
                for (AreaEntity e : areas){
                    e.setTag(false);
                }
                areas.get(position).setTag(true);
                // The rebind reruns getView for the visible rows, which repaints their backgrounds
                // and, when expanded, installs the newly tagged area's children.
                notifyDataSetChanged();
                loadSubAreas(position);
            }
        });

        // Runs on the first bind after the areas are set, with the first area's id, so the area
        // list must be non-empty.
        if (!firstAreaReported){
            firstAreaReported = true;
            callback.onParamsReady(1,parentId,areas.get(0).getId(),null);
        }

        return view;
    }

    /**
     * Uses the same arguments as the first-area report in getView, so listeners handle initial and
     * clicked selections alike.
     */
    private void loadSubAreas(int position) {
        callback.onParamsReady(1,parentId,areas.get(position).getId(),null);
    }

    static class AreaViewHolder{
        View rootView;
        TextView nameTv;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setAreas(ArrayList<AreaEntity> areas) {
        this.areas = areas;
        // The list is held by reference and no refresh is triggered here; the caller must refresh
        // the view.
        this.firstAreaReported = false;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }
}
