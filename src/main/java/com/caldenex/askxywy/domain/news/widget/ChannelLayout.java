/*
 * setChannelData must run before show, because show only recolours the TextViews that
 * setChannelData built. The index passed to the listener and the current argument to show are both
 * positions in the names list given to setChannelData.
 */
package com.caldenex.askxywy.domain.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel of all news channels (four to a row) that drops over the news tabs: show(current) opens it with the
 * current channel marked, tapping a channel reports it (its view and index) and hide() closes it.
 */
public class ChannelLayout extends LinearLayout {

    /** Told which channel was tapped. */
    public interface OnDragViewClickListener {
        void onDragViewClick(View v, int pos);
    }

    private final GridLayout grid;
    /**
     * Kept in the same order as the names and the grid's children, so show can match an index to
     * its view.
     */
    private final List<TextView> channels = new ArrayList<TextView>();
    private OnDragViewClickListener listener;

    public ChannelLayout(Context context) {
        this(context, null);
    }

    public ChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        grid = new GridLayout(context);
        grid.setColumnCount(4);
        // 8 dp converted to pixels; at a density of 2.0 this is 16 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        grid.setPadding(pad, pad, pad, pad);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden, so nothing appears until show is called.
        setVisibility(GONE);
    }

    public void setOnDragViewClickListener(OnDragViewClickListener listener) {
        this.listener = listener;
    }

    public void setChannelData(List<String> names) {
        // Both the grid and the list are cleared, so a repeated call replaces the channels instead
        // of adding to them.
        grid.removeAllViews();
        channels.clear();
        // Each cell is a quarter of the screen width minus 8 dp; for example, 1080 px at density
        // 3.0 gives 270 - 24 = 246 px.
        int width = getResources().getDisplayMetrics().widthPixels / 4 - (int) (8 * getResources().getDisplayMetrics().density);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.size(); i++) {
            // This final copy of the loop index is what the click handler captures, so each view
            // reports its own position.
            final int pos = i;
            TextView channel = new TextView(getContext());
            channel.setText(names.get(i));
            channel.setGravity(Gravity.CENTER);
            channel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            channel.setPadding(0, pad, 0, pad);
            channel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after
                    // setChannelData is still told; while it is null, clicks are ignored.
                    if (listener != null) listener.onDragViewClick(v, pos);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = width;
            lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
            grid.addView(channel, lp);
            channels.add(channel);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show(int current) {
        for (int i = 0; i < channels.size(); i++) {
            TextView channel = channels.get(i);
            // An index outside 0..size-1, such as -1, leaves every channel in the plain colour.
            channel.setTextColor(i == current ? Color.parseColor("#00c8aa") : Color.parseColor("#333333"));
            channel.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
