/*
 * Preview pager for images picked for upload, with deletion. The "PicPath" list fills the
 * ViewPager. remainingIndexes holds the original positions of the images still shown, and
 * deletedIndexes holds the original positions removed, in the order they were removed. A delete
 * either asks first through a dialog or runs at once, and each delete updates all three lists
 * together. Leaving after a change, or deleting the last image, returns result code 110 with the
 * original positions as the int[] "PagerNum".
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.UploadImageAdapter;
import com.caldenex.ask.util.AlertDialogBuilder;
import com.caldenex.ask.util.StatusBarHelper;

import java.util.ArrayList;

public class UploadImageActivity extends FragmentActivity implements View.OnClickListener {
    private ViewPager             pager;

    /**
     * Starts at 1 only so the first label reads "1/N"; onCreate then replaces it with the pager's
     * real 0-based page.
     */
    private int                   currentIndex   = 1;

    private UploadImageAdapter    pagerAdapter;
    ArrayList<String>             picPaths;
    TextView                      countText;
    /**
     * Set by any deletion and cleared once positions are returned, so an unchanged session returns
     * no result data.
     */
    private boolean               changed        = false;

    /**
     * Original positions, unaffected by later shifts. For four images, deleting page 1 twice gives
     * deleted [1, 2] and remaining [0, 3].
     */
    private ArrayList<Integer>    deletedIndexes = new ArrayList<Integer>();
    private ArrayList<Integer>    remainingIndexes = new ArrayList<Integer>();

    int                           deletedCount;

    private ImageView             deleteButton;
    AlertDialogBuilder            deleteDialog;

    // 返回已删除图片的位置，列表页用它删除图片
    private void returnPositions() {
        int[] positions = new int[deletedIndexes.size()];
        for (int i = 0; i < deletedIndexes.size(); i++) {
            positions[i] = deletedIndexes.get(i);
        }

        setResult(110, new Intent().putExtra("PagerNum", positions));
        changed = false;
    }

    final void deleteCurrentPhoto() {
        currentIndex = pager.getCurrentItem();
        // Nothing to remove from an empty list.
        if (picPaths.size() <= 0) return;

        // Takes the path, the remaining index and the shown page from the same currentIndex so the
        // three stay aligned.
        picPaths.remove(currentIndex); // 删除当前显示的图片
        deletedIndexes.add(remainingIndexes.get(currentIndex));
        // An int argument selects ArrayList.remove(int index) rather than remove(Object), so this
        // removes by position, not by value.
        remainingIndexes.remove(currentIndex);
        pagerAdapter.notifyDataSetChanged();

        changed = true;
        // The addition runs before the string concatenation, so page 0 with 3 images left reads
        // "1/3".
        countText.setText(pager.getCurrentItem() + 1 + "/" + picPaths.size());

        // 图片删完的情况处理
        if (picPaths.size() == 0) {
            returnPositions();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back: {
                if (changed) {
                    returnPositions();
                }
                this.finish();
            }
                break;

            case R.id.delete: {// 删除
                // The dialog is built once and reused; the isShowing check stops a second tap from
                // stacking it.
                if (deleteDialog == null) {
                    deleteDialog = new AlertDialogBuilder(this).setMessage("您要删除这张照片吗？").setOnConfirmListener(
                            new DeleteConfirmListener(this));
                }
                if (!deleteDialog.isShowing()) {
                    deleteDialog.show();
                }
            }
                break;

            // Deletes immediately, without the confirmation dialog.
            case R.id.updeletebtndha: {
                deleteCurrentPhoto();
            }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_up_image);
        StatusBarHelper.setup(this);
        Bundle extras = getIntent().getExtras();
        // The list must be present in the extras; the loop below reads its size right away.
        picPaths = extras.getStringArrayList("PicPath");

        for (int i = 0; i < picPaths.size(); i++) {
            remainingIndexes.add(i);
        }

        findViewById(R.id.back).setOnClickListener(this);
        countText = (TextView) findViewById(R.id.title_tv);

        pager = (ViewPager) findViewById(R.id.img_pager);

        deleteButton = (ImageView) findViewById(R.id.delete);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setImageResource(R.drawable.function_icon_delete);
        deleteButton.setOnClickListener(this);

        pagerAdapter = new UploadImageAdapter(getSupportFragmentManager());
        pagerAdapter.setItems(picPaths);
        int countnow = currentIndex;
        countText.setText(countnow + "/" + picPaths.size());

        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new PageChangeListener2(this));

        int picPosion = extras.getInt("picPosion");
        // Only start positions 0 to 2 move the pager and rewrite the label; any other value stays
        // on page 0 labelled "1/N".
        switch (picPosion) {
            case 0:
                pager.setCurrentItem(0);
                countText.setText("1/" + picPaths.size());
                break;
            case 1:
                pager.setCurrentItem(1);
                countText.setText("2/" + picPaths.size());
                break;
            case 2:
                pager.setCurrentItem(2);
                countText.setText("3/" + picPaths.size());
                break;
            default:
                break;
        }

        currentIndex = pager.getCurrentItem();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns positions only after a change, then always finishes.
            if (changed) {
                returnPositions();
            }
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
