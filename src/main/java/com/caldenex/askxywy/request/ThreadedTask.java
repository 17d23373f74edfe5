/*
 * Runs runTask on a new thread for each startAsync call, so two calls run it twice, possibly at
 * once.
 */
package com.caldenex.askxywy.request;

public abstract class ThreadedTask {

    public void startAsync() {
        Runnable r = new Runnable() {

            @Override
            public void run() {
                runTask();
            }
        };
        new Thread(r).start();
    }

    public abstract void runTask();

}
