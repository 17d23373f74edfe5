package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;

/**
 * The Class IllDetailsChildInfoActivity.
 */
public class IllDetailsChildInfoActivity extends Activity {

	/** The content view. */
	TextView contentView;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.child_information_layout);

		contentView = (TextView) findViewById(R.id.child_info_view);

		new BackButtonBinder(this, R.id.back_btn);
		new TitleBar(this, R.id.title_text, getIntent().getStringExtra("title"));
		// The "text" extra is required; a null value throws here. The quote entities are decoded
		// before the paragraph tag is removed, so an escaped tag written with &quot; is also
		// stripped. Only opening tags with this exact class are removed, and &nbsp; is dropped
		// rather than turned into a space.
		contentView.setText(getIntent().getStringExtra("text")
				.replaceAll("&ldquo;", "“").replaceAll("&rdquo;", "”")
				.replaceAll("&quot;", "\"").replaceAll("&mdash;", "—")
				.replaceAll("<p class=\"duanluo\">", "")
				.replaceAll("&nbsp;", ""));

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
