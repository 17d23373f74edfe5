package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.entity.FeeItem;

import java.util.List;

/**
 * The fee choices of a telephone doctor: what is bought, its price, and a mark on the chosen one.
 */
public final class FeeAdapter extends BaseAdapter {

	private Context context;
	private List feeList;

	public FeeAdapter(Context context, List feeList) {
		this.context = context;
		this.feeList = feeList;
	}

	@Override
	public final int getCount() {
		return feeList == null ? 0 : feeList.size();
	}

	@Override
	public final Object getItem(int position) {
		return feeList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fee_item, parent, false);
		}
		FeeItem fee = (FeeItem) feeList.get(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(fee.getTitle());
		((TextView) convertView.findViewById(R.id.tv_doctor_price)).setText(fee.getPrice());
		((ImageView) convertView.findViewById(R.id.iv_order)).setVisibility(fee.isSelected() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
