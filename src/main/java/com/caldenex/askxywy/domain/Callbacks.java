/*
 * Groups callback interfaces; the nested lifecycle callback is told when something is shown,
 * hidden or destroyed.
 */
package com.caldenex.askxywy.domain;

public interface Callbacks {
	
	public interface LifecycleCallbacks<T>  {
		
		/**
		 * 显示
		 */
		public void onStart();
		
		/**
		 * 隐藏
		 */
		public void onStop();
		
		/**
		 * 销毁
		 */
		public void onDestroy();
		
	}
}
