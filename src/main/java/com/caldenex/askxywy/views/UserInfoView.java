/*
 * Shows a form with phone, name and ID-card fields, an optional info section and a change link,
 * inflated from widget_user_info. Each field has a text watcher that tells the UserInfoListener
 * whether any of the three trimmed fields is blank, and the change link forwards clicks to it.
 * getUserInfo requests the patient list through XywyApi; PatientListCallback converts the result,
 * fills the form from the first patient while the form is still blank, stores the list in
 * SelectedUserManager's shared static field and toggles the change link. A later response can
 * override visibility set through the setters.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.SelectedUserManager;
import com.caldenex.askxywy.model.entity.MinePatientListEntity;
import com.caldenex.askxywy.model.entity.SelectUserModel;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class UserInfoView extends FrameLayout {

	private Context context;
	private EditText phoneEdit, nameEdit, identityCardEdit;
	private TextView changeUserInfoView;
	private RelativeLayout userInfoLayout;
	/**
	 * Created once in init and passed to each getUserInfo request.
	 */
	private PatientListCallback responseCallback;
	private UserInfoListener listener;
	/**
	 * Both flags come only from XML. The Context-only constructor leaves them false, so that form
	 * starts with the info section and the change link hidden.
	 */
	private boolean showUserInfo;
	private boolean showChangeButton;

	public interface UserInfoListener {
		public void onChangeClicked();
		/**
		 * isEmpty is true when at least one of the three trimmed fields is blank.
		 */
		public void onInputStateChanged(boolean isEmpty);
	}

	public UserInfoView(Context context) {
		super(context);
		init(context);
	}

	public UserInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray t = context.obtainStyledAttributes(attrs,
				R.styleable.UserInfoView, defStyle, 0);
		// Index 1 defaults to showing the info section and index 0 to hiding the change link. The
		// flags must be set before init, which applies them.
		if (t != null) {
			showUserInfo = t.getBoolean(1, true);
			showChangeButton = t.getBoolean(0, false);
			t.recycle();
		}
		init(context);
	}

	public void setUserInfoShow(boolean show) {
		// Overrides the XML setting after construction.
		if(show)
			userInfoLayout.setVisibility(VISIBLE);
		else
			userInfoLayout.setVisibility(GONE);
	}

	//设置"您的资料"是否显示
	public void setChangeUserInfoShow(boolean show){
		// The patient-list response also sets this visibility, so a later response can undo a call
		// made here.
		if(show)
			changeUserInfoView.setVisibility(VISIBLE);
		else
			changeUserInfoView.setVisibility(GONE);
	}

	/**
	 * 获得手机号
	 */
	public String getPhone() {
		// Trimmed, so whitespace-only input returns an empty string rather than null.
		return phoneEdit.getText().toString().trim();
	}

	/**
	 * 获得用户姓名
	 */
	public String getName() {
		return nameEdit.getText().toString().trim();
	}

	/**
	 * 获得用户身份证号
	 */
	public String getIdentityCard() {
		return identityCardEdit.getText().toString().trim();
	}

	public void setPhone(String str) {
		// setText fires the field's watcher, so the listener also receives onInputStateChanged for
		// changes made in code.
		phoneEdit.setText(str);
	}

	public void setName(String str) {
		nameEdit.setText(str);
	}

	public void setIdentityCard(String str) {
		identityCardEdit.setText(str);
	}

    public void setOnUserInfoViewListener(UserInfoListener listener) {
        // May be null; each callback checks for a listener before calling it.
        this.listener = listener;
    }
	public void getUserInfo() {
		// PatientListCallback.onResponse handles the result; each call sends another request with
		// the same callback object.
		XywyApi.getMinePatientList(responseCallback, "zhuanjiaPatientList");
	}

	/**
	 * Inflates the layout and looks up the child views, so every other method needs it to have run
	 * first; the constructor's flags are applied here.
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.widget_user_info, this);
		changeUserInfoView = (TextView) findViewById(R.id.change_user_info);
		userInfoLayout = (RelativeLayout) findViewById(R.id.user_info_layout);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		nameEdit = (EditText) findViewById(R.id.edit_name);
		identityCardEdit = (EditText) findViewById(R.id.edit_identity_card);
		if(showUserInfo){
			userInfoLayout.setVisibility(VISIBLE);
		}else{
			userInfoLayout.setVisibility(GONE);
		}
		if(showChangeButton){
			changeUserInfoView.setVisibility(VISIBLE);
		}else{
			changeUserInfoView.setVisibility(GONE);
		}
		if (responseCallback == null) {
			responseCallback = new PatientListCallback();
		}
		changeUserInfoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
                if (listener != null) {
                    listener.onChangeClicked();
                }
			}
		});
		phoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    // Checks all three fields, not only this one: phone and ID filled with the
                    // name blank reports true, all three filled reports false. The other two
                    // watchers repeat the same check.
                    if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                            || TextUtils.isEmpty(nameEdit.getText().toString().trim())
                            || TextUtils.isEmpty(identityCardEdit.getText().toString().trim())) {
                        listener.onInputStateChanged(true);
                    } else {
                        listener.onInputStateChanged(false);
                    }
                }

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		nameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                            || TextUtils.isEmpty(nameEdit.getText().toString().trim())
                            || TextUtils.isEmpty(identityCardEdit.getText().toString().trim())) {
                        listener.onInputStateChanged(true);
                    } else {
                        listener.onInputStateChanged(false);
                    }
                }

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		identityCardEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                            || TextUtils.isEmpty(nameEdit.getText().toString().trim())
                            || TextUtils.isEmpty(identityCardEdit.getText().toString().trim())) {
                        listener.onInputStateChanged(true);
                    } else {
                        listener.onInputStateChanged(false);
                    }
                }

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	public class PatientListCallback implements ResponseCallback {
		@Override
		public void onResponse(BaseData data) {
			// A failed check or null data hides the change link and leaves the form and
			// SelectedUserManager unchanged.
			if (RequestHelper.checkResponse(context, data, false) && data != null) {
				MinePatientListEntity dataEntity = (MinePatientListEntity) data.getData();
				List<SelectUserModel> selectUserModels = toSelectUserModels(dataEntity);
				if (!selectUserModels.isEmpty()) {
					SelectUserModel userModel = selectUserModels.get(0);
					// Prefills only while all three fields are blank, so anything the user has
					// typed is kept. With two patients returned and an empty form, the first
					// patient's phone, name and papersnum fill the fields.
					if (TextUtils.isEmpty(getPhone()) && TextUtils.isEmpty(getName()) && TextUtils.isEmpty(getIdentityCard())) {
						phoneEdit.setText(userModel.getPhone());
						nameEdit.setText(userModel.getName());
						identityCardEdit.setText(userModel.getPapersnum());
					}
					changeUserInfoView.setVisibility(VISIBLE);
					// The cast holds because toSelectUserModels always builds an ArrayList. The
					// assignment shares this list object, and selectFirst runs before sortUsers.
					SelectedUserManager.selectedUsers = (ArrayList<SelectUserModel>) selectUserModels;
					SelectedUserManager.selectFirst();
					SelectedUserManager.sortUsers();
				} else {
					// An empty patient list hides the change link.
					changeUserInfoView.setVisibility(GONE);
				}
			}
			else{
				changeUserInfoView.setVisibility(GONE);
			}

		}
	}

	/**
	 * Copies each DataBean into a new SelectUserModel in the same order, so the first entry
	 * becomes the prefill source. An empty list gives an empty result, and a null list from
	 * getData throws NullPointerException in the loop.
	 */
	private List<SelectUserModel> toSelectUserModels(MinePatientListEntity listEntity) {
		List<SelectUserModel> userModels = new ArrayList<>();
		List<MinePatientListEntity.DataBean> dataEntities = listEntity.getData();
		for (MinePatientListEntity.DataBean dataEntity : dataEntities) {
			SelectUserModel userModel = new SelectUserModel();
			userModel.setId(dataEntity.getId());
			userModel.setName(dataEntity.getName());
			userModel.setProvince(dataEntity.getProvince());
			userModel.setCity(dataEntity.getCity());
			userModel.setPhone(dataEntity.getPhone());
			userModel.setPapersnum(dataEntity.getPapersnum());
			userModel.setBirth(dataEntity.getBirth());
			userModel.setSex(dataEntity.getSex());
			userModel.setRelation(dataEntity.getRelation());
			userModel.setRelation_name(dataEntity.getRelation_name());
			userModels.add(userModel);
		}
		return userModels;
	}

}
