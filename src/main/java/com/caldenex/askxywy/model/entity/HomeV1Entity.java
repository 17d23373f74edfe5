/*
 * Models a response whose data object gathers four sections: a list of LunboResponseBean entries
 * with name, image and detail URLs, and a list of QuanziListBean entries with circle and comment
 * fields. The other two are a Sale_jtys_listBean wrapping a list of priced person entries and a
 * ToplineListBean holding ViewsBean items. Each section is reached from getData() and may be null
 * on its own, since no field is assigned in these classes. The deepest path is topline_list →
 * views → t_json → share, and each step needs a null check.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class HomeV1Entity {

    private HomeV1Entity.DataBean data;

    public HomeV1Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HomeV1Entity.DataBean.LunboResponseBean> lunbo_response;
        private List<HomeV1Entity.DataBean.QuanziListBean> quanzi_list;
        /**
         * sale_jtys_list is a single object, not a list; its getList() returns elements of the
         * nested SaleJtysListBean.ListBean type.
         */
        private HomeV1Entity.DataBean.Sale_jtys_listBean sale_jtys_list;
        private HomeV1Entity.DataBean.ToplineListBean topline_list;

        public List<HomeV1Entity.DataBean.LunboResponseBean> getLunbo_response() {
            return lunbo_response;
        }

        public List<HomeV1Entity.DataBean.QuanziListBean> getQuanzi_list() {
            return quanzi_list;
        }

        public HomeV1Entity.DataBean.Sale_jtys_listBean getSale_jtys_list() {
            return sale_jtys_list;
        }

        public HomeV1Entity.DataBean.ToplineListBean getTopline_list() {
            return topline_list;
        }

        public static class LunboResponseBean {

            private String deitailUrl;
            private String imageUrl;
            private String name;

            public String getDeitailUrl() {
                return deitailUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }
        }

        public static class QuanziListBean {

            private String cid;
            private String circle_name;
            private String circle_url;
            /**
             * comments is an int count, so it defaults to 0 when absent, while every other
             * QuanziListBean field is a string that defaults to null.
             */
            private int comments;
            private String content;
            private String subject;
            private String url;

            public String getCid() {
                return cid;
            }

            public String getCircle_name() {
                return circle_name;
            }

            public String getCircle_url() {
                return circle_url;
            }

            public int getComments() {
                return comments;
            }

            public String getContent() {
                return content;
            }

            public String getSubject() {
                return subject;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * SaleJtysListBean declares no fields of its own. It only encloses ListBean, which
         * Sale_jtys_listBean's list uses as its element type, so the two similarly named classes
         * play different roles.
         */
        public static class SaleJtysListBean {

            public static class ListBean {

                private String depart;
                private String job;
                private String photo;
                private String realname;
                private String uid;
                /**
                 * weekprice is an int while zheweekprice is a string, so the two prices need
                 * different handling. The first compares directly and defaults to 0; the second
                 * needs parsing and defaults to null.
                 */
                private int weekprice;
                private String zheweekprice;

                public String getDepart() {
                    return depart;
                }

                public String getJob() {
                    return job;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getRealname() {
                    return realname;
                }

                public String getUid() {
                    return uid;
                }

                public int getWeekprice() {
                    return weekprice;
                }

                public String getZheweekprice() {
                    return zheweekprice;
                }
            }

        }

        /**
         * Sale_jtys_listBean is the type data actually holds; changing SaleJtysListBean.ListBean
         * changes its element type.
         */
        public static class Sale_jtys_listBean {

            private List<HomeV1Entity.DataBean.SaleJtysListBean.ListBean> list;

            public List<HomeV1Entity.DataBean.SaleJtysListBean.ListBean> getList() {
                return list;
            }
        }

        public static class ToplineListBean {

            private List<HomeV1Entity.DataBean.ToplineListBean.ViewsBean> views;

            public List<HomeV1Entity.DataBean.ToplineListBean.ViewsBean> getViews() {
                return views;
            }

            public static class ViewsBean {

                /**
                 * createtime is a long, wide enough for values past the int range (above
                 * 2147483647); it defaults to 0 when absent.
                 */
                private long createtime;
                private String id;
                private HomeV1Entity.DataBean.ToplineListBean.ViewsBean.T_jsonBean t_json;

                public long getCreatetime() {
                    return createtime;
                }

                public String getId() {
                    return id;
                }

                public HomeV1Entity.DataBean.ToplineListBean.ViewsBean.T_jsonBean getT_json() {
                    return t_json;
                }

                /**
                 * T_jsonBean bundles an image list, name, title, url and a nested ShareBean for
                 * one ViewsBean item.
                 */
                public static class T_jsonBean {

                    /**
                     * image is a list of strings that may be null or empty, so take the first
                     * element only after checking both.
                     */
                    private List<String> image;
                    private String name;
                    private HomeV1Entity.DataBean.ToplineListBean.ViewsBean.T_jsonBean.ShareBean share;
                    private String title;
                    private String url;

                    public List<String> getImage() {
                        return image;
                    }

                    public String getName() {
                        return name;
                    }

                    public HomeV1Entity.DataBean.ToplineListBean.ViewsBean.T_jsonBean.ShareBean getShare() {
                        return share;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getUrl() {
                        return url;
                    }

                    /**
                     * ShareBean is the deepest level, reached as
                     * getTopline_list().getViews().get(i).getT_json().getShare(); content, img and
                     * link are strings, each null when absent.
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

}
