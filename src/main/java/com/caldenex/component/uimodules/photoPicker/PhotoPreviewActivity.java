/*
 * Shows a list of photos full screen in a pager, one zoomable page each, with an "n/total" title
 * kept in step with the swiped page. The list comes in through an intent extra and is handed as
 * the same list object to the adapter, so a subclass that changes the photos field changes what
 * the pager shows. The layout's delete, select and indicator views are hidden here, and subclasses
 * may show them again after calling onCreate.
 */
package com.caldenex.component.uimodules.photoPicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.caldenex.component.R;
import com.caldenex.component.uimodules.photoPicker.adapter.PhotoPreviewAdapter;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.component.uimodules.photoPicker.view.PPViewPager;

import java.util.ArrayList;

/** Full-screen, swipeable and zoomable view of a question's photos, with "n/total" in the title. */
public class PhotoPreviewActivity extends Activity {

    /**
     * Extra keys: the list must be a serializable ArrayList of PhotoInfo, and the position is the
     * zero-based start page.
     */
    private static final String EXTRA_PHOTOS = "show_photo_list";
    private static final String EXTRA_POSITION = "position";

    /**
     * Opens the preview at the first photo, because no position extra is put.
     */
    public static void start(Context context, ArrayList<PhotoInfo> photos) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra(EXTRA_PHOTOS, photos);
        // Starting an activity from a context that is not an activity, such as the application
        // context, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected ArrayList<PhotoInfo> photos;
    protected PPViewPager viewPager;
    protected TextView titleText;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp_activity_photo_preview);
        // A missing extra gives an empty list, so the pager shows no pages and the title stays
        // empty.
        photos = (ArrayList<PhotoInfo>) getIntent().getSerializableExtra(EXTRA_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<PhotoInfo>();
        }
        titleText = (TextView) findViewById(R.id.tv_title);
        viewPager = (PPViewPager) findViewById(R.id.vp_pager);
        findViewById(R.id.pp_tv_indicator).setVisibility(View.GONE);
        findViewById(R.id.pp_cb_select).setVisibility(View.GONE);
        findViewById(R.id.pp_iv_delete).setVisibility(View.GONE);
        findViewById(R.id.pp_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewPager.setAdapter(new PhotoPreviewAdapter(this, photos));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        // The title is set directly for the starting page rather than waiting for the page
        // listener to report it.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        viewPager.setCurrentItem(position);
        updateTitle(position);
    }

    protected void updateTitle(int position) {
        // Positions are zero-based, so page 0 of 3 photos reads "1/3".
        titleText.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }
}
