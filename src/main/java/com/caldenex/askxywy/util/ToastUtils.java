/*
 * Shows toasts in three ways: plain text at the system's default position, string resources
 * centered on screen, and a custom layout with an icon and a message, also centered and short. The
 * shared gravity field sets the centered position.
 */
package com.caldenex.askxywy.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.askxywy.R;

/**
 * 通用弹窗吐司
 */
public final class ToastUtils {

    /**
     * 显示位置
     */
    private static int gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

    /**
     * 简易地显示一个Toast（默认Toast.LENGTH_SHORT）
     */
    public static void showShort(Context context, String msg) {

        showToast(context, msg, Toast.LENGTH_SHORT);
    }
    /**
     * 简易地显示一个Toast（默认Toast.LENGTH_LONG）
     */
    public static void showLong(Context ctx, String msg) {

        showToast(ctx, msg, Toast.LENGTH_LONG);
    }

    /**
     * 简易地显示一个Toast（默认Toast.LENGTH_SHORT）
     */
    public static void showShortRes(Context context, int resId) {

        showToastRes(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * 通用显示Toast的接口
     */
    public static void showToast(Context context, String msg, int length) {
        // No gravity is set here, so text toasts appear where the system places them by default.
        Toast.makeText(context, msg, length).show();
    }

    /**
     * 通用显示Toast的接口
     */
    public static void showToastRes(Context context, int resId, int length) {
        Toast toast = Toast.makeText(context, resId, length);
        // Center gravity with zero offsets puts the toast in the middle of the screen.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 自定义「Toast」
     */
    public static void showCustomToast(Context context, String msg, int resImg) {

        Toast toast = new Toast(context);

        // Inflated without a parent. The layout must contain views with ids img and tipTextView,
        // otherwise findViewById returns null and setText throws.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView textView = (TextView) view.findViewById(R.id.tipTextView);
        textView.setText(msg);
        img.setImageResource(resImg);

        toast.setView(view);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
