package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.module.car.CarInfoData;

import java.util.List;

/**
 * The steward's cars that can take over an order (getStewardVehList.do), each with the price
 * difference against the order's car.
 */
public class CarBean {
    private List<CarInfoData> vehList;

    public List<CarInfoData> getVehList() {
        return vehList;
    }
}
