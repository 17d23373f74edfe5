/*
 * Plain holder for one medicine in the list: name, company and image URL fill a row, and id with
 * name go to presenter.openInfo on tap. Every field is null until set.
 */
package com.caldenex.askxywy.domain.medicine.model;

public class Medicine {

    private String id;
    private String name;
    private String company;
    private String image;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return this.company;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return this.image;
    }
}
