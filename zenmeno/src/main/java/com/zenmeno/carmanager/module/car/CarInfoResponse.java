/*
 * Wraps a list of CarInfoData in one data field with a plain getter and setter.
 */
package com.zenmeno.carmanager.module.car;

import java.util.List;

public class CarInfoResponse {

    private List<CarInfoData> data;

    public List<CarInfoData> getData() {
        return data;
    }

    public void setData(List<CarInfoData> data) {
        this.data = data;
    }
}
