/*
 * Holds a car's last reported latitude and longitude and its device state. Callers only get
 * getters; toString prints all three fields.
 */
package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;

/**
 * Where a car's device last reported, and its state: "1" no device, "2" offline.
 */
public class CarLocationInfo implements Serializable {
    private double latitude;
    private double longitude;
    /**
     * Kept as text, so compare it as a string, for example "2".equals(state), not as a number.
     */
    private String vehicleDeviceState;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getVehicleDeviceState() {
        return vehicleDeviceState;
    }

    @Override
    public String toString() {
        return "CarLocationInfo{latitude=" + latitude + ", longitude=" + longitude
                + ", vehicleDeviceState='" + vehicleDeviceState + "'}";
    }
}
