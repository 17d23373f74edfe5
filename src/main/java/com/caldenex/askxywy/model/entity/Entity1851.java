/*
 * Holds content nested two data levels deep: the outer data is a DataBeanX whose own data field is
 * the DataBean with the content, so callers go through getData().getData(). That DataBean carries
 * the cms_list and health_list lists, a feed_list wrapper of ViewsBean items, and an int method.
 * Each ViewsBean reaches its text and links through t_json, which holds images, name, title, url
 * and a ShareBean. Objects and lists never assigned read as null, and numbers read as 0.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1851 {

    private Entity1851.DataBeanX data;

    public Entity1851.DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * This second data field sits inside the first, so a null at either getData() level stops
         * the chain; both need a check.
         */
        private Entity1851.DataBeanX.DataBean data;

        public Entity1851.DataBeanX.DataBean getData() {
            return data;
        }

        public static class DataBean {

            private List<Entity1851.DataBeanX.DataBean.CmsListBean> cms_list;
            private Entity1851.DataBeanX.DataBean.Feed_listBean feed_list;
            private List<Entity1851.DataBeanX.DataBean.HealthListBean> health_list;
            /**
             * method is an int, so an unassigned value reads 0; this class attaches no meaning to
             * its values.
             */
            private int method;

            public List<Entity1851.DataBeanX.DataBean.CmsListBean> getCms_list() {
                return cms_list;
            }

            public Entity1851.DataBeanX.DataBean.Feed_listBean getFeed_list() {
                return feed_list;
            }

            public List<Entity1851.DataBeanX.DataBean.HealthListBean> getHealth_list() {
                return health_list;
            }

            public int getMethod() {
                return method;
            }

            public static class CmsListBean {

                private String arcurl;
                private String img;
                private String pubdate;
                private String title;

                public String getArcurl() {
                    return arcurl;
                }

                public String getImg() {
                    return img;
                }

                public String getPubdate() {
                    return pubdate;
                }

                public String getTitle() {
                    return title;
                }
            }

            /**
             * FeedListBean has no fields of its own and only encloses ViewsBean, whose full name
             * therefore includes it, even though the feed_list field is typed Feed_listBean.
             */
            public static class FeedListBean {

                public static class ViewsBean {

                    /**
                     * createtime is a long here but a String in HealthListBean, so code merging
                     * both lists by time must convert one side first.
                     */
                    private long createtime;
                    private String id;
                    /**
                     * intime is an int; unassigned it reads 0, the same as an explicit 0.
                     */
                    private int intime;
                    private Entity1851.DataBeanX.DataBean.FeedListBean.ViewsBean.T_jsonBean t_json;

                    public long getCreatetime() {
                        return createtime;
                    }

                    public String getId() {
                        return id;
                    }

                    public int getIntime() {
                        return intime;
                    }

                    public Entity1851.DataBeanX.DataBean.FeedListBean.ViewsBean.T_jsonBean getT_json() {
                        return t_json;
                    }

                    public static class T_jsonBean {

                        /**
                         * image is a list of Strings, so a view can carry several images or none,
                         * and the list itself is null when nothing assigned it.
                         */
                        private List<String> image;
                        private String name;
                        private Entity1851.DataBeanX.DataBean.FeedListBean.ViewsBean.T_jsonBean.ShareBean share;
                        private String title;
                        private String url;

                        public List<String> getImage() {
                            return image;
                        }

                        public String getName() {
                            return name;
                        }

                        public Entity1851.DataBeanX.DataBean.FeedListBean.ViewsBean.T_jsonBean.ShareBean getShare() {
                            return share;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public String getUrl() {
                            return url;
                        }

                        /**
                         * This ShareBean is nested under T_jsonBean and is separate from
                         * Entity1901's ShareBean, which adds a title field.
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

            /**
             * Feed_listBean, with an underscore, is the type of the feed_list field and holds the
             * views list; it is a different class from FeedListBean, which has no fields.
             */
            public static class Feed_listBean {

                private List<Entity1851.DataBeanX.DataBean.FeedListBean.ViewsBean> views;

                public List<Entity1851.DataBeanX.DataBean.FeedListBean.ViewsBean> getViews() {
                    return views;
                }
            }

            public static class HealthListBean {

                private String createtime;
                private String img;
                private String title;
                private String wap_url;

                public String getCreatetime() {
                    return createtime;
                }

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getWap_url() {
                    return wap_url;
                }
            }

        }

    }

}
