// Stand-in for the Baidu map SDK (com.baidu.mapapi): with no map service here, a search finds nothing.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
