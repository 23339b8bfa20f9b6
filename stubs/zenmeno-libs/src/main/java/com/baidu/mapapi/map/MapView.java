/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: only the members this app calls. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * A plain grey area standing for the map; it draws no tiles or overlays. Dragging pans the map
 * (reporting the status changes, as a user's gesture, reason 1); a tap near a marker goes to the
 * marker click listener, any other tap to the map click listener with the point under the finger.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE5E3DF);
        setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, whereas Baidu's MapView uses them to run, pause and
     * release its map and to save the map's state.
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Degrees of longitude (and, near enough, latitude) per pixel at the current zoom. */
    private double degreesPerPixel() {
        return 360.0 / (256 * getResources().getDisplayMetrics().density * Math.pow(2, map.status.zoom));
    }

    private LatLng pointAt(float x, float y) {
        double d = degreesPerPixel();
        LatLng c = map.status.target;
        return new LatLng(c.latitude - (y - getHeight() / 2f) * d, c.longitude + (x - getWidth() / 2f) * d);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        BaiduMap.OnMapStatusChangeListener listener = map.statusChangeListener;
        // Only one-finger drags and taps are handled here, while Baidu's MapView also zooms on a
        // pinch; in this stub the zoom changes only through code.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (listener != null) {
                        listener.onMapStatusChangeStart(map.status);
                        listener.onMapStatusChangeStart(map.status, BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                    }
                }
                if (dragging) {
                    double d = degreesPerPixel();
                    LatLng c = map.status.target;
                    map.status = new MapStatus(new LatLng(c.latitude + (e.getY() - lastY) * d,
                            c.longitude - (e.getX() - lastX) * d), map.status.zoom, map.status.overlook);
                    lastX = e.getX();
                    lastY = e.getY();
                    if (listener != null) {
                        listener.onMapStatusChange(map.status);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (listener != null) {
                        listener.onMapStatusChangeFinish(map.status);
                    }
                } else {
                    tap(e.getX(), e.getY());
                }
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    private void tap(float x, float y) {
        double radius = 24 * getResources().getDisplayMetrics().density * degreesPerPixel();
        LatLng point = pointAt(x, y);
        if (map.markerClickListener != null) {
            for (Overlay overlay : new ArrayList<>(map.overlays)) {
                if (overlay instanceof Marker) {
                    LatLng p = ((Marker) overlay).getPosition();
                    if (p != null && Math.abs(p.latitude - point.latitude) < radius && Math.abs(p.longitude - point.longitude) < radius
                            && map.markerClickListener.onMarkerClick((Marker) overlay)) {
                        return;
                    }
                }
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(point);
        }
    }
}
