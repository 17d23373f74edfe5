/*
 * Parse type of XywyApi.getYaoCate: data wraps the info list, so callers reach the entries through
 * getData().getInfo().
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class YaoCate1799Entity {

    private YaoCate1799Entity.DataBean data;

    public YaoCate1799Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<YaoCate1799Entity.DataBean.InfoBean> info;

        public List<YaoCate1799Entity.DataBean.InfoBean> getInfo() {
            return info;
        }

        /**
         * Each entry is an id and a name, both text, read through getters only.
         */
        public static class InfoBean {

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

}
