package com.caldenex.ask.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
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
	private f_2 imageLoader;
	
	/** 图像加载选项 **/
    private d_2 options;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_phonedoctor_detail);
		// Keys must match the sender exactly, including "depart" and "hosptail". getExtras()
		// returns null when no extras were passed.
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
		imageLoader = f_2.a();
		
        new TitleBar(this, R.id.titlebar_title, "认证信息");		
		new BackButtonBinder(this, R.id.titlebar_back_button);	
		
	   	options = new e_2()
        .a(R.drawable.general_default_bg)
        .b(R.drawable.general_default_bg)
        .c(R.drawable.general_default_bg)
        .a(true)
        .a()
        .c();
		imageLoader.a(photoUrl, avatarView, options);
		nameView.setText(name);
		// Title and teach are joined by two spaces, e.g. "主任医师  教授". A missing extra shows as the
		// text "null".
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
		// Only location params are reported, since this page keeps no statParams.
		StatHelper.onPause(MyApplication.getLocationParams());
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatHelper.onResume(this);
    } 
	
}
