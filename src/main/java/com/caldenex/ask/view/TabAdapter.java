/*
 * Supplies the view shown for the tab at a given position.
 */
package com.caldenex.ask.view;

import android.view.View;

public abstract interface TabAdapter {

    public abstract View getTabView(int pos);
}
