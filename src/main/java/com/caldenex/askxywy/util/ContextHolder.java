/*
 * Holds a Context given at construction together with an int counter that starts at 1.
 */
package com.caldenex.askxywy.util;

import android.content.Context;

/**
 * 持有一个context
 */
public class ContextHolder {
    private Context context;
    private int index=1;
    public ContextHolder(Context context){
        this.context=context;
    }
}
