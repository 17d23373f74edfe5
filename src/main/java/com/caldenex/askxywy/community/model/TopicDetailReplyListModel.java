/*
 * Holds a page of replies to a topic under data. Each DataEntity is one reply with its author,
 * text, images and counts, plus a replyczlist of nested replies held as ReplyczlistBean. Every
 * DataEntity field except replyczlist has a setter, so a reply can be built or edited in place;
 * the nested entries are read-only.
 */
package com.caldenex.askxywy.community.model;

import java.util.List;

public class TopicDetailReplyListModel {

    private List<TopicDetailReplyListModel.DataEntity> data;

    public List<TopicDetailReplyListModel.DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Times, counts and flags are all Strings: comments and likes must be parsed before any
         * arithmetic, and isauthor is compared as text.
         */
        private String addtime;
        private String comments;
        private String id;
        /**
         * Declared as a List, unlike the ArrayList in the other models, and it may be null.
         */
        private List<ImageModel> image;
        private String isauthor;
        private String likes;
        private String message;
        /**
         * This field has no setter, so the nested replies come only from how the object was
         * filled, and the list may be null.
         */
        private List<TopicDetailReplyListModel.DataEntity.ReplyczlistBean> replyczlist;
        private String uid;
        private String username;
        private String userphoto;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<ImageModel> getImage() {
            return image;
        }

        public void setImage(List<ImageModel> image) {
            this.image = image;
        }

        public String getIsauthor() {
            return isauthor;
        }

        public void setIsauthor(String isauthor) {
            this.isauthor = isauthor;
        }

        public String getLikes() {
            return likes;
        }

        /**
         * Counts stay strings here too, so raising 4 to 5 means parsing "4" and writing back "5".
         */
        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<TopicDetailReplyListModel.DataEntity.ReplyczlistBean> getReplyczlist() {
            return replyczlist;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserphoto() {
            return userphoto;
        }

        public void setUserphoto(String userphoto) {
            this.userphoto = userphoto;
        }

        /**
         * One nested reply: who wrote it (uid, username), whom it answers (tousername), its
         * message and its addtime, all strings with getters only.
         */
        public static class ReplyczlistBean {

            private String addtime;
            private String message;
            private String tousername;
            private String uid;
            private String username;

            public String getAddtime() {
                return addtime;
            }

            public String getMessage() {
                return message;
            }

            public String getTousername() {
                return tousername;
            }

            public String getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }
        }

    }

}
