// Stand-in for the multi-type RecyclerView adapter library (obfuscated as com.d.a.a.*): row view holder.
package com.d.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Holds one row and caches the child views looked up by id. */
public class c extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public c(View itemView) {
        super(itemView);
        convertView = itemView;
    }

    /** The child view with that id (looked up once). */
    @SuppressWarnings("unchecked")
    public <T extends View> T c(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** The row's root view. */
    public View y() {
        return convertView;
    }

    /** Sets the text of a TextView. */
    public c a(int viewId, String text) {
        TextView view = c(viewId);
        view.setText(text);
        return this;
    }

    /** Sets a click listener on a child view. */
    public c a(int viewId, View.OnClickListener listener) {
        c(viewId).setOnClickListener(listener);
        return this;
    }

    /** Shows (VISIBLE) or hides (GONE) a child view. */
    public c b(int viewId, boolean visible) {
        c(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Sets the image of an ImageView from a drawable resource. */
    public c b(int viewId, int resId) {
        ImageView view = c(viewId);
        view.setImageResource(resId);
        return this;
    }

    /** Sets the background colour of a child view. */
    public c c(int viewId, int color) {
        c(viewId).setBackgroundColor(color);
        return this;
    }

    /** Sets the text colour of a TextView. */
    public c d(int viewId, int color) {
        TextView view = c(viewId);
        view.setTextColor(color);
        return this;
    }
}
