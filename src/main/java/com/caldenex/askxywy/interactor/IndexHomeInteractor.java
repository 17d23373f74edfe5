/*
 * Loads the home page data on a task queue: runInBackground sends the four flags given to the
 * constructor together with a fixed department id in a signed GET request, and onResponse hands
 * the parsed result to deliverResult for the constructor's callback.
 */
package com.caldenex.askxywy.interactor;

import com.caldenex.askxywy.model.entity.IndexHome3InteractorEntity;
import com.caldenex.askxywy.network.ApiParams;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.callback.ResultCallback;
import com.caldenex.callback.TaskPoster;
import com.caldenex.task.LoadTask;
import com.caldenex.task.queue.TaskQueue;

public class IndexHomeInteractor extends LoadTask implements ResponseCallback {

    /**
     * Fixed department id; no constructor argument changes it, so every request sends 272.
     */
    private int departId = 272;
    private int isExpert;
    private int isReward;
    private int isJtys;
    private int isCarousel;

    public IndexHomeInteractor(TaskQueue queue, TaskPoster poster
            , ResultCallback callback, int receiveResultCode, int isExpert, int isReward, int isJtys, int isCarousel) {
        super(queue, poster, callback);
        this.isExpert = isExpert;
        this.isReward = isReward;
        this.isJtys = isJtys;
        this.isCarousel = isCarousel;
    }

    @Override
    public void runInBackground() {

        ApiParams params = new ApiParams();
        // The int flags are sent as strings, so a flag of 1 becomes "1" and 0 becomes "0"; the
        // token and user id are read from UserManager at the moment the task runs, not when it is
        // built.
        params.with("token", UserManager.getInstance().getToken())
                .with("os", "android")
                .with("pro", "YOUR_PRO_KEY")
                .with("api", "1515")
                .with("source", "wys_app")
                .with("version", "1.0")
                .with("user_id", UserManager.getInstance().getUserId())
                .with("depart_id", String.valueOf(departId))
                .with("is_zhuanjia", String.valueOf(isExpert))
                .with("is_reward", String.valueOf(isReward))
                .with("is_jtys", String.valueOf(isJtys))
                .with("is_lunbo", String.valueOf(isCarousel));
        // The signature is built from every parameter added above, so it must stay the last one
        // added.
        params.with("sign", RequestHelper.generateSign(params, "YOUR_SIGN_KEY"));

        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "xywyapp/index_home_3/index?", params, this,
                IndexHome3InteractorEntity.class, -1, false);
    }

    @Override
    public void runOnCurrentThread() {

    }

    @Override
    public void onResponse(BaseData response) {
        // Forwards the response unchanged to the result callback.
        deliverResult(response);
    }

}
