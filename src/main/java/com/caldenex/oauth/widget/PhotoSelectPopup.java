package com.caldenex.oauth.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldenex.oauth.R;

/**
 * Bottom menu of the avatar screen: "从相册选择" (id tv_from_gallery), "拍照" (id tv_from_camera) and "取消".
 * The two choices go to the screen's click listener, which tells them apart by id; "取消" closes the menu.
 */
public class PhotoSelectPopup extends PopupWindow {

    private final Activity activity;

    public PhotoSelectPopup(Activity activity, View.OnClickListener listener) {
        super(activity);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item("从相册选择", R.id.tv_from_gallery, listener));
        root.addView(item("拍照", R.id.tv_from_camera, listener));
        root.addView(item("取消", View.NO_ID, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView item(String text, int id, View.OnClickListener listener) {
        float d = activity.getResources().getDisplayMetrics().density;
        TextView t = new TextView(activity);
        t.setId(id);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setTextColor(Color.parseColor("#333333"));
        t.setPadding(0, (int) (14 * d), 0, (int) (14 * d));
        t.setOnClickListener(listener);
        return t;
    }

    /** Shows the menu at the bottom of the screen the anchor is on. */
    public void show(View anchor) {
        showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
