/*
 * Bundles a name, des text and int imgRes, all set by its only constructor.
 */
package com.talritix.carmanager.bean;

public class PermInfo {
    public String name;
    public String des;
    public int imgRes;

    public PermInfo(String name, String des, int imgRes) {
        this.name = name;
        this.des = des;
        this.imgRes = imgRes;
    }
}
