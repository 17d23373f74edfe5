/*
 * Two-pane symptom browser: a body-part list on one side and the symptoms for the chosen part on
 * the other. partNames and partCodes are parallel lists of 16 entries, so an index picks both a
 * label and a code. Intent extras "sex" and "part_pinyin" set the starting part; selectedIndex is
 * its position in partCodes. The back part ("beibu") gets a single local symptom, and every other
 * part starts SymptomAsyncTask. The retry view re-runs loading through RetryClickListener.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.data.DetailAdapter;
import com.caldenex.ask.data.PartAdapter;
import com.caldenex.ask.model.SymptomItem;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SymptomViewActivity extends Activity {

    PartListAdapter partListAdapter;

    PartAdapter     partAdapter;

    DetailAdapter   detailAdapter;

    SymptomTask     symptomTask;

    /**
     * Code of the part shown first; the default "quanshen" is index 0 in partCodes.
     */
    String          partPinyin    = "quanshen";

    List            partNames;
    List            partCodes;

    ListView        partList;
    ListView        detailList;

    /**
     * Index into partNames and partCodes; indexOf returns -1 for a code that is not in the list.
     */
    int             selectedIndex = 0;

    List            symptomItems;

    View            loadingView;
    View            retryView;

    String          sex           = "";
    /**
     * True only when the starting part is "xiongbu" or "shengzhibuwei".
     */
    boolean isChestOrSpine = false;// 是否为胸部（xiongbu）或泌尿生殖（shengzhibuwei）部位

    /**
     * Builds the back part's symptom list locally instead of loading it, so loadingView is hidden
     * at once and no task is started.
     */
    final void showBackPartSymptoms() {
        loadingView.setVisibility(View.GONE);

        // Replaces any earlier list, so the detail list shows exactly one item, id "120", with
        // empty image, description and pinyin.
        symptomItems = new ArrayList();

        // 背痛
        // 120
        SymptomItem item = new SymptomItem();
        item.setId("120");
        item.setName("背痛");
        item.setImageUrl("");
        item.setDescription("");
        item.setPinyin("");
        symptomItems.add(item);

        detailList.setVisibility(View.VISIBLE);
        DetailListAdapter listAdapter = new DetailListAdapter(this);
        detailList.setAdapter(listAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sympview);

        ImageView back = (ImageView) findViewById(R.id.back_img);
        back.setImageResource(R.drawable.back);

        new ImageLoader(this, R.id.back_img);
        new TitleBar(this, R.id.title_tv, "症状自查");
        new BackButtonBinder(this, R.id.back);

        // The order here must match partCodes entry for entry; reordering one list without the
        // other pairs labels with the wrong codes.
        partNames = new ArrayList();
        partNames.add("全身症状");
        partNames.add("皮肤");
        partNames.add("头部");
        partNames.add("眼部");
        partNames.add("耳部");
        partNames.add("鼻部");
        partNames.add("口部");
        partNames.add("颈部");
        partNames.add("胸部");
        partNames.add("背部");
        partNames.add("腰部");
        partNames.add("上肢");
        partNames.add("腹部");
        partNames.add("泌尿生殖");
        partNames.add("肛肠");
        partNames.add("下肢");

        partCodes = new ArrayList();
        partCodes.add("quanshen");
        partCodes.add("pifu");
        partCodes.add("toubu");
        partCodes.add("yan");
        partCodes.add("er");
        partCodes.add("bi");
        partCodes.add("kou");
        partCodes.add("jingbu");
        partCodes.add("xiongbu");
        partCodes.add("beibu");
        partCodes.add("yaobu");
        partCodes.add("shangzhi");
        partCodes.add("fubu");
        partCodes.add("shengzhibuwei");
        partCodes.add("paixiebuwei");
        partCodes.add("xiazhi");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // Takes whatever the extra holds, which is null when "sex" is absent from a non-null
            // bundle.
            sex = bundle.getString("sex");

            if (bundle.getString("part_pinyin") != null) {
                this.partPinyin = bundle.getString("part_pinyin");
                if (partPinyin.equals("xiongbu") || partPinyin.equals("shengzhibuwei")) {
                    isChestOrSpine = true;
                }
                // For example, "fubu" gives index 12, which is the label "腹部".
                selectedIndex = partCodes.indexOf(partPinyin);
            }

        }

        partAdapter = new PartAdapter(this);

        detailAdapter = new DetailAdapter(this);

        loadingView = findViewById(R.id.bar_active);
        retryView = findViewById(R.id.tv_no_retry);

        partList = (ListView) findViewById(R.id.partList);
        detailList = (ListView) findViewById(R.id.detailList);

        partList.setOnItemClickListener(new PartItemClickListener(this));
        detailList.setOnItemClickListener(new DetailItemClickListener(this));

        partListAdapter = new PartListAdapter(this);
        partList.setAdapter(partListAdapter);
        // Scrolls the part list so the starting part is visible.
        partList.setSelection(selectedIndex);

        loadingView.setVisibility(View.VISIBLE);

        // Only "beibu" avoids the network task; every other code goes to SymptomAsyncTask.
        if (partPinyin.equals("beibu")) {
            showBackPartSymptoms();

        } else {

            new SymptomAsyncTask(this).execute(new String[] { "" });

        }

        retryView.setOnClickListener(new RetryClickListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
