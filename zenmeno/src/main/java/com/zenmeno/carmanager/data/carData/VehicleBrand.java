/*
 * One car brand: its id, display name and models. It is parsed from JSON into CarDatabase's brand
 * list and ordered by a single-letter sort key.
 */
package com.zenmeno.carmanager.data.carData;

import java.io.Serializable;
import java.util.List;

public class VehicleBrand implements Serializable, Comparable<VehicleBrand> {
    public String vehicleBrandId;
    public String vehicleBrandName;
    public List<VehicleModel> vehicleModels;
    public boolean checked;
    /**
     * First letter assigned by CarDatabase.sort. Until it is set, the default char value sorts
     * before any letter.
     */
    public char sortKey;

    public void setVehicleBrandId(String vehicleBrandId) {
        this.vehicleBrandId = vehicleBrandId;
    }

    public void setVehicleBrandName(String vehicleBrandName) {
        this.vehicleBrandName = vehicleBrandName;
    }

    public void setVehicleModels(List<VehicleModel> vehicleModels) {
        this.vehicleModels = vehicleModels;
    }

    public String getVehicleBrandId() {
        return vehicleBrandId;
    }

    public String getVehicleBrandName() {
        return vehicleBrandName;
    }

    public List<VehicleModel> getVehicleModels() {
        return vehicleModels;
    }

    public void setSortKey(char sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public int compareTo(VehicleBrand brand) {
        // Orders only by sortKey, so brands with the same initial compare equal; 'B' against 'A'
        // gives 1.
        if (this.sortKey > brand.sortKey)
            return 1;
        else if (this.sortKey == brand.sortKey)
            return 0;
        else
            return -1;
    }
}
