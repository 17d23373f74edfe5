package com.caldenex.ask.activity;

/** Runs the first-launch check of the splash screen once the splash has been shown. */
final class SplashDelayRunnable implements Runnable {

    private final Splash splash;

    SplashDelayRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        if (!splash.isFinishing()) {
            splash.checkFirstLaunch();
        }
    }
}
