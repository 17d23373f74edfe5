/*
 * Loads the disease off the UI thread, then turns each section into a DiseaseContent and sorts it
 * by its type string into the activity's lists, adapters and section layouts. The first
 * description fills the title view, symptoms are capped at three rows, and empty sections are
 * hidden. A failed load only shows divider2, the reload view.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.caldenex.ask.model.DiseaseContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the disease's sections and sorts them by type into the page's parts: the description,
 * symptoms (three shown until expanded), causes, treatments, checks and drugs. A failure shows the
 * reload view.
 */
final class DiseaseDetailTask extends AsyncTask<String, Void, Boolean> {

    private final NewDiseaseDetailActivity activity;

    DiseaseDetailTask(NewDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // A blocking load by disease id; its result decides which branch onPostExecute takes.
        return activity.dataHelper.load(activity.diseaseId);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (!ok) {
            activity.divider2.setVisibility(View.VISIBLE);
            return;
        }
        activity.divider2.setVisibility(View.GONE);
        // The lists are replaced rather than cleared, so a reload starts fresh, and the adapters
        // are rebuilt below to match.
        activity.descriptionItems = new ArrayList();
        activity.symptomItems = new ArrayList();
        activity.checkItems = new ArrayList();
        activity.drugItems = new ArrayList();
        // Causes and treatments live only in their adapters; the activity keeps no field for them.
        List causes = new ArrayList();
        List treatments = new ArrayList();
        for (int i = 0; i < activity.dataHelper.getCount(); i++) {
            JSONObject json = new JSONObject();
            try {
                json.put("title", activity.dataHelper.getTitle(i));
                json.put("content", activity.dataHelper.getContent(i));
            } catch (JSONException e) {
                // A section that cannot be put into JSON is skipped, and the remaining sections
                // still load.
                continue;
            }
            DiseaseContent item = new DiseaseContent(json);
            String type = activity.dataHelper.getType(i);
            // Unknown or missing types fall through to the description list.
            if ("symptom".equals(type)) activity.symptomItems.add(item);
            else if ("cause".equals(type)) causes.add(item);
            else if ("treatment".equals(type)) treatments.add(item);
            else if ("check".equals(type)) activity.checkItems.add(item);
            else if ("drug".equals(type)) activity.drugItems.add(item);
            else activity.descriptionItems.add(item);
        }
        if (!activity.descriptionItems.isEmpty()) {
            activity.titleView.setText(((DiseaseContent) activity.descriptionItems.get(0)).getContent());
            activity.titleView.setOnClickListener(activity);
        }
        // For example, 5 symptoms give visibleCount 3 and show the expand button; 2 symptoms give
        // visibleCount 2 and no button.
        activity.visibleCount = Math.min(3, activity.symptomItems.size());
        // This adapter reads visibleCount from the page, so raising it and notifying the adapter
        // shows more rows.
        activity.itemAdapter = new DiseaseItemAdapter(activity);
        activity.symptomList.setAdapter(activity.itemAdapter);
        activity.causeList.setAdapter(new DiseaseItemAdapter(activity, causes));
        activity.treatmentList.setAdapter(new DiseaseItemAdapter(activity, treatments));
        show(activity.layoutSymptom, activity.symptomItems);
        show(activity.layoutCause, causes);
        show(activity.layoutTreatment, treatments);
        show(activity.layoutCheck, activity.checkItems);
        show(activity.layoutDrug, activity.drugItems);
        activity.expandButton.setVisibility(activity.symptomItems.size() > 3 ? View.VISIBLE : View.GONE);
    }

    private static void show(LinearLayout layout, List items) {
        layout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
