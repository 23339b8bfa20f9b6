package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 押金详情: the deposit payments of an order and the order's times, as getVehicleDepositDetail.do
 * sends them.
 */
public class VehicleDepositDetail implements Serializable {
    private List<DepositPayDetail> depositPayDetail;
    private OrderBookingDetail.OrderInfo orderInfo;

    public List<DepositPayDetail> getDepositPayDetail() {
        return depositPayDetail;
    }

    public OrderBookingDetail.OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * One payment: the deposit type it paid ("1" vehicle, "2" violation) and its amount.
     */
    public static class DepositPayDetail extends VehicleOrderFeeDetail.DepositPayDetail {
    }
}
