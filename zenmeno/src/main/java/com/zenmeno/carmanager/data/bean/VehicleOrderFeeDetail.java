/*
 * Models an order's fee breakdown: orderNo, two int codes, three time strings, six float amounts,
 * three detail strings, one deposit object and a list of payment entries. The three static nested
 * classes give the shapes of the nested parts. OrderDepositDetail holds the deposit amounts and
 * statuses plus a list of DepositPayDetail entries, and DestinePaymentDetail is the element type
 * of destinePaymentDetail. Every class here only stores and returns values, so no amount is
 * computed from or checked against another.
 */
package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单费用明细
 */
public class VehicleOrderFeeDetail implements Serializable {
    private String orderNo;
    /**
     * status and orderCancelType are raw int codes with no constants or checks here. An absent
     * value reads as 0, which cannot be told apart from an explicit 0.
     */
    private int status;
    private int orderCancelType;
    /**
     * The begin, end and cancel times are stored as unparsed strings; nothing here orders or
     * validates them.
     */
    private String orderZkydycBeginTime;
    private String orderZkydycEndTime;
    private String orderCancelTime;
    /**
     * Amounts are float, which holds about seven significant digits and cannot represent most
     * decimal fractions exactly. For example, 0.1f is stored as 0.100000001..., so sums of several
     * amounts can drift and should be rounded before display or equality checks.
     */
    private float orderRealCost;
    private float orderShouldPaymentCost;
    /**
     * No relation among the six amounts is enforced. For example, setting orderAlreadyPaymentCost
     * does not lower orderWaitPaymentCost.
     */
    private float orderWaitPaymentCost;
    private float orderAlreadyPaymentCost;
    private float orderWaitReturnCost;
    private float orderAlreadyReturnCost;
    private String alreadyPaymentDebtDetail;//订单已支付欠费详情
    private String refundmentDetail;//订单退款详情
    private String orderDebtDetail;//订单欠费详情
    private OrderDepositDetail orderDepositDetail;//订单押金详情
    /**
     * Null until set or filled, and the getter hands out this same list rather than a copy.
     */
    private List<DestinePaymentDetail> destinePaymentDetail;

    public List<DestinePaymentDetail> getDestinePaymentDetail() {
        return destinePaymentDetail;
    }

    public void setDestinePaymentDetail(List<DestinePaymentDetail> destinePaymentDetail) {
        this.destinePaymentDetail = destinePaymentDetail;
    }

    public String getRefundmentDetail() {
        return refundmentDetail;
    }

    public void setRefundmentDetail(String refundmentDetail) {
        this.refundmentDetail = refundmentDetail;
    }

    public String getOrderDebtDetail() {
        return orderDebtDetail;
    }

    public void setOrderDebtDetail(String orderDebtDetail) {
        this.orderDebtDetail = orderDebtDetail;
    }

    public String getAlreadyPaymentDebtDetail() {
        return alreadyPaymentDebtDetail;
    }

    public void setAlreadyPaymentDebtDetail(String alreadyPaymentDebtDetail) {
        this.alreadyPaymentDebtDetail = alreadyPaymentDebtDetail;
    }

    public OrderDepositDetail getOrderDepositDetail() {
        return orderDepositDetail;
    }

    public void setOrderDepositDetail(OrderDepositDetail orderDepositDetail) {
        this.orderDepositDetail = orderDepositDetail;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderCancelType() {
        return orderCancelType;
    }

    public void setOrderCancelType(int orderCancelType) {
        this.orderCancelType = orderCancelType;
    }

    public String getOrderZkydycBeginTime() {
        return orderZkydycBeginTime;
    }

    public void setOrderZkydycBeginTime(String orderZkydycBeginTime) {
        this.orderZkydycBeginTime = orderZkydycBeginTime;
    }

    public String getOrderZkydycEndTime() {
        return orderZkydycEndTime;
    }

    public void setOrderZkydycEndTime(String orderZkydycEndTime) {
        this.orderZkydycEndTime = orderZkydycEndTime;
    }

    public String getOrderCancelTime() {
        return orderCancelTime;
    }

    public void setOrderCancelTime(String orderCancelTime) {
        this.orderCancelTime = orderCancelTime;
    }

    public float getOrderRealCost() {
        return orderRealCost;
    }

    public void setOrderRealCost(float orderRealCost) {
        this.orderRealCost = orderRealCost;
    }

    public float getOrderShouldPaymentCost() {
        return orderShouldPaymentCost;
    }

    public void setOrderShouldPaymentCost(float orderShouldPaymentCost) {
        this.orderShouldPaymentCost = orderShouldPaymentCost;
    }

    public float getOrderWaitPaymentCost() {
        return orderWaitPaymentCost;
    }

    public void setOrderWaitPaymentCost(float orderWaitPaymentCost) {
        this.orderWaitPaymentCost = orderWaitPaymentCost;
    }

    public float getOrderAlreadyPaymentCost() {
        return orderAlreadyPaymentCost;
    }

    public void setOrderAlreadyPaymentCost(float orderAlreadyPaymentCost) {
        this.orderAlreadyPaymentCost = orderAlreadyPaymentCost;
    }

    public float getOrderWaitReturnCost() {
        return orderWaitReturnCost;
    }

    public void setOrderWaitReturnCost(float orderWaitReturnCost) {
        this.orderWaitReturnCost = orderWaitReturnCost;
    }

    public float getOrderAlreadyReturnCost() {
        return orderAlreadyReturnCost;
    }

    public void setOrderAlreadyReturnCost(float orderAlreadyReturnCost) {
        this.orderAlreadyReturnCost = orderAlreadyReturnCost;
    }

    /**
     * Declared static so it can be created and deserialized without an enclosing
     * VehicleOrderFeeDetail. It must stay Serializable because the outer class holds it in a
     * field; otherwise serializing the outer object fails with NotSerializableException.
     */
    public static class OrderDepositDetail implements Serializable {
        /**
         * The two deposit amounts and their pay-status codes are stored separately. No method
         * combines them or derives a status from an amount.
         */
        private float vehicleDepositCost;
        private float violationDepositCost;
        private int vehicleDepositPayStatus;
        private int violationDepositPayStatus;
        /**
         * Serializing this object also serializes each DepositPayDetail in the list, which is why
         * that class is Serializable too.
         */
        private List<DepositPayDetail> depositPayDetail;

        public float getVehicleDepositCost() {
            return vehicleDepositCost;
        }

        public void setVehicleDepositCost(float vehicleDepositCost) {
            this.vehicleDepositCost = vehicleDepositCost;
        }

        public float getViolationDepositCost() {
            return violationDepositCost;
        }

        public void setViolationDepositCost(float violationDepositCost) {
            this.violationDepositCost = violationDepositCost;
        }

        public int getVehicleDepositPayStatus() {
            return vehicleDepositPayStatus;
        }

        public void setVehicleDepositPayStatus(int vehicleDepositPayStatus) {
            this.vehicleDepositPayStatus = vehicleDepositPayStatus;
        }

        public int getViolationDepositPayStatus() {
            return violationDepositPayStatus;
        }

        public void setViolationDepositPayStatus(int violationDepositPayStatus) {
            this.violationDepositPayStatus = violationDepositPayStatus;
        }

        public List<DepositPayDetail> getDepositPayDetail() {
            return depositPayDetail;
        }

        public void setDepositPayDetail(List<DepositPayDetail> depositPayDetail) {
            this.depositPayDetail = depositPayDetail;
        }
    }

    /**
     * Element type of depositPayDetail. Static nesting means it holds no reference to an outer
     * instance.
     */
    public static class DepositPayDetail implements Serializable {
        private int payType;
        private String depositType;
        /**
         * payAmount is text, unlike the float amounts elsewhere, so it must be parsed before any
         * arithmetic, for example with Float.parseFloat. That call throws NumberFormatException on
         * empty or non-numeric text and NullPointerException on null.
         */
        private String payAmount;

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getDepositType() {
            return depositType;
        }

        public void setDepositType(String depositType) {
            this.depositType = depositType;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }
    }

    /**
     * Element type of destinePaymentDetail. Nothing here sums destinePriceTotal across entries or
     * compares the sum with the order-level amounts.
     */
    public static class DestinePaymentDetail implements Serializable {
        private int destinePriceType;//费用类型
        private String destinePriceDesc;//费用描述
        private float destinePriceTotal;//金额

        public int getDestinePriceType() {
            return destinePriceType;
        }

        public void setDestinePriceType(int destinePriceType) {
            this.destinePriceType = destinePriceType;
        }

        public String getDestinePriceDesc() {
            return destinePriceDesc;
        }

        public void setDestinePriceDesc(String destinePriceDesc) {
            this.destinePriceDesc = destinePriceDesc;
        }

        public float getDestinePriceTotal() {
            return destinePriceTotal;
        }

        public void setDestinePriceTotal(float destinePriceTotal) {
            this.destinePriceTotal = destinePriceTotal;
        }
    }
}
