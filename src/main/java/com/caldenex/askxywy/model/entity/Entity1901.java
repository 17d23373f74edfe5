/*
 * Holds one DataBeanX with title, content and create_time as text plus five nested parts: comment,
 * follow_info, media, a recommend list and share. Comments sit one level down under comment.data,
 * so getComment().getData() yields the list of CommentBean.DataBean entries. The two ints in
 * follow_info are the only numeric fields, and every other value is text. With no setters, objects
 * and lists never assigned read as null and the ints read 0.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1901 {

    private Entity1901.DataBeanX data;

    public Entity1901.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private Entity1901.DataBeanX.CommentBean comment;
        private String content;
        /**
         * create_time is a String, so sorting or comparing times needs parsing by the caller.
         */
        private String create_time;
        private Entity1901.DataBeanX.Follow_infoBean follow_info;
        private Entity1901.DataBeanX.MediaBean media;
        private List<Entity1901.DataBeanX.RecommendBean> recommend;
        private Entity1901.DataBeanX.ShareBean share;
        private String title;

        public Entity1901.DataBeanX.CommentBean getComment() {
            return comment;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Entity1901.DataBeanX.Follow_infoBean getFollow_info() {
            return follow_info;
        }

        public Entity1901.DataBeanX.MediaBean getMedia() {
            return media;
        }

        public List<Entity1901.DataBeanX.RecommendBean> getRecommend() {
            return recommend;
        }

        public Entity1901.DataBeanX.ShareBean getShare() {
            return share;
        }

        public String getTitle() {
            return title;
        }

        public static class CommentBean {

            /**
             * Despite its name, data here is a list; its element type is CommentBean.DataBean, a
             * different class from the outer DataBeanX.
             */
            private List<Entity1901.DataBeanX.CommentBean.DataBean> data;

            public List<Entity1901.DataBeanX.CommentBean.DataBean> getData() {
                return data;
            }

            public static class DataBean {

                private String content;
                private String time;
                private String user_nickname;
                private String user_photo;

                public String getContent() {
                    return content;
                }

                public String getTime() {
                    return time;
                }

                public String getUser_nickname() {
                    return user_nickname;
                }

                public String getUser_photo() {
                    return user_photo;
                }
            }

        }

        public static class Follow_infoBean {

            /**
             * follow_article and follow_media are ints, so an unassigned value reads 0 and can't
             * be told apart from an explicit 0.
             */
            private int follow_article;
            private int follow_media;

            public int getFollow_article() {
                return follow_article;
            }

            public int getFollow_media() {
                return follow_media;
            }
        }

        public static class MediaBean {

            /**
             * media_id is a String, so comparisons between ids are text comparisons unless the
             * caller parses them.
             */
            private String media_id;
            private String media_logo;
            private String media_name;

            public String getMedia_id() {
                return media_id;
            }

            public String getMedia_logo() {
                return media_logo;
            }

            public String getMedia_name() {
                return media_name;
            }
        }

        public static class RecommendBean {

            /**
             * RecommendBean keeps its own create_time String, separate from the outer
             * DataBeanX.create_time.
             */
            private String author;
            private String create_time;
            private String id;
            private String image;
            private String title;

            public String getAuthor() {
                return author;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * This ShareBean adds title to the content, img and link fields that Entity1851's nested
         * ShareBean also has; the two are unrelated types.
         */
        public static class ShareBean {

            private String content;
            private String img;
            private String link;
            private String title;

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }
        }

    }

}
