/*
 * Shows a doctor's full profile from values passed in the launching Intent's extras, with no
 * loading of its own. The extra keys ("docName", "title", "eduHistory", "hospital", "department",
 * "photoUrl", "synopsis", "speciality", "requirement", "adress") are the keys that
 * ExpertDetailActivity's btn_more click writes. onCreate sets the header, loads the avatar through
 * ImageLoader with the default head image for loading, empty and failed states, and fills each
 * text view. An empty synopsis hides its whole section, and the others are shown even when empty.
 * onResume and onPause report page visits to StatService.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.HeaderButtonBinder;
import com.caldenex.ask.util.TitleBar;

public class ExpertDetailMoreActivity extends Activity {

	private String docName;
	private String docTitle;
	private String eduHistory;
	private String hospital;
	private String department;
	private String photoUrl;
	private String synopsis;
	private String speciality;
	private String requirement;
	private String address;

	DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_detail_more);

		// The default head image stands in while loading, for an empty URL and on failure; images
		// are cached in memory and on disc.
		imageOptions = new Builder()
				.showImageOnLoading(R.drawable.default_head_image)
				.showImageForEmptyUri(R.drawable.default_head_image)
				.showImageOnFail(R.drawable.default_head_image).cacheInMemory(true).cacheOnDisc()
				.build();

		Intent intent = getIntent();
		// getExtras() is dereferenced directly, so this activity must be started with extras.
		Bundle bundle = intent.getExtras();
		docName = bundle.getString("docName");
		docTitle = bundle.getString("title");
		eduHistory = bundle.getString("eduHistory");
		hospital = bundle.getString("hospital");
		department = bundle.getString("department");
		photoUrl = bundle.getString("photoUrl");
		synopsis = bundle.getString("synopsis");
		speciality = bundle.getString("speciality");
		requirement = bundle.getString("requirement");
		// Reads the key spelled "adress", which is how ExpertDetailActivity writes it.
		address = bundle.getString("adress");

		new TitleBar(this, R.id.header_layout, "认证信息");
		BackButtonBinder backButtonBinder = new BackButtonBinder(this,
				R.id.head_btn_back);

		// The right header button gets its own binder and the back-button image.
		new HeaderButtonBinder(this, R.id.head_btn_right);

		ImageView backbtn = (ImageView) findViewById(R.id.head_btn_right);

		backbtn.setImageResource(R.drawable.back_btn_bg);

		ImageView avatarView = (ImageView) findViewById(R.id.doctor_detail_avatar);

		this.imageLoader.displayImage(photoUrl, avatarView, imageOptions);
		TextView nameView = (TextView) findViewById(R.id.doctor_detail_name);
		TextView titleView = (TextView) findViewById(R.id.doctor_detail_title);
		TextView eduHistoryView = (TextView) findViewById(R.id.doctor_detail_root);
		TextView departmentView = (TextView) findViewById(R.id.doctor_detail_department);
		TextView hospitalView = (TextView) findViewById(R.id.doctor_detail_hospital);

		TextView synopsisView = (TextView) findViewById(R.id.doctor_detail_synopsis_more);
		TextView requirementView = (TextView) findViewById(R.id.doctor_detail_requirement_more);
		TextView specialityView = (TextView) findViewById(R.id.doctor_detail_speciality_more);
		TextView addressView = (TextView) findViewById(R.id.doctor_detail_address_more);

		nameView.setText(docName);
		titleView.setText(docTitle);
		eduHistoryView.setText(eduHistory);
		departmentView.setText(department);
		hospitalView.setText(hospital);

		View synopsisView2 = findViewById(R.id.doctor_detail_section_synopsis);

		// The synopsis gets the same entity replacement and three-space lead as in
		// ExpertDetailActivity, for example "&ldquo;Hi&rdquo;" becomes "   “Hi”".
		if (!synopsis.equals(""))
			synopsisView.setText("   "
					+ synopsis.replaceAll("&ldquo;", "“")
							.replaceAll("&dquo;", "\"")
							.replaceAll("&rdquo;", "”").replaceAll("&nbsp;", " "));
		else
			synopsisView2.setVisibility(View.GONE);

		specialityView.setText(speciality);
		requirementView.setText(requirement);
		// The address follows the text of the doctor_detail_address string resource; a missing
		// value is joined as "null".
		addressView.setText(getString(R.string.doctor_detail_address) + address);

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
