package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.data.QuestionDataStore;
import com.caldenex.data.model.QuestionRecord;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The conversation of one of the user's questions: the question, the doctor's replies and the
 * user's follow-ups, each with who wrote it, when, and an optional picture. The newest row shows
 * whether a follow-up is still being sent or failed.
 */
public final class QuestionDetailAdapter extends BaseAdapter {

	/** Told that the user tapped the picture of a record. */
	public interface ActionListener {
		void onImageClick(String imagePath);
	}

	/** Told when a follow-up starts or stops being sent. */
	public interface StateListener {
		void onSendStateChanged(boolean sending, boolean failed);
	}

	private Context context;
	private QuestionDataStore dataStore;
	private boolean online;
	private boolean familyMode;
	private ActionListener actionListener;
	private StateListener stateListener;
	/** Rows shown; -1 shows every record of the store. */
	private int itemCount = -1;
	private String localImagePath;
	private boolean sendFailed;
	private boolean sending;

	public QuestionDetailAdapter(Context context) {
		this.context = context;
	}

	public final void setDataStore(QuestionDataStore dataStore) {
		this.dataStore = dataStore;
	}

	public final void setOnline(boolean online) {
		this.online = online;
	}

	public final void setFamilyMode(boolean familyMode) {
		this.familyMode = familyMode;
	}

	public final void setActionListener(ActionListener listener) {
		this.actionListener = listener;
	}

	public final void setStateListener(StateListener listener) {
		this.stateListener = listener;
	}

	public final void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	/** The newest row shows this local copy of its picture until the upload is done. */
	public final void setLocalImagePath(String path) {
		this.localImagePath = path;
		notifyDataSetChanged();
	}

	public final void setFollowUpState(boolean failed, boolean sending) {
		this.sendFailed = failed;
		this.sending = sending;
		if (stateListener != null) {
			stateListener.onSendStateChanged(sending, failed);
		}
	}

	/** Non-zero once the user has commented on the reply. */
	public final int getCommentState() {
		return toState(dataStore.getCommentState());
	}

	/** Non-zero once the reply has been praised or complained about. */
	public final int getReviewState() {
		return toState(dataStore.getReviewState());
	}

	/** A state the server gave as text; anything that is no number counts as 0 (not done). */
	private static int toState(String state) {
		try {
			return Integer.parseInt(state.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public final String getReplyId() {
		return dataStore.getReplyId();
	}

	public final String getReplyUserId() {
		return dataStore.getReplyUserId();
	}

	public final String getReplyUserName() {
		return dataStore.getReplyUserName();
	}

	@Override
	public final int getCount() {
		if (dataStore == null) {
			return 0;
		}
		return itemCount >= 0 ? Math.min(itemCount, dataStore.getRecordCount()) : dataStore.getRecordCount();
	}

	@Override
	public final Object getItem(int position) {
		return dataStore.getRecord(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RecordRow row = RecordRow.of(context, convertView);
		QuestionRecord record = dataStore.getRecord(position);
		String sender;
		if ("user".equals(record.getSender())) {
			sender = "我";
		} else if (familyMode) {
			sender = online ? "家庭医生(在线)" : "家庭医生";
		} else {
			sender = "医生";
		}
		row.nameView.setText(sender);
		row.contentView.setText(record.getContent());
		row.timeView.setText(record.getTime());

		boolean newest = position == getCount() - 1;
		String image = record.getImagePath();
		if (newest && localImagePath != null && image != null && image.length() > 0) {
			image = localImagePath;
		}
		ImageView photoView = row.photoView;
		if (image == null || image.length() == 0) {
			photoView.setVisibility(View.GONE);
			photoView.setOnClickListener(null);
		} else {
			final String shown = image;
			photoView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(shown.startsWith("http") ? shown : "file://" + shown, photoView);
			photoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (actionListener != null) {
						actionListener.onImageClick(shown);
					}
				}
			});
		}

		TextView tipView = row.tipView;
		if (newest && (sending || sendFailed)) {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText(sendFailed ? "发送失败" : "发送中...");
		} else {
			tipView.setVisibility(View.GONE);
		}
		return row.view;
	}
}
