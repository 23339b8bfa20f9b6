/*
 * Holds a latitude and longitude as public doubles, each zero until set.
 */
package com.talritix.carmanager.bean;

public class MapInfo {

    public double latitude;
    public double longitude;

}
