/*
 * Holds the last known location as process-wide static fields, which stay zero, null or false
 * until a setter or a direct write changes them; MyApplication.getLocationParams reads latitude
 * and longitude from here.
 */
package com.caldenex.ask.app;

public class LocationToken {
    public static double latitude = 0;
    public static double longitude = 0;
    public static String address = null;
    public static String city = null;
    public static String province = null;
    public static String district = null;
    public static float accuracy = 0;
    /**
     * hasFix has no setter, so it changes only when the public field is written directly.
     */
    public static boolean hasFix = false;
    public static float bearing = 0;
    public static String street = null;
    public static String poi = null;
    public static String cityCode=null;

    /**
     * Each setter only assigns its field and checks nothing, so any value, null included, is
     * stored as given.
     */
    public static void setLatitude(double latitude) {
		LocationToken.latitude = latitude;
	}

	public static void setAccuracy(float accuracy) {
		LocationToken.accuracy = accuracy;
	}

	public static void setCityCode(String cityCode) {
		LocationToken.cityCode = cityCode;
	}

	public static void setLongitude(double longitude) {
		LocationToken.longitude = longitude;
	}

	public static void setBearing(float bearing) {
		LocationToken.bearing = bearing;
	}

	public static void setAddress(String address) {
		LocationToken.address = address;
	}

	public static void setCity(String city) {
		LocationToken.city = city;
	}

	public static void setProvince(String province) {
		LocationToken.province = province;
	}

	public static void setDistrict(String district) {
		LocationToken.district = district;
	}

	public static void setStreet(String street) {
		LocationToken.street = street;
	}

	public static void setPoi(String poi) {
		LocationToken.poi = poi;
	}

    
}
