package com.caldenex.askxywy.widget.drag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.caldenex.askxywy.widget.dragandswipe.DragAndSwipeAdapter;
import com.caldenex.askxywy.widget.dragandswipe.DragAndSwipeViewHolder;

/**
 * Drag-to-reorder for the photo grid: the screen starts a drag itself (startDrag on a long press it accepts),
 * in all directions in a grid, up/down in a list; moves are handed to the adapter and the dragged row is
 * highlighted while it moves. No swiping.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final DragAndSwipeAdapter adapter;

    public ItemTouchCallback(DragAndSwipeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DragAndSwipeViewHolder) {
            ((DragAndSwipeViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof DragAndSwipeViewHolder) {
            ((DragAndSwipeViewHolder) viewHolder).onItemClear();
        }
    }
}
