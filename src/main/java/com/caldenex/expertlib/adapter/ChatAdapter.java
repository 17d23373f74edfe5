package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.adapter.RecordRow;
import com.caldenex.ask.model.ChatMessage;
import com.caldenex.doc.store.MessageStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a consultation: who wrote, when, and the text or picture. A picture the user has
 * just sent has no path yet; such pictures show the local copies handed in by addImagePath, in
 * order. The newest row shows whether a message is still being sent or failed.
 */
public final class ChatAdapter extends BaseAdapter {

	/** Told when a picture of a row has been loaded, since the row grows then. */
	public interface LoadCallback {
		void onImageLoaded(int position);
	}

	private Context context;
	private MessageStore messageStore;
	private LoadCallback loadCallback;
	private final List<String> localImages = new ArrayList<String>();
	/** Rows shown; -1 shows every message of the store. */
	private int itemCount = -1;
	private boolean sendFailed;
	private boolean sending;

	public ChatAdapter(Context context) {
		this.context = context;
	}

	public void setMessageStore(MessageStore messageStore) {
		this.messageStore = messageStore;
	}

	public void setLoadCallback(LoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public void addImagePath(String path) {
		localImages.add(path);
		notifyDataSetChanged();
	}

	public void setStatus(boolean failed, boolean sending) {
		this.sendFailed = failed;
		this.sending = sending;
	}

	@Override
	public int getCount() {
		if (messageStore == null) {
			return 0;
		}
		return itemCount >= 0 ? Math.min(itemCount, messageStore.getCount()) : messageStore.getCount();
	}

	@Override
	public Object getItem(int pos) {
		return messageStore.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/** The picture of a message, or null for a text message. */
	private String imageOf(int pos) {
		ChatMessage message = messageStore.get(pos);
		if (message.isTextMessage()) {
			return null;
		}
		String path = message.getImagePath();
		if (path != null && path.length() > 0) {
			return path;
		}
		int pending = 0;
		for (int i = 0; i < pos; i++) {
			ChatMessage earlier = messageStore.get(i);
			if (!earlier.isTextMessage() && (earlier.getImagePath() == null || earlier.getImagePath().length() == 0)) {
				pending++;
			}
		}
		return pending < localImages.size() ? localImages.get(pending) : null;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		RecordRow row = RecordRow.of(context, convertView);
		ChatMessage message = messageStore.get(pos);
		row.nameView.setText("user".equals(message.getRole()) ? "我" : "医生");
		row.timeView.setText(message.getTime());
		TextView contentView = row.contentView;
		ImageView photoView = row.photoView;
		String image = imageOf(pos);
		if (message.isTextMessage()) {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(message.getContent());
			photoView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			photoView.setImageDrawable(null);
			if (image != null) {
				ImageLoader.getInstance().displayImage(image.startsWith("http") ? image : "file://" + image, photoView,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								if (loadCallback != null) {
									loadCallback.onImageLoaded(pos);
								}
							}

							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							}
						});
			}
		}
		TextView tipView = row.tipView;
		if (pos == getCount() - 1 && (sending || sendFailed)) {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText(sendFailed ? "发送失败" : "发送中...");
		} else {
			tipView.setVisibility(View.GONE);
		}
		return row.view;
	}
}
