/*
 * Models one question's detail: data holds a DataBean with amount, patient and status fields plus
 * a nested DoctorBean. Three counters are ints and the rest are strings, so a missing counter
 * reads as 0 while a missing string reads as null. Callers must check data and doctor for null
 * before walking into them.
 */
package com.caldenex.askxywy.model.entity;

public class QuesDetail1707Entity {

    private QuesDetail1707Entity.DataBean data;

    public QuesDetail1707Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * amount and closed are strings, so both need parsing or a text comparison rather than
         * arithmetic or a boolean test.
         */
        private String amount;
        private String closed;
        private QuesDetail1707Entity.DataBean.DoctorBean doctor;
        private String patient_age;
        private String patient_name;
        private String patient_sex;
        /**
         * The three int fields default to 0, so an absent remain_ask_times or remain_time reads
         * the same as an explicit 0.
         */
        private int remain_ask_times;
        private int remain_time;
        private int reply_accept;
        private String status;
        private String type;

        public String getAmount() {
            return amount;
        }

        public String getClosed() {
            return closed;
        }

        public QuesDetail1707Entity.DataBean.DoctorBean getDoctor() {
            return doctor;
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

        public int getRemain_ask_times() {
            return remain_ask_times;
        }

        public int getRemain_time() {
            return remain_time;
        }

        public int getReply_accept() {
            return reply_accept;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        /**
         * Doctor details nested inside DataBean; each field stays null when the doctor object
         * lacks it.
         */
        public static class DoctorBean {

            private String ask_amount;
            private String depaPname;
            private String did;
            private String hsptName;
            private String jobTitleName;
            private String name;
            private String photo;

            public String getAsk_amount() {
                return ask_amount;
            }

            public String getDepaPname() {
                return depaPname;
            }

            public String getDid() {
                return did;
            }

            public String getHsptName() {
                return hsptName;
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
