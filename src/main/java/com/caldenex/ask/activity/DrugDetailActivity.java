/*
 * Shows one drug's details and, below them, a list of related questions. onCreate wires the views
 * and starts DrugLoadTask. showDrugDetail fills the page from the DrugModel, hiding each section
 * that has no text. startRelatedLoad runs RelatedLoadTask with the drug's name to fill the related
 * list through the shared QuestionLoader and RelatedAdapter. A refresh tap or the server-error
 * retry callback starts a new load task with the drug id, and onDestroy cancels any task still
 * running. trackParams collects what was viewed between onResume and onPause for StatHelper.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.adapter.RelatedAdapter;
import com.caldenex.ask.model.DrugModel;
import com.caldenex.ask.model.QuestionLoader;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.DisplayUtil;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.BottomScrollView;
import com.caldenex.ask.view.MyListViewForScroll;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.stat.StatHelper;

public class DrugDetailActivity extends Activity implements View.OnClickListener, ViewServerError.StartAsyTask {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drug_detail_activity);
        new TitleBar(this, R.id.title, "药品详情");
        new BackButtonBinder(this, R.id.left_btn);
        // loadingView, refreshButton and contentView switch between the loading, failed and loaded
        // states; only refreshButton gets a click listener here.
        loadingView = findViewById(R.id.loading);
        refreshButton = findViewById(R.id.refresh);
        contentView = findViewById(R.id.content);
        refreshButton.setOnClickListener(this);

        expandText = (TextView) findViewById(R.id.expand_text);
        findViewById(R.id.expand_hint).setOnClickListener(this);
        arrowIcon = (ImageView) findViewById(R.id.expand_icon);
        expandPanel = findViewById(R.id.indication_panel);
        bottomBar = findViewById(R.id.bottom_bar);
        nameView = (TextView) findViewById(R.id.drug_name);
        priceView = (TextView) findViewById(R.id.price);
        efficacyView = (TextView) findViewById(R.id.efficacy);
        indicationView = (TextView) findViewById(R.id.indication);
        dosageView = (TextView) findViewById(R.id.dosage);
        sideEffectView = (TextView) findViewById(R.id.side_effect);
        contraindicationView = (TextView) findViewById(R.id.contraindication);
        precautionView = (TextView) findViewById(R.id.precaution);
        summaryView = (TextView) findViewById(R.id.summary);
        storageView = (TextView) findViewById(R.id.storage);
        interactionView = (TextView) findViewById(R.id.drug_interaction);
        brandView = (TextView) findViewById(R.id.ingredient);
        tabooView = (TextView) findViewById(R.id.taboo);
        hintView = (TextView) findViewById(R.id.hint);
        relatedList = (MyListViewForScroll) findViewById(R.id.related_list);
        relatedList.setOnItemClickListener(new RelatedItemClickListener(this));
        askDoctorButton = findViewById(R.id.doctor_button);
        askDoctorButton.setOnClickListener(this);

        drugImage = (ImageView) findViewById(R.id.drug_image);
        // The panel starts open, so the toggle label starts as the collapse text with 4 dp of
        // right padding, converted to pixels.
        expandText.setText("收起");
        expandText.setPadding(0, 0, (int) DisplayUtil.dipToPx(this, 4), 0);
        loadMoreLayout = findViewById(R.id.related_loading);
        relatedHintView = (TextView) findViewById(R.id.related_hint_text);
        relatedHintView.setText("上拉加载'相关问题'");
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        loadMoreText = (TextView) findViewById(R.id.loading_hint_text);
        // The related-list footer starts with its progress bar and both texts hidden;
        // startRelatedLoad shows the progress bar and the loading text.
        loadingProgress.setVisibility(View.GONE);
        loadMoreText.setVisibility(View.GONE);
        relatedHintView.setVisibility(View.GONE);

        ((BottomScrollView) findViewById(R.id.scroll)).setOnScrollToBottomListener(new BottomScrollListener(this));
        // drugId is null if the launcher passed no "id"; refresh and retry hand it to the load
        // task.
        drugId = getIntent().getStringExtra("id");
        drugModel = new DrugModel(this);
        relatedModel = new QuestionLoader(this);
        // The loader is given type "3" before the adapter is attached to it.
        relatedModel.type = "3";
        relatedAdapter = new RelatedAdapter(this);
        relatedAdapter.setQuestionLoader(relatedModel);
        relatedList.setAdapter(relatedAdapter);

        serverErrorView = new ViewServerError(this);
        serverErrorView.setCallback(this);

        // The first load is executed with an empty argument, while refresh and retry pass drugId.
        loadTask = new DrugLoadTask(this);
        loadTask.execute("");
        // relatedTask is created but not executed here, so onDestroy always has a non-null task to
        // check. startRelatedLoad replaces it with a fresh task because an AsyncTask instance can
        // run only once.
        relatedTask = new RelatedLoadTask(this);
    }

    protected View loadMoreLayout = null;
    TextView relatedHintView = null;
    ProgressBar loadingProgress = null;
    View loadingView, bottomBar, refreshButton, contentView;
    TextView nameView, priceView, efficacyView, indicationView, dosageView, sideEffectView,
            contraindicationView, precautionView, storageView, interactionView, brandView,
            tabooView, hintView, summaryView;
    ImageView drugImage;
    private View expandPanel, askDoctorButton;
    private TextView expandText;
    TextView loadMoreText;
    private ImageView arrowIcon;
    /**
     * expanded starts false while the panel is visible; each tap on the toggle updates the views
     * first, then flips it.
     */
    private boolean expanded = false;

    @Override
    public void onClick(View v) {
        // A new DrugLoadTask is made on each refresh because an AsyncTask instance cannot be
        // executed twice.
        if (v.getId() == R.id.refresh) {
            loadingView.setVisibility(View.VISIBLE);
            loadTask = new DrugLoadTask(this);
            loadTask.execute(drugId);
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.expand_hint) {
            // With expanded true, the panel is reopened and the label becomes the collapse text
            // with an up arrow. With it false, the panel is hidden and the label becomes the
            // details text with a down arrow. So the first tap hides the panel.
            if (expanded) {
                StatService.onEvent(this, "commonDrugs", "二级症状-药品点击-收起");
                expandPanel.setVisibility(View.VISIBLE);
                expandText.setText("收起");
                expandText.setPadding(0, 0, (int) DisplayUtil.dipToPx(this, 4), 0);
                arrowIcon.setImageResource(R.drawable.up_arrow);
            } else {
                StatService.onEvent(this, "commonDrugs", "二级症状-药品点击");
                expandPanel.setVisibility(View.GONE);
                expandText.setPadding(0, 0, (int) DisplayUtil.dipToPx(this, 4), 0);
                expandText.setText("详情");
                arrowIcon.setImageResource(R.drawable.down_arrow);
            }
            expanded = !expanded;
        } else if (v.getId() == R.id.doctor_button) {
            StatService.onEvent(this, "commonDrugs", "二级症状-药品点击-快速问医生");
            Intent intent = new Intent();
            intent.setClass(this, AskQuestionActivity.class);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a task in the RUNNING state is cancelled; one still PENDING or already FINISHED is
        // left alone. cancel(true) may interrupt the worker thread.
        if (loadTask.getStatus() == AsyncTask.Status.RUNNING)
            loadTask.cancel(true);
        if (relatedTask.getStatus() == AsyncTask.Status.RUNNING)
            relatedTask.cancel(true);
    }

    /**
     * showDrugDetail reads every displayed value from this model.
     */
    DrugModel drugModel;

    // 将药品信息填充到界面
    static void showDrugDetail(DrugDetailActivity activity) {
        // The image is loaded only for a non-empty URL; otherwise drugImage keeps its layout
        // image.
        String imageUrl = activity.drugModel.getImageUrl();
        if (imageUrl != null && !imageUrl.equals("")) {
            activity.imageLoader.displayImage(imageUrl, activity.drugImage);
        }
        String name = activity.drugModel.getName();
        activity.drugModel.getCommonName();
        String efficacy = activity.drugModel.getEfficacy();
        String indication = activity.drugModel.getIndication();
        String dosage = activity.drugModel.getDosage();
        String sideEffect = activity.drugModel.getSideEffect();
        String contraindication = activity.drugModel.getContraindication();
        String precaution = activity.drugModel.getPrecaution();
        String price = activity.drugModel.getPrice();
        String storage = activity.drugModel.getStorage();
        String taboo = activity.drugModel.getTaboo();
        String brand = activity.drugModel.getBrand();
        String interaction = activity.drugModel.getInteraction();
        String hint = activity.drugModel.getHint();
        // price must be non-null here. An empty price and "0" both show the no-price text, while
        // for example "12.5" shows as ¥12.5.
        if (!price.equals("") && !price.equals("0")) {
            activity.priceView.setText("¥" + price);
        } else {
            activity.priceView.setText("暂无");
        }
        // A null or empty name leaves the name view as it was.
        if (name != null && !name.equals("")) {
            activity.nameView.setText(name);
        }
        // Each section passes its own type constant, so setSectionText can also hide the matching
        // title when the text is missing.
        activity.setSectionText(activity.efficacyView, efficacy, activity.typeIngredient);
        activity.setSectionText(activity.indicationView, indication, activity.typeIndication);
        activity.setSectionText(activity.dosageView, dosage, activity.typeDosage);
        activity.setSectionText(activity.sideEffectView, sideEffect, activity.typeSideEffect);
        activity.setSectionText(activity.contraindicationView, contraindication, activity.typeContraindication);
        activity.setSectionText(activity.precautionView, precaution, activity.typeUsage);
        activity.setSectionText(activity.tabooView, taboo, activity.typeTaboo);
        activity.setSectionText(activity.interactionView, interaction, activity.typeInteraction);
        activity.setSectionText(activity.storageView, storage, activity.typeStorage);
        activity.setSectionText(activity.summaryView, storage, activity.typeSummary);
        activity.setSectionText(activity.hintView, hint, activity.typeHint);
        // brand must be non-null and is compared with the literal "null" as well as with empty.
        // Only when a brand is shown are name, efficacy and status=1 added to trackParams, to be
        // reported at the next onPause.
        if (!brand.equals("") && !brand.equals("null")) {
            activity.brandView.setText(brand);
            activity.trackParams = activity.trackParams + "&药品名称=" + activity.drugModel.getName() + "&主治功效="
                    + activity.drugModel.getEfficacy() + "&status=1";
        } else {
            activity.brandView.setVisibility(View.GONE);
        }
    }

    /**
     * The field initializer runs at construction, so the loader reference is ready before onCreate
     * or showDrugDetail use it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * A section counts as empty when content is null or, after trimming, is "" or the text "null".
     * Then both the text view and a second view chosen by type are hidden; for example, a dosage
     * of "  " hides dosageView and dosage_title. The interaction type selects interactionView
     * itself rather than a separate title.
     */
    final void setSectionText(TextView textView, String content, int type) {
        if (content == null || content.trim().equals("") || content.trim().equals("null")) {
            textView.setVisibility(View.GONE);
            View view = null;
            switch (type) {
                case typeIndication:
                    view = findViewById(R.id.indication_title);
                    break;
                case typeDosage:
                    view = findViewById(R.id.dosage_title);
                    break;
                case typeStorage:
                    view = findViewById(R.id.storage_title);
                    break;
                case typeSideEffect:
                    view = findViewById(R.id.side_effect_title);
                    break;
                case typeUsage:
                    view = findViewById(R.id.usage_title);
                    break;
                case typeContraindication:
                    view = findViewById(R.id.contraindication_title);
                    break;
                case typeTaboo:
                    view = findViewById(R.id.taboo_title);
                    break;
                case typeIngredient:
                    view = findViewById(R.id.ingredient_title);
                    break;
                case typeHint:
                    view = findViewById(R.id.hint_title);
                    break;
                case typeSummary:
                    view = findViewById(R.id.summary_title);
                    break;
                case typeInteraction:
                    view = interactionView;
                    break;
                default:
            }
            view.setVisibility(View.GONE);
        } else
            textView.setText(content);
    }

    /**
     * Type codes used as switch labels in setSectionText. Being final fields with constant
     * initializers makes them constant variables, which is what lets them appear in case labels.
     */
    final int typeIndication = 0, typeDosage = 1, typeSideEffect = 2,
            typeContraindication = 3, typeUsage = 4, typeStorage = 5, typeInteraction = 7,
            typeIngredient = 8, typeTaboo = 9, typeHint = 10, typeSummary = 11;

    String drugId;
    DrugLoadTask loadTask;
    RelatedLoadTask relatedTask;
    QuestionLoader relatedModel;
    RelatedAdapter relatedAdapter;
    MyListViewForScroll relatedList;
    /**
     * Reset to "" on each onResume and sent on each onPause, so it holds only the current visit's
     * drug fields.
     */
    String trackParams = "";
    ViewServerError serverErrorView;

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        MyApplication.getInstance();
        // The location parameters are prefixed to this visit's tracking string for the page-end
        // record.
        StatHelper.recordPageEnd(MyApplication.getLocationParams() + trackParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatHelper.recordPageStart(this);
        trackParams = "";
    }

    @Override
    public final void retry() {
        loadingView.setVisibility(View.VISIBLE);
        loadTask = new DrugLoadTask(this);
        loadTask.execute(drugId);
    }

    // 显示加载状态，并按药品名加载相关问题
    static void startRelatedLoad(DrugDetailActivity activity) {
        // The pull-up hint is hidden while the progress bar and loading text are shown. The query
        // is drugModel's name, so the drug needs to be loaded first for a meaningful search.
        activity.relatedHintView.setVisibility(View.GONE);
        activity.loadingProgress.setVisibility(View.VISIBLE);
        activity.loadMoreText.setVisibility(View.VISIBLE);
        activity.relatedTask = new RelatedLoadTask(activity);
        activity.relatedTask.execute(activity.drugModel.getName());
    }

    boolean pendingFlag;

}
