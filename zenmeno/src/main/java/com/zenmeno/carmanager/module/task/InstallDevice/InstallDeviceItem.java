/*
 * Carries one row of the device list. The three values are set once in the constructor and only
 * read afterwards, because the class has no setters.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

/**
 * 设备清单中的一行：deviceType 1 GPS / 2 golo，status "待完善"/"已完成"，deviceId 设备号
 */
public class InstallDeviceItem {

    private int deviceType;
    private String status;
    private String deviceId;

    public InstallDeviceItem(int deviceType, String status, String deviceId) {
        this.deviceType = deviceType;
        this.status = status;
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getStatus() {
        return status;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
