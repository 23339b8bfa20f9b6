package com.zenmeno.carmanager.data.bean;

/**
 * Posted by the launcher when a location fix arrives.
 */
public class LocationReceiveEvent {
    private final double latitude;
    private final double longitude;

    public LocationReceiveEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
