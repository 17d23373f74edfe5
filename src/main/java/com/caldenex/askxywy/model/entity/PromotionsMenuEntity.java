/*
 * Models a two-level menu: data lists SubsEntity groups, and each group's subs lists SubEntity
 * items.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class PromotionsMenuEntity {

    private List<PromotionsMenuEntity.SubsEntity> data;

    public List<PromotionsMenuEntity.SubsEntity> getData() {
        return data;
    }

    /**
     * Its id is an int, while the enclosing SubsEntity id is a String, so matching ids across
     * levels needs a conversion.
     */
    public static class SubEntity {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A group: its own id and name plus its child items.
     */
    public static class SubsEntity {

        private String id;
        private String name;
        private List<PromotionsMenuEntity.SubEntity> subs;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<PromotionsMenuEntity.SubEntity> getSubs() {
            return subs;
        }
    }

}
