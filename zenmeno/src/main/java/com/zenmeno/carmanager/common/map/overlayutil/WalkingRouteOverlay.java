/*
 * Builds the overlay options for one walking route, which the OverlayManager base then adds to the
 * map. setData stores the route, and addToMap in the base calls getOverlayOptions. So setData must
 * come first, and a new route needs another addToMap.
 */
package com.zenmeno.carmanager.common.map.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * A walking route: a marker at its start, one at its end, and the line through the way points of
 * its steps. Subclasses may choose the two markers' pictures.
 */
public class WalkingRouteOverlay extends OverlayManager {
    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        mRouteLine = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> overlayList = new ArrayList<>();
        if (mRouteLine == null) {
            return overlayList;
        }
        // The way points of all steps are joined in step order into one list, so the line runs
        // through them as a single polyline. Steps with no points are skipped.
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine.getAllStep() != null) {
            for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        // A polyline needs at least two points, so a route with fewer gets only its markers. An
        // alpha of 178 out of 255 leaves the line about 70% opaque.
        if (points.size() >= 2) {
            overlayList.add(new PolylineOptions().points(points).width(10).color(Color.argb(178, 0, 78, 255)));
        }
        // The base zoomToSpan includes only Marker overlays, so these start and end markers alone
        // set the view and the line's bends are not counted.
        if (mRouteLine.getStarting() != null) {
            overlayList.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation()).icon(getStartMarker()));
        }
        if (mRouteLine.getTerminal() != null) {
            overlayList.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation()).icon(getTerminalMarker()));
        }
        return overlayList;
    }

    public BitmapDescriptor getStartMarker() {
        return BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation);
    }

    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_compass);
    }
}
