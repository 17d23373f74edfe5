/*
 * Lets the user enter a nickname and replace the avatar through a camera or album choice that the
 * host CompleteInfoActivity handles. setupViews labels the main button as complete or next,
 * depending on whether sex and age are already known. onClick reads that label back into hasNext
 * before sending the nickname along with the activity's avatarUrl. onResponse stores the nickname
 * in the login model, then either moves the activity's pager forward or closes the flow through
 * CompleteInfoActivity.finishActivity, and dismisses the loading dialog.
 */
package com.caldenex.oauth.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.CompleteInfoActivity;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.DataService;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.ImageLoaderHelper;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.PointUtil;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 完善昵称
 */
public class CompleteNicknameFragment extends Fragment implements View.OnClickListener,
		ResponseCallback {
	/**
	 * Host activity cast in onCreate; it owns the pager, avatarUrl, photo pickers, toasts and
	 * loading dialog used here, so attaching to another activity type throws ClassCastException.
	 */
	private CompleteInfoActivity activity;

	private TitleViewWithBack titleView;
	private RelativeLayout avatarLayout;
	private ImageView avatarView;
	private EditText nicknameEdit;
	private Button nextButton;
	private TextView addIntegralText;

	/**
	 * Trimmed text of the edit box captured on submit, so the model is updated with exactly the
	 * value that was sent.
	 */
	private String nickname;
	/**
	 * Photo URL read from the login model at setup; it only decides whether the hint text or the
	 * current avatar is shown.
	 */
	private String photoUrl;
	/**
	 * Whether a successful reply advances to the next page (true) or ends the flow (false); it is
	 * set from the button label on each submit.
	 */
	private boolean hasNext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (CompleteInfoActivity) super.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_comp_nickname, container, false);
		initViews(contentView);
		setupViews();

		return contentView;
	}

	private void initViews(View contentView) {
		titleView = (TitleViewWithBack) contentView.findViewById(R.id.titlebar_complete_nickname);
		avatarLayout = (RelativeLayout) contentView.findViewById(R.id.rl_avatar);
		nicknameEdit = (EditText) contentView.findViewById(R.id.et_nickname);
		nextButton = (Button) contentView.findViewById(R.id.btn_next);
		avatarView = (ImageView) contentView.findViewById(R.id.iv_avatar);
		addIntegralText = (TextView) contentView.findViewById(R.id.tv_add_integral);
	}

	private void setupViews() {
		titleView.setTitleText(R.string.complete_info);
		titleView.setLeftImageVisibility(View.GONE);
		titleView.setRightImageVisibility(View.GONE);

		titleView.setRightBtnText(getString(R.string.ignore));
		titleView.setRightButtonListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		// The label chosen here is what onClick later compares to decide hasNext, so the two must
		// stay in step.
		if (UserManager.getInstance().hasSex()
				&& UserManager.getInstance().hasAge()) {
			nextButton.setText(R.string.complete);
		} else {
			nextButton.setText(R.string.next);
		}

		LoginModel user = UserManager.getInstance().getLoginModel();
		if (user != null) {
			photoUrl = user.getPhoto();
			// With no photo, the hint text is shown and the avatar view stays as laid out; with a
			// photo, the hint is hidden and the image is loaded.
			if (TextUtils.isEmpty(photoUrl)) {
				addIntegralText.setVisibility(View.VISIBLE);
			} else {
				addIntegralText.setVisibility(View.GONE);
				loadAvatar(photoUrl);
			}
		}

		avatarLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	/**
	 * Uses ImageLoaderHelper.displayImage, so the avatar is drawn with the rounded, disk-cached
	 * header options.
	 */
	public void loadAvatar(String url) {
		ImageLoaderHelper.getInstance().displayImage(url, avatarView);
	}

	@Override
	public void onClick(View v) {
		int v_id = v.getId();
		if (v_id == R.id.rl_avatar) {
			showAvatarDialog();
		} else if (v_id == R.id.btn_next) {
			// hasNext is false only when the trimmed label equals this literal exactly; any other
			// label counts as next.
			if (nextButton.getText().toString().trim().equals("完成")) {
				hasNext = false;
			} else {
				hasNext = true;
			}

			// An empty nickname is rejected before the network check, and neither failure sends a
			// request.
			nickname = nicknameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(nickname)) {
				activity.showToast("请输入昵称");
				return;
			}

			if (NetworkUtils.isNetworkAvailable(activity)) {
				activity.showDialog();
				// The avatar argument is whatever avatarUrl the activity holds at this moment; the
				// last two arguments are empty.
				DataService.updateUserInfo(activity.avatarUrl, nickname, "", "", this,
						DatabaseRequestType.UpdateUserinfo);
			} else {
				activity.showToast(R.string.no_network);
				return;
			}
		}
	}

	private void showAvatarDialog() {
		// Builds a bottom-sheet style dialog: no title requested before content is set, a
		// transparent background, the full display width and bottom gravity; tapping outside
		// dismisses it.
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_question_add_picture);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		dialogWindow.setAttributes(lp);
		dialog.show();

		// Each choice dismisses the dialog before handing off to the activity, while cancel only
		// dismisses.
		TextView cameraBtn = (TextView) dialog.findViewById(R.id.question_camera);
		TextView albumBtn = (TextView) dialog.findViewById(R.id.question_album);
		TextView cancelBtn = (TextView) dialog.findViewById(R.id.question_cancel);
		cameraBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.takePhoto();
			}
		});

		albumBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.pickImage();
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(BaseData responseData) {
		if (responseData != null) {
			if (RequestHelper.handleResponse(this.activity, responseData, false)) {
				UserManager.getInstance().getLoginModel().setNickname(nickname);
				PointUtil.showPointToast((String) responseData.getData());
				// With hasNext, the pager advances one page only if currentPage is below
				// getLastIndex; on the last page nothing moves.
				if (hasNext) {
					if (activity.currentPage < activity.getLastIndex()) {
						activity.pager.setCurrentItem(activity.currentPage + 1);
					}
				} else {
					CompleteInfoActivity.finishActivity();
				}
			} else if (!responseData.isIntermediate()) {
				activity.showToast("提交失败");
			}

			activity.loadingDialog.dismiss();
		}
	}
}
