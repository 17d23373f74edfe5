/*
 * Shows one text, the "content" extra, rendered as HTML under a title from the "title" extra,
 * which is cut to nine characters plus "..." when longer. Both extras are dereferenced without
 * checks, so callers must supply them.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.R;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;

public class NewDiseaseDetailReasonActivity extends Activity{
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_new_disease_detail_reason);
		Bundle extras = getIntent().getExtras();
		String title = extras.getString("title");
		content = extras.getString("content");

		if (title.length() > 9)
		{
			new TitleBar(this, R.id.title_text, title.substring(0, 9)+"...");
		}
		else
			new TitleBar(this, R.id.title_text, title);
		ImageView imageView = (ImageView)findViewById(R.id.image_view_2);
		imageView.setImageResource(R.drawable.title_logo);
		new ImageLoader(this, R.id.image_view_2);
		new BackButtonBinder(this, R.id.back_button);

		TextView textView = (TextView)findViewById(R.id.disease_title);
		// collapse blank lines, then turn line breaks into HTML breaks
		content = content.replaceAll("\r\n\r\n", "\r\n");
		// Only CRLF pairs become <br>; a lone "\n" stays and Html.fromHtml treats it as ordinary
		// whitespace.
		content = content.replaceAll("\r\n", "<br>");
		textView.setText(Html.fromHtml(content));
	}
	@Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() 
    {         
        super.onPause();
        StatService.onPause(this);
    }
	

}
