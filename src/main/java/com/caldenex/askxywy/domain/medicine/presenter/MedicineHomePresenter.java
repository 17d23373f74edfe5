/*
 * Drives the medicine home page. loadCategories requests the categories under parent id "1" and
 * records each category's name-to-id pairing. The click handlers log an analytics event, then open
 * the search page, the disease list or a category list, or close the page. onCategoryClick depends
 * on that map. A category click made before the response arrives, or for a name the server did not
 * return, logs its event but opens nothing. The view is only told to show and hide loading.
 */
package com.caldenex.askxywy.domain.medicine.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.medicine.activity.MedicineClassesListActivity;
import com.caldenex.askxywy.domain.medicine.activity.MedicineClassesListByTypeActivity;
import com.caldenex.askxywy.domain.medicine.search.MedicineSearchActivity;
import com.caldenex.askxywy.model.entity.YaoCate1799Entity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 药品首页的presenter
 */

public class MedicineHomePresenter {
    private MedicineHomeView view;
    private Activity activity;
    /**
     * Maps category name to id and is filled by parseCategories. A repeated name keeps the id of
     * its last entry, and nothing is ever removed.
     */
    private HashMap<String, String> cateIdMap;

    public MedicineHomePresenter(MedicineHomeView v, Activity a) {
        cateIdMap = new HashMap<>();
        view = v;
        activity = a;
    }

    /**
     * 加载药品首页分类
     */
    public void loadCategories() {
        // 显示等待进度条
        if (view != null) {
            // The show call is posted to the main looper; hideLoading is called straight from the
            // response callback before the result is checked.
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
                // On failure nothing is parsed and a non-empty server message is shown as a long
                // toast; the map keeps any earlier entries.
                if (doneOnce) {
                    YaoCate1799Entity entity = (YaoCate1799Entity) baseData.getData();
                    parseCategories(entity);
                } else {
                    // 弹提示信息
                    String msg = baseData.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(activity, msg);
                    }
                }
            }
        };
      // The parent id goes out as the text "1".
      XywyApi.getYaoCate(String.valueOf(1), callback, null);

    }

    private void parseCategories(YaoCate1799Entity entity) {
        if (entity == null) {
            return;
        }
        YaoCate1799Entity.DataBean dataBean = entity.getData();
        if (dataBean == null) {
            return;
        }
        List<YaoCate1799Entity.DataBean.InfoBean> beanList = dataBean.getInfo();
        if (beanList != null && beanList.size() > 0) {
            for (YaoCate1799Entity.DataBean.InfoBean bean : beanList) {
                String name = bean.getName();
                String id = bean.getId();
                // Entries missing a name or an id are skipped, so the map holds no null keys or
                // values.
                if (name != null && id != null) {
                    cateIdMap.put(name, id);
                }
            }
        }
    }

    /**
     * 药品首页：搜索按钮响应
     */
    public void onSearchClick() {
        // 统计事件
        Context cx = XywyApp.getAppContext();
        AnalyticsTracker.trackEvent(cx, "b_ypzs_search");

        // 打开搜索页面
        MedicineSearchActivity.start(activity);
    }

    /**
     * 药品首页：返回按钮响应
     */
    public void onBackClick() {
        // 统计事件
        Context cx = XywyApp.getAppContext();
        AnalyticsTracker.trackEvent(cx, "b_ypzs_back");

        // 关闭药品首页
        activity.finish();
    }

    /**
     * 药品首页：疾病中心响应
     */
    public void onDiseaseClick() {
        // 统计事件
        Context cx = XywyApp.getAppContext();
        AnalyticsTracker.trackEvent(cx, "b_ypzs_disease");

        // 打开疾病列表页面
        MedicineClassesListActivity.start(activity, null, null);
    }

    /**
     * 药品首页：分类响应
     *
     * @param category 分类名称
     */
    public void onCategoryClick(String category) {
        // 统计事件
        if ("中西药品".equals(category)) {
            // Each known category name logs its own event. The names differ, so at most one branch
            // matches, and an unknown name logs nothing.
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_ypzs_zxyp");
        }
        if ("家庭常备".equals(category)) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_ypzs_jtcb");
        }
        if ("养生保健".equals(category)) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_ypzs_Health_care");
        }
        if ("医疗器械".equals(category)) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_ypzs_ylqx");
        }
        if ("男科健康".equals(category)) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b__ypzs_Male_health");
        }
        if ("母婴专区".equals(category)) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_ypzs_myzq");
        }
        if ("中老年健康".equals(category)) {
            AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_ypzs_zlnjk");
        }

        // 打开药品分类列表页面
        String cid = cateIdMap.get(category);
        // The list page opens with level 1 only when the name is in the map filled by
        // loadCategories.
        if (cid != null) {
            MedicineClassesListByTypeActivity.start(activity, cid, category, 1);
        }
    }

    /*******************/
    /* 页面回调接口 */
    /*******************/
    public interface MedicineHomeView {
        // 布局控制
        void showLoading();

        void hideLoading();
    }
}
