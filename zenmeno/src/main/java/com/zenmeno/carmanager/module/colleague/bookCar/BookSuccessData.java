/*
 * Holds the order number and real cost that a successful booking returns, both as strings.
 */
package com.zenmeno.carmanager.module.colleague.bookCar;

public class BookSuccessData {

    private String orderRealCost;
    private String orderNo;

    public String getOrderRealCost() {
        return orderRealCost;
    }

    public String getOrderNo() {
        return orderNo;
    }

}
