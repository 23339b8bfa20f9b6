/*
 * Gson target for push extras JSON, holding only the businessType key.
 */
package com.zenmeno.carmanager.service;

public class ExtrasInfo {

    public String businessType;

}
