/*
 * Builds a vertical picker whose children are only the rows in view: rebuild clears them and asks
 * the adapter for the rows centred on currentItem, padding past either end with blank views so the
 * current row stays in the middle. There is no smooth scrolling. A drag is counted in whole row
 * heights, and each whole row calls setCurrentItem, which clamps the index, rebuilds and tells the
 * changing listeners. Scrolling listeners bracket each drag, onDraw marks the middle row with two
 * lines, and no rows appear until setViewAdapter is called.
 */
package com.caldenex.oauth.widget.wheel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.caldenex.oauth.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.caldenex.oauth.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows the visible items around the current one, the current one in the middle between
 * two lines. Dragging up or down moves the current item one row per row height (changing listeners are told on
 * each step, scrolling listeners when the drag starts and ends); tapping a row selects it.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter adapter;
    /**
     * rebuild shows 2 × (visibleItems / 2) + 1 rows, so a value of 4 still shows 5 rows, while
     * rowHeight divides by the value as given.
     */
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint linePaint = new Paint();
    /**
     * lastY is the y of the previous event, downY is the press point used for the intercept
     * threshold, dragged is the distance not yet turned into whole rows (positive when the finger
     * moves down), and scrolling says whether listeners were told that a drag started.
     */
    private float lastY;
    private float downY;
    private float dragged;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw by default; this turns it on so the selection lines get drawn.
        setWillNotDraw(false);
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // An empty or missing adapter leaves the index unchanged, and nothing is rebuilt.
        if (count == 0) {
            return;
        }
        // Clamped, so a drag past either end stops at the first or last item: with 10 items, 12
        // becomes 9 and -1 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            // Listeners run over a copy, after the rebuild, so a callback can add listeners
            // without breaking the loop.
            for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                l.onChanged(this, old, currentItem);
            }
        } else {
            rebuild();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        // If the adapter shrank, the index drops to its last item, or to 0 when it is empty;
        // listeners are not told of this change.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // The text adapter sizes each row by the current index, so it has to be told before any
        // row is built.
        if (adapter instanceof AbstractWheelTextAdapter) {
            ((AbstractWheelTextAdapter) adapter).setCurrentIndex(currentItem);
        }
        int half = visibleItems / 2;
        // With currentItem 0 and 5 visible items this runs from -2 to 2: two blank rows, then
        // items 0, 1 and 2, which leaves item 0 in the middle.
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View row = i >= 0 && i < count ? adapter.getItem(i, null, this) : null;
            if (row == null) {
                row = new View(getContext());
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
            final int index = i;
            // Tapping a real row makes it current; blank rows get no listener.
            row.setOnClickListener(i >= 0 && i < count ? new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            } : null);
            addView(row, lp);
        }
    }

    private int rowHeight() {
        // The measured height is split by visibleItems: 500 px over 5 gives 100. Before layout the
        // height is 0, so 40 dp is used instead.
        int h = visibleItems > 0 ? getHeight() / visibleItems : 0;
        return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Both are set here because when a row takes the press, onTouchEvent never sees this
            // ACTION_DOWN.
            downY = lastY = ev.getY();
            dragged = 0;
            return false;
        }
        // The wheel takes the gesture from a row only after the finger moves more than a quarter
        // row from the press point, 25 px with 100 px rows; below that the row keeps the touch.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > rowHeight() / 4f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The start is reported on the first move rather than on the press, so a plain tap
                // is not counted as scrolling.
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                        l.onScrollingStarted(this);
                    }
                }
                dragged += event.getY() - lastY;
                lastY = event.getY();
                int rh = rowHeight();
                // Each whole row in dragged moves one item, and the remainder carries over to
                // later moves: dragging down 250 px with 100 px rows gives two steps of -1, toward
                // earlier items, leaving 50.
                while (Math.abs(dragged) >= rh) {
                    int step = dragged > 0 ? -1 : 1;
                    dragged += step * rh;
                    setCurrentItem(currentItem + step);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finished is reported only if started was, so each start gets exactly one
                // matching finish.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                        l.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rh = rowHeight();
        // The top of the middle row, found by centring one row height: a 500 px wheel with 100 px
        // rows gives 200, with the second line at 300.
        float top = (getHeight() - rh) / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + rh, getWidth(), top + rh, linePaint);
    }
}
