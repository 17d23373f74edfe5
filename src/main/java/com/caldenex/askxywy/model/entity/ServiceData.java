/*
 * Read-only pair of text values, doc_num and work_id; the class has getters and no setters.
 */
package com.caldenex.askxywy.model.entity;

public class ServiceData {

    private String doc_num;
    private String work_id;

    public String getDoc_num() {
        return doc_num;
    }

    public String getWork_id() {
        return work_id;
    }
}
