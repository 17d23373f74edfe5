/*
 * Collects a paid question for one doctor: the doctor's details come from the launching intent,
 * the user types a description and may attach photos, and submitting uploads everything and passes
 * the returned question id to the payment flow. readIntent runs before setContentView and
 * initViews, so inquiryParams is filled before the header views are populated. PhotoPanel holds
 * the selected photos; its picker results come back through onActivityResult with the typeOne to
 * typeThree request codes, and also through onPhotosChanged, and both paths refresh whether the
 * empty placeholder or the photo grid is shown.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.FamilyDoctorCardActivity;
import com.caldenex.askxywy.domain.askquestion.control.PayAskController;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.adapter.QuestionPictureAdapter;
import com.caldenex.askxywy.domain.reward.picker.PhotoPanel;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.model.entity.FamilyDoctorCardEntity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.datarequest.json.JsonUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.oauth.account2.UserManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PayedInquiryDetailActivity extends BaseActivity implements View.OnClickListener, QuestionPictureAdapter.PhotoChangeListener {

    @Override
    public void setStatistical() {
        statistical = "p_PayQA";
    }

    /**
     * Values for the header and the request, filled once by readIntent; submit sends price and
     * doctorId as strings.
     */
    private class InquiryParams {
        public String name;
        public String photoUrl;
        public String description;
        public int price;
        public int doctorId;
    }

    /**
     * Starts checked; toggleAgreed flips this flag and the checkbox image together, and submit
     * refuses to send while it is false.
     */
    private boolean agreed = true;
    private InquiryParams inquiryParams = new InquiryParams();
    /**
     * Ensures the text-edit analytics event fires only on the first change to the description.
     */
    private boolean hasEditedText = false;
    private LinearLayout emptyPicContainer;

    private RecyclerView picRecyclerView;
    private PhotoPanel picAdapter;

    private EditText editText;
    private ImageView addPicView;
    private ImageView selectImage;

    /**
     * Request codes handed to PhotoPanel for camera, album and preview; onActivityResult
     * dispatches on the same values, so they must stay distinct.
     */
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        setContentView(R.layout.activity_payed_inquiry_detail);
        initViews();
        bindListeners();
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.payed_inquiry_title_back) {
            finish();
        } else if (v.getId() == R.id.payed_inquiry_select) {
            toggleAgreed();
        } else if (v.getId() == R.id.payed_inquiry_submit) {
            AnalyticsTracker.trackEvent(this, "b_PayQA_sub");
            submit();
        } else if (v.getId() == R.id.payed_inquiry_policy_text) {
            AnalyticsTracker.trackEvent(this, "b_PayQA_agree");
            WebActivity.startActivity(this, ServerUrls.payQuesUrl);
        } else if (v.getId() == R.id.payed_inquiry_head_Container) {
            FamilyDoctorCardActivity.start(this, inquiryParams.doctorId, -1, 0);
        } else if (v.getId() == R.id.add_pic_payed_ask) {
            AnalyticsTracker.trackEvent(this, "b_payask_detail_uploadimage");
            picAdapter.showPickerDialog();
        }
    }

    private void toggleAgreed() {
        if (agreed) {
            agreed = false;
            selectImage.setImageResource(R.drawable.payed_inquiry_unselect);
        } else {
            agreed = true;
            selectImage.setImageResource(R.drawable.payed_inquiry_select);
        }
    }

    private void submit() {
        // A user who is not logged in is sent to login, and nothing else is checked or sent.
        if (UserManager.getInstance().getCurrentUser() == null) {
            UrlRouter.openLoginWithTarget(this, "navigator_activity_finish");
            return;
        }
        // The agreement check comes before the description check, so only one toast is shown even
        // when both fail.
        if (!agreed || !isValidDescription(getInquiryText())) {
            if (!agreed)
                ToastUtils.showLong(this, "请勾选同意");
            else if (!isValidDescription(getInquiryText()))
                ToastUtils.showLong(this, "请完善描述");
            return;
        }
        showDialog();

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {
                if (RequestHelper.checkResponse(PayedInquiryDetailActivity.this, baseData, true)) {
                    // The response body is a JSON string, and the question id is read from its
                    // data.qid field; toPay receives that id together with the price taken from
                    // the intent.
                    String res = JsonUtils.optString(JsonUtils.optObject(JsonUtils.parseObject((String) baseData.getData()), "data"), "qid");
                    showSuccessView();
                    PayAskController.toPay(PayedInquiryDetailActivity.this, res, String.valueOf(inquiryParams.price));

                } else {
                    showErrorView();
                }
            }
        };
        List<PhotoInfo> photoInfos = picAdapter.getPhotos();
        HashMap<String, File> files = new HashMap<>();
        // Photos are keyed by position: a first photo goes under imgfile, a second under imgfile1
        // and a third under imgfile2. PhotoPanel is built with 3, and there are three keys.
        String[] key = {"imgfile", "imgfile1", "imgfile2"};
        if (photoInfos != null) {
            for (int i = 0; i < photoInfos.size(); i++) {
                PhotoInfo photo = photoInfos.get(i);
                File value = new File(photo.getPhotoPath());
                files.put(key[i], value);
            }
        }

        XywyApi.askPaidQuestion(String.valueOf(inquiryParams.doctorId), getInquiryText(), String.valueOf(inquiryParams.price), files, callback, null);
    }

    private void initViews() {
        emptyPicContainer = (LinearLayout) findViewById(R.id.ll_add_payed_ask);
        addPicView = (ImageView) findViewById(R.id.add_pic_payed_ask);
        picRecyclerView = (RecyclerView) findViewById(R.id.question_pictures_gridview_payed_ask);

        selectImage = (ImageView) findViewById(R.id.payed_inquiry_select);
        editText = (EditText) findViewById(R.id.payed_inquiry_edit_text);

        if (inquiryParams.name != null && inquiryParams.name.length() != 0)
            ((TextView) findViewById(R.id.payed_inquiry_name)).setText(inquiryParams.name);

        if (inquiryParams.description != null && inquiryParams.description.length() != 0)
            ((TextView) findViewById(R.id.payed_inquiry_des_text)).setText(inquiryParams.description);

        if (inquiryParams.photoUrl != null && inquiryParams.photoUrl.length() != 0) {
            ImageView imageView = (ImageView) findViewById(R.id.payed_inquiry_head_img);
            ImageLoader.getInstance().displayImage(inquiryParams.photoUrl, imageView);
        }

        ((TextView) findViewById(R.id.payed_inquiry_price_text)).setText("￥" + inquiryParams.price);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!hasEditedText) {
                    AnalyticsTracker.trackEvent(PayedInquiryDetailActivity.this, "b_OnVisits_dpt_more");
                    hasEditedText = true;
                }
            }
        });

        // Passes 3 and the three request codes to PhotoPanel, and passes this activity as the
        // PhotoChangeListener that receives onPhotosChanged.
        picAdapter = new PhotoPanel(PayedInquiryDetailActivity.this, null, 3, PayedInquiryDetailActivity.this, typeOne, typeTwo, typeThree);
        picAdapter.setupRecyclerView(picRecyclerView);
    }

    private void readIntent() {
        Intent intent = getIntent();

        // When card data is present, it seeds the name, photo, short intro and price, with the
        // price taken from givepoint.
        FamilyDoctorCardEntity.DataBean data = (FamilyDoctorCardEntity.DataBean) intent.getSerializableExtra("FamilyDoctorCardEntity");
        if (data != null) {
            inquiryParams.name = data.getUserinfo().getUsername();
            inquiryParams.photoUrl = data.getUserinfo().getPhoto();
            inquiryParams.description = data.getUserinfo().getShortinfo();
            inquiryParams.price = data.getGivepoint();
        }

        // These extras are always read last, so when present their values replace anything taken
        // from the card data above; a missing did gives 0.
        if (intent.hasExtra("name"))
            inquiryParams.name = intent.getStringExtra("name");
        if (intent.hasExtra("photo"))
            inquiryParams.photoUrl = intent.getStringExtra("photo");
        if (intent.hasExtra("des"))
            inquiryParams.description = intent.getStringExtra("des");
        // The price keeps the card's givepoint unless a price extra exists, and stays 0 when
        // neither is given.
        inquiryParams.price = intent.getIntExtra("price", inquiryParams.price);
        inquiryParams.doctorId = intent.getIntExtra("did", 0);
    }

    private void bindListeners() {
        findViewById(R.id.payed_inquiry_title_back).setOnClickListener(this);
        findViewById(R.id.payed_inquiry_select).setOnClickListener(this);
        findViewById(R.id.payed_inquiry_submit).setOnClickListener(this);
        findViewById(R.id.payed_inquiry_policy_text).setOnClickListener(this);
        findViewById(R.id.payed_inquiry_head_Container).setOnClickListener(this);
        findViewById(R.id.add_pic_payed_ask).setOnClickListener(this);
    }

    private String getInquiryText() {
        return editText.getText().toString();
    }

    @Override
    public void onPhotosChanged() {
        updatePicVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without an intent are ignored, and the photo area is not
        // refreshed.
        if (data == null)
            return;
        switch (requestCode) {
            case typeOne:
                picAdapter.onCameraResult(resultCode, data);
                updatePicVisibility();
                break;
            case typeTwo:
                picAdapter.onAlbumResult(resultCode, data);
                updatePicVisibility();
                break;
            case typeThree:
                picAdapter.onPreviewResult(resultCode, data);
                updatePicVisibility();
                break;
        }
    }

    private void updatePicVisibility(){
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout, so the area does
        // not change size when switching.
        if (picAdapter.getPhotos().isEmpty()) {
            emptyPicContainer.setVisibility(View.VISIBLE);
            picRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyPicContainer.setVisibility(View.INVISIBLE);
            picRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isValidDescription(String text) {
        // Only the length check decides the result: null and empty text fail, 24 characters fail
        // and 25 characters pass.
        return text != null && text.length() != 0 && text.length() >= 25;
    }
}
