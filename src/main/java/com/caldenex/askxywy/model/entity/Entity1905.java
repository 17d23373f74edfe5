/*
 * Models a response whose single data object pairs a list of ArticlesBean entries with one
 * Media_infoBean record. Callers reach both through getData(), then getArticles() or
 * getMedia_info(). Every field is private, has only a getter, and is never assigned inside these
 * classes. A missing key therefore leaves null, and getData() itself is null if data was never
 * filled, so callers must check each level before going deeper.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1905 {

    private Entity1905.DataBean data;

    public Entity1905.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<Entity1905.DataBean.ArticlesBean> articles;
        private Entity1905.DataBean.Media_infoBean media_info;

        public List<Entity1905.DataBean.ArticlesBean> getArticles() {
            return articles;
        }

        public Entity1905.DataBean.Media_infoBean getMedia_info() {
            return media_info;
        }

        /**
         * Each article is flat: five strings, including create_time, which is kept as text and
         * must be parsed before any date comparison.
         */
        public static class ArticlesBean {

            private String article_id;
            private String author;
            private String create_time;
            private String img;
            private String title;

            public String getArticle_id() {
                return article_id;
            }

            public String getAuthor() {
                return author;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class Media_infoBean {

            private String media_id;
            private String media_intro;
            private String media_logo;
            private String media_name;

            public String getMedia_id() {
                return media_id;
            }

            public String getMedia_intro() {
                return media_intro;
            }

            public String getMedia_logo() {
                return media_logo;
            }

            public String getMedia_name() {
                return media_name;
            }
        }

    }

}
