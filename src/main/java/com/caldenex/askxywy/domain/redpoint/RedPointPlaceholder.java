package com.caldenex.askxywy.domain.redpoint;

/**
 * 我的问题小红点的事件对象，由{@link RedPointManager}发送
 */
public class RedPointPlaceholder {

}
