/*
 * Process-wide registry of named gates. register creates a gate for a key, and await blocks while
 * that gate is closed. unregister or remove opens the gate, wakes all waiters and drops the key.
 * The map is locked on itself and each Latch on itself. await fetches the latch under the map lock
 * but waits outside it, so unregister can run while threads are blocked. Awaiting an unknown key
 * returns at once.
 */
package com.caldenex.askxywy.util;

import java.util.HashMap;

public class LatchRegistry {
	private static LatchRegistry instance;
	private HashMap<String, Latch> latches;
	
	private LatchRegistry(){
		latches = new HashMap<String, Latch>();
	}
	
	/**
	 * Created lazily on the first call; synchronized so concurrent first calls share one instance.
	 */
	public static synchronized LatchRegistry getInstance(){
		if(instance == null){
			instance = new LatchRegistry();
		}
		return instance;
	}

	/**
	 * Null keys are ignored, and registering an existing key keeps the current latch and its
	 * waiters.
	 */
	public void register(String key){
		if(key != null){
			synchronized (latches) {
				Latch latch = latches.get(key);
				if(latch == null){
					latch = new Latch();
					latches.put(key, latch);
				}
			}
		}
	}
	
	public void unregister(String key){
		if(key != null){
			synchronized (latches) {
				Latch latch = latches.get(key);
				if(latch != null){
					// Resetting first guarantees signal sees a false flag, so notifyAll always
					// runs. After removal, later awaits on this key return immediately.
					latch.reset();
					latch.signal();
					latches.remove(key);
				}
			}
		}
	}
	
	public void await(String key){
		if(key != null){
			Latch latch;
			synchronized (latches) {
				latch = latches.get(key);
			}
			// A thread that already holds this reference keeps waiting on it even after the key
			// leaves the map, until the latch is signaled.
			if(latch != null){
				latch.await();
			}
		}
	}
	
	public void remove(String key){
		unregister(key);
	}
	
	
	private class Latch{
	    private volatile boolean signaled = false;
	    private int waiters = 0;

	    public Latch()
	    {

	    }

	    /**
	     * Sets the flag and wakes waiters only on the false-to-true change.
	     */
	    private void signal()
	    {
	        synchronized (this) {
	            boolean prevSignaled = signaled;
	            signaled = true;
	            if (!prevSignaled) {
	                this.notifyAll();
	            }
	        }
	    }
	    
	    private void reset()
	    {
	        synchronized (this) {
	            signaled = false;
	        }
	    }
	    
	    public void await()
	    {
	        waiters++;
	        // Return immediately if already signaled
	        synchronized (this) {
	            // Rechecks the flag after each wake-up. An interrupt is swallowed and the loop
	            // resumes, so only signal ends the wait.
	            while (!signaled) {
	                try {
	                    this.wait();
	                }
	                catch (InterruptedException e) {
	                    --waiters;
	                }
	            }
	        }
	        waiters--;
	    }
	}
}
