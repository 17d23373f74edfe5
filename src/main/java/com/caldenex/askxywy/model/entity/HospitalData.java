/*
 * Models one hospital record with top-level strings such as name, address, rank and tel, plus
 * nested data. Main_subjectBean holds a doc_num and a list of id/name pairs, each Subject entry
 * holds its own list of Sub id/name pairs, and there are ServiceData and StatisticsData values
 * alongside. Fields are read through getters only and are never assigned here.
 */
package com.caldenex.askxywy.model.entity;

import java.util.ArrayList;

public class HospitalData {

    private String address;
    private String id;
    private String introduce;
    private HospitalData.Main_subjectBean main_subject;
    private String name;
    private String nature;
    private String picture;
    private String rank;
    /**
     * java.util.List is written out in full because the nested class HospitalData.List shadows the
     * simple name List inside this class; an unqualified List here would mean the nested class.
     */
    private java.util.List<ServiceData> service;
    private StatisticsData statistics;
    private java.util.List<HospitalData.Subject> subject;
    private String tel;

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public HospitalData.Main_subjectBean getMain_subject() {
        return main_subject;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getPicture() {
        return picture;
    }

    public String getRank() {
        return rank;
    }

    public java.util.List<ServiceData> getService() {
        return service;
    }

    public StatisticsData getStatistics() {
        return statistics;
    }

    public java.util.List<HospitalData.Subject> getSubject() {
        return subject;
    }

    public String getTel() {
        return tel;
    }

    /**
     * List is a plain id/name pair with the same shape as Sub, used as the element type of
     * Main_subjectBean.list.
     */
    public static class List {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Main_subjectBean {

        private String doc_num;
        /**
         * Main_subjectBean and Subject declare concrete ArrayList fields, so a value assigned to
         * them must be an ArrayList, not just any List.
         */
        private ArrayList<HospitalData.List> list;

        public String getDoc_num() {
            return doc_num;
        }

        public ArrayList<HospitalData.List> getList() {
            return list;
        }
    }

    public static class Sub {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Subject {

        private String doc_num;
        private String name;
        private ArrayList<HospitalData.Sub> sub;

        public String getDoc_num() {
            return doc_num;
        }

        public String getName() {
            return name;
        }

        public ArrayList<HospitalData.Sub> getSub() {
            return sub;
        }
    }

}
