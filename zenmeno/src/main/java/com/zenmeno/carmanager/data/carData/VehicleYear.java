/*
 * One production year label of a model, with the engine displacement strings offered for it.
 * CarDatabase.getYears reads only the year label.
 */
package com.zenmeno.carmanager.data.carData;

import java.io.Serializable;
import java.util.List;

public class VehicleYear implements Serializable {

    private String vehicleProduceYear;
    /**
     * Kept as plain strings, not parsed into numbers.
     */
    private List<String> vehicleDisplacements;

    public void setVehicleProduceYear(String vehicleProduceYear) {
        this.vehicleProduceYear = vehicleProduceYear;
    }

    public void setVehicleDisplacements(List<String> vehicleDisplacements) {
        this.vehicleDisplacements = vehicleDisplacements;
    }

    public String getVehicleProduceYear() {
        return vehicleProduceYear;
    }

    public List<String> getVehicleDisplacements() {
        return vehicleDisplacements;
    }
}
