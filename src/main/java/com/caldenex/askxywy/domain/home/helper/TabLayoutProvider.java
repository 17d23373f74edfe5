/*
 * Picks the layout resource for a main tab by its position, and switches to a holiday set of
 * layouts while the current date falls inside a fixed date window. The activity and callback
 * passed in are only stored.
 */
package com.caldenex.askxywy.domain.home.helper;

import android.app.Activity;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.util.DateUtil;

/**
 * 这是一个根据日期,提供不同tab布局的provider
 */

public class TabLayoutProvider {

    /**
     * Has no methods; an instance is only kept in the callback field.
     */
    public interface TabCallback{

    }

    public TabLayoutProvider(Activity activity, TabCallback callback) {
        this.activity=activity;
        this.callback=callback;
    }

    //开始日期
    private final String startDate="2018-2-8";
    //结束日期
    private final String endDate="2018-3-3";

    /**
     * 根据tab的位置index(1-5),返回对应的布局layoutResId,
     * 在开始日期和结束日期之间返回新年布局,其它index返回首页布局
     */
    public int getLayoutResId(int index) {
        // Checked on every call, so the layout changes as soon as the date leaves the window, with
        // both bounds parsed using the given pattern.
        boolean inRange = DateUtil.isInRange(startDate, endDate, "yyyy-MM-dd");
        if(inRange){
            // Positions 1 to 5 each map to one layout; any other position, such as 0 or 6, falls
            // back to the home layout of the current set.
            if(index==1)return R.layout.layout_view_main_tab_home_newyear;
            else if(index==2)return R.layout.layout_view_main_tab_news_newyear;
            else if(index==3)return R.layout.layout_view_main_tab_doc_newyear;
            else if(index==4)return R.layout.layout_view_main_tab_medicine_newyear;
            else if(index==5)return R.layout.layout_view_main_tab_mine_newyear;
            else return R.layout.layout_view_main_tab_home_newyear;
        }else {
            if(index==1)return R.layout.layout_view_main_tab_home;
            else if(index==2)return R.layout.layout_view_main_tab_news;
            else if(index==3)return R.layout.layout_view_main_tab_doc;
            else if(index==4)return R.layout.layout_view_main_tab_medicine;
            else if(index==5)return R.layout.layout_view_main_tab_mine;
            else return R.layout.layout_view_main_tab_home;
        }
    }
    private Activity activity;
    private TabCallback callback;

}
