/*
 * Models a question list. data holds a DataBean whose new_ques field is a New_quesBean, and its
 * list holds NewQuesBean.ListBeanX rows of eight strings each. NewQuesBean has no fields and only
 * names ListBeanX. The field type and the row's enclosing type are different classes whose names
 * differ only by an underscore. Each level can be null, so callers check data, new_ques and list
 * in turn.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Queslist1708Entity {

    private Queslist1708Entity.DataBean data;

    public Queslist1708Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private Queslist1708Entity.DataBean.New_quesBean new_ques;

        public Queslist1708Entity.DataBean.New_quesBean getNew_ques() {
            return new_ques;
        }

        /**
         * Holds no data of its own; it only encloses ListBeanX, the row type that New_quesBean
         * lists.
         */
        public static class NewQuesBean {

            public static class ListBeanX {

                private String createtime;
                private String did;
                private String message;
                private String orderid;
                private String price;
                private String qid;
                private String status;
                private String type;

                public String getCreatetime() {
                    return createtime;
                }

                public String getDid() {
                    return did;
                }

                public String getMessage() {
                    return message;
                }

                public String getOrderid() {
                    return orderid;
                }

                public String getPrice() {
                    return price;
                }

                public String getQid() {
                    return qid;
                }

                public String getStatus() {
                    return status;
                }

                public String getType() {
                    return type;
                }
            }

        }

        /**
         * The type of new_ques; getList returns the stored list itself.
         */
        public static class New_quesBean {

            private List<Queslist1708Entity.DataBean.NewQuesBean.ListBeanX> list;

            public List<Queslist1708Entity.DataBean.NewQuesBean.ListBeanX> getList() {
                return list;
            }
        }

    }

}
