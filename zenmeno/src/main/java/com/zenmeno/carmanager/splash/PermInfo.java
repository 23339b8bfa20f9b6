/*
 * Plain holder for one permission row: display name, description and icon resource id.
 */
package com.zenmeno.carmanager.splash;

public class PermInfo{

    //权限名称
    public String name;
    //权限描述
    public String des;
    //权限图标
    public int imgRes;

    public PermInfo(String name, String des, int imgRes) {
        this.name = name;
        this.des = des;
        this.imgRes = imgRes;
    }
}
