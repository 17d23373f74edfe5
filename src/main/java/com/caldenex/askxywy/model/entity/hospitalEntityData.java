/*
 * Holds the data of one hospital row and the rule for ranking rows against each other.
 * hospitalEntity is a mutable record of text fields plus an int distance. Its compareTo reads the
 * sort mode that NearbyHospitalManager keeps as static state and, in any mode but the nearest,
 * compares grades before distances. grade turns a level text into a number, so two levels compare
 * as plain ints.
 */
package com.caldenex.askxywy.model.entity;

public class hospitalEntityData {

    /**
     * Ordered worst first: NearbyHospitalManager sorts its rows in reverse, so the best comes first. In the
     * nearest mode that is the nearest hospital; in the comprehensive mode the higher grade (三级 over 二级,
     * 甲 over 乙), then the nearer one.
     */
    public static class hospitalEntity implements Comparable<hospitalEntity> {

        private String address;
        private String city;
        private String city_id;
        /**
         * distance is the only numeric field and the one compareTo falls back to in every mode;
         * latitude and longitude stay text.
         */
        private int distance;
        private String hospital;
        private String id;
        private String is_yibao;
        private String latitude;
        private String level;
        private String longitude;
        private String province;
        private String province_id;
        private String type;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_yibao() {
            return is_yibao;
        }

        public void setIs_yibao(String is_yibao) {
            this.is_yibao = is_yibao;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int compareTo(hospitalEntity other) {
            // sortMode is read again on each comparison, so a sort gives one consistent order only
            // if the mode stays the same until the sort ends. In the nearest mode grades are
            // skipped entirely.
            if (!com.caldenex.askxywy.domain.search.hospital.NearbyHospitalManager.sortNearest
                    .equals(com.caldenex.askxywy.domain.search.hospital.NearbyHospitalManager.sortMode)) {
                int byGrade = Integer.compare(grade(level), grade(other.level));
                if (byGrade != 0) {
                    return byGrade;
                }
            }
            // The arguments are swapped, so a nearer row compares as greater: for rows at 300 and
            // 800 the 300 row gets compare(800, 300), which is positive.
            return Integer.compare(other.distance, distance);
        }

        private static int grade(String level) {
            // A null or shorter level, such as a two-character text, ranks 0, the same as a level
            // whose first and third characters both match nothing.
            if (level == null || level.length() < 3) {
                return 0;
            }
            // The first character sets the tier (一 gives 1, 二 2, 三 3, anything else 0) times 4.
            // The third character adds 3 for 甲, 2 for 乙, 1 for 丙 and 0 otherwise, because indexOf
            // returns -1 and (3+1)%4 is 0. So 三级甲等 is 3*4+3 = 15 and 二级乙等 is 2*4+2 = 10. The added
            // part never reaches 4, so tiers never overlap.
            return ("一二三".indexOf(level.charAt(0)) + 1) * 4 + (3 - "甲乙丙".indexOf(level.charAt(2))) % 4;
        }
    }


}
