/*
 * Adds to RequestCallback the load-more events that PagedRequest reports.
 */
package com.caldenex.askxywy.request;

import java.util.HashMap;

public interface PagedCallback extends RequestCallback {
	void onLoadMoreStart();
	
    int onLoadMoreResult(HashMap<String, Object> results);
    
    void onNoMoreData();
}
