/*
 * Holds the two selection lists used when setting many cars at once: one entry per brand and model
 * pair, and one entry per vehicle. Each entry carries a checked flag that a list screen toggles to
 * mark it selected. The class has getters only, and its entry classes are non-static inner
 * classes, so creating one with new needs an enclosing BatchSetCarsData instance.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import java.util.List;

public class BatchSetCarsData {
    /**
     * Brand and model entries; BatchSetModelAdapter2 shows these and writes each one's checked
     * flag in place.
     */
    private List<CarsModel> brandModels;
    /**
     * Per-vehicle entries, which the contract's View receives through carsSuccess.
     */
    private List<CarsNumber> vehicles;

    public List<CarsModel> getBrandModels() {
        return brandModels;
    }

    public List<CarsNumber> getVehicles() {
        return vehicles;
    }

    /**
     * One brand and model pair; the adapter shows brand and model joined with no separator, e.g.
     * "A" and "B" give "AB".
     */
    class CarsModel {
        private String vehicleBrand;
        private String vehicleModel;
        private String vehOwnerId;
        /**
         * Selection state, false until set; the adapter flips it on each checkbox click and sets
         * all of them at once in checkAll.
         */
        private boolean checked;

        public String getVehicleBrand() {
            return vehicleBrand;
        }

        public void setVehicleBrand(String vehicleBrand) {
            this.vehicleBrand = vehicleBrand;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public String getVehOwnerId() {
            return vehOwnerId;
        }

        public void setVehOwnerId(String vehOwnerId) {
            this.vehOwnerId = vehOwnerId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * One vehicle entry, identified by vehId and vehNo, with its own selection flag.
     */
    class CarsNumber {
        private String vehicleBrand;
        private String vehNo;
        private String vehicleModel;
        private String vehId;
        /**
         * Starts false, like the flag in CarsModel.
         */
        private boolean checked;

        public String getVehicleBrand() {
            return vehicleBrand;
        }

        public void setVehicleBrand(String vehicleBrand) {
            this.vehicleBrand = vehicleBrand;
        }

        public String getVehNo() {
            return vehNo;
        }

        public void setVehNo(String vehNo) {
            this.vehNo = vehNo;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public String getVehId() {
            return vehId;
        }

        public void setVehId(String vehId) {
            this.vehId = vehId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
