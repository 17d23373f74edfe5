/*
 * Adds a countdown and a one-time prompt image to the clinic detail screen it extends. On the
 * first launch it shows the prompt and stores false under "prompt"; later launches call
 * init(pendingState) and initViews at once. initViews registers this activity as the
 * ClinicTimeCallback. When onTimeLoaded gets a start time, read as epoch seconds, that is not yet
 * past, it fills the day, hour, minute and second views and starts a CountdownThread. onDestroy
 * stops that thread.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.BitmapUtil;
import com.caldenex.ask.util.DateUtil;
import com.caldenex.stat.StatHelper;

public class NewestClinicActivity extends YiZhenDetailActivity implements ClinicTimeCallback{
	/**
	 * Start time in epoch seconds, stored by onTimeLoaded only when it lies ahead.
	 */
	long deadline;
	Button actionButton;
	TextView dayView;
	TextView hourView;
	TextView minuteView;
    TextView secondView;
    
    View countdownLayout;
    ImageView promptView;
    Bitmap countdownBitmap;
    CountdownThread countdownThread;
    /**
     * Passed to init; while it is 0 the non-prompt branch of onCreate runs init and initViews.
     */
    int pendingState = 0;
    	
    final void initViews()
    {
    	previousButton.setOnClickListener(new PreviousClickListener(this));
    	actionButton = (Button)findViewById(R.id.action_button);
    	actionButton.setOnClickListener(new ActionClickListener(this));
    	setCallback(this);
    	
    	countdownLayout = findViewById(R.id.countdown_layout);
    	// Stays hidden unless onTimeLoaded finds a start time that has not passed.
    	countdownLayout.setVisibility(View.GONE);
    }
    
    Handler refreshHandler = new CountdownHandler(this);
    
  //设置倒计时
	@Override
	public final void onTimeLoaded(String startTime, String endTime) {
		dayView = (TextView)findViewById(R.id.day_view);
        hourView = (TextView)findViewById(R.id.hour_view);
        minuteView = (TextView)findViewById(R.id.minute_view);
        secondView = (TextView)findViewById(R.id.second_view);
		
		// A missing or empty value for either time keeps the countdown hidden; only startTime sets
		// the deadline.
		if (startTime == null || endTime == null || startTime.equals("") || endTime.equals(""))
		{
			countdownLayout.setVisibility(View.GONE);
			return;
		}
		
		long now = System.currentTimeMillis();
		// Non-numeric text makes Long.parseLong throw NumberFormatException.
		long deadline = Long.parseLong(startTime);
		
		// already past the deadline (in seconds)
		if (now / 1000 > deadline)
		{
			countdownLayout.setVisibility(View.GONE);
			return;
		}
		
		// Reached when now/1000 <= deadline; a now of 1700000000500 ms is 1700000000 s, so a
		// startTime of 1700000000 still shows the countdown while 1699999999 does not.
		countdownLayout.setVisibility(View.VISIBLE);
		
		// The first four strings fill the day, hour, minute and second views in that order.
		String [] dateStrings = DateUtil.toDayHourMinuteSecond(DateUtil.parseTime(startTime));
		
		this.deadline = deadline;
		
		dayView.setText(dateStrings[0]);
		hourView.setText(dateStrings[1]);
		minuteView.setText(dateStrings[2]);
		secondView.setText(dateStrings[3]);

		countdownThread = new CountdownThread(this);
		countdownThread.start();
		
		actionButton.setEnabled(true);

	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_newest_clinic);
        promptView = (ImageView)findViewById(R.id.prompt_view);
        SharedPreferences sp = getSharedPreferences("NewestClinicActivityprompt", Context.MODE_PRIVATE) ; 
        // the prompt image is shown only on the first launch
        if (sp.getBoolean("prompt", true))
        {
        	promptView.setVisibility(View.VISIBLE);
        	// commit() writes the flag before returning, so every later launch takes the else
        	// branch.
        	sp.edit().putBoolean("prompt", false).commit();
        	countdownBitmap = BitmapUtil.loadBitmap(this, R.drawable.clinic_countdown);
        	promptView.setBackgroundDrawable(new BitmapDrawable(countdownBitmap));
        }
        else
        {
        	if (pendingState == 0)
        	{
    	        init(pendingState);
    	        initViews();
        	}
        }
        
        promptView.setOnClickListener(new PromptClickListener(this));
        
        
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPause(this);
		MyApplication.updateLocationParams();
		// queryParams comes from the parent activity; it is appended to the location params as the
		// page key and cleared in onResume.
		StatHelper.recordPageEnd(MyApplication.getLocationParams()+queryParams);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		StatService.onResume(this);
		StatHelper.recordPageStart(this);
		queryParams = "";
	}
	
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Null when no countdown started, for example with empty times or a start time already
		// past.
		if (countdownThread != null)
			countdownThread.stopCountdown();	
	}
}
