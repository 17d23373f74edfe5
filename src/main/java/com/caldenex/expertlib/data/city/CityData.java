package com.caldenex.expertlib.data.city;

/** Provinces (groups) and cities (children) for the city dialog; see {@link CityDataSource}. */
public class CityData {

    public static int getGroupCount() { return CityDataSource.getProvinceCount(); }
    public static String getGroupName(int i) { return CityDataSource.getProvinceName(i); }
    public static int getChildCount(int i) { return CityDataSource.getCityCount(i); }
    public static String getChildName(int i, int j) { return CityDataSource.getCityName(i, j); }
}
