package com.caldenex.component.uimodules.photoPicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.caldenex.component.R;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.util.ArrayList;

/**
 * Preview of the photos picked for a question with a delete button: deleting removes the shown photo (the
 * screen closes when none is left). Leaving returns RESULT_OK with the remaining photos as "list"
 * ("finish_or_back" = "delete").
 */
public class PreDeletePhotoActivity extends PhotoPreviewActivity {

    /** Opens the preview at a photo; the result goes to the fragment when one is given, else to the activity. */
    public static void startForResult(Activity activity, Fragment fragment, ArrayList<PhotoInfo> photos, int position,
                                      int requestCode) {
        Intent intent = new Intent(activity, PreDeletePhotoActivity.class);
        intent.putExtra("show_photo_list", photos);
        intent.putExtra("position", position);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View delete = findViewById(R.id.pp_iv_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setContentDescription("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
    }

    private void deleteCurrent() {
        int index = viewPager.getCurrentItem();
        if (index < 0 || index >= photos.size()) {
            return;
        }
        photos.remove(index);
        if (photos.isEmpty()) {
            finishWithResult();
            return;
        }
        viewPager.getAdapter().notifyDataSetChanged();
        updateTitle(Math.min(index, photos.size() - 1));
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("list", photos);
        data.putExtra("finish_or_back", "delete");
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }
}
