/*
 * Shows one search result page, with the title and text passed in the intent extras. A toast
 * appears when the text is empty, and tab characters are stripped before display. The back button
 * and the profile image are set up through the shared helper classes.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.ask.R;

public class CommonSearchContentActivity extends Activity implements View.OnClickListener {

    private String pageTitle;

    private String contentText;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_search_content_activity);

        // Requires extras with a title and content. Missing content is treated as empty.
        Bundle b = getIntent().getExtras();
        pageTitle = b.getString("title");
        // The two-argument getString returns "" when the key is absent or holds null, so the
        // length check below never sees null.
        contentText = b.getString("content", "");

        // The page still opens with an empty body; the toast is the only sign that nothing was
        // found.
        if (contentText.length() <= 0) {
            Toast.makeText(this, "未搜索到相关信息", Toast.LENGTH_SHORT).show();
        }

        ((ImageView)findViewById(R.id.profile_image)).setImageResource(R.drawable.ic_launcher);
        ((TextView) findViewById(R.id.title_text_default)).setText(pageTitle);
        ((TextView) findViewById(R.id.text_search_content_txt)).setText(contentText.replace("\t", ""));

        new com.caldenex.ask.util.BackButtonBinder(this, R.id.button_back);
        new com.caldenex.ask.util.ImageLoader(this, R.id.profile_image);
    }
}
