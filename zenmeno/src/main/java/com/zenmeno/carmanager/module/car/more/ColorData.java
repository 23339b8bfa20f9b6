/*
 * Wraps the list of vehicle colors that the colors request returns.
 */
package com.zenmeno.carmanager.module.car.more;

import java.util.List;

public class ColorData {
    private List<ColorBean> vehicleColors;

    public List<ColorBean> getVehicleColors() {
        return vehicleColors;
    }
}
