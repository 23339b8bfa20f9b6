/*
 * Holds two public double coordinates, lat and log, set directly.
 */
package com.zenmeno.carmanager.module.webview;

/**
 * 传入经纬度
 */

public class MapInfo {
    public double lat;
    public double log;

}
