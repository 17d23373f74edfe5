package com.caldenex.askxywy.request;

/**
 * 数据返回监听          业务层的实体返回回调信息
 */
public interface ResponseCallback extends RequestCallback {

}
