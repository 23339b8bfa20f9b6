package com.zenmeno.carmanager.module.car.carCreate;

import java.io.Serializable;

/**
 * What the server read off the photo of a driving licence; handed to CarCreateAfterFag in the
 * "ocrResult" bundle.
 */
public class CarVinImageBean implements Serializable {
    private String carNo;
    private String carVinCode;
    private String carEngineNo;
    private String belongTo;
    private String userTo;
    private String registDate;
    /**
     * Address of the uploaded photo.
     */
    public String drivingPic;

    public String getCarNo() {
        return carNo;
    }

    public String getCarVinCode() {
        return carVinCode;
    }

    public String getCarEngineNo() {
        return carEngineNo;
    }

    public String getBelongTo() {
        return belongTo;
    }

    public String getUserTo() {
        return userTo;
    }

    public String getRegistDate() {
        return registDate;
    }
}
