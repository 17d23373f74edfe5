/*
 * Callback contract that receives one result of type T.
 */
package com.caldenex.callback;

/**
 * 回调接口
 */
public interface ResultCallback<T> {
    public void onResult(T t);
}
