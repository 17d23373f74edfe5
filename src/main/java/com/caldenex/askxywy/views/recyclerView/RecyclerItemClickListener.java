/*
 * Passes touches over a row to a GestureDetector and reports that row and its adapter position: a
 * completed single tap to onItemClick, a long press to onItemLongClick. onInterceptTouchEvent
 * always returns false, so the RecyclerView keeps scrolling and the rows still receive every touch
 * for their own click handling.
 */
package com.caldenex.askxywy.views.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Touch listener of a RecyclerView that reports taps and long presses on its rows with their position. */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /** Tap and long press on a row; override the ones used. */
    public abstract static class ItemClickCallback {
        public void onItemClick(View view, int position) {
        }

        public void onItemLongClick(View view, int position) {
        }
    }

    private final GestureDetector detector;
    private final ItemClickCallback callback;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ItemClickCallback callback) {
        this.callback = callback;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes detector.onTouchEvent return true for the up event of a
                // single tap, and that result is what triggers onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The row is looked up again at the long-press location; getChildAdapterPosition
                // can return RecyclerView.NO_POSITION (-1) for a row that is being removed.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && RecyclerItemClickListener.this.callback != null) {
                    RecyclerItemClickListener.this.callback.onItemLongClick(child,
                            recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Short-circuit order: the detector sees an event only when a row is under it and a
        // callback is set.
        if (child != null && callback != null && detector.onTouchEvent(e)) {
            callback.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
