package com.zenmeno.carmanager.module.home;

/**
 * Store record. Every server value is held as a String, coordinates, times and fees included.
 */
public class StoreInfo {
    public String shopAddress;
    public String shopCity;
    public String sendDistance;
    public String shopLatitude;
    public String shopLongitude;
    public String shopName;
    public String shopOpenTime;
    public String shopPhone;
    public String stewardComId;
    public String stewardShopId;
    public String vehSendFee;
    public String vehServiceFee;
    public String shopStatus;
    public String shopCloseTime;
    /**
     * Client-side selection state for SelectShopAdapter; every store starts unselected.
     */
    public boolean isSelect = false;
}
