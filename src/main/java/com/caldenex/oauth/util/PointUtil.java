/*
 * Shows a points toast built from the data.point value of a JSON result string.
 */
package com.caldenex.oauth.util;

import android.widget.Toast;

import com.caldenex.component.datarequest.util.JsonUtil;
import com.caldenex.oauth.account2.WeiboAuthInit;

public class PointUtil {
    /**
     * 分享成功后的积分显示
     *
     * @param result
     */
    public static void showPointToast(String result) {
        //获取data字段中的point
        int point = JsonUtil.getInt(JsonUtil.getObject(JsonUtil.parse(result), "data"), "point");
        // Only a positive value shows a toast; a point of 5 appends 5 to the plus label.
        if (point > 0) {
            Toast.makeText(WeiboAuthInit.getAppContext(), "积分+" + point,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
