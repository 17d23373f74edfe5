/*
 * Shows a small dimmed popup near an anchor view and tells a Listener when its content is tapped
 * or when it closes. The constructor inflates the content once. showPopup builds the
 * DimPopupWindow on first use, positions the content against the anchor and shows it. A tap on the
 * content reports a choice and dismisses the window, and the window's dismiss listener then leads
 * back to onDismissed.
 */
package com.caldenex.askxywy.domain.mine.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.mine.widget.DimPopupWindow;
import com.caldenex.askxywy.util.DimensionUtils;

public class FocusPopupHelper implements View.OnClickListener {

    public interface Listener {
        void onTextChosen(String text);

        void onDismissed();
    }

    private Listener listener;

    private DimPopupWindow popup;

    private View rootView;

    private TextView textView;

    private Activity activity;

    public FocusPopupHelper(Activity activity) {
        this.activity = activity;

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent and made clickable as a whole, so a tap anywhere on the popup
        // reaches onClick.
        this.rootView = inflater.inflate(R.layout.layout_widget_focus_pop_up, null);
        this.rootView.setOnClickListener(this);

        this.textView = (TextView) rootView.findViewById(R.id.text);
    }

    public void showText(String text) {
        if (text != null) {
            this.textView.setText(text);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public View showPopup(View anchorView) {
        // the popup window is created once and reused afterwards
        if (popup == null) {
            popup = new DimPopupWindow(activity,
                    DimensionUtils.dpToPx(107.0f),
                    DimensionUtils.dpToPx(48.0f));
            popup.setListener(new DimPopupWindow.DismissListener() {
                @Override
                public void onDismissed() {
                    if (listener != null) {
                        listener.onDismissed();
                    }
                }
            });
        }

        // The position is recomputed on every call, so the same popup can follow a different
        // anchor.
        popup.attachTo(rootView, anchorView);
        popup.showWindow();

        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onTextChosen("");
        }

        // Relies on showPopup having run first, because popup is only created there.
        popup.dismiss();
    }

}
