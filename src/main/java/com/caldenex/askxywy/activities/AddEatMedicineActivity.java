/*
 * Lets the user pick or type the name of the person taking medicine and returns it to the caller
 * as an activity result. On create it reads names cached in shared preferences and queries the
 * server list, then merges new contact names into the cache. It then shows either a single
 * free-text box, or a second box plus one tappable tag per known name. A tapped tag or a valid
 * typed name is returned with result code 1000; a typed name is also sent to the server, and the
 * save callback adds it to the cache.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.StringUtil;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.model.entity.UserAddressInfoEntity;
import com.caldenex.askxywy.views.AutoWrapView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description :添加服药人界面
 */
public class AddEatMedicineActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.add_eat_medicine_edit)
    EditText addEatMedicineEdit;
    @Bind(R.id.add_eat_medicine_autoview)
    AutoWrapView addEatMedicineAutoview;
    @Bind(R.id.add_eat_medicine_ll)
    LinearLayout addEatMedicineLl;
    @Bind(R.id.add_eat_medicine_title)
    TitleViewWithBack addEatMedicineTitle;
    @Bind(R.id.add_eat_medicine_edit_nodata)
    EditText addEatMedicineEditNodata;
    @Bind(R.id.eat_medicine_ll)
    LinearLayout eatMedicineLl;

    /**
     * Names shown as tags; it stays empty until the query callback copies the cached set into it,
     * and its emptiness decides which edit box is shown and read.
     */
    private List<String> savedNames = new ArrayList<>();
    private QueryPersonCallback personQueryCallback;
    private SavePersonCallback personSaveCallback;
    /**
     * Last chosen or typed name; the save callback reads it when the server answers, after the
     * activity may already have finished.
     */
    public String medicineName;
    private Set<String> personSet = new HashSet<>();
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_eat_medicine);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The screen replies with result code 1000 as well, which the caller receives in its result
     * handler.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddEatMedicineActivity.class);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Replaces the loading state: with at least one saved name the second edit box and the tag
     * container are shown and the first box hidden, and with none only the first box is shown.
     */
    private void updateViews() {
        showSuccessView();
        eatMedicineLl.setVisibility(View.VISIBLE);
        if (!savedNames.isEmpty()) {
            addEatMedicineEdit.setVisibility(View.GONE);
            addEatMedicineEditNodata.setVisibility(View.VISIBLE);
            addEatMedicineLl.setVisibility(View.VISIBLE);
        } else {
            addEatMedicineEdit.setVisibility(View.VISIBLE);
            addEatMedicineEditNodata.setVisibility(View.GONE);
            addEatMedicineLl.setVisibility(View.GONE);
        }
        addTagViews();
    }

    private void initView() {
        showLoadingView();
        // 标题栏设置按钮样式
        addEatMedicineTitle.setTitleText("服药人");
        addEatMedicineTitle.setRightBtnText("完成");
        // 读取本地存储的服药人姓名
        prefs = getSharedPreferences("eat_medicine_person", Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so it is copied into a new
        // HashSet before any names are added to it.
        personSet = prefs.getStringSet("person_set", new HashSet<String>());//取得String类型的set
        personSet = new HashSet<>(personSet);
        prefsEditor = prefs.edit();
        personQueryCallback = new QueryPersonCallback();
        personSaveCallback = new SavePersonCallback();
        XywyApi.getUserAddressList(personQueryCallback, false);
        addEatMedicineTitle.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onBackClick() {
                finish();
                return true;
            }

            @Override
            public boolean onTitleClick() {
                return false;
            }

            @Override
            public boolean onRightIconClick() {
                return false;
            }

            @Override
            public boolean onRightBtnClick() {
                // Reads whichever edit box updateViews made visible: the second box when tags
                // exist, the first otherwise.
                if (!savedNames.isEmpty()) {
                    medicineName = addEatMedicineEditNodata.getText().toString().trim();
                } else {
                    medicineName = addEatMedicineEdit.getText().toString().trim();
                }
                // Example: an empty or all-space entry trims to "" and shows the enter-a-name
                // toast; an entry failing the Chinese-or-English check shows the other toast; in
                // both cases the screen stays open.
                if (!TextUtils.isEmpty(medicineName)) {
                    if (!StringUtil.isChineseOrEnglish(medicineName)) {
                        ToastHelper.showLong(AddEatMedicineActivity.this, "请输入中英文");
                    } else {
                        // The save request is fired and the screen finishes at once without
                        // waiting; the name reaches the local cache only when the save callback
                        // runs.
                        XywyApi.addUserAddress(medicineName, personSaveCallback, false);
                        Intent intent = new Intent();
                        intent.putExtra("eatmMedicineName", medicineName);
                        setResult(1000, intent);
                        finish();
                    }
                } else {
                    ToastHelper.showLong(AddEatMedicineActivity.this, "请输入服药人姓名~");
                }
                return true;
            }
        });

        addEatMedicineEdit.setOnClickListener(this);
        addEatMedicineEditNodata.setOnClickListener(this);
    }

    /**
     * Adds one rounded tag per saved name with 10 px margins on every side; names come from a
     * HashSet copy, so tag order is not the order names were saved or received.
     */
    public void addTagViews() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        params.rightMargin = 10;
        params.topMargin = 10;
        params.bottomMargin = 10;
        if (savedNames != null && !savedNames.isEmpty()) {
            for (int i = 0; i < savedNames.size(); i++) {
                final TextView textView = new TextView(this);
                textView.setCompoundDrawables(null, null, null, null);
                textView.setPadding(40, 20, 40, 20);
                textView.setText(savedNames.get(i));
                textView.setBackground(getResources().getDrawable(R.drawable.round_rectangle_bg));
                final String name = savedNames.get(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tag returns that name directly, skipping the text checks and
                        // the server save applied to typed names.
                        medicineName = name;
                        Intent intent = new Intent();
                        intent.putExtra("eatmMedicineName", medicineName);
                        setResult(1000, intent);
                        finish();
                        addEatMedicineEdit.setText(name);
                    }
                });
                addEatMedicineAutoview.addView(textView, params);
            }
        }
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onClick(View v) {
        // Both edit boxes are registered with this listener, but every id falls to the default
        // branch and returns, so taps on them do nothing here.
        switch (v.getId()) {
            default:
                return;
        }
    }

    /**
     * Handles the name-list query: on a response that fails the check only cached names are used;
     * on success each contact name missing from the cache is added and the set committed once.
     * Every branch ends in updateViews, so the loading view is always replaced.
     */
    class QueryPersonCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData response) {
            if (!RequestHelper.checkResponse(AddEatMedicineActivity.this, response, false)) {
                if (!personSet.isEmpty()) {
                    savedNames = new ArrayList<>(personSet);
                }
                updateViews();
            } else {
                UserAddressInfoEntity data = (UserAddressInfoEntity) response.getData();
                List<String> newNames = new ArrayList<>();
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    for (int i = 0; i < data.getData().size(); i++) {
                        // Example: cache {A} and server names A, B, B give new names B, B; adding
                        // both to the set leaves {A, B}.
                        if (!personSet.contains(data.getData().get(i).getLinkman())) {
                            newNames.add(data.getData().get(i).getLinkman());
                        }
                    }
                    if (!newNames.isEmpty()) {
                        for (int i = 0; i < newNames.size(); i++) {
                            personSet.add(newNames.get(i));// 将获得的姓名添加到本地
                        }
                        prefsEditor.putStringSet("person_set", personSet);
                        prefsEditor.commit();
                    }
                    if (!personSet.isEmpty()) {
                        savedNames = new ArrayList<>(personSet);
                    }
                    updateViews();
                } else {
                    if (!personSet.isEmpty()) {
                        savedNames = new ArrayList<>(personSet);
                    }
                    updateViews();
                }
            }
        }
    }

    /**
     * Runs on any response to the save request without checking it, adding the current
     * medicineName to the cached set and committing it synchronously.
     */
    class SavePersonCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData response) {
            // 存储服务人姓名到本地
            personSet.add(medicineName);
            prefsEditor.putStringSet("person_set", personSet);
            prefsEditor.commit();

        }
    }

}
