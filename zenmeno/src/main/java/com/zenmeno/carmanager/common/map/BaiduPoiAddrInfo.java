package com.zenmeno.carmanager.common.map;

import com.baidu.mapapi.model.LatLng;

/**
 * One row of the address picker: a place's name, its address, its point and its city.
 */
public class BaiduPoiAddrInfo {
    private String name;
    private String address;
    private LatLng location;
    public String city;

    public BaiduPoiAddrInfo(String name, String address, LatLng location, String city) {
        this.name = name;
        this.address = address;
        this.location = location;
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }
}
