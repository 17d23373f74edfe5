/*
 * Builds the picture pager from two paths in the "PicPath" extra and deletes pictures through its
 * confirm dialog. It checks the caption, which reads shown position over count, then that deleting
 * the last picture finishes the screen with result code 110. The result's "PagerNum" extra lists
 * the deleted positions.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.UploadImageActivity;
import com.caldenex.ask.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The picked pictures' pager deletes the shown one after confirming, and hands back what went. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PicturesTest {

    @Test
    public void deletingEveryPictureReturnsTheirPositions() {
        Intent intent = new Intent().putStringArrayListExtra("PicPath",
                new ArrayList<String>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
        UploadImageActivity screen = Robolectric.buildActivity(UploadImageActivity.class, intent).setup().get();
        TextView caption = (TextView) screen.findViewById(R.id.title_tv);
        // Two paths give two pages, so the caption starts at 1 of 2.
        assertEquals("1/2", caption.getText().toString());

        screen.findViewById(R.id.delete).performClick();
        confirm();
        // After the first of two is deleted one page remains, so the caption reads 1 of 1.
        assertEquals("1/1", caption.getText().toString());

        screen.findViewById(R.id.delete).performClick();
        confirm();
        assertTrue(screen.isFinishing());
        assertEquals(110, shadowOf(screen).getResultCode());
        // The second delete removed b, which sat at index 0 after a was gone, yet 1 is reported,
        // so the positions are those in the list as first passed in.
        assertArrayEquals(new int[]{0, 1}, shadowOf(screen).getResultIntent().getIntArrayExtra("PagerNum"));
    }

    /**
     * Presses the latest dialog's positive button, then idles the main looper so whatever the
     * press posted runs before the caller's checks.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
