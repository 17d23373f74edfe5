/*
 * Lets the implementer choose which thread runs a result-delivery Runnable.
 */
package com.caldenex.callback;

//将返回结果调用的run方法交由实现者执行
public interface TaskPoster {
    public void post(Runnable task);
}
