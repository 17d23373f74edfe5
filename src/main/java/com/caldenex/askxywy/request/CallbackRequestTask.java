/*
 * Sends one dispatched request and turns its reply into RequestCallback events. runTask first runs
 * the inherited child handling, then posts to the main thread, where onStart fires and the request
 * goes out with the inherited response listener. That listener's reply reaches handleData, which
 * reports either onResult or onError.
 */
package com.caldenex.askxywy.request;

import android.content.Context;
import android.os.Handler;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Runs one dispatched request after any child requests, reporting to the RequestCallback.
 */
public class CallbackRequestTask extends CompositeRequest{

    private RequestCallback callback;

    private int requestType;

    private HashMap<String, String> params;

    private HashMap<String, String> headers;

    private Type responseType;
    
    /**
     * Kept here because the base class keeps its own context private; it supplies the main looper
     * and the context for response checks.
     */
    private Context context2;

    public CallbackRequestTask(Context context, RequestCallback callback, int requestType, HashMap<String, String> params, HashMap<String, String> headers, Type responseType) {

    	super(context);
        this.callback = callback;
        this.params = params;
        this.headers = headers;
        this.requestType = requestType;
        this.responseType = responseType;
        this.context2 = context;
    }

    @Override
    public void runTask() {
        super.runTask();
        // With no callback the request is never dispatched at all.
        if(callback != null) {
        	Handler mHandler = new Handler(context2.getMainLooper());
            mHandler.post(new Runnable() {
                public void run() {
                    callback.onStart();
                    RequestDispatcher.request(requestType, params, headers, responseType, getResponseCallback(), requestType);
                }
            });
        }
    }

    @Override
    public void handleData(BaseData data) {
    	if(RequestHelper.checkResponse(context2, data, false)) {
    		Object object = data.getData();
            HashMap<String, Object> results = new HashMap<String, Object>();            
            if(object!=null) {
            	// The result map holds at most one entry, keyed by the payload's runtime class
            	// name; a null payload gives an empty map.
            	results.put(object.getClass().getName(), object);
            }
            
    		if(callback!= null) {
        		callback.onResult(results);
        	}
    	} else {
    		if(callback!= null) {
        		callback.onError(data.getCode(), data.getMsg());
        	}
    	}
    }
}
