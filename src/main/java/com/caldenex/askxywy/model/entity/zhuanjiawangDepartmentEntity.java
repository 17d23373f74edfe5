/*
 * Two-level department list: data holds parent entries, each with a pid, a pname and a subs list
 * of child entries that carry a sid and an sname. Everything is read through getters only.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class zhuanjiawangDepartmentEntity {

    private List<com.caldenex.askxywy.model.entity.zhuanjiawangDepartmentEntity.DataEntity> data;

    public List<com.caldenex.askxywy.model.entity.zhuanjiawangDepartmentEntity.DataEntity> getData() {
        return data;
    }

    /**
     * A parent entry; its children sit in subs.
     */
    public static class DataEntity {

        private String pid;
        private String pname;
        private List<com.caldenex.askxywy.model.entity.zhuanjiawangDepartmentEntity.DataEntity.SubsEntity> subs;

        public String getPid() {
            return pid;
        }

        public String getPname() {
            return pname;
        }

        public List<com.caldenex.askxywy.model.entity.zhuanjiawangDepartmentEntity.DataEntity.SubsEntity> getSubs() {
            return subs;
        }

        /**
         * Child entries carry the same sid and sname pair that TitleTab holds.
         */
        public static class SubsEntity {

            private String sid;
            private String sname;

            public String getSid() {
                return sid;
            }

            public String getSname() {
                return sname;
            }
        }

    }

}
