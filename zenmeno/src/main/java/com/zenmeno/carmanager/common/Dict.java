/*
 * Holds one string key, "FromOrTo", for the pickup-car order type.
 */
package com.zenmeno.carmanager.common;

public class Dict {
    public static final String KEY_PICKUPCAR_ORDER_TYPE = "FromOrTo";

}
