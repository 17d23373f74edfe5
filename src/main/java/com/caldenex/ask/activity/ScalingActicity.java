/*
 * Shows an image file full screen inside nested vertical and horizontal scroll views, with zoom
 * controls that rescale it. onCreate decodes the path from the fileName extra into originalBitmap.
 * Each zoom step builds a fresh scaled copy of that original from the running scaleX and scaleY,
 * so resampling errors do not pile up across steps. A touch makes the controls visible and
 * restarts a delayed run of hideControlsTask on the Handler. Touches on the scroll views are only
 * logged and left to the views.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ZoomControls;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;

public class ScalingActicity extends Activity implements android.view.View.OnTouchListener
{

    /**
     * Scale starts at 1.0 on both axes and the delay at 3000 ms. The Handler is created during
     * construction, so posted tasks run on the looper of the thread that builds the activity.
     */
    public ScalingActicity()
    {
        initialZoom = 1;
        scaleX = 1.0f;
        scaleY = 1.0f;
        zoomCount = 0;
        hideDelayMillis = 3000;
        handler = new Handler();
        hideControlsTask = new ScalingHideControlsTask(this);
    }

    private HorizontalScrollView horizontalScroll;
    Runnable hideControlsTask;
    /**
     * Static, so the last path opened is shared by every instance of this activity.
     */
    private static String imagePath;
    public static String imageUriKey = "ImageUri";
    /**
     * Not replaced after onCreate; every zoom step scales from this bitmap.
     */
    Bitmap originalBitmap;
    ImageView imageView;
    private LinearLayout bottomLayout;
    ZoomControls zoomControls;
    float scaleY;
    float scaleX;
    int zoomCount;
    private final int initialZoom;
    private ScrollView verticalScroll;
    Handler handler;
    int hideDelayMillis;
    int screenWidth;
    int screenHeight;

    // Scales the image up by 1.25 and disables zoom-in once the next step would exceed the limits
    static void zoomIn(ScalingActicity activity)
    {
        // Worked example for a 400 by 400 bitmap on a 480 by 800 screen. The scale goes 1.25,
        // 1.5625, 1.95, 2.44, 3.05, then 3.81. At 3.81 the next width would be about 1907 pixels,
        // past 4 times the bitmap width (1600), so zoom-in is disabled after the sixth step.
        activity.zoomCount++;
        int width = activity.originalBitmap.getWidth();
        int height = activity.originalBitmap.getHeight();
        activity.scaleX = (float)(activity.scaleX * 1.25);
        activity.scaleY = (float)(activity.scaleY * 1.25);
        Matrix matrix = new Matrix();
        matrix.postScale(activity.scaleX, activity.scaleY);
        // Each step allocates a new bitmap at the full scaled size; at scale 3.81 a 400-pixel
        // square becomes about 1525 pixels square. Passing true enables filtering.
        Bitmap bitmap = Bitmap.createBitmap(activity.originalBitmap, 0, 0, width, height, matrix, true);
        activity.imageView.setImageBitmap(bitmap);
        if (!(activity.scaleX * 1.25 * width > width * 4) && !(activity.scaleY * 1.25 * height > width * 4)
                && !(width * (activity.scaleX * 1.25) > activity.screenWidth * 5)
                && !(activity.scaleY * 1.25 * height > activity.screenHeight * 5))
        {
            activity.zoomControls.setIsZoomInEnabled(true);
        } else
        {
            activity.zoomControls.setIsZoomInEnabled(false);
        }
        // Any zoom-in leaves zoom-out available.
        activity.zoomControls.setIsZoomOutEnabled(true);
        System.gc();
    }

    static void zoomOut(ScalingActicity activity)
    {
        activity.zoomCount--;
        int width = activity.originalBitmap.getWidth();
        int height = activity.originalBitmap.getHeight();
        Log.i("", "bmpWidth = " + width + ", bmpHeight = " + height);
        // 0.8 is the inverse of 1.25, so one zoom-out undoes one zoom-in apart from float
        // rounding, and zoom-in is re-enabled.
        activity.scaleX = (float)(activity.scaleX * 0.8);
        activity.scaleY = (float)(activity.scaleY * 0.8);
        Matrix matrix = new Matrix();
        matrix.postScale(activity.scaleX, activity.scaleY);
        Bitmap bitmap = Bitmap.createBitmap(activity.originalBitmap, 0, 0, width, height, matrix, true);
        activity.imageView.setImageBitmap(bitmap);
        activity.zoomControls.setIsZoomInEnabled(true);
        System.gc();
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ask_scaling);
        //垂直滚动条 ScrollView
        verticalScroll = (ScrollView)findViewById(R.id.scroll);
        //水平滚动条HorizontalScrollView
        horizontalScroll = (HorizontalScrollView)findViewById(R.id.horizontal_scroll);
        verticalScroll.setOnTouchListener(this);
        horizontalScroll.setOnTouchListener(this);

        // getExtras is dereferenced directly, so the launching intent must carry extras;
        // decodeFile returns null when the file cannot be decoded.
        imagePath = getIntent().getExtras().getString("fileName");
        originalBitmap = BitmapFactory.decodeFile(imagePath);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        imageView = (ImageView)findViewById(R.id.image);
        imageView.setImageBitmap(originalBitmap);
        // CENTER shows the bitmap at its own pixel size without fitting, so each scaled copy
        // appears at its real size.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);
        imageView.setOnClickListener(new ScalingImageClickListener(this));
        bottomLayout.setOnClickListener(new ScalingLayoutClickListener(this));
        zoomControls = (ZoomControls)findViewById(R.id.zoomcontrols);
        zoomControls.setIsZoomInEnabled(true);
        zoomControls.setIsZoomOutEnabled(true);
        zoomControls.setOnZoomInClickListener(new ScalingZoomInListener(this));
        zoomControls.setOnZoomOutClickListener(new ScalingZoomOutListener(this));
        zoomControls.setVisibility(View.VISIBLE);
        // Schedules the first delayed run of hideControlsTask right after the controls are made
        // visible.
        handler.postDelayed(hideControlsTask, hideDelayMillis);
    }

    /**
     * Only id 1 yields a dialog: an indeterminate, cancelable progress dialog with a key listener.
     * Any other id returns null.
     */
    protected Dialog onCreateDialog(int id)
    {
        ProgressDialog progressdialog;
        switch (id)
        {
        case 1:
            progressdialog = new ProgressDialog(this);
            progressdialog.setOnKeyListener(new ScalingDialogKeyListener(this));
            progressdialog.setMessage(getString(R.string.scaling_loading));
            progressdialog.setIndeterminate(true);
            progressdialog.setCancelable(true);
            break;

        default:
            progressdialog = null;
            break;
        }
        return progressdialog;
    }

    /**
     * Passes each key to the default handling, ignores its result and reports every key as
     * handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        super.onKeyDown(keyCode, event);
        return true;
    }

    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Returns false, so the scroll views still receive and act on every touch; only move
     * coordinates are logged.
     */
    public boolean onTouch(View view, MotionEvent event)
    {
        if(event.getAction()==MotionEvent.ACTION_MOVE)
        {
            Log.e("Coordinates= ", "(" + (int)event.getX() + ", " + (int)event.getY() + ")");
        }
        return false;
    }

    /**
     * Removing the pending task before posting it again keeps one run queued, so each touch
     * restarts the full 3-second countdown.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        zoomControls.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, hideDelayMillis);
        return false;
    }
}
