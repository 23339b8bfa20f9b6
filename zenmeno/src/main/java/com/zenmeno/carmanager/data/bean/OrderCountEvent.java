package com.zenmeno.carmanager.data.bean;

/**
 * Posted (sticky) when the order tab has counted the orders that wait for the steward.
 */
public class OrderCountEvent {
    private int count;

    public OrderCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
