/*
 * Loads the first level of medicine classes and turns each returned entry into a MedicineDesc,
 * with its id as content and its name as title. It then hands the list to the view. readIntent
 * must run before loadFirstLevel: when the intent carries a level id, loadFirstLevel neither shows
 * loading nor sends a request. openNextLevel starts the next-level activity for a chosen id.
 */
package com.caldenex.askxywy.domain.medicine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.medicine.activity.MedicineClassesListNextLevelActivity;
import com.caldenex.askxywy.domain.medicine.model.MedicineDesc;
import com.caldenex.askxywy.model.entity.MedicineClassesFirstLevel1417Entity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品分类列表第一级页面的presenter
 */

public class MedicineFirstLevelPresenter {
    private MedicineFirstLevelView view;
    private Activity activity;

    /**
     * Set from the intent in readIntent; loading and parsing only happen while it is null.
     */
    private String levelId = null;
    private String levelName = null;
    /**
     * Only ever appended to, so each successful load adds its entries after those already held.
     * The same list object is passed to showItems.
     */
    private List<MedicineDesc> items = new ArrayList<>();


    public MedicineFirstLevelPresenter(MedicineFirstLevelView v, Activity a) {
        view = v;
        activity = a;
    }

    public void readIntent(Intent intent) {
        levelId = intent.getStringExtra("mMedicineIllnessLevelID");
        levelName = intent.getStringExtra("level_name");
    }

    public void loadFirstLevel() {
        // 显示等待进度条
        if (view != null && levelId == null) {
            // showLoading is posted to the main looper, while the response callback calls
            // hideLoading directly.
            Handler handler = new Handler(XywyApp.getInstance().getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.showLoading();
                }
            });
        }

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {
                // 隐藏等待进度条
                if (view != null) {
                    view.hideLoading();
                }
                // 检查返回数据
                boolean doneOnce = RequestHelper.checkResponse(activity, baseData, true);
                if (doneOnce) {
                    // 解析返回数据
                    if (levelId == null) {
                        MedicineClassesFirstLevel1417Entity entity = (MedicineClassesFirstLevel1417Entity) baseData.getData();
                        parseItems(entity);
                    }
                    // showItems runs after every successful check, even when the entity was null
                    // and nothing was added.
                    if (view != null) {
                        view.showItems(items);
                    }
                } else {
                    // 弹提示信息
                    String msg = baseData.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(activity, msg);
                    }
                }
            }
        };

        if (levelId == null) {
            XywyApi.getMedicineClassesFirstLevel(callback, null);
        }
    }

    public String getLevelName() {
        return levelName;
    }

    public void openNextLevel(String id, String title) {
        // A null or empty id is ignored, so such an entry opens nothing.
        if (id != null && id.length() > 0) {
            MedicineClassesListNextLevelActivity.start(activity, id, title);
        }
    }

    private void parseItems(MedicineClassesFirstLevel1417Entity entity) {
        if (entity == null) {
            return;
        }
        List<MedicineClassesFirstLevel1417Entity.DataBean> beans = entity.getData();
        if (beans != null && beans.size() > 0) {
            for (MedicineClassesFirstLevel1417Entity.DataBean bean : beans) {
                MedicineDesc item = new MedicineDesc();
                // String.valueOf turns the id into text whatever its type; the name is stored as
                // given, null included.
                item.setContent(String.valueOf(bean.getId()));
                item.setTitle(bean.getName());
                items.add(item);
            }
        }
    }

    /**
     * 药品分类列表第一级页面：返回按钮响应
     *
     */
    public void finish() {
        // 关闭药品分类列表第一级页面
        activity.finish();
    }

    /*******************/
    /* 页面回调接口 */
    /*******************/
    public interface MedicineFirstLevelView {
        // 布局控制
        void showLoading();
        void hideLoading();
        void showItems(List<MedicineDesc> tips);
    }
}
