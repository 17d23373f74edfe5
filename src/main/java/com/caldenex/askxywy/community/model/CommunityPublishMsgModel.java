/*
 * Holds a response whose data is a list of DataEntity messages, alongside code, total and msg.
 * Unlike CircleTabModel and SquareModel, data is the list itself rather than an object wrapping
 * lists. Every field is set and read straight through, with no checks, so unset fields are zero or
 * null.
 */
package com.caldenex.askxywy.community.model;

import java.util.List;

public class CommunityPublishMsgModel  {

    private int code;
    private int total;
    private String msg;

    /**
     * Null until setData runs; this class does not tell an empty list from a null one.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }


    /**
     * One message entry. Every field is a String, including num and public_time, so any counting
     * or date handling is left to callers.
     */
    public static class DataEntity {
        private String uid;
        /**
         * Nothing here checks which values msg_type takes.
         */
        private String msg_type;
        private String msg_id;
        private String circle_name;
        private String public_time;
        private String num;
        private String content;
        /**
         * 评论回复内容
         */
        private String reply_content;

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setMsg_type(String msg_type) {
            this.msg_type = msg_type;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCircle_name(String circle_name) {
            this.circle_name = circle_name;
        }

        public void setPublic_time(String public_time) {
            this.public_time = public_time;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUid() {
            return uid;
        }

        public String getMsg_type() {
            return msg_type;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public String getContent() {
            return content;
        }

        public String getCircle_name() {
            return circle_name;
        }

        public String getPublic_time() {
            return public_time;
        }

        public String getNum() {
            return num;
        }
    }
}
