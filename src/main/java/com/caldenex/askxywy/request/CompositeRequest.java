/*
 * Runs a request task whose runTask first starts each child task through startAsync, each on its
 * own thread. A task counts as done once its response listener has received a reply. Each reply
 * then goes to handleData, a no-op here that subclasses override.
 */
package com.caldenex.askxywy.request;

import android.content.Context;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompositeRequest extends ThreadedTask{

    private Context context;

    private List<CompositeRequest> children = new ArrayList<CompositeRequest>();

    private CompositeRequest parent;

    public CompositeRequest(Context context) {
        this.context = context;
    }


    /**
     * getResponseCallback hands this listener to the dispatcher; responded is set before the
     * check, so it turns true even when the reply fails.
     */
    private ResponseListener responseCallback = new ResponseListener() {

        @Override
        public void onResponse(BaseData baseData) {
            responded = true;
            if(parent != null) {
                parent.notifyAll();
            }
            if(RequestHelper.checkResponse(context, baseData, false)) {

            }
            handleData(baseData);
        }
    };

    /**
     * Called for every reply, passed or failed, so overrides must check the data themselves.
     */
    public void handleData(BaseData data) {}

    @Override
    public void runTask() {
        // With no children the method returns at once.
        if(children.size() > 0) {
            Iterator<CompositeRequest> iter = children.iterator();
            while (iter.hasNext()) {
                CompositeRequest  task = iter.next();
                task.startAsync();
            }

            while (true) {
                try {
                    Iterator<CompositeRequest> pending = children.iterator();

                    boolean allDone = true;
                    // iter was used up above, so this check does not wait
                    while (iter.hasNext()) {
                        CompositeRequest task = pending.next();

                        if (!task.isDone()) {
                            allDone = false;
                            this.wait();
                        }
                    }
                    if (allDone) break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Set only by the response listener, so isDone stays false until a reply arrives.
     */
    private boolean responded = false;
    public boolean isDone() {
        return responded;
    }

    public ResponseListener getResponseCallback() {
        return responseCallback;
    }


}
