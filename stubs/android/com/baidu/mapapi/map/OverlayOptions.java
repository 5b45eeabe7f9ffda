// Stand-in for Baidu map's OverlayOptions: describes an Overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
