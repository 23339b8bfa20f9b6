/*
 * Holds a model id and a shop uuid as public strings.
 */
package com.zenmeno.carmanager.module.webview;

/**
 * 设置价格
 */

public class SetPriceInfo {
    public String modelId;//车型ID
    public String shopUuid;

}
