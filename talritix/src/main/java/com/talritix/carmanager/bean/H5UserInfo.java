/*
 * Plain holder of six public identity strings, each null until assigned.
 */
package com.talritix.carmanager.bean;

public class H5UserInfo {

    public String loginUserId;
    public String stewardComId;
    public String stewardUserId;
    public String stewardMobilePhone;
    public String token;
    public String userId;

}
