/*
 * One model of a brand: its id, name and production years. CarDatabase.getModels lists the names,
 * and getYears matches a model by id and reads its year list.
 */
package com.zenmeno.carmanager.data.carData;

import java.io.Serializable;
import java.util.List;

public class VehicleModel implements Serializable {

    private String vehicleModelId;

    private String vehicleModelName;

    /**
     * Each entry holds one production year together with its displacements.
     */
    private List<VehicleYear> vehicleProduceYears;

    public void setVehicleModelId(String vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public void setVehicleProduceYears(List<VehicleYear> vehicleProduceYears) {
        this.vehicleProduceYears = vehicleProduceYears;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }


    public String getVehicleModelId() {
        return vehicleModelId;
    }

    public List<VehicleYear> getVehicleProduceYears() {
        return vehicleProduceYears;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }
}
