/*
 * Holds one public boolean flag, isBlack, with no methods.
 */
package com.zenmeno.carmanager.network.dto;

public class IdCardBlackInfo {
    public boolean isBlack;
}
