/*
 * Holds seven public strings for price setting, including order number, token, several ids and
 * client version.
 */
package com.zenmeno.carmanager.module.webview;

/**
 * 价格设置
 */

public class PriceSettingInfo {
    public String orderNo;
    public String token;
    public String partner;
    public String stewardComId;
    public String stewardUserId;
    public String loginUserId;
    public String clientVersion;
}
