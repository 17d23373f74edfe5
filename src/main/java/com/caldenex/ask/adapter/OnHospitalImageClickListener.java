package com.caldenex.ask.adapter;

/** Told which banner image of the home tab's pager was tapped (a data index). */
public interface OnHospitalImageClickListener {
    void onImageClick(int position);
}
