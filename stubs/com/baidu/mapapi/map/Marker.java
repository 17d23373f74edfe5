// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map draws nothing.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {
    private final BaiduMap map;
    private Bundle extraInfo;

    Marker(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.markers.remove(this);
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
