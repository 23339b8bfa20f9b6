/*
 * Public order number, begin time and end time strings, each null until assigned.
 */
package com.zenmeno.carmanager.module.webview;

public class XuzuInfo {
    public String orderNo;
    public String beginTime;
    public String endTime;
}
