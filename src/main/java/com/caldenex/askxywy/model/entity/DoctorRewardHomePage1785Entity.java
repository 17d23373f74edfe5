/*
 * Describes one ListBean entry with six text fields: amount, did, doctorname, image, note and
 * username. The outer class and DataBean declare no fields of their own and serve only as
 * enclosing names, so code reaches the entry type as
 * DoctorRewardHomePage1785Entity.DataBean.ListBean.
 */
package com.caldenex.askxywy.model.entity;

public class DoctorRewardHomePage1785Entity {

    public static class DataBean {

        public static class ListBean {

            private String amount;
            private String did;
            private String doctorname;
            private String image;
            private String note;
            private String username;

            public String getAmount() {
                return amount;
            }

            public String getDid() {
                return did;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public String getImage() {
                return image;
            }

            public String getNote() {
                return note;
            }

            public String getUsername() {
                return username;
            }
        }

    }

}
