/*
 * Holds the head of a topic's detail page under data: subject, content, author name and photo,
 * uid, cid, addtime and images.
 */
package com.caldenex.askxywy.community.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicDetailHeadModel implements Serializable {

    private TopicDetailHeadModel.DataEntity data;

    public TopicDetailHeadModel.DataEntity getData() {
        return data;
    }

    /**
     * Both levels implement Serializable and ImageModel does too, so the whole object can go into
     * an Intent or a Bundle as one Serializable extra.
     */
    public static class DataEntity implements Serializable {

        /**
         * All the text fields are Strings and stay null until they are filled.
         */
        private String addtime;
        private String cid;
        private String content;
        private ArrayList<ImageModel> image;
        private String subject;
        private String uid;
        private String username;
        private String userphoto;

        public String getAddtime() {
            return addtime;
        }

        public String getCid() {
            return cid;
        }

        public String getContent() {
            return content;
        }

        public ArrayList<ImageModel> getImage() {
            return image;
        }

        public String getSubject() {
            return subject;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getUserphoto() {
            return userphoto;
        }
    }

}
