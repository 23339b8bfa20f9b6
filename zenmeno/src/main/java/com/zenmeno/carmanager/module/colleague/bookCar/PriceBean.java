package com.zenmeno.carmanager.module.colleague.bookCar;

/**
 * One price card: its name (日租价, 周租, ...) and the price text shown under it.
 */
public class PriceBean {
    private String name;
    private String price;

    public PriceBean(String name, String price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
