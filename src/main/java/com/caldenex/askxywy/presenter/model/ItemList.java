/*
 * Wraps a list of ItemEntry rows, each holding up to fourteen string slots named by ordinal
 * position. The list and every slot stay null until set, and no slot is validated or related to
 * another. Code that reads a row uses either the public fields or the accessors, depending on the
 * slot.
 */
package com.caldenex.askxywy.presenter.model;

import java.util.List;

public class ItemList {
    /**
     * This field is package-private, so classes in this package can reach it directly. getItems
     * returns this same list reference, so changes made through the returned list alter this
     * object.
     */
    List<ItemEntry> items;

    public List<ItemEntry> getItems() {
        return items;
    }

    public void setItems(List<ItemEntry> items) {
        this.items = items;
    }

    /**
     * Because this is a non-static inner class, each entry needs an enclosing ItemList instance to
     * be constructed.
     */
    public class ItemEntry{
        /**
         * Slots first through ninth are public, so direct field access and the accessors read and
         * write the same value. ninth has only a setter, so it is read through the field.
         */
        public String first;
        public String second;
        public String third;
        public String fourth;
        public String fifth;
        public String sixth;
        public String seventh;
        public String eighth;
        public String ninth;
        /**
         * Slots tenth through fourteenth are private and are reachable only through their getters
         * and setters.
         */
        private String tenth;
        private String eleventh;
        private String twelfth;
        private String thirteenth;
        private String fourteenth;

        public String getTwelfth() {
            return twelfth;
        }

        public void setTwelfth(String twelfth) {
            this.twelfth = twelfth;
        }

        public String getEleventh() {
            return eleventh;
        }

        public void setEleventh(String eleventh) {
            this.eleventh = eleventh;
        }

        public String getTenth() {
            return tenth;
        }

        public void setTenth(String tenth) {
            this.tenth = tenth;
        }

        public String getThirteenth() {
            return thirteenth;
        }

        public void setThirteenth(String thirteenth) {
            this.thirteenth = thirteenth;
        }

        public String getFourteenth() {
            return fourteenth;
        }

        public void setFourteenth(String fourteenth) {
            this.fourteenth = fourteenth;
        }

        public String getFirst() {
            return first;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public String getThird() {
            return third;
        }

        public void setThird(String third) {
            this.third = third;
        }

        public String getFourth() {
            return fourth;
        }

        public void setFourth(String fourth) {
            this.fourth = fourth;
        }

        public String getFifth() {
            return fifth;
        }

        public void setFifth(String fifth) {
            this.fifth = fifth;
        }

        public String getSixth() {
            return sixth;
        }

        public void setSixth(String sixth) {
            this.sixth = sixth;
        }

        public String getSeventh() {
            return seventh;
        }

        public void setSeventh(String seventh) {
            this.seventh = seventh;
        }

        public String getEighth() {
            return eighth;
        }

        public void setEighth(String eighth) {
            this.eighth = eighth;
        }

        public void setNinth(String ninth) {
            this.ninth = ninth;
        }
    }
}
