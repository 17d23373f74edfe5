/*
 * Fetches one page of the live list and sorts the reply into three callback outcomes. onSuccess
 * gets a non-empty entity, onShow means the page's data list was empty, and onHide means the
 * response was null or failed RequestHelper.checkResponse.
 */
package com.caldenex.askxywy.domain.news.live;

import android.content.Context;

import com.caldenex.askxywy.domain.ItemCallback;
import com.caldenex.askxywy.model.entity.NewsLiveEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

public class NewsLiveRequest {

    private Context context;

    public NewsLiveRequest(Context context) {
        this.context = context;
    }

    public void fetchLiveList( String stateTag, String cateTag, int page, int pageSize,
                              final ItemCallback<NewsLiveEntity> callback) {
        XywyApi.getLiveList(stateTag, cateTag, page, pageSize, new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                // checkResponse is passed false. A failed check falls through to onHide, the same
                // as a missing response, and the presenter reports that as no network.
                if (data != null && RequestHelper.checkResponse(context, data, false)) {
                    NewsLiveEntity entity = (NewsLiveEntity) data.getData();
                    if (entity.getData().isEmpty()) {
                        // 没有更多
                        callback.onShow();
                    } else {
                        callback.onSuccess(entity);
                    }
                } else {
                    // 网络异常
                    callback.onHide();
                }
            }
        }, null);
    }

}
