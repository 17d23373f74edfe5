/*
 * Callback pair that reports the index of a tab gaining or losing selection.
 */
package com.caldenex.askxywy.widget.tablayout.listener;

public interface TabSelectListener {

    void onTabSelected(int position);

    void onTabUnselected(int position);
}
