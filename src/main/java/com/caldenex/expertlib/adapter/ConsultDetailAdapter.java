package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.doc.model.ConsultDetailData;

/**
 * The exchange of one consultation with an expert: who wrote, when, and the text.
 */
public final class ConsultDetailAdapter extends BaseAdapter {

	private Context context;
	private ConsultDetailData detailData;

	public ConsultDetailAdapter(Context context) {
		this.context = context;
	}

	public void setDetailData(ConsultDetailData detailData) {
		this.detailData = detailData;
	}

	@Override
	public int getCount() {
		return detailData == null ? 0 : detailData.getCount();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.question_record_item, parent, false);
			((ImageView) convertView.findViewById(R.id.iv_photo)).setVisibility(View.GONE);
			convertView.findViewById(R.id.tv_tip).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(detailData.getSender(pos));
		((TextView) convertView.findViewById(R.id.tv_content)).setText(detailData.getContent(pos));
		((TextView) convertView.findViewById(R.id.tv_time)).setText(detailData.getTime(pos));
		return convertView;
	}
}
