/*
 * Adapter over a list of disease sections, each of which may belong to either of two
 * DiseaseContent classes; title and content choose the class at run time. Built for a
 * NewDiseaseDetailActivity, it shows the page's symptom list capped by visibleCount; built from
 * any context and list, it shows every item. open starts NewDiseaseDetailReasonActivity with a
 * section's title and content and is shared by the click listeners.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The titles of a disease page's sections (symptoms, causes, treatments, ...). On the disease
 * detail page the symptom list shows only the page's visibleCount rows until it is expanded.
 */
final class DiseaseItemAdapter extends BaseAdapter {

    private final Context context;
    private final List items;
    /**
     * Set only by the page constructor; when it is set, the visibleCount cap applies.
     */
    private NewDiseaseDetailActivity page;

    DiseaseItemAdapter(NewDiseaseDetailActivity activity) {
        // Binds the adapter to the list object held at this moment, so a later replacement of
        // symptomItems is not seen.
        this(activity, activity.symptomItems);
        this.page = activity;
    }

    DiseaseItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // For example, visibleCount 3 with 5 items gives 3 rows, and visibleCount 3 with 2 items
        // gives 2 rows.
        return page != null ? Math.min(page.visibleCount, items.size()) : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(title(items.get(position)));
        return convertView;
    }

    static String title(Object item) {
        // Any item that is not the model class is cast to the entity class, so an item of another
        // type throws ClassCastException.
        return item instanceof com.caldenex.ask.model.DiseaseContent ? ((com.caldenex.ask.model.DiseaseContent) item).getTitle()
                : ((com.caldenex.ask.entity.DiseaseContent) item).getTitle();
    }

    static String content(Object item) {
        return item instanceof com.caldenex.ask.model.DiseaseContent ? ((com.caldenex.ask.model.DiseaseContent) item).getContent()
                : ((com.caldenex.ask.entity.DiseaseContent) item).getContent();
    }

    /** Opens a tapped section's full text. */
    static void open(Activity activity, Object item) {
        Intent intent = new Intent(activity, NewDiseaseDetailReasonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title(item));
        bundle.putString("content", content(item));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
