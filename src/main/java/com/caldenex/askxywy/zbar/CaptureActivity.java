package com.caldenex.askxywy.zbar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 扫一扫 (the home page's QR-code scan screen).
 * The camera is a device and is not rebuilt: this plain stand-in shows the viewfinder hint where the
 * camera picture would be, and reads no code; Back closes it.
 */
public class CaptureActivity extends Activity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

    public static void launch(Activity activity) {
        start(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setBackgroundColor(Color.BLACK);
        hint.setTextColor(Color.WHITE);
        hint.setText("将二维码放入框内，即可自动扫描");
        setContentView(hint);
    }
}
