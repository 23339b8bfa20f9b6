/*
 * Holds four public strings with no validation, each null until set.
 */
package com.talritix.carmanager.bean;

public class StsTokenInfo {
    public String expiration;
    public String accessKeySecret;
    public String securityToken;
    public String accessKeyId;
}
