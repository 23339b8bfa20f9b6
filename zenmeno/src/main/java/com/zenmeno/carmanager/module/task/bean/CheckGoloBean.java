/*
 * Holds one vehicle device state string, set at construction and replaceable through its setter;
 * nothing checks it, so null is kept as is.
 */
package com.zenmeno.carmanager.module.task.bean;

public class CheckGoloBean {
    private String vehicleDeviceState;

    public CheckGoloBean(String vehicleDeviceState) {
        this.vehicleDeviceState = vehicleDeviceState;
    }

    public String getVehicleDeviceState() {
        return vehicleDeviceState;
    }

    public void setVehicleDeviceState(String vehicleDeviceState) {
        this.vehicleDeviceState = vehicleDeviceState;
    }
}
