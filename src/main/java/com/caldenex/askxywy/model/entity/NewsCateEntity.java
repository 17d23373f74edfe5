/*
 * Holds a list of categories, each an id and a category_name string read through getters, and the
 * list stays null unless something outside the class fills it.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class NewsCateEntity {

    private List<NewsCateEntity.DataBean> data;

    public List<NewsCateEntity.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String category_name;
        private String id;

        public String getCategory_name() {
            return category_name;
        }

        public String getId() {
            return id;
        }
    }

}
