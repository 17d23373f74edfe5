/*
 * A constructor-only subclass: it takes the same eight arguments as IndexHomeInteractor and adds
 * no behaviour of its own.
 */
package com.caldenex.askxywy.request;

import com.caldenex.askxywy.interactor.IndexHomeInteractor;
import com.caldenex.callback.ResultCallback;
import com.caldenex.callback.TaskPoster;
import com.caldenex.task.queue.TaskQueue;

/**
 * Another name of {@link IndexHomeInteractor}: the home doctor lists.
 */
public class DoctorListRequest extends IndexHomeInteractor {

    public DoctorListRequest(TaskQueue queue, TaskPoster poster, ResultCallback callback, int receiveResultCode,
                             int isExpert, int isReward, int isJtys, int isCarousel) {
        // Passes all eight arguments to the super constructor unchanged and in order, so each flag
        // means what it means there.
        super(queue, poster, callback, receiveResultCode, isExpert, isReward, isJtys, isCarousel);
    }
}
