/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.map;

/** A change of the map status: a new status, a new centre, or the centre of bounds. */
public final class MapStatusUpdate {
    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    /** The status after this change; what it leaves unset stays as it was. */
    MapStatus applyTo(MapStatus old) {
        return new MapStatus(status.target != null ? status.target : old.target,
                status.zoom >= 0 ? status.zoom : old.zoom, status.overlook);
    }
}
