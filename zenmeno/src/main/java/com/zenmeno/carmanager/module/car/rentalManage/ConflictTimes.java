/*
 * Serializable holder for three lists of ConftTimeBean entries, named unlimitedList, orderList and
 * disableList, plus one disableTime string. Each field is public and also has a plain getter and
 * setter, so callers may use either. No list is created here, so each field stays null until it is
 * set.
 */
package com.zenmeno.carmanager.module.car.rentalManage;

import java.io.Serializable;
import java.util.List;

public class ConflictTimes implements Serializable {
    public List<ConftTimeBean> unlimitedList;
    public List<ConftTimeBean> orderList;
    public List<ConftTimeBean> disableList;
    public String disableTime;

    public List<ConftTimeBean> getUnlimitedList() {
        return unlimitedList;
    }

    public void setUnlimitedList(List<ConftTimeBean> unlimitedList) {
        this.unlimitedList = unlimitedList;
    }

    public List<ConftTimeBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<ConftTimeBean> orderList) {
        this.orderList = orderList;
    }

    public List<ConftTimeBean> getDisableList() {
        return disableList;
    }

    public void setDisableList(List<ConftTimeBean> disableList) {
        this.disableList = disableList;
    }

    public String getDisableTime() {
        return disableTime;
    }

    public void setDisableTime(String disableTime) {
        this.disableTime = disableTime;
    }
}
