/*
 * A background loop sleeps one second and then asks the activity's refresh handler to update the
 * countdown; it repeats until stopCountdown clears the flag and interrupts the sleep.
 */
package com.caldenex.ask.activity;

/** Ticks once a second until stopped; each tick goes to the screen's handler. */
final class CountdownThread extends Thread {

    private final NewestClinicActivity activity;
    private volatile boolean running = true;

    CountdownThread(NewestClinicActivity activity) {
        this.activity = activity;
    }

    void stopCountdown() {
        running = false;
        interrupt();
    }

    @Override
    public void run() {
        while (running) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            // The flag is checked again so that a stop arriving just after the sleep ends sends no
            // further tick.
            if (running) activity.refreshHandler.sendEmptyMessage(0);
        }
    }
}
