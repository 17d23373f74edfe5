package com.caldenex.task.queue;

import com.caldenex.task.LoadTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs enqueued tasks one after another on a background thread.
 */
public class TaskQueue {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void enqueue(final LoadTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }
}
