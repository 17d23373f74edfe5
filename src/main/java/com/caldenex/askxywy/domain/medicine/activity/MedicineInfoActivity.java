/*
 * Shows the leaflet details of one medicine loaded by MedicineDetailPresenter. start puts an id
 * and a name into the intent. onCreate creates the presenter, hands it the intent and binds every
 * view, then calls loadDetail last, because showDetail writes into the fields that initViews
 * fills. The presenter drives the screen through DetailView: showLoading and hideLoading toggle
 * the dialog, and showDetail pours the entity into the views. Each text passes through
 * StringUtil.formatText, section headings are wrapped in 【】 before formatting, and a section whose
 * value is null is hidden rather than left blank.
 */
package com.caldenex.askxywy.domain.medicine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.medicine.presenter.MedicineDetailPresenter;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.MedicineInfo1796Entity;
import com.caldenex.askxywy.util.StringUtil;

/**
 * 药品详情
 */

public class MedicineInfoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, MedicineDetailPresenter.DetailView {

    private RelativeLayout titleBack;
    private TextView titleText;
    /**
     * Body views. Each one from nameCommonText down has a matching heading view in the second
     * group; name and company have none.
     */
    private TextView nameText;
    private TextView nameCompanyText;
    private TextView nameCommonText;
    private TextView efficacyText;
    private TextView useageText;
    private TextView dosagesText;
    private TextView reactionText;
    private TextView tabooText;
    private TextView attentionsText;
    private TextView elementsText;
    private TextView charactersText;
    private TextView womanText;
    private TextView childrenText;
    private TextView oldmanText;
    private TextView druginterationText;
    private TextView pharmacologyText;
    private TextView overdoseText;
    private TextView pharmacokineticsText;
    private TextView storageText;
    /**
     * Heading views, one for each body view from nameCommonText to storageText and in the same
     * order; their text comes from the data's *_name values.
     */
    private TextView nameCommonNameText;
    private TextView efficacyNameText;
    private TextView useageNameText;
    private TextView dosagesNameText;
    private TextView reactionNameText;
    private TextView tabooNameText;
    private TextView attentionsNameText;
    private TextView elementsNameText;
    private TextView charactersNameText;
    private TextView womanNameText;
    private TextView childrenNameText;
    private TextView oldmanNameText;
    private TextView druginterationNameText;
    private TextView pharmacologyNameText;
    private TextView overdoseNameText;
    private TextView pharmacokineticsNameText;
    private TextView storageNameText;
    private ImageView imageView;
    /**
     * Parent of imageView, hidden as a whole when there is no image, so no empty image area stays
     * on screen.
     */
    private FrameLayout imageFrame;

    /**
     * Neither extra is read in this class. presenter.readIntent receives the whole intent, and
     * getName later supplies the title.
     */
    static public void start(Context context, String id, String name) {
        Intent intent = new Intent();

        intent.setClass(context, MedicineInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);

        context.startActivity(intent);
    }

    private MedicineDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_medicine_info);

        // The light status bar flag needs API 23. From that level on, the bar is white with dark
        // icons and content is laid out beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The presenter must exist before readIntent. initViews must finish before loadDetail, so
        // that showDetail never meets a field that has not been bound.
        this.presenter = new MedicineDetailPresenter(this, this);
        readIntent();
        initViews();
        setListeners();
        this.presenter.loadDetail();
    }

    private void readIntent() {
        presenter.readIntent(getIntent());
    }

    /**
     * Assigns the statistics page key to a field this class inherits rather than declares.
     */
    @Override
    public void setStatistical() {
//        统计
        statistical = "p_ypzs_drug_instruction";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        // Only the back area is registered with this listener in setListeners, so this is the
        // single click path; closing is left to the presenter.
        if (v.getId() == R.id.title_back) {
            this.presenter.close();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.zhongxi_layout) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
            }
            return true;
        }

        return false;
    }

    public void initViews() {

        titleBack = (RelativeLayout) findViewById(R.id.title_back);
        titleText = (TextView) findViewById(R.id.title_text);

        // With no name from the intent, the title keeps the layout's text. showDetail never
        // changes the title afterwards.
        if (presenter.getName() != null) {
            titleText.setText(presenter.getName());
        }


        // Each id pairs one body view with the getter of the same name used in showDetail; the
        // dosage view alone uses the id dosages_str.
        nameText = (TextView) findViewById(R.id.name);
        nameCompanyText = (TextView) findViewById(R.id.nameCompany);
        nameCommonText = (TextView) findViewById(R.id.nameCommon);
        efficacyText = (TextView) findViewById(R.id.efficacy);
        useageText = (TextView) findViewById(R.id.useage);
        dosagesText = (TextView) findViewById(R.id.dosages_str);
        reactionText = (TextView) findViewById(R.id.reaction);
        tabooText = (TextView) findViewById(R.id.taboo);
        attentionsText = (TextView) findViewById(R.id.attentions);
        elementsText = (TextView) findViewById(R.id.elements);
        charactersText = (TextView) findViewById(R.id.characters);
        womanText = (TextView) findViewById(R.id.woman);
        childrenText = (TextView) findViewById(R.id.children);
        oldmanText = (TextView) findViewById(R.id.oldman);
        druginterationText = (TextView) findViewById(R.id.druginteration);
        pharmacologyText = (TextView) findViewById(R.id.pharmacology);
        overdoseText = (TextView) findViewById(R.id.overdose);
        pharmacokineticsText = (TextView) findViewById(R.id.pharmacokinetics);
        storageText = (TextView) findViewById(R.id.storage);
        // The heading ids are the body ids with _name appended, matching the *_name getters of the
        // loaded data.
        nameCommonNameText = (TextView) findViewById(R.id.nameCommon_name);
        efficacyNameText = (TextView) findViewById(R.id.efficacy_name);
        useageNameText = (TextView) findViewById(R.id.useage_name);
        dosagesNameText = (TextView) findViewById(R.id.dosages_str_name);
        reactionNameText = (TextView) findViewById(R.id.reaction_name);
        tabooNameText = (TextView) findViewById(R.id.taboo_name);
        attentionsNameText = (TextView) findViewById(R.id.attentions_name);
        elementsNameText = (TextView) findViewById(R.id.elements_name);
        charactersNameText = (TextView) findViewById(R.id.characters_name);
        womanNameText = (TextView) findViewById(R.id.woman_name);
        childrenNameText = (TextView) findViewById(R.id.children_name);
        oldmanNameText = (TextView) findViewById(R.id.oldman_name);
        druginterationNameText = (TextView) findViewById(R.id.druginteration_name);
        pharmacologyNameText = (TextView) findViewById(R.id.pharmacology_name);
        overdoseNameText = (TextView) findViewById(R.id.overdose_name);
        pharmacokineticsNameText = (TextView) findViewById(R.id.pharmacokinetics_name);
        storageNameText = (TextView) findViewById(R.id.storage_name);
        imageView = (ImageView) findViewById(R.id.img);
        imageFrame = (FrameLayout) findViewById(R.id.img_frame);
    }

    public void setListeners() {
        titleBack.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Receives the loaded entity from the presenter, which may be null. Each block checks the
     * chain from entity down, so a null entity or null data hides the image frame and every
     * section and clears name and company. Besides the image, it touches only the 19 body views
     * and the 17 heading views.
     */
    @Override
    public void showDetail(MedicineInfo1796Entity entity) {

        // The image needs a non-null value with at least one character. Otherwise the whole frame,
        // not just the ImageView, is set to GONE.
        if (entity != null && entity.getData() != null && entity.getData().getImagesMain() != null && entity.getData().getImagesMain().length() >0) {
            ImageDisplayHelper.getInstance().displayPlain(entity.getData().getImagesMain(), imageView);
        } else {
            imageFrame.setVisibility(View.GONE);
        }

        // Name and company are cleared rather than hidden, so their views keep their place without
        // data; every later section is hidden with GONE instead.
        if (entity != null && entity.getData() != null && entity.getData().getName() != null) {
            nameText.setText(StringUtil.formatText(entity.getData().getName()));
        } else {
            nameText.setText("");
        }

        // The company line follows the same clearing rule as the name: any non-null value is
        // formatted and shown, and null leaves it blank but visible.
        if (entity != null && entity.getData() != null && entity.getData().getNameCompany() != null) {
            nameCompanyText.setText(StringUtil.formatText(entity.getData().getNameCompany()));
        } else {
            nameCompanyText.setText("");
        }

        // From here on, each body section shows its formatted text when its value is non-null and
        // is hidden otherwise. A value with no characters still counts as present and is set as
        // text.
        if (entity != null && entity.getData() != null && entity.getData().getNameCommon() != null) {
            nameCommonText.setText(StringUtil.formatText(entity.getData().getNameCommon()));
        } else {
            // Views are only ever hidden in this method and never set back to VISIBLE. If
            // showDetail runs again with the field now present, the text is filled in but the view
            // stays hidden.
            nameCommonText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getEfficacy() != null) {
            efficacyText.setText(StringUtil.formatText(entity.getData().getEfficacy()));
        } else {
            efficacyText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getUseage() != null) {
            useageText.setText(StringUtil.formatText(entity.getData().getUseage()));
        } else {
            useageText.setVisibility(View.GONE);
        }

        // The dosage body is read from getDosages_str and written to the view bound to
        // R.id.dosages_str.
        if (entity != null && entity.getData() != null && entity.getData().getDosages_str() != null) {
            dosagesText.setText(StringUtil.formatText(entity.getData().getDosages_str()));
        } else {
            dosagesText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getReaction() != null) {
            reactionText.setText(StringUtil.formatText(entity.getData().getReaction()));
        } else {
            reactionText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getTaboo() != null) {
            tabooText.setText(StringUtil.formatText(entity.getData().getTaboo()));
        } else {
            tabooText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getAttentions() != null) {
            attentionsText.setText(StringUtil.formatText(entity.getData().getAttentions()));
        } else {
            attentionsText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getElements() != null) {
            elementsText.setText(StringUtil.formatText(entity.getData().getElements()));
        } else {
            elementsText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getCharacters() != null) {
            charactersText.setText(StringUtil.formatText(entity.getData().getCharacters()));
        } else {
            charactersText.setVisibility(View.GONE);
        }

        // The woman, children and oldman sections follow the same rule. Each hides only its own
        // body view and leaves its heading to the matching _name block below.
        if (entity != null && entity.getData() != null && entity.getData().getWoman() != null) {
            womanText.setText(StringUtil.formatText(entity.getData().getWoman()));
        } else {
            womanText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getChildren() != null) {
            childrenText.setText(StringUtil.formatText(entity.getData().getChildren()));
        } else {
            childrenText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getOldman() != null) {
            oldmanText.setText(StringUtil.formatText(entity.getData().getOldman()));
        } else {
            oldmanText.setVisibility(View.GONE);
        }

        // Each block re-checks entity and getData() on its own, so a section can be reordered or
        // removed without affecting the checks of its neighbours.
        if (entity != null && entity.getData() != null && entity.getData().getDruginteration() != null) {
            druginterationText.setText(StringUtil.formatText(entity.getData().getDruginteration()));
        } else {
            druginterationText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getPharmacology() != null) {
            pharmacologyText.setText(StringUtil.formatText(entity.getData().getPharmacology()));
        } else {
            pharmacologyText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getOverdose() != null) {
            overdoseText.setText(StringUtil.formatText(entity.getData().getOverdose()));
        } else {
            overdoseText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getPharmacokinetics() != null) {
            pharmacokineticsText.setText(StringUtil.formatText(entity.getData().getPharmacokinetics()));
        } else {
            pharmacokineticsText.setVisibility(View.GONE);
        }

        // Last body section; the headings that follow are handled in the same order as the bodies.
        if (entity != null && entity.getData() != null && entity.getData().getStorage() != null) {
            storageText.setText(StringUtil.formatText(entity.getData().getStorage()));
        } else {
            storageText.setVisibility(View.GONE);
        }

        // Headings add the brackets before formatting, so a label X becomes formatText("【X】"). A
        // null label hides the heading, leaving no empty bracket pair. Body and heading are
        // checked separately, so one may show while the other is hidden.
        if (entity != null && entity.getData() != null && entity.getData().getNameCommon_name() != null) {
            nameCommonNameText.setText(StringUtil.formatText("【" + entity.getData().getNameCommon_name() + "】"));
        } else {
            nameCommonNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getEfficacy_name() != null) {
            efficacyNameText.setText(StringUtil.formatText("【" + entity.getData().getEfficacy_name() + "】"));
        } else {
            efficacyNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getUseage_name() != null) {
            useageNameText.setText(StringUtil.formatText("【" + entity.getData().getUseage_name() + "】"));
        } else {
            useageNameText.setVisibility(View.GONE);
        }

        // The dosage heading reads getDosages_str_name into the view bound to
        // R.id.dosages_str_name.
        if (entity != null && entity.getData() != null && entity.getData().getDosages_str_name() != null) {
            dosagesNameText.setText(StringUtil.formatText("【" + entity.getData().getDosages_str_name() + "】"));
        } else {
            dosagesNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getReaction_name() != null) {
            reactionNameText.setText(StringUtil.formatText("【" + entity.getData().getReaction_name() + "】"));
        } else {
            reactionNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getTaboo_name() != null) {
            tabooNameText.setText(StringUtil.formatText("【" + entity.getData().getTaboo_name() + "】"));
        } else {
            tabooNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getAttentions_name() != null) {
            attentionsNameText.setText(StringUtil.formatText("【" + entity.getData().getAttentions_name() + "】"));
        } else {
            attentionsNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getElements_name() != null) {
            elementsNameText.setText(StringUtil.formatText("【" + entity.getData().getElements_name() + "】"));
        } else {
            elementsNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getCharacters_name() != null) {
            charactersNameText.setText(StringUtil.formatText("【" + entity.getData().getCharacters_name() + "】"));
        } else {
            charactersNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getWoman_name() != null) {
            womanNameText.setText(StringUtil.formatText("【" + entity.getData().getWoman_name() + "】"));
        } else {
            womanNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getChildren_name() != null) {
            childrenNameText.setText(StringUtil.formatText("【" + entity.getData().getChildren_name() + "】"));
        } else {
            childrenNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getOldman_name() != null) {
            oldmanNameText.setText(StringUtil.formatText("【" + entity.getData().getOldman_name() + "】"));
        } else {
            oldmanNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getDruginteration_name() != null) {
            druginterationNameText.setText(StringUtil.formatText("【" + entity.getData().getDruginteration_name() + "】"));
        } else {
            druginterationNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getPharmacology_name() != null) {
            pharmacologyNameText.setText(StringUtil.formatText("【" + entity.getData().getPharmacology_name() + "】"));
        } else {
            pharmacologyNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getOverdose_name() != null) {
            overdoseNameText.setText(StringUtil.formatText("【" + entity.getData().getOverdose_name() + "】"));
        } else {
            overdoseNameText.setVisibility(View.GONE);
        }

        if (entity != null && entity.getData() != null && entity.getData().getPharmacokinetics_name() != null) {
            pharmacokineticsNameText.setText(StringUtil.formatText("【" + entity.getData().getPharmacokinetics_name() + "】"));
        } else {
            pharmacokineticsNameText.setVisibility(View.GONE);
        }

        // Last heading. Like the others, it is hidden when its label is null, even if the storage
        // body above was shown.
        if (entity != null && entity.getData() != null && entity.getData().getStorage_name() != null) {
            storageNameText.setText(StringUtil.formatText("【" + entity.getData().getStorage_name() + "】"));
        } else {
            storageNameText.setVisibility(View.GONE);
        }
    }


}
