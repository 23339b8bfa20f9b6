/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.map;

/** The description of an overlay, from which the map makes it. */
public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
