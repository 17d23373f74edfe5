/*
 * Shows photos in a full-screen pager and lets the user mark or unmark each one, then returns the
 * marked photos to the caller. start packs the marked list, the list to show, the limit, the start
 * page and a cache file name into an Intent and launches for result with request code 1. onCreate
 * reads these back, binds the pager to showPhotos and jumps to the start page. Page changes update
 * currentIndex, the "n/total" title and the select icon. The select button changes the PhotoInfo
 * flag and selectedPhotos together, so both must stay in step; the back arrow, the indicator and
 * the system back key all end in finishWithResult.
 */
package com.caldenex.component.uimodules.photoPicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.component.R;
import com.caldenex.component.datarequest.cache.CacheStore;
import com.caldenex.component.uimodules.photoPicker.adapter.PhotoPreviewAdapter;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.component.uimodules.photoPicker.view.PPViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片的预览界面
 */
public class PhotoPreviewDeleteActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private PPViewPager viewPager;
    private TextView indicator;
    private TextView selectButton;
    private ImageView backButton;
    private TextView titleText;

    private RelativeLayout titleBar;
    private ArrayList<PhotoInfo> showPhotos;//要预览的图片列表
    private ArrayList<PhotoInfo> selectedPhotos = new ArrayList<>();//已选中的图片
    private int currentIndex = 0;//当前选中的位置
    private int maxNum;//最多可选的图片数量
    private int position;
    private PhotoPreviewAdapter adapter;
    private String fileName;

    /**
     * ctx is cast to Activity to start for result, and both lists are cast to ArrayList, so
     * callers must pass an Activity and ArrayList instances or the casts throw ClassCastException.
     */
    public static void start(Context ctx, List<PhotoInfo> selected, List<PhotoInfo> showPhotos, int num, int
            position, String fileName) {

        Intent intent = new Intent(ctx, PhotoPreviewDeleteActivity.class);
        intent.putExtra("select_photo_list", (ArrayList) selected);
        intent.putExtra("show_photo_list", (ArrayList) showPhotos);
        intent.putExtra("num", num);
        intent.putExtra("position", position);
        intent.putExtra("file_name", fileName);

        ((Activity) ctx).startActivityForResult(intent, 1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp_activity_photo_preview);
        readIntent();
        initViews();
        bindListeners();

        // init adapter
        adapter = new PhotoPreviewAdapter(this, showPhotos);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);//跳转到指定位置
        // Called directly because setCurrentItem(0) on a fresh pager does not report a page
        // change, so page 0 would otherwise show no title or icon.
        updatePageState(position);
        refreshFinishButton();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // addAll throws NullPointerException if "select_photo_list" is absent, so callers must
            // always send a list, even an empty one.
            selectedPhotos.addAll((ArrayList<PhotoInfo>) intent.getSerializableExtra("select_photo_list"));
            // Falls back to 3 when the caller sends no limit.
            maxNum = intent.getIntExtra("num", 3);
            position = intent.getIntExtra("position", 0);

            fileName = intent.getStringExtra("file_name");
            showPhotos = (ArrayList<PhotoInfo>) intent.getSerializableExtra("show_photo_list");
            //列表未随Intent传递时，按文件名读取缓存
            if (showPhotos == null && fileName != null) {
                // onCreate needs a non-null list by this point, because the adapter and
                // updatePageState both use showPhotos directly.
                showPhotos = (ArrayList<PhotoInfo>) CacheStore.read(fileName);
            }
        }
    }

    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        backButton = (ImageView) findViewById(R.id.pp_iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        indicator = (TextView) findViewById(R.id.pp_tv_indicator);
        // Hidden, but its text is still refreshed and its click is still bound.
        indicator.setVisibility(View.GONE);//隐藏右上角
        selectButton = (TextView) findViewById(R.id.pp_cb_select);

        viewPager = (PPViewPager) findViewById(R.id.vp_pager);
    }

    private void bindListeners() {
        viewPager.addOnPageChangeListener(this);
        backButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        indicator.setOnClickListener(this);
    }

    //PageChangeListener
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        updatePageState(position);
    }

    //PageChangeListener
    @Override
    public void onPageScrollStateChanged(int state) {
        //be called when the state of the ViewPager changed.
    }

    /**
     * Builds the "n/total" title from the 0-based index, so page 2 of 5 photos shows "3/5". It
     * then picks the icon from that photo's isSelected flag.
     */
    private void updatePageState(int position) {
        Drawable unselectDrawable = getResources().getDrawable(R.drawable.select_photo_deselected);
        Drawable selectedDrawable = getResources().getDrawable(R.drawable.select_photo_selected);
        //这一步必须要做,否则不会显示.
        unselectDrawable.setBounds(0, 0, unselectDrawable.getMinimumWidth(), unselectDrawable.getMinimumHeight());
        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());

        titleText.setText((position + 1) + "/" + showPhotos.size());

        if (showPhotos.get(position).isSelected()) {
            selectButton.setCompoundDrawables(selectedDrawable, null, null, null);
        } else {
            selectButton.setCompoundDrawables(unselectDrawable, null, null, null);
        }
    }

    private void refreshFinishButton() {
        if (selectedPhotos != null) {
            setFinishText(selectedPhotos.size());
        }
    }

    private void setFinishText(int selectedSize) {
        String num = "";
        // With 2 selected and maxNum 9 the text becomes the finish label plus "(2/9)"; with none
        // selected only the label is shown.
        if (selectedSize > 0) {
            num = "(" + selectedSize + "/" + maxNum + ")";
        }
        indicator.setText(getResources().getString(R.string.finish) + num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectedPhotos.clear();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.pp_iv_back) {
            finishWithResult("finish");
        } else if (viewId == R.id.pp_tv_indicator) {
            finishWithResult("finish");
        } else if (viewId == R.id.pp_cb_select) {
            // Uses currentIndex, not the pager's own state, so it relies on onPageSelected having
            // run for the visible page. Adding does not compare the count with maxNum; the limit
            // only appears in the finish text.
            PhotoInfo photoInfo = showPhotos.get(currentIndex);
            if (!photoInfo.isSelected()) {
                selectedPhotos.add(photoInfo);
                photoInfo.setIsSelected(true);
            } else {
                // Removal depends on PhotoInfo equality matching the instance held in
                // selectedPhotos.
                selectedPhotos.remove(photoInfo);
                photoInfo.setIsSelected(false);
            }
            updatePageState(currentIndex);
            refreshFinishButton();
        }
    }

    private void finishWithResult(String state) {
        // Reuses the launching Intent as the result, so the original extras go back along with
        // "list" and the fixed "finish_or_back" value "delete".
        Intent data = getIntent();
        data.putExtra("list", selectedPhotos);
        data.putExtra("finish_or_back", "delete");
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key also returns RESULT_OK with the current selection instead of
        // cancelling.
        finishWithResult("back");
    }
}
