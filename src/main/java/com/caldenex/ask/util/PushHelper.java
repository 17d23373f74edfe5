/*
 * Keeps the push switch and the stored openTuisong flag in step, treating push as on until the
 * user first toggles it.
 */
package com.caldenex.ask.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import com.caldenex.ask.R;

/** Binds the push on/off row to the "askTuisong" setting that the splash screen reads. */
public class PushHelper implements View.OnClickListener {

    private final SharedPreferences prefs;

    public PushHelper(Activity activity) {
        prefs = activity.getSharedPreferences("askTuisong", Context.MODE_PRIVATE);
        View row = activity.findViewById(R.id.push_row);
        if (row == null) return;
        if (row instanceof CompoundButton) ((CompoundButton) row).setChecked(prefs.getBoolean("openTuisong", true));
        row.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Toggles the stored value, not the widget's state, then commits synchronously and forces
        // the widget to match, whatever it did on its own click.
        boolean on = !prefs.getBoolean("openTuisong", true);
        prefs.edit().putBoolean("openTuisong", on).commit();
        if (v instanceof CompoundButton) ((CompoundButton) v).setChecked(on);
    }
}
