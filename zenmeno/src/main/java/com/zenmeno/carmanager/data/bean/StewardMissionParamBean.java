/*
 * Serializable holder of four private String fields, read and written through plain getters and
 * setters, with a toString that prints every field in one line for logs or debugging.
 */
package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;

public class StewardMissionParamBean implements Serializable {
    private String userName;

    private String mobileAccount;

    /**
     * Stored exactly as given; no setter strips hyphens, so callers must pass the plate already
     * without them.
     */
    private String vehNo;   // ps:不带-的车牌号

    private String violationStateDesc;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobileAccount() {
        return mobileAccount;
    }

    public void setMobileAccount(String mobileAccount) {
        this.mobileAccount = mobileAccount;
    }


    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getViolationStateDesc() {
        return violationStateDesc;
    }

    public void setViolationStateDesc(String violationStateDesc) {
        this.violationStateDesc = violationStateDesc;
    }

    @Override
    public String toString() {
        return "StewardMissionParamBean{" +
                "userName='" + userName + '\'' +
                ", mobileAccount='" + mobileAccount + '\'' +
                ", vehNo='" + vehNo + '\'' +
                ", violationStateDesc='" + violationStateDesc + '\'' +
                '}';
    }
}
