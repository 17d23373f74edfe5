/*
 * Shows a full-screen, swipeable preview of pictures in one of two modes, chosen by which list
 * arrives in the intent. startPreview passes ImageModel items for view-only browsing.
 * startPreviewForResult passes PhotoInfoForUpload items, shows a delete button and returns the
 * edited list to the caller. onCreate reads the extras, binds views and listeners, then picks the
 * adapter by whether imageUrls is null, and the counter, delete button and result logic repeat
 * that same null test. The current page index is shared by the pager callback, the counter and the
 * delete dialog.
 */
package com.caldenex.askxywy.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.adapter.ImagesPreviewAdapter;
import com.caldenex.askxywy.community.adapter.ImagesPreviewAdapter2;
import com.caldenex.askxywy.community.model.ImageModel;
import com.caldenex.askxywy.community.model.PhotoInfoForUpload;
import com.caldenex.askxywy.widget.dialog.ConfirmDialog2;
import com.caldenex.askxywy.widget.dialog.DialogButtonCallback;
import com.caldenex.component.uimodules.photoPicker.view.PPViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview Activity for pictures.
 */
public class ImagesPreviewActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private RelativeLayout titleBar;
    private PPViewPager viewPager;
    private ImagesPreviewAdapter adapter;
    private ImagesPreviewAdapter2 uploadAdapter;
    private ImageView deleteButton;
    private ImageView backButton;
    private TextView selectButton;
    private TextView titleText;
    private TextView indicator;

    /**
     * Non-null only in view-only mode; whether it is null serves as the mode flag throughout the
     * class.
     */
    private List<ImageModel> imageUrls;
    /**
     * In upload mode, deletions edit this list in place, and it is sent back under the "list"
     * extra.
     */
    private List<PhotoInfoForUpload> uploads;


    /**
     * Index of the page on screen; it starts from the "position" extra and then follows
     * onPageSelected.
     */
    private int position;


    /**
     * The list is cast to ArrayList so it can travel as a Serializable extra; callers must pass an
     * ArrayList, or the cast throws ClassCastException.
     */
    public static void startPreview(Context context, List<ImageModel> urls,
                                    int position) {
        Intent intent = new Intent(context, ImagesPreviewActivity.class);
        intent.putExtra("image_urls", (ArrayList<ImageModel>) urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Besides the ArrayList requirement, context must be an Activity, because the result comes
     * back through startActivityForResult with requestCode.
     */
    public static void startPreviewForResult(Context context, List<PhotoInfoForUpload> uploads, int position, int requestCode) {
        Intent intent = new Intent(context, ImagesPreviewActivity.class);
        intent.putExtra("uploads", (ArrayList<PhotoInfoForUpload>) uploads);
        intent.putExtra("position", position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp_activity_photo_preview);
        // Extras must be read before bindViews, which decides the delete button's visibility from
        // imageUrls.
        readIntentExtras();
        bindViews();
        setListeners();
        // The ImageModel list takes priority when present. Otherwise the upload list and
        // uploadAdapter are used, and only uploadAdapter is refreshed later by deletions.
        if (imageUrls != null) {
            adapter = new ImagesPreviewAdapter(this, imageUrls);
            viewPager.setAdapter(adapter);
        } else {
            uploadAdapter = new ImagesPreviewAdapter2(this, uploads);
            viewPager.setAdapter(uploadAdapter);
        }


        viewPager.setCurrentItem(position);

        // Sets the title directly so it reads, for example, "3/5" for position 2 of five images
        // without waiting for a page change.
        updateCounter(position);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing.
            position = intent.getIntExtra("position", 0);

            imageUrls = (ArrayList<ImageModel>) intent.getSerializableExtra("image_urls");
            uploads = (ArrayList<PhotoInfoForUpload>) intent.getSerializableExtra("uploads");

        }
    }

    private void bindViews() {
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        backButton = (ImageView) findViewById(R.id.pp_iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        viewPager = (PPViewPager) findViewById(R.id.vp_pager);
        indicator = (TextView) findViewById(R.id.pp_tv_indicator);
        deleteButton = (ImageView) findViewById(R.id.pp_iv_delete);
        selectButton = (TextView) findViewById(R.id.pp_cb_select);
        // Hides the page indicator and the select box of the photo-picker layout; the position is
        // shown in titleText instead.
        indicator.setVisibility(View.GONE);


        // Delete is offered only in upload mode; in view-only mode the button keeps the visibility
        // the layout gives it.
        if (imageUrls == null) {
            deleteButton.setVisibility(View.VISIBLE);
        }


        selectButton.setVisibility(View.GONE);
    }


    private void setListeners() {
        viewPager.addOnPageChangeListener(this);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pp_iv_back:
                // The result is set before finish so the caller receives the possibly shortened
                // list.
                setResultIfNeeded();
                finish();
                break;

            case R.id.pp_iv_delete:
                confirmDelete();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored so that confirmDelete removes the photo currently on screen.
        this.position = position;
        updateCounter(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * The counter is one-based: position 2 in a list of 5 shows "3/5".
     */
    private void updateCounter(int position) {
        if (imageUrls != null) {
            titleText.setText(position + 1 + "/" + imageUrls.size());

        } else {
            titleText.setText(position + 1 + "/" + uploads.size());
        }
    }

    /**
     * 确认删除
     */
    private void confirmDelete() {
        ConfirmDialog2.show(ImagesPreviewActivity.this, "提示", "要删除这张照片？", "确定", "取消", true, new DialogButtonCallback() {
            @Override
            public void onPositiveButton(DialogInterface dialog, int id) {
                // Removing the only remaining photo closes the screen and returns the now-empty
                // list. Otherwise the item is removed, the adapter is notified, and the counter is
                // rebuilt from the same position against the smaller size. For example, deleting
                // index 1 of 3 makes the title read "2/2".
                if (uploads.size() == 1) {
                    uploads.remove(position);
                    setResultIfNeeded();
                    finish();
                } else {
                    uploads.remove(position);
                    uploadAdapter.notifyDataSetChanged();
                    updateCounter(position);
                }
            }

            @Override
            public void onNegativeButton(DialogInterface dialog, int id) {

            }
        });
    }


    /**
     * The hardware back key returns the upload list just as the title-bar back button does.
     */
    @Override
    public void onBackPressed() {
        setResultIfNeeded();
        finish();
    }

    /**
     * Only upload mode sets a result: it reuses the launching intent as the result data, adds the
     * current list under "list" and reports RESULT_OK. View-only mode finishes without setting any
     * result.
     */
    private void setResultIfNeeded() {
        if (imageUrls == null) {
            Intent intent = getIntent();
            intent.putExtra("list", (ArrayList<PhotoInfoForUpload>) uploads);
            setResult(RESULT_OK, intent);
        }
    }


}
