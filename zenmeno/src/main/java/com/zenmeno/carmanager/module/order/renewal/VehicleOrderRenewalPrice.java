/*
 * Carries one renewal price record of an order: the period, the fee breakdown, both deposits with
 * their times and statuses, and the type and status codes. Fields have getters but no setters, so
 * their values come only from deserialization. orderSource alone is public and has no getter.
 */
package com.zenmeno.carmanager.module.order.renewal;

/**
 * One renewal price of an order, as the renewal endpoints send it: every value is text, filled by
 * Gson by field name.
 */
public class VehicleOrderRenewalPrice {

    /**
     * Because each field name is its JSON key, renaming a field stops it from being filled.
     */
    private String id;
    private String orderNo;
    private String beginTime;
    private String endTime;
    /**
     * Fees are text, so any arithmetic must parse them first, and a key absent from the JSON
     * leaves the field null.
     */
    private String orderFee;
    private String orderFeeForDay;
    /**
     * Days and hours of the renewal period are text as well.
     */
    private String days;
    private String hours;
    private String basicFee;
    private String basicRemark;
    private String allFee;
    private String allRemark;
    private String nightFee;
    private String orderFeeTotal;
    /**
     * The amount, time and status come as separate strings for the vehicle deposit and for the
     * violation deposit.
     */
    private String vehicleDeposit;
    private String violationDeposit;
    private String vehicleDepositTime;
    private String violationDepositTime;
    private String vehicleDepositStatus;
    private String violationDepositStatus;
    private String orderType;
    private String status;
    private String remark;
    /**
     * Public and without a getter, unlike the rest, so callers read it directly.
     */
    public String orderSource;

    /**
     * Every getter returns the stored value unchanged, which is null when the JSON lacked the key.
     */
    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getOrderFeeForDay() {
        return orderFeeForDay;
    }

    public String getDays() {
        return days;
    }

    public String getHours() {
        return hours;
    }

    public String getBasicFee() {
        return basicFee;
    }

    public String getBasicRemark() {
        return basicRemark;
    }

    public String getAllFee() {
        return allFee;
    }

    public String getAllRemark() {
        return allRemark;
    }

    public String getNightFee() {
        return nightFee;
    }

    public String getOrderFeeTotal() {
        return orderFeeTotal;
    }

    public String getVehicleDeposit() {
        return vehicleDeposit;
    }

    public String getViolationDeposit() {
        return violationDeposit;
    }

    public String getVehicleDepositTime() {
        return vehicleDepositTime;
    }

    public String getViolationDepositTime() {
        return violationDepositTime;
    }

    public String getVehicleDepositStatus() {
        return vehicleDepositStatus;
    }

    public String getViolationDepositStatus() {
        return violationDepositStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
