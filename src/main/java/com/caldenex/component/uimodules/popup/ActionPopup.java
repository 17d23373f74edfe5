/*
 * Builds a horizontal strip of white text entries on a dark background, one per menu item in list
 * order, inside a popup window tied to an anchor view. The show method places the popup over the
 * anchor. Tapping an entry first dismisses the popup and then passes that item to the listener,
 * which may be null.
 */
package com.caldenex.component.uimodules.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/** Small menu shown under a long-pressed view; tapping an entry closes it and reports the entry. */
public class ActionPopup extends PopupWindow {

    /** Told which entry was tapped. */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(PopupMenuItem item);
    }

    /**
     * Kept for show, which positions the popup against it each time.
     */
    private final View anchor;

    public ActionPopup(Activity activity, View anchor, final OnMenuItemClickListener listener,
                       List<PopupMenuItem> items) {
        super(activity);
        this.anchor = anchor;
        float d = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(Color.parseColor("#333333"));
        for (final PopupMenuItem item : items) {
            TextView entry = new TextView(activity);
            entry.setText(item.getTitle());
            entry.setTextColor(Color.WHITE);
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            entry.setPadding((int) (16 * d), (int) (8 * d), (int) (16 * d), (int) (8 * d));
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) listener.onMenuItemClick(item);
                }
            });
            root.addView(entry);
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a background drawable lets a tap outside or the back key dismiss
        // the popup; the transparent drawable adds no visible frame.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show() {
        // Offsets count from the anchor's bottom-left corner, so for a 300 by 120 px anchor the
        // popup starts 100 px right and 60 px up, over the anchor's lower half.
        showAsDropDown(anchor, anchor.getWidth() / 3, -anchor.getHeight() / 2);
    }
}
