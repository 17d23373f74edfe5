/*
 * Holds a response with code, total, msg and a data part that groups two circle lists, atten and
 * recd. The outer class and DataEntity only store and return values, with no checks, so each field
 * stays zero or null until its setter runs. Both entry types have circle_name, cid and createtime.
 * AttenEntity adds attentiontime and newtopic, while RecdEntity adds circle_desc and icon_url.
 */
package com.caldenex.askxywy.community.model;

import java.util.List;

public class CircleTabModel {

    /**
     * code and total are plain ints; nothing in this class reads or checks them.
     */
    private int code;
    private int total;

    /**
     * Null until setData runs, so a caller reading getData().getAtten() must expect null at either
     * step.
     */
    private DataEntity data;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Groups the two circle lists; either list stays null when it is never set.
     */
    public static class DataEntity {

        private List<AttenEntity> atten;

        private List<RecdEntity> recd;

        public void setAtten(List<AttenEntity> atten) {
            this.atten = atten;
        }

        public void setRecd(List<RecdEntity> recd) {
            this.recd = recd;
        }

        public List<AttenEntity> getAtten() {
            return atten;
        }

        public List<RecdEntity> getRecd() {
            return recd;
        }

        /**
         * Entry of the atten list; its two times are Strings and are not parsed here.
         */
        public static class AttenEntity {
            private String circle_name;
            private String cid;
            private String createtime;
            private String attentiontime;
            /**
             * The only numeric field of this entry, 0 until it is set.
             */
            private  int  newtopic;

            public int getNewtopic() {
                return newtopic;
            }

            public void setNewtopic(int newtopic) {
                this.newtopic = newtopic;
            }

            public void setCircle_name(String circle_name) {
                this.circle_name = circle_name;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setAttentiontime(String attentiontime) {
                this.attentiontime = attentiontime;
            }

            public String getCircle_name() {
                return circle_name;
            }

            public String getCid() {
                return cid;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getAttentiontime() {
                return attentiontime;
            }
        }

        /**
         * Entry of the recd list. As in AttenEntity, cid is a String, so matching it against cid
         * values from the other list is a string comparison.
         */
        public static class RecdEntity {
            private String circle_name;
            private String cid;
            private String circle_desc;
            private String icon_url;
            private String createtime;

            public void setCircle_name(String circle_name) {
                this.circle_name = circle_name;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setCircle_desc(String circle_desc) {
                this.circle_desc = circle_desc;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getCircle_name() {
                return circle_name;
            }

            public String getCid() {
                return cid;
            }

            public String getCircle_desc() {
                return circle_desc;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
