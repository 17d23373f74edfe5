// Stand-in for the multi-type RecyclerView adapter library (obfuscated as com.d.a.a.*): multi-item-type adapter.
package com.d.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over the list {@code d}: each item is shown by the first added delegate
 * that takes it, and clicks on a row go to the listener set with {@link #a(a_3)}.
 */
public class a_2<T> extends RecyclerView.Adapter<ViewHolder> {
    protected List<T> d;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private a_3 listener;

    public a_2(Context context, List<T> datas) {
        this.d = datas;
    }

    /** Adds a row type. */
    public a_2<T> a(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    /** Same as {@link #a(ItemViewDelegate)}, under the other names the subclasses call it by. */
    public a_2<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        return a(delegate);
    }

    public a_2<T> addDelegate(ItemViewDelegate<T> delegate) {
        return a(delegate);
    }

    public a_2<T> addItem(ItemViewDelegate<T> delegate) {
        return a(delegate);
    }

    public void a(a_3 onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        T item = d.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No delegate shows the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(v, holder, holder.getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return listener != null && listener.b(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = d.get(position);
        delegates.get(holder.getItemViewType()).convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return d == null ? 0 : d.size();
    }

    /** Row click listener. */
    public interface a_3 {
        void a(View view, RecyclerView.ViewHolder holder, int position);

        boolean b(View view, RecyclerView.ViewHolder holder, int position);
    }
}
