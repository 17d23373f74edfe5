package com.caldenex.core.app;

import com.caldenex.task.queue.TaskQueue;

/**
 * The app-wide task context: the one background queue that list interactors and requests enqueue their load
 * tasks on, so they run one after another off the main thread.
 */
public class AppContextProvider {

    private static TaskQueue queue;

    public static synchronized TaskQueue getContext() {
        if (queue == null) {
            queue = new TaskQueue();
        }
        return queue;
    }

    public static TaskQueue getAppContext() {
        return getContext();
    }
}
