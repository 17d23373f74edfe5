/*
 * Models a richer question list with the same nesting as Queslist1708Entity: data, then new_ques
 * of type New_quesBean, then a list of NewQuesBean.ListBeanX rows. Each row adds patient fields, a
 * read flag, a reply count and a nested Doctor_infoBean to the eight base strings. These types are
 * separate from Queslist1708Entity's, so rows do not convert between the two. Every level can be
 * null and is read through getters only.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Queslist1708EntityV1 {

    private Queslist1708EntityV1.DataBean data;

    public Queslist1708EntityV1.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private Queslist1708EntityV1.DataBean.New_quesBean new_ques;

        public Queslist1708EntityV1.DataBean.New_quesBean getNew_ques() {
            return new_ques;
        }

        /**
         * Has no fields; it only encloses ListBeanX, which New_quesBean uses as its row type.
         */
        public static class NewQuesBean {

            public static class ListBeanX {

                private String createtime;
                private String did;
                /**
                 * A nested object per row. It is null when the row has no doctor_info, so check it
                 * before reading its depart, hos_name, name or photo.
                 */
                private Queslist1708EntityV1.DataBean.NewQuesBean.ListBeanX.Doctor_infoBean doctor_info;
                /**
                 * is_read is a string, so testing it means comparing text, not reading a boolean.
                 */
                private String is_read;
                private String message;
                private String orderid;
                private String patient_age;
                private String patient_name;
                private String patient_sex;
                private String price;
                private String qid;
                /**
                 * repliesNum is text and must be parsed, with a guard for null or non-numeric
                 * values, before it is used as a count.
                 */
                private String repliesNum;
                private String status;
                private String type;

                public String getCreatetime() {
                    return createtime;
                }

                public String getDid() {
                    return did;
                }

                public Queslist1708EntityV1.DataBean.NewQuesBean.ListBeanX.Doctor_infoBean getDoctor_info() {
                    return doctor_info;
                }

                public String getIs_read() {
                    return is_read;
                }

                public String getMessage() {
                    return message;
                }

                public String getOrderid() {
                    return orderid;
                }

                public String getPatient_age() {
                    return patient_age;
                }

                public String getPatient_name() {
                    return patient_name;
                }

                public String getPatient_sex() {
                    return patient_sex;
                }

                public String getPrice() {
                    return price;
                }

                public String getQid() {
                    return qid;
                }

                public String getRepliesNum() {
                    return repliesNum;
                }

                public String getStatus() {
                    return status;
                }

                public String getType() {
                    return type;
                }

                public static class Doctor_infoBean {

                    private String depart;
                    private String hos_name;
                    private String name;
                    private String photo;

                    public String getDepart() {
                        return depart;
                    }

                    public String getHos_name() {
                        return hos_name;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getPhoto() {
                        return photo;
                    }
                }

            }

        }

        /**
         * The type of new_ques. getList returns the stored list itself, so any change to that list
         * is seen by every holder of this object.
         */
        public static class New_quesBean {

            private List<Queslist1708EntityV1.DataBean.NewQuesBean.ListBeanX> list;

            public List<Queslist1708EntityV1.DataBean.NewQuesBean.ListBeanX> getList() {
                return list;
            }
        }

    }

}
