/*
 * Holds one user's detail record as plain String fields, read and written through getter/setter
 * pairs, plus three public fields that callers access directly. Nothing is parsed or validated,
 * and each getter returns only its own field. The one piece of logic, isGLY, derives a role check
 * from suserRoleBaseCode.
 */
package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the runtime derives the UID from the
 * class shape. Adding, removing or retyping a field makes copies serialized before the change fail
 * to deserialize with InvalidClassException.
 */
public class UserDetailInfoBean implements Serializable {
    /**
     * These four fields and the steward-prefixed ones below have no initial values. Each stays
     * null until its setter runs or a deserializer fills it.
     */
    private String alipayMini;
    private String wechatMini;
    private String wxPubAccount;
    private String lxApp;
    private String stewardDrivingStatus;
    private String stewardTradeAccountType;
    private String stewardUserNickName;
    private String stewardComId;
    private String stewardComServicePhone;
    private String stewardServicerArea;
    private String stewardUserId;
    private String stewardUserCreateUser;
    private String stewardComTaxCode;
    private String stewardUserAccount;
    private String stewardUserName;
    private String stewardAlipayAccount;
    private String stewardComName;
    private String stewardComLicense;
    private String stewardIdentityNo;
    private String stewardMobilePhone;
    private String stewardUserAvatar;
    private String stewardUserSource;
    private String stewardRegisterTime;
    private String stewardUserState;
    private String stewardAlipayUserName;
    /**
     * Nothing in this class derives maskName from stewardUserName or any other field, so whatever
     * fills the bean has to set it on its own.
     */
    private String maskName;
    /**
     * These three fields are public and have no getters or setters, so callers read and write them
     * directly. Renaming one breaks every such direct access.
     */
    public String stewardNickName;
    public String stewardComAlipayAccount;
    public String stewardComAlipayUserName;

    /**
     * Returns true when suserRoleBaseCode contains the text CGJ_GLY anywhere, as a case-sensitive
     * substring. A code of "A,CGJ_GLY,B" gives true, "cgj_gly" gives false, and an empty code
     * gives false. The field must be non-null first, because contains on a null reference throws
     * NullPointerException.
     */
    public boolean isGLY() {
        return suserRoleBaseCode.contains("CGJ_GLY");
    }

    /**
     * isGLY is the only method here that reads this field, and no method in this class writes it.
     * Unlike suserRoleBaseName below, it has no accessor pair.
     */
    private String suserRoleBaseCode;
    private String suserRoleBaseName;

    /**
     * suserRoleBaseName is independent of suserRoleBaseCode: setting one does not update the
     * other, and isGLY ignores the name.
     */
    public String getSuserRoleBaseName() {
        return suserRoleBaseName;
    }

    public void setSuserRoleBaseName(String suserRoleBaseName) {
        this.suserRoleBaseName = suserRoleBaseName;
    }

    public String getMaskName() {
        return maskName;
    }

    public void setMaskName(String maskName) {
        this.maskName = maskName;
    }

    /**
     * Like every setter in this class, the paired setter stores its argument as given, including
     * null or empty strings, with no trimming or checking.
     */
    public String getAlipayMini() {
        return alipayMini;
    }

    public void setAlipayMini(String alipayMini) {
        this.alipayMini = alipayMini;
    }

    public String getWechatMini() {
        return wechatMini;
    }

    public void setWechatMini(String wechatMini) {
        this.wechatMini = wechatMini;
    }

    public String getWxPubAccount() {
        return wxPubAccount;
    }

    public void setWxPubAccount(String wxPubAccount) {
        this.wxPubAccount = wxPubAccount;
    }

    public String getLxApp() {
        return lxApp;
    }

    public void setLxApp(String lxApp) {
        this.lxApp = lxApp;
    }

    /**
     * The status is kept as a raw string, so comparisons against it need equals rather than ==. No
     * set of allowed values is enforced here.
     */
    public String getStewardDrivingStatus() {
        return stewardDrivingStatus;
    }

    public void setStewardDrivingStatus(String stewardDrivingStatus) {
        this.stewardDrivingStatus = stewardDrivingStatus;
    }

    public String getStewardTradeAccountType() {
        return stewardTradeAccountType;
    }

    public void setStewardTradeAccountType(String stewardTradeAccountType) {
        this.stewardTradeAccountType = stewardTradeAccountType;
    }

    public String getStewardUserNickName() {
        return stewardUserNickName;
    }

    public void setStewardUserNickName(String stewardUserNickName) {
        this.stewardUserNickName = stewardUserNickName;
    }

    public String getStewardComId() {
        return stewardComId;
    }

    public void setStewardComId(String stewardComId) {
        this.stewardComId = stewardComId;
    }

    public String getStewardComServicePhone() {
        return stewardComServicePhone;
    }

    public void setStewardComServicePhone(String stewardComServicePhone) {
        this.stewardComServicePhone = stewardComServicePhone;
    }

    public String getStewardServicerArea() {
        return stewardServicerArea;
    }

    public void setStewardServicerArea(String stewardServicerArea) {
        this.stewardServicerArea = stewardServicerArea;
    }

    public String getStewardUserId() {
        return stewardUserId;
    }

    public void setStewardUserId(String stewardUserId) {
        this.stewardUserId = stewardUserId;
    }

    public String getStewardUserCreateUser() {
        return stewardUserCreateUser;
    }

    public void setStewardUserCreateUser(String stewardUserCreateUser) {
        this.stewardUserCreateUser = stewardUserCreateUser;
    }

    public String getStewardComTaxCode() {
        return stewardComTaxCode;
    }

    public void setStewardComTaxCode(String stewardComTaxCode) {
        this.stewardComTaxCode = stewardComTaxCode;
    }

    public String getStewardUserAccount() {
        return stewardUserAccount;
    }

    public void setStewardUserAccount(String stewardUserAccount) {
        this.stewardUserAccount = stewardUserAccount;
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

    public String getStewardComName() {
        return stewardComName;
    }

    public void setStewardComName(String stewardComName) {
        this.stewardComName = stewardComName;
    }

    public String getStewardComLicense() {
        return stewardComLicense;
    }

    public void setStewardComLicense(String stewardComLicense) {
        this.stewardComLicense = stewardComLicense;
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

    public String getStewardUserSource() {
        return stewardUserSource;
    }

    public void setStewardUserSource(String stewardUserSource) {
        this.stewardUserSource = stewardUserSource;
    }

    /**
     * The registration time is a plain string with no date parsing, so its format is whatever was
     * stored.
     */
    public String getStewardRegisterTime() {
        return stewardRegisterTime;
    }

    public void setStewardRegisterTime(String stewardRegisterTime) {
        this.stewardRegisterTime = stewardRegisterTime;
    }

    public String getStewardUserState() {
        return stewardUserState;
    }

    public void setStewardUserState(String stewardUserState) {
        this.stewardUserState = stewardUserState;
    }

    public String getStewardAlipayUserName() {
        return stewardAlipayUserName;
    }

    public void setStewardAlipayUserName(String stewardAlipayUserName) {
        this.stewardAlipayUserName = stewardAlipayUserName;
    }
}
