/*
 * Wraps a DataBean holding two string ids, sub_id and sub_id2. getData is null when data was
 * absent, so check it before reading either id.
 */
package com.caldenex.askxywy.model.entity;

public class PreHandlerQuestionEntity {

    private PreHandlerQuestionEntity.DataBean data;

    public PreHandlerQuestionEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sub_id;
        private String sub_id2;

        public String getSub_id() {
            return sub_id;
        }

        public String getSub_id2() {
            return sub_id2;
        }
    }

}
