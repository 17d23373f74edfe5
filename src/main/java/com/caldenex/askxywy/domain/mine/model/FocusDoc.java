/*
 * Holds one followed doctor's display data as seven plain string fields, with matching getters and
 * setters and no checks, so any field may be null; the list adapter shows null text fields as
 * blank and hides a null level.
 */
package com.caldenex.askxywy.domain.mine.model;

public class FocusDoc {
    private String photo;

    private String name;

    /**
     * Identifies the doctor for opening the doctor page and for unfollowing; a row without it
     * ignores taps and unfollow choices.
     */
    private String docId;

    private String job;

    private String depart;

    private String level;

    private String hospital;

    public void setPhoto(String photo){
        this.photo = photo;
    }
    public String getPhoto(){
        return this.photo;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setDocId(String docId){
        this.docId = docId;
    }
    public String getDocId(){
        return this.docId;
    }
    public void setJob(String job){
        this.job = job;
    }
    public String getJob(){
        return this.job;
    }
    public void setDepart(String depart){
        this.depart = depart;
    }
    public String getDepart(){
        return this.depart;
    }
    public void setLevel(String level){
        this.level = level;
    }
    public String getLevel(){
        return this.level;
    }
    public void setHospital(String hospital){
        this.hospital = hospital;
    }
    public String getHospital(){
        return this.hospital;
    }

}
