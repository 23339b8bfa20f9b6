/*
 * Pairs a url with str; both are public and null until set.
 */
package com.talritix.carmanager.bean;

public class SaveImgInfo {

    public String url;
    public String str;

}
