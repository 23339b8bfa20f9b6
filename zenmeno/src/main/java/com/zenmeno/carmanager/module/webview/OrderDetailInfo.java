/*
 * Carries an order number and token, with type preset to "goOrderInfo".
 */
package com.zenmeno.carmanager.module.webview;

/**
 * 传入订单号
 */

public class OrderDetailInfo {
    public String type = "goOrderInfo";
    public String orderNo;
    public String token;
}
