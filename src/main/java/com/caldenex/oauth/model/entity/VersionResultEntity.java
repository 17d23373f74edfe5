/*
 * Holds the data part of the version check answer, which DataService.checkVersion names as its
 * answer type. The upgrade flags, message, download address, version and key all arrive as text,
 * so callers compare strings rather than numbers or booleans.
 */
package com.caldenex.oauth.model.entity;

public class VersionResultEntity {

    private VersionResultEntity.DataEntity data;

    public VersionResultEntity.DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Each field here is a String, including the two is_ flags, and each one has a matching
         * getter below.
         */
        private String app_secret_key;
        private String is_remind_upgrade;
        private String is_upgrade;
        private String msg;
        private String url;
        private String version;

        public String getApp_secret_key() {
            return app_secret_key;
        }

        public String getIs_remind_upgrade() {
            return is_remind_upgrade;
        }

        public String getIs_upgrade() {
            return is_upgrade;
        }

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }
    }

}
