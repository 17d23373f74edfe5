package com.caldenex.askxywy.domain.websocket.type;

import com.google.gson.annotations.SerializedName;

/**
 * @description: 消息业务类型
 */
public enum MsgType {
    /** 101001：提问 */
    @SerializedName("101001")
    ASK,
    /** 101002：追问 */
    @SerializedName("101002")
    FURTHER_ASK,
    /** 101003：提问超时无回复 */
    @SerializedName("101003")
    TIMEOUT_NO_RESPONSE
}
