/*
 * Shows a doctor's credential details passed as string intent extras. It copies them into fields
 * and fills an avatar plus text views. The photo is loaded with Universal Image Loader, using the
 * same default background while loading, for an empty URI and on failure, with memory and disk
 * caching. Statistics are reported on resume and pause.
 */
package com.caldenex.ask.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;

/**
 * 电话医生详细信息页面
 * 
 * */
public class PhoneDoctorDetailMoreActivity extends BaseActivity {

	ImageView avatarView;
	TextView nameView; 
	TextView titleView;
	TextView hospitalView; 
	TextView departmentView; 
	TextView infoView; 
	TextView goodAtView;
	
	String photoUrl;
	String name;
	String title;
	String teach;
	String department; 
	String hospital; 
	String info; 
	String goodAt;
	
	/** 图像加载器 **/
	private ImageLoader imageLoader;
	
	/** 图像加载选项 **/
    private DisplayImageOptions options;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_phonedoctor_detail);
		// getExtras() must be non-null; a missing key yields null. The keys "depart", "hosptail"
		// and "goodat" must match the sender exactly.
		Bundle bundle = this.getIntent().getExtras();
		photoUrl = bundle.getString("photo");
		name = bundle.getString("name");
		title = bundle.getString("title");
		teach = bundle.getString("teach");
		department = bundle.getString("depart"); 
		hospital = bundle.getString("hosptail");
		info = bundle.getString("info"); 
		goodAt = bundle.getString("goodat"); 
		
		avatarView = (ImageView)this.findViewById(R.id.userimgtogetpatient);
		nameView = (TextView)this.findViewById(R.id.usernametogetpatient);
		titleView = (TextView)this.findViewById(R.id.doctordetail_title);
		departmentView = (TextView)this.findViewById(R.id.doctordetail_department);
		hospitalView = (TextView)this.findViewById(R.id.doctordetail_hospital); 
		infoView = (TextView)this.findViewById(R.id.doctordetail_info);
		goodAtView = (TextView)this.findViewById(R.id.doctordetail_goodat);
		// Shared singleton; Universal Image Loader needs it configured with init before
		// displayImage is used.
		imageLoader = ImageLoader.getInstance();
		
        new TitleBar(this, R.id.titlebar_title, "认证信息");		
		new BackButtonBinder(this, R.id.titlebar_back_button);	
		
	   	options = new Builder()
        .showImageOnLoading(R.drawable.general_default_bg)
        .showImageForEmptyUri(R.drawable.general_default_bg)
        .showImageOnFail(R.drawable.general_default_bg)
        .cacheInMemory(true)
        .cacheOnDisc()
        .build();
		imageLoader.displayImage(photoUrl, avatarView, options);
		nameView.setText(name);
		// Title and teach are joined by two spaces. Example: "A" and "B" give "A  B", and a null
		// part prints as "null".
		titleView.setText(title + "  " + teach);

		departmentView.setText(department);
		hospitalView.setText(hospital);
		infoView.setText(info);
		goodAtView.setText(goodAt);
	}	
	
	@Override
	protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        MyApplication.updateLocationParams();
		// Only location parameters are sent; this activity collects no extra fragments.
		StatHelper.onPause(MyApplication.getLocationParams());
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatHelper.onResume(this);
    } 
	
}
