/*
 * Handles taps in the past-clinics list. It logs a statistics event, then either closes the list
 * when the tapped row is the clinic the list was opened for, or opens that row's clinic in
 * PreviousClinicActivity.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;

public class YiZhenListActivity$MyItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final YiZhenListActivity activity;

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        StatService.onEvent(activity, "yizhendetail", "\u5F80\u671F-\u5F80\u671F\u5185\u5BB9\u8BE6\u60C5");
        System.out.println((new StringBuilder("yiZhenDatasource.getID(position - 1):")).append(activity.dataSource.getId(position - 1)).toString());
        System.out.println((new StringBuilder("yiZhenId:")).append(activity.yiZhenId).toString());
        Intent intent = new Intent();
        // Rows map to data at position - 1, so list position 1 reads data index 0. Tapping the
        // clinic that is already open returns to it by finishing this list rather than opening a
        // copy.
        if(!activity.dataSource.getId(position - 1).equals(activity.yiZhenId))
            intent.setClass(activity, PreviousClinicActivity.class);
        else
        {
            activity.finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("YiZhenId", activity.dataSource.getId(position - 1));
        // These are the same keys YiZhenDetailActivity.init reads, where false means the id is
        // taken from the extras.
        bundle.putBoolean("YiZhenType", false);
        bundle.putString("yCurrentIdName", activity.dataSource.getName(position - 1));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public YiZhenListActivity$MyItemClickListener(YiZhenListActivity activity)
    {
        this.activity = activity;
    }
}
