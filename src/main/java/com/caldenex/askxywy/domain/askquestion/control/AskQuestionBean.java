/*
 * Serializable data holder for one question put to a doctor: doctor id, name and photo, question
 * id, text content, picture fields, two int type codes and a success flag. Being Serializable, it
 * can be stored in Intent extras or Bundles as a whole object.
 */
package com.caldenex.askxywy.domain.askquestion.control;

import java.io.Serializable;

public class AskQuestionBean implements Serializable {

    /**
     * Five numbered constants, 1 through 5; nothing in this class ties them to a particular field.
     */
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_3 = 3;
    public static int TYPE_4 = 4;
    public static int TYPE_5 = 5;

    private int class_type;
    private String did;
    private String qid;
    private String doc_name;
    private String doc_photo;
    /**
     * Starts true, so a new bean reports success until setIs_success(false) is called.
     */
    private boolean is_success = true;
    private String picture;
    private String photo;
    private String content;
    /**
     * type and class_type are separate ints; both default to 0 until set, a value that none of
     * TYPE_1 to TYPE_5 equals.
     */
    private int type;

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public int getClass_type() {
        return this.class_type;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDid() {
        return this.did;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQid() {
        return this.qid;
    }

    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }

    public String getDoc_name() {
        return this.doc_name;
    }

    public void setDoc_photo(String doc_photo) {
        this.doc_photo = doc_photo;
    }

    public String getDoc_photo() {
        return this.doc_photo;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public boolean getIs_success() {
        return this.is_success;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
