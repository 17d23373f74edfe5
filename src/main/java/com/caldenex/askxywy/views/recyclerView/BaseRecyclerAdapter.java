/*
 * Lays out its rows as headers, then data items, then footers, then at most one state row whose
 * layout depends on the load-more state. getItemViewType encodes each non-item row as a negative
 * view type (headers from -1000 downward, footers from -2000, the state row from -3000).
 * onCreateViewHolder decodes those bands back to the renderer or the state layout. Binding the
 * state row in the more state asks the callback for the next page at once. A loading flag guards
 * against asking twice, and addAll, showNoMore and showLoadMoreError clear it.
 */
package com.caldenex.askxywy.views.recyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Recycler adapter for a list of items with header and footer rows and a load-more row at the end. Subclasses
 * make the item rows (createItemViewHolder, onCreateItemViewHolder or createHolder: whichever they override);
 * each item is handed to its row with {@link BaseViewHolder#bindData(Object)}.
 * <p>
 * Load more: after setMoreView/setLoadMoreView, the "more" row shows at the end of a non-empty list and asks the
 * callback for the next page when it comes into view; showNoMore() swaps it for the "no more" row,
 * showLoadMoreError()/showLoadError() for the error row, which asks again when tapped (for the first page when
 * the list is still empty). Adding items shows the "more" row again.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Makes and fills a header or footer row; renderers implement createView/bindView or the footer names. */
    public interface ItemRenderer {
        default View createView(ViewGroup parent) {
            return createFooterView(parent);
        }

        default void bindView(View view) {
            bindFooterView(view);
        }

        default View createFooterView(ViewGroup parent) {
            return null;
        }

        default void bindFooterView(View view) {
        }
    }

    /** Told which item (0 = first item, headers not counted) was tapped; screens implement one of the names. */
    public interface ItemClickCallback {
        default void onItemClick(int position) {
        }

        default void onDoctorClick(int position) {
        }
    }

    /** Asked for the next page; screens implement it under one of these names. */
    public interface LoadMoreCallback {
        default void loadMore() {
        }

        default void onLoadMore() {
        }

        default void loadNextPage() {
        }

        /** Asked when the error row is tapped while the list is still empty. */
        default void reloadFirstPage() {
        }
    }

    /**
     * Bases of the negative view-type bands: header i is -1000 - i, footer i is -2000 - i, and the
     * state row is -3000 minus the state. Item types from getItemViewTypeOf must stay clear of
     * these values.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_STATE = -3000;
    private static final int STATE_NONE = 0;
    private static final int STATE_MORE = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_ERROR = 3;

    protected final Context context;
    protected final List<T> data = new ArrayList<T>();
    private final List<ItemRenderer> headers = new ArrayList<ItemRenderer>();
    private final List<ItemRenderer> footers = new ArrayList<ItemRenderer>();
    private int moreLayout;
    private int noMoreLayout;
    private int errorLayout;
    /**
     * Stays STATE_NONE until a more view is set; in that state no state row shows and addAll
     * leaves the state alone.
     */
    private int state = STATE_NONE;
    /**
     * True from a request until the next addAll, showNoMore or showLoadMoreError, so rebinding the
     * more row does not ask again.
     */
    private boolean loading;
    private LoadMoreCallback loadMoreCallback;
    private ItemClickCallback itemClickCallback;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this(context);
        if (items != null) {
            data.addAll(items);
        }
    }

    public Context getContext() {
        return context;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /** The view type of an item row; 0 unless a subclass has several. */
    public int getItemViewTypeOf(int position) {
        return 0;
    }

    // ---- data ----

    public T getItem(int position) {
        // Positions count data items only, not headers; out-of-range positions give null instead
        // of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public T getItemAt(int position) {
        return getItem(position);
    }

    public void setData(Collection<? extends T> items) {
        data.clear();
        addAll(items);
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
        // New data ends any request in flight. Once load more is in use, it also returns the error
        // or no-more state to the more state, so the more row shows again and asks for the
        // following page when bound.
        loading = false;
        if (state != STATE_NONE) {
            state = STATE_MORE;
        }
        notifyDataSetChanged();
    }

    public void addAll(T[] items) {
        // Arrays.asList needs a non-null array; a null array throws a NullPointerException here
        // instead of being skipped.
        addAll(Arrays.asList(items));
    }

    public void addData(Collection<? extends T> items) {
        addAll(items);
    }

    /**
     * Leaves state and loading unchanged.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    // ---- headers, footers ----

    public void addHeader(ItemRenderer header) {
        // Adding the same renderer again is ignored; the check uses equals, which is identity
        // unless the renderer overrides it.
        if (!headers.contains(header)) {
            headers.add(header);
            notifyDataSetChanged();
        }
    }

    public void addFooter(ItemRenderer footer) {
        if (!footers.contains(footer)) {
            footers.add(footer);
            notifyDataSetChanged();
        }
    }

    public void removeFooter(ItemRenderer footer) {
        if (footers.remove(footer)) {
            notifyDataSetChanged();
        }
    }

    // ---- load more ----

    public void setMoreView(int layoutId, LoadMoreCallback callback) {
        moreLayout = layoutId;
        loadMoreCallback = callback;
        // Turns load more on; the more row appears once the list has data.
        state = STATE_MORE;
        notifyDataSetChanged();
    }

    public void setLoadMoreView(int layoutId, LoadMoreCallback callback) {
        setMoreView(layoutId, callback);
    }

    public void setNoMoreView(int layoutId) {
        noMoreLayout = layoutId;
    }

    public void setErrorView(int layoutId) {
        errorLayout = layoutId;
    }

    public void showNoMore() {
        loading = false;
        state = STATE_NO_MORE;
        notifyDataSetChanged();
    }

    public void showLoadMoreError() {
        loading = false;
        state = STATE_ERROR;
        notifyDataSetChanged();
    }

    public void showLoadError() {
        showLoadMoreError();
    }

    private void requestMore() {
        // Does nothing without a callback or while a request is in flight. All three callback
        // methods are called in turn, and the other two are empty defaults, so a callback that
        // implements one name gets one request.
        if (loadMoreCallback != null && !loading) {
            loading = true;
            loadMoreCallback.loadMore();
            loadMoreCallback.onLoadMore();
            loadMoreCallback.loadNextPage();
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(ItemClickCallback callback) {
        itemClickCallback = callback;
    }

    public void setOnItemClickCallback(ItemClickCallback callback) {
        itemClickCallback = callback;
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        itemClickCallback = callback;
    }

    // ---- RecyclerView.Adapter ----

    private int stateLayout() {
        // An empty list shows no state row except the error row, so a failed first load can still
        // be retried. For example, with no data and STATE_MORE the count is only headers plus
        // footers. A layout id of 0 (never set) also hides the row.
        if (data.isEmpty() && state != STATE_ERROR) {
            return 0;
        }
        switch (state) {
            case STATE_MORE:
                return moreLayout;
            case STATE_NO_MORE:
                return noMoreLayout;
            case STATE_ERROR:
                return errorLayout;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 1 header, 10 items, no footers and STATE_MORE with a more layout give 12
        // rows, the last being the state row.
        return headers.size() + data.size() + footers.size() + (stateLayout() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Each header gets its own type, so headers with different views are never recycled
            // into one another.
            return TYPE_HEADER - position;
        }
        position -= headers.size();
        if (position < data.size()) {
            return getItemViewTypeOf(position);
        }
        position -= data.size();
        if (position < footers.size()) {
            return TYPE_FOOTER - position;
        }
        // For example, STATE_ERROR gives -3003; the type changes with the state, so a state change
        // gets a fresh holder inflated from the new layout.
        return TYPE_STATE - state;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header band runs from -1000 down to -1999; TYPE_HEADER - viewType recovers the header
        // index, so -1002 gives 2.
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new BaseViewHolder(headers.get(TYPE_HEADER - viewType).createView(parent));
        }
        if (viewType <= TYPE_FOOTER && viewType > TYPE_STATE) {
            return new BaseViewHolder(footers.get(TYPE_FOOTER - viewType).createView(parent));
        }
        if (viewType <= TYPE_STATE) {
            // Inflates the layout of the current state instead of decoding viewType; the two agree
            // because the type was computed from the same state.
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(stateLayout(), parent, false));
        }
        // Item rows: the three factory methods are tried in this order, and the first non-null
        // holder is used.
        BaseViewHolder holder = createItemViewHolder(parent, viewType);
        if (holder == null) holder = onCreateItemViewHolder(parent, viewType);
        if (holder == null) holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).bindView(holder.itemView);
            return;
        }
        // index counts from the first item, so the click callbacks get item positions without the
        // headers.
        int index = position - headers.size();
        if (index < data.size()) {
            final int itemIndex = index;
            holder.bindData(data.get(index));
            if (itemClickCallback != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickCallback != null) {
                            // Both callback names are called; whichever is not implemented is an
                            // empty default.
                            itemClickCallback.onItemClick(itemIndex);
                            itemClickCallback.onDoctorClick(itemIndex);
                        }
                    }
                });
            }
            return;
        }
        index -= data.size();
        if (index < footers.size()) {
            footers.get(index).bindView(holder.itemView);
            return;
        }
        // Binding the more row is the trigger for the next page: the row is bound when the user
        // scrolls to the end, and requestMore's loading flag stops repeated binds from asking
        // again.
        if (state == STATE_MORE) {
            holder.itemView.setOnClickListener(null);
            requestMore();
        } else if (state == STATE_ERROR) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With data present, the redraw rebinds the row in the more state, which asks
                    // for the next page through requestMore. With no data the more row stays
                    // hidden, so reloadFirstPage is asked directly instead.
                    state = STATE_MORE;
                    if (data.isEmpty()) {
                        if (loadMoreCallback != null) loadMoreCallback.reloadFirstPage();
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
