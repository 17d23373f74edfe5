/*
 * Callback that receives a typed result on success and is notified when shown or hidden.
 */
package com.caldenex.askxywy.domain;

public interface ItemCallback<T>{
    /**
     * 成功时回调
     */
    public void onSuccess(T result);
    
    /**
     * 在显示时
     */
    public void onShow();
    
    /**
     * 在隐藏时
     */
    public void onHide();
}
