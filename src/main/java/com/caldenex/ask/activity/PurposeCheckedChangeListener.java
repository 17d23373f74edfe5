/*
 * Keeps the activity's purposeSet in step with the purpose check boxes, mapping each box by its
 * view id to a purpose number.
 */
package com.caldenex.ask.activity;

import android.widget.CompoundButton;

import com.caldenex.ask.R;

/** The three purpose boxes (1 to 3) add or remove their purpose. */
final class PurposeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final PlusAskActivity activity;

    PurposeCheckedChangeListener(PlusAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int id = button.getId();
        // image1 gives 1 and image2 gives 2. Any other id, including a fourth box if one were
        // wired here, falls through to 3.
        Integer purpose = Integer.valueOf(id == R.id.image1 ? 1 : id == R.id.image2 ? 2 : 3);
        if (isChecked) {
            activity.purposeSet.add(purpose);
        } else {
            activity.purposeSet.remove(purpose);
        }
    }
}
