/*
 * The constructor does all the work. It turns the slot list into title strings for an
 * ArrayAdapter, and it wires a tap to mark the choice, dismiss the sheet and report the slot. A
 * dismiss listener reports a cancel when no slot was taken, and the selected flag is what tells
 * the two paths apart. The window is pinned to the bottom at the display's width, and the dialog
 * is shown before the constructor returns.
 */
package com.caldenex.askxywy.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.askxywy.model.entity.BookingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing a doctor's bookable time slots; it shows as soon as it is made. Tapping a slot hands it
 * to the listener and closes the sheet; closing it otherwise calls onCancel.
 */
public class ListViewDialog extends Dialog {

    /** Gets the chosen slot, or hears that none was chosen. */
    public interface OnTimeSelectedListener {
        void onCancel();

        void onSelect(BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity entity);
    }

    /**
     * True once a row was tapped; the dismiss listener reads it so it does not also call onCancel.
     */
    private boolean selected;

    public ListViewDialog(Activity activity, final OnTimeSelectedListener listener, WindowManager windowManager,
                          final List<BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity> times) {
        super(activity);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A null list becomes empty, which gives a sheet with no rows. items is the same list the
        // taps index into, so row positions match slots.
        final List<BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity> items =
                times != null ? times : new ArrayList<BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity>();
        List<String> titles = new ArrayList<String>();
        for (BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity e : items) {
            titles.add(e.getTitle());
        }
        ListView list = new ListView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Relies on simple_list_item_1 being a single TextView.
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setGravity(Gravity.CENTER);
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                v.setTextColor(Color.parseColor("#333333"));
                return v;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Order matters: selected is set before dismiss so the dismiss listener sees it
                // and skips onCancel, and the slot is reported after the sheet closes.
                selected = true;
                dismiss();
                if (listener != null) listener.onSelect(items.get(position));
            }
        });
        setContentView(list);
        // Touching outside or pressing back dismisses without selected set, so both are reported
        // as onCancel.
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!selected && listener != null) listener.onCancel();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is the full display width, so the sheet spans the screen.
            lp.width = windowManager.getDefaultDisplay().getWidth();
            window.setAttributes(lp);
        }
        show();
    }
}
