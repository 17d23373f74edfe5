package com.caldenex.askxywy.domain.websocket.type;

/**
 * Frame actions; CONNECT is answered by CONNECT_ACK or CONNECT_FAIL, PING by PONG.
 */
public enum ActType {
    /** 请求连接服务器 */
    CONNECT,
    /** 服务器连接失败 */
    CONNECT_FAIL,
    /** 服务器连接成功 */
    CONNECT_ACK,
    /** 客户端 发布消息 */
    PUB,
    /** 消息发布成功 */
    PUB_ACK,
    /** 消息已读 */
    READ,
    /** Ping server */
    PING,
    /** server保持连接ok */
    PONG,
    /** 错误 */
    ERROR
}
