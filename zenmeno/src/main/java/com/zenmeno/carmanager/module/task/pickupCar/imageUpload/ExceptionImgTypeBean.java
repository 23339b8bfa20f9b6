/*
 * Carries an exceptionType and exceptionDesc string pair; both can only be read here, since this
 * class has no setters.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

public class ExceptionImgTypeBean {
    private String exceptionType;
    private String exceptionDesc;

    public String getExceptionType() {
        return exceptionType;
    }

    public String getExceptionDesc() {
        return exceptionDesc;
    }
}
