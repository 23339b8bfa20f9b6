/*
 * Holds a single verifyCode string, exposed by a getter with no setter.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

public class BeanVeriCode {
    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }
}
