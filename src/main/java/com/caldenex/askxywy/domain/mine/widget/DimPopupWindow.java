/*
 * A popup window that dims its activity while it is shown, restores full brightness when it
 * closes, and then tells a DismissListener. The constructor fixes the size and makes the window
 * focusable and closable by a touch outside it. attachTo must run before showWindow, because it
 * sets the content, the anchor and the screen location that showWindow uses. calculateLocation
 * centers the popup horizontally and places it above or below the anchor depending on where the
 * anchor sits on the screen.
 */
package com.caldenex.askxywy.domain.mine.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.util.ScreenUtil;

public class DimPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private DismissListener listener;

    public interface DismissListener {
        void onDismissed();
    }

    public DimPopupWindow(Activity activity, int popupWidth, int popupHeigth) {
        this.popupWidth = popupWidth;
        setupWindow(activity, popupWidth, popupHeigth);
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    private void setupWindow(Activity activity, int popupWidth, int popupHeigth) {
        this.activity = activity;
        setWidth(popupWidth);
        setHeight(popupHeigth);
        // Fully transparent, so only the content view shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        // Registers itself, so every dismissal, whether by a touch or by dismiss, runs onDismiss
        // and undoes the dimming.
        setOnDismissListener(this);

        setAnimationStyle(R.style.popp_anim);
    }

    public void attachTo(View contentView, View anchorView) {
        this.anchorView = anchorView;
        location = calculateLocation(anchorView, contentView);
        setContentView(contentView);
    }

    public void showWindow() {
        showAtLocation(anchorView, Gravity.TOP | Gravity.END, location[0], location[1]);
        update();

        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the whole activity window to 70% opacity; onDismiss sets it back to 1.0.
        lp.alpha = 0.7f;
        window.setAttributes(lp);
    }

    protected int[] calculateLocation(View anchorView, View contentVew) {
        int[] location = new int[2];

        int[] xy = new int[2];
        anchorView.getLocationOnScreen(xy);
        int anchorViewHeight = anchorView.getHeight();
        int anchorViewWidth = anchorView.getWidth();

        anchorX = xy[0];

        int ScreenHeight = ScreenUtil.getScreenHeight(anchorView.getContext());
        int screenWidth = ScreenUtil.getScreenWidth(anchorView.getContext());

        // Measured with no limits so that the content's natural height and width are known before
        // it is attached.
        contentVew.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentViewHeight = contentVew.getMeasuredHeight();
        //如果构造方法里传入了popwindow的宽度，就设置否则自取测量好的宽度
        if (popupWidth <= 0) {
            popupWidth = contentVew.getMeasuredWidth();
        }
        int yOffset = 0;
        // True when the space below the anchor is less than half the screen. With a screen height
        // of 2000, an anchor at y 1500 that is 100 tall leaves 400 below, so the popup goes above,
        // at 1500 minus the content height minus 50. An anchor at y 200 leaves 1700 below, so the
        // popup sits at y 300.
        boolean isAboveScreen = ScreenHeight - xy[1] - anchorViewHeight < ScreenHeight / 2;
        int startXY_X = xy[0];  //控制箭头指向的x相对于屏幕的位置
        int startXY_Y = 0;
        boolean isRight = startXY_X < popupWidth / 2;
        // arrow directions: horizontal 3 or 2, vertical 1 or 4
        setHorizontalArrow(isRight ? 3 : 2);
        setVerticalArrow(isAboveScreen ? 1 : 4);
        // The offset is the same from either edge, so the popup is centered; a screen width of
        // 1080 and a popup width of 321 give 379.
        location[0] = (screenWidth - popupWidth) / 2;  //popwindow的位移
        location[1] = isAboveScreen ? xy[1] - contentViewHeight + startXY_Y - 50 : xy[1] + anchorViewHeight + yOffset;

        return location;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);

        if (listener != null) {
            listener.onDismissed();
        }

    }

    private View anchorView;

    private int anchorX;

    private int popupWidth;

    private Activity activity;

    private int[] location;

    private int verticalArrow;

    private int horizontalArrow;

    private void setHorizontalArrow(int horizontalArrow) {
        this.horizontalArrow = horizontalArrow;
    }

    private void setVerticalArrow(int verticalArrow) {
        this.verticalArrow = verticalArrow;
    }
}
