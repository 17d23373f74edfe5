package com.caldenex.askxywy.domain.websocket.type;

/**
 * @description: 消息格式类型
 */
public enum ContentType {
    /** 格式为文本 */
    text,
    /** 格式为图片 */
    image
}
