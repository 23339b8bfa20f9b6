package com.zenmeno.carmanager.module.colleague.bookCar;

/**
 * One entry of the fee response's orderPrices list; no field of it is read.
 */
public class OrderPricesBean {
}
