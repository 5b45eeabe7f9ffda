// Stand-in for Baidu search's GeoCodeResult: the answer to an address look-up (the code asks none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
