/*
 * Binds the paid orders held by MyPayOrderView to list rows, reading view.orders on every call, so
 * it always reflects the last list the load task stored. A null list counts as zero rows. Rows use
 * the same layout as unpaid orders, but the pay button is hidden on every bind.
 */
package com.caldenex.ask.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.d.OrderItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/** A paid order row: photo, what was bought, its state and the amount. */
final class PayAdapter extends BaseAdapter {

    private final MyPayOrderView view;

    PayAdapter(MyPayOrderView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        // Null before the first successful load, and then shown as zero rows.
        return view.orders == null ? 0 : view.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return view.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(view.activity).inflate(R.layout.phone_doctor_list_item, parent, false);
        }
        // Rows hold OrderItem objects, so the raw list entry is cast.
        final OrderItem order = (OrderItem) view.orders.get(position);
        ((TextView) convertView.findViewById(R.id.docNasme)).setText(order.getTitle());
        ((TextView) convertView.findViewById(R.id.docTitle)).setText(order.getStatus());
        ((TextView) convertView.findViewById(R.id.money_txt)).setText(order.getPayAmount());
        // Photo loading uses the view's shared imageOptions.
        ImageLoader.getInstance().displayImage(order.getPhotoUrl(), (ImageView) convertView.findViewById(R.id.doc_head),
                view.imageOptions);
        // Hidden on every bind rather than only on inflate, because this item layout shows the
        // button by default.
        convertView.findViewById(R.id.call_now).setVisibility(View.GONE);
        return convertView;
    }
}
