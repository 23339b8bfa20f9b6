/*
 * Holds one company's profile as a plain serializable record: identity and registration numbers,
 * an address with coordinates kept as strings, service and contact phones, settlement account
 * details and two integer status codes. Each accessor pair stores or returns its field unchanged,
 * with no validation. Callers therefore do any parsing of the coordinate text and any reading of
 * the codes. Every field is a String or an int, so Java serialization writes a whole instance
 * without extra handling.
 */
package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;

/**
 * chargeUserId is the one public field and has no getter or setter, so it is reached only as a
 * field; every other field is private and has a matching getter and setter below.
 */
public class CompanyInfo implements Serializable {

    /**
     * 公司ID
     */
    private String stewardComId;
    /**
     * 公司流水号
     */
    private String stewardComCode;
    /**
     * 公司名称
     */
    private String stewardComName;
    /**
     * 管家名称
     */
    private String stewardNickName;
    /**
     * 税务证号
     */
    private String stewardComTaxCode;
    /**
     * 营业执照号
     */
    private String stewardComLicense;
    /**
     * 公司详细地址（包括市名）
     */
    private String stewardComAddress;
    /**
     * 地址纬度
     */
    private String stewardComLatitude;
    /**
     * 地址经度
     */
    private String stewardComLongitude;
    /**
     * 公司服务电话
     */
    private String stewardComServicePhone;
    /**
     * 结算支付宝账户类型（1 企业 2 个人)
     */
    private int stewardComTradeAccountType;
    /**
     * 管家支付宝账号（默认管家联系电话）
     */
    private String stewardComAlipayAccount;
    /**
     * 结算账户姓名
     */
    private String stewardComAlipayUserName;
    /**
     * 联系人姓名
     */
    private String stewardChargeName;
    /**
     * 联系人电话
     */
    private String stewardChargeMobile;
    //0无效,1有效,2审核中,3,通过,4不通过
    private int stewardComState;
    /**
     * 公司创造人
     */
    private String stewardComCreateUser;
    /**
     * 主要服务区域
     */
    private String stewardComDesc;
    /**
     * 用户ID（本人）
     */
    public String chargeUserId;
    /**
     * 创建人
     */
    private String createUser;

    //1 绑定，2 过期_确认中 3  通过 4  过期
    private int suserRoleMapStatus;

    public void setStewardComId(String stewardComId) {
        this.stewardComId = stewardComId;
    }

    public String getStewardComId() {
        return stewardComId;
    }

    public void setStewardComCode(String stewardComCode) {
        this.stewardComCode = stewardComCode;
    }

    public String getStewardComCode() {
        return stewardComCode;
    }

    public void setStewardComName(String stewardComName) {
        this.stewardComName = stewardComName;
    }

    public String getStewardComName() {
        return stewardComName;
    }

    public void setStewardNickName(String stewardNickName) {
        this.stewardNickName = stewardNickName;
    }

    public String getStewardNickName() {
        return stewardNickName;
    }

    public void setStewardComTaxCode(String stewardComTaxCode) {
        this.stewardComTaxCode = stewardComTaxCode;
    }

    public String getStewardComTaxCode() {
        return stewardComTaxCode;
    }

    public void setStewardComLicense(String stewardComLicense) {
        this.stewardComLicense = stewardComLicense;
    }

    public String getStewardComLicense() {
        return stewardComLicense;
    }

    public void setStewardComAddress(String stewardComAddress) {
        this.stewardComAddress = stewardComAddress;
    }

    public String getStewardComAddress() {
        return stewardComAddress;
    }

    /**
     * Coordinates are kept as text, so a caller that needs a number must parse it, and an empty or
     * malformed string fails only at that point, not here.
     */
    public void setStewardComLatitude(String stewardComLatitude) {
        this.stewardComLatitude = stewardComLatitude;
    }

    public String getStewardComLatitude() {
        return stewardComLatitude;
    }

    /**
     * Independent of the latitude setter, so setting one coordinate leaves the other at its old
     * value.
     */
    public void setStewardComLongitude(String stewardComLongitude) {
        this.stewardComLongitude = stewardComLongitude;
    }

    public String getStewardComLongitude() {
        return stewardComLongitude;
    }

    public void setStewardComServicePhone(String stewardComServicePhone) {
        this.stewardComServicePhone = stewardComServicePhone;
    }

    public String getStewardComServicePhone() {
        return stewardComServicePhone;
    }

    /**
     * Any int is accepted. The field's legend lists 1 and 2, and an instance whose setter was
     * never called holds the int default 0, which is neither.
     */
    public void setStewardComTradeAccountType(int stewardComTradeAccountType) {
        this.stewardComTradeAccountType = stewardComTradeAccountType;
    }

    public int getStewardComTradeAccountType() {
        return stewardComTradeAccountType;
    }

    /**
     * No default is filled in here, whatever the field's note says; the getter returns what was
     * last set, or null on a new instance.
     */
    public void setStewardComAlipayAccount(String stewardComAlipayAccount) {
        this.stewardComAlipayAccount = stewardComAlipayAccount;
    }

    public String getStewardComAlipayAccount() {
        return stewardComAlipayAccount;
    }

    public void setStewardComAlipayUserName(String stewardComAlipayUserName) {
        this.stewardComAlipayUserName = stewardComAlipayUserName;
    }

    public String getStewardComAlipayUserName() {
        return stewardComAlipayUserName;
    }

    public void setStewardChargeMobile(String stewardChargeMobile) {
        this.stewardChargeMobile = stewardChargeMobile;
    }

    public String getStewardChargeMobile() {
        return stewardChargeMobile;
    }

    public void setStewardChargeName(String stewardChargeName) {
        this.stewardChargeName = stewardChargeName;
    }

    public String getStewardChargeName() {
        return stewardChargeName;
    }

    /**
     * Stores any int as given. A new instance starts at 0, which the field's legend lists as
     * invalid, so an unset state reads the same as one set to invalid.
     */
    public void setStewardComState(int stewardComState) {
        this.stewardComState = stewardComState;
    }

    public int getStewardComState() {
        return stewardComState;
    }

    public void setStewardComCreateUser(String stewardComCreateUser) {
        this.stewardComCreateUser = stewardComCreateUser;
    }

    public String getStewardComCreateUser() {
        return stewardComCreateUser;
    }

    public void setStewardComDesc(String stewardComDesc) {
        this.stewardComDesc = stewardComDesc;
    }

    public String getStewardComDesc() {
        return stewardComDesc;
    }

    /**
     * Separate from stewardComCreateUser; setting one leaves the other unchanged.
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    /**
     * The field's legend lists codes 1 to 4; a new instance holds 0, outside that list, until this
     * is called.
     */
    public void setSuserRoleMapStatus(int suserRoleMapStatus) {
        this.suserRoleMapStatus = suserRoleMapStatus;
    }

    public int getSuserRoleMapStatus() {
        return suserRoleMapStatus;
    }
}
