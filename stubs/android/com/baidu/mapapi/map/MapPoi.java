// Stand-in for Baidu map's MapPoi: a point of interest tapped on the map (never delivered here).
package com.baidu.mapapi.map;

public class MapPoi {
}
