/*
 * Base for a task that runs either on the caller's thread or in the background, then hands a
 * result to a ResultCallback. start() runs execute() at once when no TaskQueue is set, or marks
 * the task queued and gives it to the queue, both under the task's own lock. execute() lets
 * shouldRunSync() choose the branch, then calls reset().
 */
package com.caldenex.task;

import com.caldenex.task.queue.TaskQueue;
import com.caldenex.callback.ResultCallback;
import com.caldenex.callback.TaskPoster;
import com.caldenex.flag.FeatureSwitch;

/**
 * 核心任务调度类
 */
public abstract class LoadTask {
    protected TaskQueue queue;
    protected volatile boolean queued;
    protected volatile boolean running;
    /**
     * Private and never assigned here, so it stays 0 and shouldRunSync just repeats
     * FeatureSwitch.isEnabled().
     */
    private int mode = 0;
    protected TaskPoster poster;
    protected ResultCallback callback;
    protected Object result;

    public LoadTask(TaskQueue queue, TaskPoster poster,
                    ResultCallback callback) {
        this.queue = queue;
        this.poster = poster;
        this.callback = callback;
    }

    /**
     * The posted runnable delivers the argument it was given, so each call delivers its own
     * result.
     */
    public void deliverResult(final Object result) {
        this.result = result;
        if (poster == null) {
            // With no poster, the callback runs on the calling thread before this method returns;
            // a null callback throws NullPointerException.
            callback.onResult(this.result);
        } else {
            poster.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }


    public abstract void runOnCurrentThread();

    public abstract void runInBackground();

    /**
     * Returns true only when the switch is on and mode is 0 or 2; for example, switch on and mode
     * 1 gives false.
     */
    public boolean shouldRunSync() {
        boolean bRet = false;
        if (FeatureSwitch.isEnabled()) {
            switch (mode) {
                case 1: {
                    bRet = false;
                    break;
                }
                case 2: {
                    bRet = true;
                    break;
                }
                case 0:
                default: {
                    bRet = FeatureSwitch.isEnabled();
                    break;
                }
            }
        }
        return bRet;
    }

    public void execute() {
        if (shouldRunSync()) {
            runOnCurrentThread();
        } else {
            runInBackground();
        }
        // reset() runs as soon as the chosen method returns, so if runInBackground only schedules
        // work, both flags are already false while that work still runs.
        reset();
    }

    public void start() {
        synchronized (this) {
            if (queue == null) {
                execute();
            } else {
                queued = true;
                queue.enqueue(this);
            }
        }
    }

    protected void reset() {
        queued = false;
        running = false;
    }
}
