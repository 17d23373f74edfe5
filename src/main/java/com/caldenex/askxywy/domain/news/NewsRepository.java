/*
 * Wraps news data requests for callers: deleteNews asks the API to delete one article and turns
 * the asynchronous reply into an ItemCallback result. A reply that passes the checks gives a fixed
 * success message, and any other reply gives an onHide call.
 */
package com.caldenex.askxywy.domain.news;

import android.content.Context;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.ItemCallback;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

/**
 * A repository class handles news data operation
 */

public class NewsRepository {
    private Context context;

    public NewsRepository(Context context) {
        this.context = context;
    }

    public void deleteNews(String uid, String aid, String token, final ItemCallback<String> callback) {
        XywyApi.deleteArticle(uid, aid, token, new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                // A null reply and one that RequestHelper.checkResponse rejects are handled the
                // same way, so the caller cannot tell a transport failure from a rejected request.
                boolean data_null = (data == null) ||
                        (false == RequestHelper.checkResponse(XywyApp.getAppContext(), data, false));
                if (!data_null) {
                    callback.onSuccess("删除成功");
                } else {
                    callback.onHide();
                }
            }
        }, null);
    }
}
