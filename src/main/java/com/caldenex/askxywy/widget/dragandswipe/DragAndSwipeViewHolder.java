package com.caldenex.askxywy.widget.dragandswipe;

/** A row that shows when it is being dragged or swiped, and clears that look afterwards. */
public interface DragAndSwipeViewHolder {

    void onItemSelected();

    void onItemClear();
}
