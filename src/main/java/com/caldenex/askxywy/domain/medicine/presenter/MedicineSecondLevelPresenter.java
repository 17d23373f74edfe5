/*
 * Loads one level of medicine categories for the level id taken from the intent. Each entry
 * becomes a MedicineDesc, with its id as content and its name as title, and the list is shown.
 * openNextLevel then opens either a deeper category list or a medicine list, depending on
 * levelClass. readIntent must run first, since loadSecondLevel always sends levelId as read there.
 */
package com.caldenex.askxywy.domain.medicine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.medicine.activity.MedicineClassesListByTypeActivity;
import com.caldenex.askxywy.domain.medicine.activity.MedicineListActivity;
import com.caldenex.askxywy.domain.medicine.model.MedicineDesc;
import com.caldenex.askxywy.model.entity.YaoCate1799Entity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品分类列表第一或第二级页面的presenter
 */

public class MedicineSecondLevelPresenter {
    private MedicineSecondLevelView view;
    private Activity activity;

    private String levelId = null;
    private String levelName = null;
    /**
     * Read from "level_class" with a default of 0; openNextLevel only acts on 1 and 2.
     */
    private int levelClass;
    /**
     * Only appended to; each successful load adds its rows after those already held, then the
     * whole list goes to showItems.
     */
    private List<MedicineDesc> items = new ArrayList<>();

    public MedicineSecondLevelPresenter(Activity a, MedicineSecondLevelView v) {
        activity = a;
        view = v;
    }

    public void readIntent(Intent intent) {
        levelId = intent.getStringExtra("level_id");
        levelName = intent.getStringExtra("level_name");
        levelClass = intent.getIntExtra("level_class", 0);
    }

    public void loadSecondLevel() {
        // 显示等待进度条
        if (view != null) {
            // Loading is shown via a post to the main looper, but hidden synchronously inside the
            // response callback.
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
                // After a successful check, showItems is called even if parsing added nothing. On
                // failure, only a non-empty message is toasted.
                if (doneOnce) {
                    // 解析返回数据
                    YaoCate1799Entity entity = (YaoCate1799Entity) baseData.getData();
                    parseItems(entity);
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

        // levelId is null unless readIntent found a "level_id" extra.
        XywyApi.getYaoCate(levelId, callback, null);
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLevelClass() {
        return levelClass;
    }

    public void openNextLevel(String id, String title) {
        // 第一级打开第二级分类，第二级打开药品列表
        if (levelClass == 1) {
            MedicineClassesListByTypeActivity.start(activity, id, title, 2);
        } else if (levelClass == 2) {
            MedicineListActivity.start(activity, id, title, 1);
        }
    }

    private void parseItems(YaoCate1799Entity entity) {
        if (entity == null) {
            return;
        }
        // The info list under data becomes the items; a null or empty list adds nothing.
        List<YaoCate1799Entity.DataBean.InfoBean> beans = entity.getData().getInfo();
        if (beans != null && beans.size() > 0) {
            for (YaoCate1799Entity.DataBean.InfoBean bean : beans) {
                MedicineDesc item = new MedicineDesc();
                item.setContent(String.valueOf(bean.getId()));
                item.setTitle(bean.getName());
                items.add(item);
            }
        }
    }

    /**
     * 药品分类列表第一或第二级页面：返回按钮响应
     *
     */
    public void finish() {
        // 关闭第一或第二级页面
        activity.finish();
    }

    /*******************/
    /* 页面回调接口 */
    /*******************/
    public interface MedicineSecondLevelView {
        // 布局控制
        void showLoading();
        void hideLoading();
        void showItems(List<MedicineDesc> tips);
    }
}
