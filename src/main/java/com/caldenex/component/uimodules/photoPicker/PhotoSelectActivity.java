/*
 * Lets the user pick up to a maximum number of photos from the device's image store, shown newest
 * first in a three-column grid of square thumbnails. The view tree is built in code. Picked photos
 * live in the selected list in picking order, and each tap goes through toggle, which updates that
 * list, redraws the grid so every thumbnail's number is current, and refreshes the done button.
 * Done returns the picked list with RESULT_OK; the back button or back key returns an empty list
 * with RESULT_CANCELED.
 */
package com.caldenex.component.uimodules.photoPicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "num" photos from the device's pictures (newest first, from the media store). "完成" returns
 * RESULT_OK with the chosen photos as "list" (their file paths set); leaving without it returns RESULT_CANCELED
 * with an empty "list" ("finish_or_back" = "back").
 */
public class PhotoSelectActivity extends Activity {

    /**
     * File paths of all images found, in grid order; loadPaths fills it once before the adapter is
     * made.
     */
    private final List<String> paths = new ArrayList<String>();
    /**
     * Picked photos in picking order; a photo's index here plus one is the number drawn on its
     * thumbnail.
     */
    private final ArrayList<PhotoInfo> selected = new ArrayList<PhotoInfo>();
    private int maxNum;
    private TextView doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "num" extra, at most 9 photos can be picked.
        maxNum = getIntent().getIntExtra("num", 9);
        // Density turns the dp sizes below into pixels, so 16 dp is 32 px at density 2.
        float d = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding((int) (16 * d), (int) (12 * d), (int) (16 * d), (int) (12 * d));
        bar.addView(back);
        // A zero-width spacer with weight 1 pushes the done button to the right edge.
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1f));
        doneButton = new TextView(this);
        doneButton.setTextColor(Color.WHITE);
        doneButton.setPadding((int) (16 * d), (int) (12 * d), (int) (16 * d), (int) (12 * d));
        bar.addView(doneButton);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing((int) (2 * d));
        grid.setVerticalSpacing((int) (2 * d));
        // Height 0 with weight 1 lets the grid fill the space under the bar.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadPaths();
        // Each cell is a third of the screen width, so a 1080 px wide screen gives 360 px cells
        // with a 90 px mark.
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are only ever the FrameLayouts made below, so a recycled view can be cast
                // and its children found by index: 0 is the image, 1 the mark.
                FrameLayout frame = (FrameLayout) convertView;
                if (frame == null) {
                    frame = new FrameLayout(PhotoSelectActivity.this);
                    frame.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                    ImageView image = new ImageView(PhotoSelectActivity.this);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    frame.addView(image, new FrameLayout.LayoutParams(cell, cell));
                    TextView mark = new TextView(PhotoSelectActivity.this);
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(Color.parseColor("#00c8aa"));
                    mark.setGravity(Gravity.CENTER);
                    frame.addView(mark, new FrameLayout.LayoutParams(cell / 4, cell / 4, Gravity.TOP | Gravity.RIGHT));
                }
                ImageView image = (ImageView) frame.getChildAt(0);
                TextView mark = (TextView) frame.getChildAt(1);
                ImageLoader.getInstance().displayImage("file://" + paths.get(position), image);
                // Looked up on every bind so that after a removal the later photos show their new
                // numbers; an index of -1 hides the mark.
                int index = indexOf(paths.get(position));
                mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
                mark.setText(String.valueOf(index + 1));
                return frame;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(paths.get(position));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(RESULT_OK, selected, "finish");
            }
        });
        updateDone();
    }

    /**
     * Queries the data column of external images by date added, newest first, skipping null paths.
     * A query failure shows a "cannot read the album" toast and leaves the grid with whatever was
     * read so far, and the cursor is closed in every case.
     */
    private void loadPaths() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Linear search by path; returns -1 when the path is not picked.
     */
    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).getPhotoPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Tapping a picked photo unpicks it, and tapping a new one adds it unless the limit is
     * reached. At the limit a toast names it and nothing changes, so with num 9 and nine picked, a
     * tenth tap is refused.
     */
    private void toggle(String path) {
        int index = indexOf(path);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= maxNum) {
            Toast.makeText(this, "最多选择" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(path);
            selected.add(info);
        }
        // A redraw is needed after removals too, since every later mark number shifts down by one.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        doneButton.setText("完成(" + selected.size() + "/" + maxNum + ")");
        // Done is disabled while nothing is picked, so it cannot be tapped with an empty
        // selection.
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void finishWith(int resultCode, ArrayList<PhotoInfo> list, String state) {
        Intent data = new Intent();
        // Only the photo path is set on each returned PhotoInfo.
        data.putExtra("list", list);
        data.putExtra("finish_or_back", state);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back is reported as a cancel with an empty list and state "back", even when
        // photos were picked.
        finishWith(RESULT_CANCELED, new ArrayList<PhotoInfo>(), "back");
    }
}
