/*
 * Handler on the current thread's Looper that stores the given context.
 */
package com.caldenex.askxywy.views.banner;

import android.content.Context;
import android.os.Handler;

public class BannerHandler extends Handler {

	Context context=null;
	
	public BannerHandler(Context context) {
		super();
		this.context = context;
	}

}
