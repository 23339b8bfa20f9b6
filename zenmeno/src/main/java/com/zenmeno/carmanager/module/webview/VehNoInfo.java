/*
 * Holds a vehicle plate number as one public string.
 */
package com.zenmeno.carmanager.module.webview;

/**
 * 传入车牌号
 */

public class VehNoInfo {
    public String vehNo;
}
