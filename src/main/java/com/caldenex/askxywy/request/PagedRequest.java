/*
 * Loads a list page by page through RequestDispatcher and reports to a PagedCallback. refresh asks
 * for page 1 and loadNextPage for the page after currentPage. Each checks the reply, wraps the
 * payload in a map and reads the callback's return code, where 1 advances the page count and 3
 * reports the end of the data.
 */
package com.caldenex.askxywy.request;

import android.content.Context;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseListener;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PagedRequest {

    private PagedCallback callback;

    private int requestType;

    private HashMap<String, String> params;

    private HashMap<String, String> headers;

    private Type responseType;
    
    private Context context;
    
    /**
     * Last page the callback has accepted; 0 until a refresh returns 1.
     */
    private int currentPage = 0;

    /**
     * Leaves params null, so setParams must be called before refresh or loadNextPage, which both
     * write into the map.
     */
    public PagedRequest(Context context, PagedCallback callback, int requestType, Type responseType) {
        this.callback = callback;
        this.requestType = requestType;
        this.responseType = responseType;
        this.context = context;
    }

    public PagedRequest(Context context, PagedCallback callback, int requestType, HashMap<String, String> params, HashMap<String, String> headers, Type responseType) {
        this.callback = callback;
        this.params = params;
        this.headers = headers;
        this.requestType = requestType;
        this.responseType = responseType;
        this.context = context;
    }

    /**
     * The map is stored, not copied, so the page number is written into the caller's own map.
     */
    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
    
    public void refresh() {
    	if(callback != null) {
    		callback.onStart();
    	}
    	// Shadows the callback field, so the reply handler reaches the field through
    	// PagedRequest.this.
    	ResponseListener callback = new ResponseListener() {
            @Override
            public void onResponse(BaseData baseData) {
            	if(RequestHelper.checkResponse(context, baseData, false)) {
            		Object object = baseData.getData();
            		HashMap<String, Object> results = new HashMap<String, Object>();            
                    if(object!=null) {
                    	results.put(object.getClass().getName(), object);
                    }
                    
            		if(PagedRequest.this.callback!= null) {
                		int result = PagedRequest.this.callback.onResult(results);
                		// Any code other than 1 or 3 leaves the page count unchanged.
                		if(result == 1) {
                			currentPage = 1;
                		} else if(result == 3) {
                			PagedRequest.this.callback.onNoMoreData();
                		}
                	}
            	} else {
            		if(PagedRequest.this.callback!= null) {
                		PagedRequest.this.callback.onError(baseData.getCode(), baseData.getMsg());
                	}
            	}
            }
        };
        // Sent before any reply, so currentPage only changes once the callback accepts page 1.
        params.put("page", "1");
        RequestDispatcher.request(requestType, params, headers, responseType, callback, requestType);
    }

    public void loadNextPage() {
    	if(callback != null) {
    		callback.onLoadMoreStart();
    	}
    	ResponseListener callback = new ResponseListener() {
            @Override
            public void onResponse(BaseData baseData) {
            	if(RequestHelper.checkResponse(context, baseData, false)) {
            		Object object = baseData.getData();
            		HashMap<String, Object> results = new HashMap<String, Object>();            
                    if(object!=null) {
                    	results.put(object.getClass().getName(), object);
                    }
                    
            		if(PagedRequest.this.callback!= null) {
                		int result = PagedRequest.this.callback.onLoadMoreResult(results);
                		if(result == 1) {
                			currentPage++;
                		} else if(result == 3) {
                			PagedRequest.this.callback.onNoMoreData();
                		}
                	}
            	} else {
            		if(PagedRequest.this.callback!= null) {
                		PagedRequest.this.callback.onError(baseData.getCode(), baseData.getMsg());
                	}
            	}
            }
        };
        // Example: after a refresh returns 1, currentPage is 1 and this asks for page 2; a reply
        // of 1 makes it 2. If the reply is not 1, the same page is asked for again next time.
        params.put("page", String.valueOf(currentPage+1));
        RequestDispatcher.request(requestType, params, headers, responseType, callback, requestType);
    }
}
