/*
 * Holds a place name given at construction and a GPS time that stays null until setGpsTime is
 * called.
 */
package com.zenmeno.carmanager.module.task.bean;

public class CheckGpsBean {
    private String PlaceName;
    private String GpsTime;

    public CheckGpsBean(String placeName) {
        // No this prefix is needed because the parameter placeName differs in case from the field
        // PlaceName.
        PlaceName = placeName;
    }

    public String getPlaceName() {
        return PlaceName;
    }

    public void setPlaceName(String placeName) {
        PlaceName = placeName;
    }

    public String getGpsTime() {
        return GpsTime;
    }

    public void setGpsTime(String gpsTime) {
        GpsTime = gpsTime;
    }
}
