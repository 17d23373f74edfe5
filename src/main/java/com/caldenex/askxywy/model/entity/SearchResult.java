/*
 * Groups search results by kind: data holds a DataBean with five buckets, doctor, hospital, jib,
 * ques and topline. Each bucket wraps a list of SearchResultItems. The bucket types share one
 * shape and differ only in name, except that DoctorBean's list is typed ArrayList. A bucket absent
 * from data is null, so callers check it before calling getItems.
 */
package com.caldenex.askxywy.model.entity;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {

    private SearchResult.DataBean data;

    public SearchResult.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private SearchResult.DataBean.DoctorBean doctor;
        private SearchResult.DataBean.HospitalBean hospital;
        private SearchResult.DataBean.JibBean jib;
        private SearchResult.DataBean.QuesBean ques;
        private SearchResult.DataBean.ToplineBean topline;

        public SearchResult.DataBean.DoctorBean getDoctor() {
            return doctor;
        }

        public SearchResult.DataBean.HospitalBean getHospital() {
            return hospital;
        }

        public SearchResult.DataBean.JibBean getJib() {
            return jib;
        }

        public SearchResult.DataBean.QuesBean getQues() {
            return ques;
        }

        public SearchResult.DataBean.ToplineBean getTopline() {
            return topline;
        }

        public static class DoctorBean {

            /**
             * Typed as ArrayList, so the result can go straight to an API that takes an ArrayList.
             * The other buckets would need a copy, such as new ArrayList<>(list).
             */
            private ArrayList<SearchResultItems> items;

            public ArrayList<SearchResultItems> getItems() {
                return items;
            }
        }

        public static class HospitalBean {

            private List<SearchResultItems> items;

            public List<SearchResultItems> getItems() {
                return items;
            }
        }

        public static class JibBean {

            private List<SearchResultItems> items;

            public List<SearchResultItems> getItems() {
                return items;
            }
        }

        public static class QuesBean {

            private List<SearchResultItems> items;

            public List<SearchResultItems> getItems() {
                return items;
            }
        }

        public static class ToplineBean {

            private List<SearchResultItems> items;

            public List<SearchResultItems> getItems() {
                return items;
            }
        }

    }

}
