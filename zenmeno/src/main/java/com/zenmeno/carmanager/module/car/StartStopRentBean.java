/*
 * Carries the failure details of a rent switch; the presenter treats any non-null instance as a
 * failure.
 */
package com.zenmeno.carmanager.module.car;

public class StartStopRentBean {
    public String failType;
    public String vehNo;
}
