/*
 * Parse type of XywyApi.getToplineNews: a read-only tree that follows the nesting of the answer.
 * data holds an index and the views list. Each view carries createtime, id, intime and one t_json
 * object. t_json holds the article's id, an image list, name, title, url and a share object with
 * content, img and link. None of the classes has setters, so callers only read the tree through
 * getters.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class ToplineNews1678Entity {

    private ToplineNews1678Entity.DataBean data;

    public ToplineNews1678Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int index;
        private List<ToplineNews1678Entity.DataBean.ViewsBean> views;

        public int getIndex() {
            return index;
        }

        /**
         * Returns the list object this entity holds, not a copy, so a caller that sorts it or
         * removes entries also changes the parsed answer.
         */
        public List<ToplineNews1678Entity.DataBean.ViewsBean> getViews() {
            return views;
        }

        public static class ViewsBean {

            /**
             * createtime is the one long field in the tree; intime is an int, so each is read
             * through a getter of its own numeric type.
             */
            private long createtime;
            private String id;
            private int intime;
            private ToplineNews1678Entity.DataBean.ViewsBean.T_jsonBean t_json;

            public long getCreatetime() {
                return createtime;
            }

            public String getId() {
                return id;
            }

            public int getIntime() {
                return intime;
            }

            public ToplineNews1678Entity.DataBean.ViewsBean.T_jsonBean getT_json() {
                return t_json;
            }

            public static class T_jsonBean {

                private String article_id;
                private List<String> image;
                private String name;
                private ToplineNews1678Entity.DataBean.ViewsBean.T_jsonBean.ShareBean share;
                private String title;
                private String url;

                public String getArticle_id() {
                    return article_id;
                }

                /**
                 * Like getViews, this returns the image list as held; each entry is one text
                 * value.
                 */
                public List<String> getImage() {
                    return image;
                }

                public String getName() {
                    return name;
                }

                public ToplineNews1678Entity.DataBean.ViewsBean.T_jsonBean.ShareBean getShare() {
                    return share;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                /**
                 * Holds three texts, content, img and link, reached from a view through
                 * getT_json().getShare().
                 */
                public static class ShareBean {

                    private String content;
                    private String img;
                    private String link;

                    public String getContent() {
                        return content;
                    }

                    public String getImg() {
                        return img;
                    }

                    public String getLink() {
                        return link;
                    }
                }

            }

        }

    }

}
