/*
 * Holds a vehicle id, normal and week prices, and selection flag.
 */
package com.zenmeno.carmanager.module.car.carNew;

public class VehicleModelPrice {
    public String vehicleId;
    public String normalPrice;
    public String weekPrice;
    public boolean isSelect = false;
}
