/*
 * Loads a common disease off the UI thread, then sorts each section into the activity's reason,
 * symptom or care list by its type string. The first reason-type section also becomes the
 * activity's diseaseContent, and only when that is set is the header made clickable. Each list
 * gets its own adapter, empty sections are hidden and the scroll content is shown; a failed load
 * shows only the refresh row.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.entity.DiseaseContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the common disease's sections into its cause, symptom and care lists; the cause section
 * also carries the reason text the header opens. A failure shows the refresh row.
 */
final class DiseaseLoadTask extends AsyncTask<String, Void, Boolean> {

    private final NewCommonDiseaseDetailActivity activity;

    DiseaseLoadTask(NewCommonDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.diseaseModel.load(activity.diseaseId);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // Hidden first so the loading panel goes away on both success and failure.
        activity.loadingPanel.setVisibility(View.GONE);
        if (!ok) {
            activity.refreshRow.setVisibility(View.VISIBLE);
            return;
        }
        activity.refreshRow.setVisibility(View.GONE);
        activity.reasonItems = new ArrayList();
        activity.symptomItems = new ArrayList();
        activity.careItems = new ArrayList();
        for (int i = 0; i < activity.diseaseModel.getCount(); i++) {
            JSONObject json = new JSONObject();
            try {
                json.put("title", activity.diseaseModel.getTitle(i));
                json.put("content", activity.diseaseModel.getContent(i));
                // The reason is stored with every section, though only the first reason-type
                // section becomes diseaseContent.
                json.put("reason", activity.diseaseModel.getReason(i));
            } catch (JSONException e) {
                continue;
            }
            DiseaseContent item = new DiseaseContent(json);
            String type = activity.diseaseModel.getType(i);
            if ("symptom".equals(type)) activity.symptomItems.add(item);
            else if ("care".equals(type)) activity.careItems.add(item);
            else {
                activity.reasonItems.add(item);
                // Only the first such section is kept; the field is not reset here, so a value
                // from an earlier load stays.
                if (activity.diseaseContent == null) activity.diseaseContent = item;
            }
        }
        if (activity.diseaseContent != null) activity.titleText.setOnClickListener(activity);
        activity.reasonList.setAdapter(new DiseaseItemAdapter(activity, activity.reasonItems));
        activity.symptomList.setAdapter(new DiseaseItemAdapter(activity, activity.symptomItems));
        activity.careList.setAdapter(new DiseaseItemAdapter(activity, activity.careItems));
        show(activity.reasonSection, activity.reasonItems);
        show(activity.symptomSection, activity.symptomItems);
        show(activity.careSection, activity.careItems);
        // Shown only on success, so a failed first load leaves the content hidden.
        activity.contentScroll.setVisibility(View.VISIBLE);
    }

    private static void show(View section, List items) {
        section.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
