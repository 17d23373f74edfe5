/*
 * Shows a fixed-size, centred rating prompt in one of two variants chosen by the type field, and
 * logs a view event when it is created and a click event for each of its two buttons. Callers go
 * through showForType, which stores the variant before calling show, because onCreate runs on the
 * first show and reads type to pick the image and event names. The first button records a refusal
 * through EstimateHelper and, for variant 1, clears the stored launch count. The second button
 * records acceptance and opens the app's store listing.
 */
package com.caldenex.askxywy.domain.estimate.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.estimate.helper.EstimateHelper;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.util.DensityUtil;

public class EstimateDialog extends Dialog {

    /**
     * Sizes are in dp and are converted to pixels in onCreate, so the dialog keeps the same
     * physical size on screens of different densities.
     */
    private final int widthDp = 260;
    private final int heightDp = 346;
    private Context context;
    /**
     * Variant selector: 1 and 2 choose different images and event names. Any other value keeps the
     * layout's default image and logs no events.
     */
    private int type;

    public EstimateDialog(Context context) {
        super(context, R.style.CustomDialogTransBg);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.widget_estimate_dialog);

        // By this point showForType has already set type, because onCreate runs only on the first
        // show. Changing type on a dialog that was already created does not swap the image.
        if (type == 1) {
            ((ImageView) findViewById(R.id.estimate_dialog_img)).setImageResource(R.drawable.estimate_bg_2);
        } else if (type == 2) {
            ((ImageView) findViewById(R.id.estimate_dialog_img)).setImageResource(R.drawable.estimate_bg_1);
        }

        // Touching outside the dialog does not dismiss it, so the user has to answer through a
        // button or the back key.
        setCanceledOnTouchOutside(false);

        Window dialogWindow = this.getWindow();
        // The window attributes are set after setContentView, so the converted dp size and centre
        // gravity replace the layout's own size.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = DensityUtil.dip2px(context, heightDp);
        lp.width = DensityUtil.dip2px(context, widthDp);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        setupContent();
        bindButtons();


        if (type == 1) {
            AnalyticsTracker.trackEvent(context, "p_comment_all");
        } else if (type == 2) {
            AnalyticsTracker.trackEvent(context, "p_comment_good");
        }
    }

    private void setupContent() {
    }

    private void bindButtons() {
        findViewById(R.id.estimate_dialog_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refusal is counted for both variants. Once it reaches three, EstimateHelper
                // stops offering either variant.
                EstimateHelper.markNo(context);
                // Removing the launch count makes shouldShowAll return false until a count of
                // three or more is stored again.
                if (type == 1) {
                    // 清空打开次数
                    PreferenceHelper.getInstance(context).removeString("KEY_CONTINUE_LAUNCH_TIMES");
                }

                dismiss();
                if (type == 1) {
                    AnalyticsTracker.trackEvent(context, "b_comment_all_no");
                } else if (type == 2) {
                    AnalyticsTracker.trackEvent(context, "b_comment_good_no");
                }
            }
        });
        findViewById(R.id.estimate_dialog_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    AnalyticsTracker.trackEvent(context, "b_comment_all_yes");
                } else if (type == 2) {
                    AnalyticsTracker.trackEvent(context, "b_comment_good_yes");
                }
                openMarket();
                dismiss();
            }
        });
    }

    private void openMarket() {
        // Acceptance is recorded before the launch is tried, so the prompt stays off for good even
        // if no store app opens.
        EstimateHelper.markYes(context);
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets startActivity work when context is not an Activity.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // If no app handles market URIs, the exception is swallowed and the caller still
            // dismisses the dialog.
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // no market on this device
        }
    }

    /**
     * The variant must be stored before show, because onCreate reads it on the first show.
     */
    public void showForType(int i) {
        this.type = i;
        show();
    }
}
