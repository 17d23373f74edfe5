/*
 * Fetches one page of a live list for the current user on a task queue: runInBackground builds
 * signed parameters including the page number and sends a GET request, and onResponse delivers the
 * parsed result to the constructor's callback.
 */
package com.caldenex.askxywy.interactor;

import com.caldenex.askxywy.model.entity.LiveUserLivelistInteractorEntity;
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

public class LiveListInteractor extends LoadTask implements ResponseCallback {

    /**
     * Page to request; it is set once in the constructor, so each page needs a new task instance.
     */
    private int pageNumber;

    public LiveListInteractor(TaskQueue queue, TaskPoster poster, ResultCallback callback
            , int pageNumber) {
        super(queue, poster, callback);
        this.pageNumber = pageNumber;
    }

    @Override
    public void runInBackground() {

        ApiParams params = new ApiParams();
        // The page is sent as a decimal string, so page 2 becomes "2".
        params.with("os", "android")
                .with("pro", "YOUR_PRO_KEY")
                .with("api", "1552")
                .with("source", "wys_app")
                .with("version", "1.0")
                .with("user_id", UserManager.getInstance().getUserId())
                .with("page", String.valueOf(pageNumber));
        // Added after the page parameter so the signature's input includes it.
        params.with("sign", RequestHelper.generateSign(params, "YOUR_SIGN_KEY"));

        RequestHelper.newGetRequest(XywyApi.apiEndpoint, "live/user/attenliveList?", params, this,
                LiveUserLivelistInteractorEntity.class, -1, false);
    }

    @Override
    public void runOnCurrentThread() {

    }

    @Override
    public void onResponse(BaseData response) {
        // Passes the response through unchanged to the result callback.
        deliverResult(response);
    }

}
