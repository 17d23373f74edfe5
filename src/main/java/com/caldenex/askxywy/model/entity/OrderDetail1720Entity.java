/*
 * Wraps one data object holding an order's amount, creation time, order id, qid and question text
 * as strings, plus a nested DoctorinfoBean with name, photo, hospital, department and job title
 * strings.
 */
package com.caldenex.askxywy.model.entity;

public class OrderDetail1720Entity {

    private OrderDetail1720Entity.DataBean data;

    public OrderDetail1720Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as text, not as a number, so any arithmetic or formatting must parse it first, and
         * a null amount is possible.
         */
        private String amount;
        private String created_at;
        /**
         * A single object, not a list, and it is null when absent, so guard it before reading its
         * fields.
         */
        private OrderDetail1720Entity.DataBean.DoctorinfoBean doctorinfo;
        private String order_id;
        private String qid;
        private String question;

        public String getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public OrderDetail1720Entity.DataBean.DoctorinfoBean getDoctorinfo() {
            return doctorinfo;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getQid() {
            return qid;
        }

        public String getQuestion() {
            return question;
        }

        /**
         * Has six string fields, and hsptRage and jobTitleName are returned as stored without any
         * lookup.
         */
        public static class DoctorinfoBean {

            private String depaPname;
            private String hsptName;
            private String hsptRage;
            private String jobTitleName;
            private String name;
            private String photo;

            public String getDepaPname() {
                return depaPname;
            }

            public String getHsptName() {
                return hsptName;
            }

            public String getHsptRage() {
                return hsptRage;
            }

            public String getJobTitleName() {
                return jobTitleName;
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
