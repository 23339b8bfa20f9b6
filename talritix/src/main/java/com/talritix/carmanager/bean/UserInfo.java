/*
 * Serializable record of six public user strings, so StorageBean can serialize it as a member.
 */
package com.talritix.carmanager.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String stewardUserName;
    public String stewardUserId;
    public String stewardMobilePhone;
    public String userId;
    public String loginUserId;
    public String stewardUserToken;
}
