package com.zenmeno.carmanager.module.car;

/**
 * Answer to the vehicle binding query; bindFlag is passed to the fragment unchanged.
 */
public class VehicleBindInfo {

    private int bindFlag;

    public int getBindFlag() {
        return bindFlag;
    }

    public void setBindFlag(int bindFlag) {
        this.bindFlag = bindFlag;
    }
}
