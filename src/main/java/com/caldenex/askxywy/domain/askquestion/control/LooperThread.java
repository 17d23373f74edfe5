/*
 * Thread that prepares its own Looper, binds a Handler to it, and then processes that looper's
 * messages.
 */
package com.caldenex.askxywy.domain.askquestion.control;

import android.os.Handler;
import android.os.Looper;

public class LooperThread extends Thread {
	private Handler handler; 
    @Override
    public void run() {
    	Looper.prepare();
    	// Built after Looper.prepare so it attaches to this thread's looper; it stays null until
    	// run reaches here.
    	handler = new Handler();
        Looper.loop();
    }
}
