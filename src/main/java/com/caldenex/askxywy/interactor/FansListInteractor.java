/*
 * Fetches the current user's fans list on a task queue: runInBackground builds a signed parameter
 * set and issues a GET request, and onResponse passes the parsed result back through deliverResult
 * to the callback given to the constructor.
 */
package com.caldenex.askxywy.interactor;

import com.caldenex.askxywy.model.entity.LiveUserFanslistInteractorEntity;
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

public class FansListInteractor extends LoadTask implements ResponseCallback {

    public FansListInteractor(TaskQueue queue, TaskPoster poster
            , ResultCallback callback) {
        super(queue, poster, callback);
    }

    @Override
    public void runInBackground() {

        ApiParams params = new ApiParams();
        params.with("os", "android")
                .with("pro", "YOUR_PRO_KEY")
                .with("api", "1553")
                .with("source", "wys_app")
                .with("version", "1.0")
                .with("user_id", UserManager.getInstance().getUserId());
        // The signature is computed from the parameters as they stand, so it is added last; any
        // parameter appended after this line is outside its input.
        params.with("sign", RequestHelper.generateSign(params, "YOUR_SIGN_KEY"));

        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "live/user/fansList?", params, this,
                LiveUserFanslistInteractorEntity.class, -1, false);
    }

    @Override
    public void runOnCurrentThread() {

    }

    @Override
    public void onResponse(BaseData response) {
        // Every response is forwarded unchanged, failed ones included; checking it is left to the
        // receiving callback.
        deliverResult(response);
    }

}
