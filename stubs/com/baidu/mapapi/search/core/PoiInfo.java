// Stand-in for the Baidu map SDK (com.baidu.mapapi): with no map service here, a search finds nothing.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** One place found. */
public class PoiInfo {
    public String name;
    public String address;
    public String phoneNum;
    public LatLng location;
}
