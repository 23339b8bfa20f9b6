/*
 * Carries the fee breakdown for an order: coupon details, guarantee charges, deposits, lease and
 * insurance costs, the total, two time strings, a tips text and a list of per-item prices. Every
 * value is kept as a String, so amounts stay as text and must be parsed before any arithmetic. It
 * is the result type that the presenter's getOrderPrices passes to the view. Plain getters and
 * setters read and write each field with no checks.
 */
package com.zenmeno.carmanager.module.colleague.bookCar;

import java.util.List;

public class OrderPriceData {

    /**
     * Coupon fields; couponMineId can also be read through getCouponId.
     */
    private String couponCount;
    private String couponName;
    private String couponAmount;
    private String useCouponCount;
    private String couponMineId;
    /**
     * Guarantee fields come in pairs: an amount here and a matching detail string declared further
     * down.
     */
    private String allGuaranteeService;
    private String platformGuaranteeFee;
    /**
     * Cost parts and the total are separate strings; nothing here checks that the parts add up to
     * orderCostTotal.
     */
    private String orderCostDeposit;
    private String orderCostInsurance;
    private String orderCostLease;
    private String orderCostTotal;
    private String allGuaranteeServiceDetail;
    /**
     * Two deposit strings; selectVehDeposit, declared below, is a third, independent field.
     */
    private String violationDeposit;
    private String vehicleDeposit;

    private String couponTitle;
    private String orderCostTime;
    private String orderCostTimeDest;
    private String selectVehDeposit;
    private String platformGuaranteeFeeDetail;
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getSelectVehDeposit() {
        return selectVehDeposit;
    }

    public void setSelectVehDeposit(String selectVehDeposit) {
        this.selectVehDeposit = selectVehDeposit;
    }

    /**
     * Declared between the accessors. It stays null unless set, so getOrderPrices may return null
     * and callers should check before iterating.
     */
    private List<OrderPricesBean> orderPrices;

    public String getOrderCostTimeDest() {
        return orderCostTimeDest;
    }

    public void setOrderCostTimeDest(String orderCostTimeDest) {
        this.orderCostTimeDest = orderCostTimeDest;
    }

    public String getOrderCostTime() {
        return orderCostTime;
    }

    public void setOrderCostTime(String orderCostTime) {
        this.orderCostTime = orderCostTime;
    }

    public String getViolationDeposit() {
        return violationDeposit;
    }

    public void setViolationDeposit(String violationDeposit) {
        this.violationDeposit = violationDeposit;
    }

    public String getVehicleDeposit() {
        return vehicleDeposit;
    }

    public void setVehicleDeposit(String vehicleDeposit) {
        this.vehicleDeposit = vehicleDeposit;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getPlatformGuaranteeFeeDetail() {
        return platformGuaranteeFeeDetail;
    }

    public void setPlatformGuaranteeFeeDetail(String platformGuaranteeFeeDetail) {
        this.platformGuaranteeFeeDetail = platformGuaranteeFeeDetail;
    }

    public String getAllGuaranteeServiceDetail() {
        return allGuaranteeServiceDetail;
    }

    public void setAllGuaranteeServiceDetail(String allGuaranteeServiceDetail) {
        this.allGuaranteeServiceDetail = allGuaranteeServiceDetail;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getPlatformGuaranteeFee() {
        return platformGuaranteeFee;
    }

    public void setPlatformGuaranteeFee(String platformGuaranteeFee) {
        this.platformGuaranteeFee = platformGuaranteeFee;
    }

    public String getAllGuaranteeService() {
        return allGuaranteeService;
    }

    public void setAllGuaranteeService(String allGuaranteeService) {
        this.allGuaranteeService = allGuaranteeService;
    }

    public String getUseCouponCount() {
        return useCouponCount;
    }

    public void setUseCouponCount(String useCouponCount) {
        this.useCouponCount = useCouponCount;
    }

    /**
     * Same value as getCouponMineId, since both read couponMineId. There is no separate setter, so
     * setCouponMineId changes what both return.
     */
    public String getCouponId() {
        return couponMineId;
    }

    public String getCouponMineId() {
        return couponMineId;
    }

    public void setCouponMineId(String couponMineId) {
        this.couponMineId = couponMineId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getOrderCostLease() {
        return orderCostLease;
    }

    public void setOrderCostLease(String orderCostLease) {
        this.orderCostLease = orderCostLease;
    }

    public String getOrderCostInsurance() {
        return orderCostInsurance;
    }

    public void setOrderCostInsurance(String orderCostInsurance) {
        this.orderCostInsurance = orderCostInsurance;
    }

    public String getOrderCostDeposit() {
        return orderCostDeposit;
    }

    public void setOrderCostDeposit(String orderCostDeposit) {
        this.orderCostDeposit = orderCostDeposit;
    }

    public String getOrderCostTotal() {
        return orderCostTotal;
    }

    public void setOrderCostTotal(String orderCostTotal) {
        this.orderCostTotal = orderCostTotal;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<OrderPricesBean> getOrderPrices() {
        return orderPrices;
    }

    /**
     * Stores the caller's list reference directly.
     */
    public void setOrderPrices(List<OrderPricesBean> orderPrices) {
        this.orderPrices = orderPrices;
    }

}
