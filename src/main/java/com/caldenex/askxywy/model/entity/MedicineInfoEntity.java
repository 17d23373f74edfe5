/*
 * Holds a list of medicine records with image, name, company name and price strings, plus a total.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class MedicineInfoEntity {

    private List<MedicineInfoEntity.MedicineInfo> data;
    /**
     * Stored as text and not derived from the size of data, so it may differ from the number of
     * list entries.
     */
    private String total;

    public List<MedicineInfoEntity.MedicineInfo> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    public static class MedicineInfo {

        private String image;
        private String name;
        private String nameCompany;
        private String price;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getNameCompany() {
            return nameCompany;
        }

        public String getPrice() {
            return price;
        }
    }

}
