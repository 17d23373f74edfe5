package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;

import java.util.ArrayList;

/**
 * A disease's symptoms page from the common search: the symptom names ("symptoms"), then each
 * treatment section's title ("titles") over its text ("contents"), under the given "title".
 */
public class SearchSymptomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_search_content_activity);

        Bundle b = getIntent().getExtras();
        String title = b.getString("title");
        ArrayList<String> symptoms = b.getStringArrayList("symptoms");
        ArrayList<String> titles = b.getStringArrayList("titles");
        ArrayList<String> contents = b.getStringArrayList("contents");

        StringBuilder text = new StringBuilder();
        if (symptoms != null && !symptoms.isEmpty()) {
            text.append("症状：");
            for (int i = 0; i < symptoms.size(); i++) {
                text.append(i == 0 ? "" : "、").append(symptoms.get(i));
            }
        }
        // titles and contents are filled in step by the callers, so index i of both is one section.
        for (int i = 0; titles != null && contents != null && i < titles.size() && i < contents.size(); i++) {
            if (text.length() > 0) {
                text.append("\n\n");
            }
            text.append(titles.get(i)).append("\n").append(contents.get(i));
        }

        ((ImageView) findViewById(R.id.profile_image)).setImageResource(R.drawable.ic_launcher);
        ((TextView) findViewById(R.id.title_text_default)).setText(title);
        ((TextView) findViewById(R.id.text_search_content_txt)).setText(text.toString().replace("\t", ""));

        new com.caldenex.ask.util.BackButtonBinder(this, R.id.button_back);
        new com.caldenex.ask.util.ImageLoader(this, R.id.profile_image);
    }
}
