// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map draws nothing.
package com.baidu.mapapi.map;

public class MyLocationData {

    public static class Builder {
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        /**
         * Every value given to this builder is dropped and the built data is empty, whereas
         * Baidu's builder carries them into the built object's fields.
         */
        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
