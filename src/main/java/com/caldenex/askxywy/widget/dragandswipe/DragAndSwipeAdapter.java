package com.caldenex.askxywy.widget.dragandswipe;

/** An adapter whose items can be dragged to another place or swiped away. */
public interface DragAndSwipeAdapter {

    /** Moves the item; returns whether the move happened. */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
