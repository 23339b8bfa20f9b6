/*
 * Plain mutable holder for one revenue record: eight private fields, each read and written only
 * through its matching getter and setter, with no validation, parsing or conversion in between.
 */
package com.zenmeno.carmanager.module.mine;

public class RevenueStreanBean {

    private String profitTypeDesc;
    private String orderNo;
    private String vehNo;
    private String recordId;
    /**
     * Kept as a String, so any numeric formatting or arithmetic on the amount is left to callers;
     * the bean never parses it.
     */
    private String totalAmount;
    private String waterRemark;
    /**
     * The only non-String field, so when never set it reads as 0, whereas every String field reads
     * as null.
     */
    private int profitType;
    /**
     * Stored as raw text; no date parsing or format check happens here.
     */
    private String createTime;

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getWaterRemark() {
        return waterRemark;
    }

    public void setWaterRemark(String waterRemark) {
        this.waterRemark = waterRemark;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getProfitType() {
        return profitType;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProfitTypeDesc() {
        return profitTypeDesc;
    }

    public void setProfitTypeDesc(String profitTypeDesc) {
        this.profitTypeDesc = profitTypeDesc;
    }
}
