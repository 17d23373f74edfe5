/*
 * Shows the messages of one consultation with a doctor, with optional buttons to consult that
 * doctor again or book an appointment. onCreate reads the consultation id, doctor id, doctor name
 * and two permission flags from the intent extras, sets which action buttons are shown, applies a
 * saved background image when one exists, and starts LoadDetailTask. The reset button, the retry
 * layout and the ViewServerError callback each run the task again. The consult button passes the
 * doctor to ConsultAskActivity through the "consult" preferences, and the appointment button
 * forwards this screen's own intent to ExpertDetailActivity.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.doc.model.ConsultDetailData;
import com.caldenex.expertlib.adapter.ConsultDetailAdapter;

import java.io.File;

/**
 * 咨询详情
 */
public class ConsultdetailActivity extends BaseActivity implements View.OnClickListener, ViewServerError.StartAsyTask
{
    
    View retryButton;
    
    RelativeLayout retryLayout;
    
    ConsultDetailAdapter detailAdapter;
    
    View loadingView;
    
    ListView detailList;
    
    ConsultDetailData detailLoader;
    
    LinearLayout backgroundLayout;
    
    LinearLayout actionLayout;
    
    long consultId;
    
    /** 医生Id */
    private long docId;
    
    /** 是否具有咨询状态 */
    private boolean isConsult;
    
    /** 是否具有预约挂号状态 */
    private boolean isPlus;
    
    private TextView consultButton;
    
    private TextView appointmentButton;
    
    private String docName = "";
    
    ImageView errorImage;
    
    ViewServerError serverErrorView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultdetail);
        detailList = (ListView) findViewById(R.id.detail_list);
        
        Bundle extras = getIntent().getExtras();
        // Extras must be present; missing boolean flags default to false.
        consultId = extras.getLong("consultID");
        docId = extras.getLong("docID");
        docName = extras.getString("docName");
        isConsult = extras.getBoolean("is_consult", false);
        isPlus = extras.getBoolean("is_plus", false);
        new TitleBar(this, R.id.textView_title, "咨询详情");
        new BackButtonBinder(this, R.id.back_button_2);
        
        retryButton = findViewById(R.id.reset_button);
        retryButton.setVisibility(View.GONE);
        retryButton.setOnClickListener(this);
        
        errorImage = (ImageView) findViewById(R.id.error_img);
        errorImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cs_ic_server_reload));
        
        loadingView = findViewById(R.id.loading_view);
        
        // 添加咨询和预约按钮
        actionLayout = (LinearLayout) findViewById(R.id.doc_ic_question);
        consultButton = (TextView) findViewById(R.id.textView_adv_con);
        appointmentButton = (TextView) findViewById(R.id.textView_order);
        appointmentButton.setOnClickListener(this);
        consultButton.setVisibility(View.VISIBLE);
        consultButton.setOnClickListener(this);
        // The bar is hidden when neither flag is set. With only is_plus set, just the appointment
        // button shows. With only is_consult set, just the consult button shows, using the
        // expert_msg_btn background.
        if (!isPlus && !isConsult)
        {
            actionLayout.setVisibility(View.GONE);
        }
        else
        {
            actionLayout.setVisibility(View.VISIBLE);
        }
        if (!isPlus)
        {
            consultButton.setBackgroundResource(R.drawable.expert_msg_btn);
            appointmentButton.setVisibility(View.GONE);
        }
        else
        {
            appointmentButton.setVisibility(View.VISIBLE);
        }
        if (!isConsult)
        {
            consultButton.setVisibility(View.GONE);
        }
        else
        {
            consultButton.setVisibility(View.VISIBLE);
        }
        
        detailAdapter = new ConsultDetailAdapter(this);
        
        backgroundLayout = (LinearLayout) findViewById(R.id.contentbackgroud);
        
        retryLayout = (RelativeLayout) findViewById(R.id.retry_layout);
        retryLayout.setOnClickListener(this);
        // 设置背景
        SharedPreferences backgroundImage = getSharedPreferences("askbackgroundimage", Context.MODE_PRIVATE);
        String background_imagePath = backgroundImage.getString("background_imagePath", null);
        if (background_imagePath != null)
        {
            try
            {
                File imageFile = new File(background_imagePath);
                if (imageFile.exists())
                {
                    Bitmap bitmap = BitmapFactory.decodeFile(background_imagePath);
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    backgroundLayout.setBackgroundDrawable(drawable);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        serverErrorView = new ViewServerError(this);
        serverErrorView.setCallback(this);
        new LoadDetailTask(this).execute("");
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPause(this);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);
    }
    
    @Override
    public void onClick(View v)
    {
        
        if (v.getId() == R.id.reset_button)
        {
            // Disables the reset button, hides the error image and shows the loading view before
            // reloading.
            retryButton.setEnabled(false);
            errorImage.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            new LoadDetailTask(this).execute("");
        }
        else if (v.getId() == R.id.retry_layout)
        {
            new LoadDetailTask(this).execute("");
        }
        else if (v.getId() == R.id.textView_order)
        {
            // 预约挂号按钮点击次数
            StatService.onEvent(this, "ConsultdetailActivity", "预约挂号按钮点击次数");
            // Reuses the incoming intent, so its extras such as consultID and is_plus go along
            // with the added comefrom and docId.
            Intent it = getIntent();
            it.setClass(this, ExpertDetailActivity.class);
            it.putExtra("comefrom", "ConsultdetailActivity");
            it.putExtra("docId", docId);
            startActivity(it);
        }
        else if (v.getId() == R.id.textView_adv_con)
        {
            // 咨询专家按钮点击次数
            StatService.onEvent(this, "ConsultdetailActivity", "咨询专家按钮点击次数");
            Intent intent = new Intent();
            intent.setClass(this, ConsultAskActivity.class);
            // ConsultAskActivity reads "comefrom" and "docID" from these preferences in its
            // onCreate, so both are committed before it starts.
            getSharedPreferences("consult", Context.MODE_PRIVATE).edit().putString("comefrom", "ConsultdetailActivity").commit();
            getSharedPreferences("consult", Context.MODE_PRIVATE).edit().putLong("docID", docId).commit();
            startActivity(intent);
        }
    }
    
    @Override
    public final void retry()
    {
        // Called back by ViewServerError; it shows the loading view and reloads the details.
        loadingView.setVisibility(View.VISIBLE);
        new LoadDetailTask(this).execute("");
    }
}
