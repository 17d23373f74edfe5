/*
 * Holds a list of received community messages under data; each entry is a DataEntity made of
 * string fields with read-only getters.
 */
package com.caldenex.askxywy.community.model;

import java.util.List;

public class CommunityReceicedMsgModel {

    private List<CommunityReceicedMsgModel.DataEntity> data;

    public List<CommunityReceicedMsgModel.DataEntity> getData() {
        return data;
    }

    /**
     * Every field here, ids and status included, is a String and stays null if it is not filled;
     * callers compare or parse these values themselves.
     */
    public static class DataEntity {

        private String content;
        private String id;
        private String msg_id;
        private String parent_id;
        private String status;
        private String title;
        private String type;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }

}
