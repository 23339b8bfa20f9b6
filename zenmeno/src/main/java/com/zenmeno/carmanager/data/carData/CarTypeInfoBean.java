/*
 * Holds the four code lists the car form picks from. Every entry is a CodeName subclass carrying a
 * code string and a name string. The whole bean is Serializable, so it can travel in an Intent or
 * a Bundle.
 */
package com.zenmeno.carmanager.data.carData;

import java.io.Serializable;
import java.util.List;

/**
 * The code lists of the car form: fuel, power, seat and door types, each entry a code and its name.
 */
public class CarTypeInfoBean implements Serializable {
    /**
     * Each list is null until it is set. The getters hand back the held list itself, not a copy,
     * so changes made by a caller show in the bean.
     */
    private List<FuelType> vehicleFuelType;
    private List<PowerType> vehiclePowerType;
    private List<SeatType> vehicleSeatType;
    private List<DoorType> vehicleDoorType;

    public List<FuelType> getVehicleFuelType() {
        return vehicleFuelType;
    }

    public void setVehicleFuelType(List<FuelType> vehicleFuelType) {
        this.vehicleFuelType = vehicleFuelType;
    }

    public List<PowerType> getVehiclePowerType() {
        return vehiclePowerType;
    }

    public void setVehiclePowerType(List<PowerType> vehiclePowerType) {
        this.vehiclePowerType = vehiclePowerType;
    }

    public List<SeatType> getVehicleSeatType() {
        return vehicleSeatType;
    }

    public void setVehicleSeatType(List<SeatType> vehicleSeatType) {
        this.vehicleSeatType = vehicleSeatType;
    }

    public List<DoorType> getVehicleDoorType() {
        return vehicleDoorType;
    }

    public void setVehicleDoorType(List<DoorType> vehicleDoorType) {
        this.vehicleDoorType = vehicleDoorType;
    }

    /**
     * Shared base of the four entry types. Both fields are Strings, so codes are compared with
     * equals.
     */
    public static class CodeName implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The four subclasses add no members; they give each list its own element type while sharing
     * CodeName's fields.
     */
    public static class FuelType extends CodeName {
    }

    public static class PowerType extends CodeName {
    }

    public static class SeatType extends CodeName {
    }

    public static class DoorType extends CodeName {
    }
}
