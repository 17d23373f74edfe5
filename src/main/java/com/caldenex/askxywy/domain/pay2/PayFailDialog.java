/*
 * A failure notice dialog with a transparent-background style, which onCreate sizes to a fixed 200
 * by 70 dp box centred on the screen.
 */
package com.caldenex.askxywy.domain.pay2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.caldenex.askxywy.R;
import com.caldenex.util.DensityUtil;

public class PayFailDialog extends Dialog {

    private Context context;
    /**
     * Both sizes are in dp and are turned into pixels with DensityUtil.dip2px in onCreate, so the
     * box keeps the same physical size on screens of any density.
     */
    private final int dialogHeight = 70;
    private final int dialogWidth = 200;

    public PayFailDialog(Context context) {

        super(context, R.style.CustomDialogTransBg);
        this.context = context;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dialog_pay_fail);

        // A tap outside the dialog closes it without waiting for any timed dismiss.
        setCanceledOnTouchOutside(true);


        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();

        int height = DensityUtil.dip2px(context, dialogHeight);
        int width = DensityUtil.dip2px(context, dialogWidth);
        lp.height = height;
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        mWindow.setAttributes(lp);


    }


}
