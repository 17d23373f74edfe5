/*
 * Plain holder of an id, a title and a content string, each with a getter and setter and null
 * until set.
 */
package com.caldenex.askxywy.domain.medicine.model;

public class MedicineDesc {

    private String title;
    private String content;
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public String getTitle(){
        return this.title;
    }

    public void setContent(String content){
        this.content = content;
    }

    public String getContent(){
        return this.content;
    }
}
