/*
 * Holds the detail of one reply. data carries a ContentdicEntity with the reply itself and a
 * commentlist of CommentlistEntity comments under it. All values are Strings or lists, and each
 * stays null until it is filled. Only the like flag and the like count have setters, so they are
 * the only fields that can change in place after loading.
 */
package com.caldenex.askxywy.community.model;

import java.util.ArrayList;
import java.util.List;

public class CommunityReplyDetailmodel {

    private CommunityReplyDetailmodel.DataEntity data;

    public CommunityReplyDetailmodel.DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * commentlist may be null as well as empty, so callers need to check for both before
         * iterating.
         */
        private List<CommunityReplyDetailmodel.DataEntity.CommentlistEntity> commentlist;
        private CommunityReplyDetailmodel.DataEntity.ContentdicEntity contentdic;

        public List<CommunityReplyDetailmodel.DataEntity.CommentlistEntity> getCommentlist() {
            return commentlist;
        }

        public CommunityReplyDetailmodel.DataEntity.ContentdicEntity getContentdic() {
            return contentdic;
        }

        /**
         * One comment: its author's uid and username, the tousername it answers, its text and its
         * addtime, all held as strings.
         */
        public static class CommentlistEntity {

            private String addtime;
            private String id;
            private String message;
            private String tousername;
            private String uid;
            private String username;

            public String getAddtime() {
                return addtime;
            }

            public String getId() {
                return id;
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

        /**
         * The reply's own content: subject, message, author name and photo, and its images as
         * ImageModel entries.
         */
        public static class ContentdicEntity {

            private String addtime;
            /**
             * comments and likes are counts held as strings, so a caller that changes likes must
             * write back a string, for example "4" after "3".
             */
            private String comments;
            private ArrayList<ImageModel> image;
            private String islikes;
            private String likes;
            private String message;
            private String subject;
            private String tid;
            private String uid;
            private String username;
            private String userphoto;

            public String getAddtime() {
                return addtime;
            }

            public String getComments() {
                return comments;
            }

            public ArrayList<ImageModel> getImage() {
                return image;
            }

            public String getIslikes() {
                return islikes;
            }

            /**
             * One of only two setters here; together with setLikes it lets the flag and the count
             * change in place.
             */
            public void setIslikes(String islikes) {
                this.islikes = islikes;
            }

            public String getLikes() {
                return likes;
            }

            public void setLikes(String likes) {
                this.likes = likes;
            }

            public String getMessage() {
                return message;
            }

            public String getSubject() {
                return subject;
            }

            public String getTid() {
                return tid;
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

}
