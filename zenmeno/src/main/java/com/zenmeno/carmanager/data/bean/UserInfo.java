/*
 * Carries a user's profile strings, a token string, a company list and a noPassword flag as a
 * Gson-mapped, Serializable bean. Gson fills it from JSON, mapping the key userId onto id, or
 * callers fill it through the setters, and read it back through the getters. toString renders a
 * subset of the fields.
 */
package com.zenmeno.carmanager.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID, changing the field set changes the computed UID and breaks reading
 * copies serialized earlier.
 */
public class UserInfo implements Serializable {

    private String stewardUserNickName;
    private String stewardUserName;
    private String stewardAlipayAccount;
    private String stewardIdentityNo;
    private String stewardMobilePhone;
    private String stewardUserAvatar;
    private String stewardComId;
    /**
     * Serializing an instance also serializes each CompanyInfo in this list, so those elements
     * must be serializable too.
     */
    private List<CompanyInfo> stewardComList;
    /**
     * noPassword is public with no accessor. It is false until assigned, and Gson leaves it false
     * when the JSON lacks the key.
     */
    public boolean noPassword;
    /**
     * Gson reads the JSON key userId into id and writes id back out under userId. stewardUserId is
     * a separate field mapped under its own name.
     */
    @SerializedName("userId")
    private String id;
    private String stewardUserId;
    private String stewardUserToken;
    private String stewardAlipayUserName;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean. It is null until set.
     */
    public List<CompanyInfo> getStewardComList() {
        return stewardComList;
    }

    public void setStewardComList(List<CompanyInfo> stewardComList) {
        this.stewardComList = stewardComList;
    }

    public String getStewardComId() {
        return stewardComId;
    }

    public void setStewardComId(String stewardComId) {
        this.stewardComId = stewardComId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStewardUserNickName() {
        return stewardUserNickName;
    }

    public void setStewardUserNickName(String stewardUserNickName) {
        this.stewardUserNickName = stewardUserNickName;
    }

    public String getStewardUserName() {
        return stewardUserName;
    }

    public void setStewardUserName(String stewardUserName) {
        this.stewardUserName = stewardUserName;
    }

    public String getStewardAlipayAccount() {
        return stewardAlipayAccount;
    }

    public void setStewardAlipayAccount(String stewardAlipayAccount) {
        this.stewardAlipayAccount = stewardAlipayAccount;
    }

    public String getStewardIdentityNo() {
        return stewardIdentityNo;
    }

    public void setStewardIdentityNo(String stewardIdentityNo) {
        this.stewardIdentityNo = stewardIdentityNo;
    }

    public String getStewardMobilePhone() {
        return stewardMobilePhone;
    }

    public void setStewardMobilePhone(String stewardMobilePhone) {
        this.stewardMobilePhone = stewardMobilePhone;
    }

    public String getStewardUserAvatar() {
        return stewardUserAvatar;
    }

    public void setStewardUserAvatar(String stewardUserAvatar) {
        this.stewardUserAvatar = stewardUserAvatar;
    }

    public String getStewardUserId() {
        return stewardUserId;
    }

    public void setStewardUserId(String stewardUserId) {
        this.stewardUserId = stewardUserId;
    }

    public String getStewardUserToken() {
        return stewardUserToken;
    }

    public void setStewardUserToken(String stewardUserToken) {
        this.stewardUserToken = stewardUserToken;
    }

    public String getStewardAlipayUserName() {
        return stewardAlipayUserName;
    }

    public void setStewardAlipayUserName(String stewardAlipayUserName) {
        this.stewardAlipayUserName = stewardAlipayUserName;
    }

    /**
     * Prints nine fields in declaration order and leaves out stewardComId, stewardComList,
     * noPassword and id. A null field prints as the text null inside quotes, e.g.
     * stewardUserName='null'.
     */
    @Override
    public String toString() {
        return
                "UserInfo{" +
                        "stewardUserNickName='" + stewardUserNickName + '\'' +
                        ", stewardUserName='" + stewardUserName + '\'' +
                        ", stewardAlipayAccount='" + stewardAlipayAccount + '\'' +
                        ", stewardIdentityNo='" + stewardIdentityNo + '\'' +
                        ", stewardMobilePhone='" + stewardMobilePhone + '\'' +
                        ", stewardUserAvatar='" + stewardUserAvatar + '\'' +
                        ", stewardUserId='" + stewardUserId + '\'' +
                        ", stewardUserToken='" + stewardUserToken + '\'' +
                        ", stewardAlipayUserName='" + stewardAlipayUserName + '\'' +
                        "}";
    }
}
