/*
 * Builds a vertical layout of a tab row above a frame that stacks the content, a translucent mask
 * and a holder for the menu views, in that order. The menu therefore draws over the mask, and the
 * mask over the content. setDropDownMenu must run before any menu can open, because it creates the
 * tabs and adds the mask and holder to the frame. openMenu and closeMenu show and hide the mask
 * and holder together; openIndex is -1 while no menu is open, and lastIndex keeps the tab opened
 * last for setTabText.
 */
package com.caldenex.askxywy.views.filtermenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter bar over a content view: a row of tabs, each opening its menu view over the content (with a dimmed
 * backdrop that closes it). Tapping the open tab again, the backdrop or closeMenu() closes the menu;
 * setTabText() renames the tab whose menu is open (or was open last).
 */
public class DropDownMenu extends LinearLayout {

    /** Listener of the filter bar. */
    public interface OnDropMenuListener {
    }

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout menuHolder;
    private final List<TextView> tabs = new ArrayList<TextView>();
    private final List<View> menus = new ArrayList<View>();
    /**
     * -1 means no menu is open; isShowing and closeMenu test for it.
     */
    private int openIndex = -1;
    /**
     * Starts at 0, so before any menu has been opened setTabText renames the first tab.
     */
    private int lastIndex;
    private OnDropMenuListener listener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        // Height 0 with weight 1 gives the frame all the height left under the tab row.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mask = new View(context);
        // ARGB with alpha 0x88 (136 of 255), a roughly half-opaque black over the content.
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu(true);
            }
        });
        // Created here, but added to the frame only in setDropDownMenu, after the mask.
        menuHolder = new FrameLayout(context);
        menuHolder.setVisibility(GONE);
    }

    public void setOnDropMenuListener(OnDropMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds from scratch, so calling it again replaces the old tabs and menus.
     * container.removeAllViews also detaches the mask and holder, which are added back below, so
     * they are never attached twice. Tabs and menus are paired by list index.
     */
    public void setDropDownMenu(List<String> titles, List<View> menuViews, View content) {
        tabBar.removeAllViews();
        tabs.clear();
        menus.clear();
        container.removeAllViews();
        menuHolder.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setTextColor(Color.parseColor("#333333"));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the open tab closes it; tapping another tab switches straight to its
                    // menu without closing the first one.
                    if (openIndex == index) {
                        closeMenu(true);
                    } else {
                        openMenu(index);
                    }
                }
            });
            tabs.add(tab);
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (content != null) {
            container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The order of these addView calls sets the drawing order: content at the bottom, then the
        // mask, then menuHolder on top.
        container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // WRAP_CONTENT height keeps the menu at the top of the frame, with the mask showing below
        // it.
        container.addView(menuHolder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View menu : menuViews) {
            menus.add(menu);
            menu.setVisibility(GONE);
            menuHolder.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows only the chosen menu and colours only the chosen tab, so switching from another open
     * tab needs no separate close.
     */
    private void openMenu(int index) {
        for (int i = 0; i < menus.size(); i++) {
            menus.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == index ? Color.parseColor("#00c8aa") : Color.parseColor("#333333"));
        }
        openIndex = index;
        lastIndex = index;
        menuHolder.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
    }

    public boolean isShowing() {
        return openIndex >= 0;
    }

    /**
     * Does nothing when no menu is open; animate only decides whether an alpha animation is
     * started on the holder.
     */
    public void closeMenu(boolean animate) {
        if (openIndex < 0) {
            return;
        }
        tabs.get(openIndex).setTextColor(Color.parseColor("#333333"));
        openIndex = -1;
        menuHolder.setVisibility(GONE);
        mask.setVisibility(GONE);
        if (animate) {
            menuHolder.startAnimation(new android.view.animation.AlphaAnimation(1f, 0f));
        }
    }

    public void setTabText(String text) {
        // Uses the open tab, or else the one opened last: after tab 2 is opened and closed, index
        // is 2. The size check skips the rename when the tabs were rebuilt with fewer entries.
        int index = openIndex >= 0 ? openIndex : lastIndex;
        if (index < tabs.size()) {
            tabs.get(index).setText(text);
        }
    }
}
