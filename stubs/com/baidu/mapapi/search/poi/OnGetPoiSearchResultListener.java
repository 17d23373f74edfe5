// Stand-in for the Baidu map SDK (com.baidu.mapapi): with no map service here, a search finds nothing.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
