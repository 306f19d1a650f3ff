// Stand-in for the Baidu map SDK (not served): base of the things added to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
