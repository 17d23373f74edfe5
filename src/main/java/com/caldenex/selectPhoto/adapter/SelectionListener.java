package com.caldenex.selectPhoto.adapter;

/** Told whenever the set of chosen pictures changes, with how many are chosen. */
public interface SelectionListener {
    void onSelectionChanged(int count);
}
