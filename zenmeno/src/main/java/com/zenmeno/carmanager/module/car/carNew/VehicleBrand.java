/*
 * Holds one brand from the brand list together with an uppercase initial that is used to sort and
 * group it. It is Serializable so that the chosen brand can travel back in an Intent extra.
 */
package com.zenmeno.carmanager.module.car.carNew;

import java.io.Serializable;

public class VehicleBrand implements Serializable, Comparable<VehicleBrand> {

    /**
     * 车品牌id	vehicleBrandId
     */
    private String vehicleBrandId;
    /**
     * 车品牌名称	vehicleBrandName
     */
    private String vehicleBrandName;

    //车品牌排序首字母
    private char sortKey;

    public String getVehicleBrandId() {
        return vehicleBrandId;
    }

    public void setVehicleBrandId(String vehicleBrandId) {
        this.vehicleBrandId = vehicleBrandId;
    }

    public String getVehicleBrandName() {
        return vehicleBrandName;
    }

    public void setVehicleBrandName(String vehicleBrandName) {
        this.vehicleBrandName = vehicleBrandName;
    }

    /**
     * VehicleBrandPresenter sets this from the brand name's pinyin. Until then it is the zero
     * char.
     */
    public char getSortKey() {
        return sortKey;
    }

    public void setSortKey(char sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * Orders by sortKey alone, so 'B' against 'A' gives 1. Brands that share a letter compare
     * equal, and a stable sort therefore keeps their incoming order.
     */
    @Override
    public int compareTo(VehicleBrand another) {
        if (sortKey > another.sortKey) {
            return 1;
        } else if (sortKey == another.sortKey) {
            return 0;
        } else {
            return -1;
        }
    }
}
