/*
 * Wraps a top-level list of DataBean pairs, each an id and a name held as Strings, reached through
 * getData() with no enclosing object.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1761 {

    private List<Entity1761.DataBean> data;

    public List<Entity1761.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

}
