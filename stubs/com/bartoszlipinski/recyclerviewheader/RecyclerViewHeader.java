// Stand-in for the RecyclerViewHeader library (com.bartoszlipinski.recyclerviewheader).
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A header laid out over the top of a RecyclerView: once attached, the list's first row is pushed
 * down by the header's height and the header moves up as the list scrolls.
 */
public class RecyclerViewHeader extends RelativeLayout {

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Attaches the header to the list. headerAlreadyAligned: the layout already places the header
     * over the list's top edge (the only way it is used here).
     */
    public void attachTo(final RecyclerView recycler, boolean headerAlreadyAligned) {
        if (recycler.getLayoutManager() == null) {
            throw new IllegalStateException("Set a LayoutManager on the RecyclerView before attaching the header");
        }
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getHeight();
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setTranslationY(-recyclerView.computeVerticalScrollOffset());
            }
        });
    }
}
