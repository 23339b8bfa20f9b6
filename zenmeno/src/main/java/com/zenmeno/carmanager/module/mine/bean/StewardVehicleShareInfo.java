package com.zenmeno.carmanager.module.mine.bean;

import java.io.Serializable;

/**
 * What the vehicle share to WeChat needs: the page link, how many cars it shows and the new-user
 * discount.
 */
public class StewardVehicleShareInfo implements Serializable {
    private String shareUrl;
    private String vehicleCount;
    private String totalAmount;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getVehicleCount() {
        return vehicleCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
