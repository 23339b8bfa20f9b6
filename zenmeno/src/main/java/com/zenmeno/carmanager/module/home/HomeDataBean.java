/*
 * Holds the home screen's figures, with car totals as ints and order figures as strings, filled
 * through its setters, and turns them into label and value pairs for display. genOrderBean pairs
 * eight order fields with fixed labels and genCarInfoBean pairs five car counts, each returning a
 * new list in the order the pairs are added. Nothing is computed here, so the lists only reflect
 * setters called before them.
 */
package com.zenmeno.carmanager.module.home;

import java.util.ArrayList;
import java.util.List;

public class HomeDataBean {

    /**
     * 未发布
     */
    private int unpubCount;
    /**
     * 在库待租
     */
    private int readyCount;
    /**
     * 已出租
     */
    private int rentCount;
    /**
     * Stored with a getter and setter but not placed in either generated list, unlike most of the
     * other car counts.
     */
    private int suspendCount;
    /**
     * 暂停出租
     */
    private int stoppubCount;
    /**
     * 全部
     */
    private int allCount;
    /**
     * 未完善
     */
    private int notPerfectCount;

    /**
     * 今日待交车
     */
    private String deliverCount;
    /**
     * 今日待收车
     */
    private String gatherCount;
    /**
     * 明日待交车
     */
    private String deliverNextDayCount;
    /**
     * 明日待收车
     */
    private String gatherNextDayCount;
    /**
     * 逾期待交车
     */
    private String deliverOverdueCount;
    /**
     * 逾期待收车
     */
    private String gatherOverdueCount;
    /**
     * 本月完成订单
     */
    private String orderCount;
    /**
     * 订单费用总和
     */
    private String orderCostTotal;
    /**
     * Like the two user counts below, it is reached only through its accessors, and genOrderBean
     * does not include it.
     */
    private String orderDayCount;
    /**
     * 订单用户总数
     */
    private String orderUserCount;
    /**
     * 新增用户总数
     */
    private String addUserCount;

    /**
     * Builds a fresh list of eight pairs on every call: today's, overdue and tomorrow's
     * deliveries, then the same three for returns, then this month's finished orders and their
     * accumulated amount. String fields go in unchanged, so a field whose setter was never called
     * is passed to Bean as null.
     */
    public List<Bean> genOrderBean() {
        ArrayList<Bean> dataBeanList = new ArrayList<>();

        Bean bean1 = new Bean("今日待交车", deliverCount);
        Bean bean2 = new Bean("逾期未交车", deliverOverdueCount);
        Bean bean3 = new Bean("明日待交车", deliverNextDayCount);

        Bean bean4 = new Bean("今日待收车", gatherCount);
        Bean bean5 = new Bean("逾期未收车", gatherOverdueCount);
        Bean bean6 = new Bean("明日待收车", gatherNextDayCount);

        Bean bean8 = new Bean("本月完成订单",orderCount);
        Bean bean10 = new Bean("本月完成订单累计金额",orderCostTotal);

        // The add order fixes the display order, with delivery items at indexes 0 to 2, return
        // items at 3 to 5 and the month totals at 6 and 7.
        dataBeanList.add(bean1);
        dataBeanList.add(bean2);
        dataBeanList.add(bean3);
        dataBeanList.add(bean4);
        dataBeanList.add(bean5);
        dataBeanList.add(bean6);
        dataBeanList.add(bean8);
        dataBeanList.add(bean10);
        return dataBeanList;
    }

    /**
     * Builds five pairs from the int car counts: total, unpublished, in stock awaiting rental,
     * paused and rented. Concatenating with an empty string turns each int into its decimal text,
     * so an allCount of 12 becomes "12" and an unset count becomes "0" rather than null.
     */
    public List<Bean> genCarInfoBean() {
        ArrayList<Bean> dataBeanList = new ArrayList<>();

        Bean bean1 = new Bean("总车辆数", ""+allCount);
        Bean bean2 = new Bean("未发布", ""+unpubCount);
        Bean bean3 = new Bean("在库待租", ""+readyCount);

        Bean bean4 = new Bean("暂停出租", ""+stoppubCount);
        Bean bean5 = new Bean("已出租", ""+rentCount);

        // Index 0 holds the total, and the status counts follow with paused before rented, which
        // differs from the order the fields are declared in.
        dataBeanList.add(bean1);
        dataBeanList.add(bean2);
        dataBeanList.add(bean3);
        dataBeanList.add(bean4);
        dataBeanList.add(bean5);
        return dataBeanList;
    }

    public void setUnpubCount(int unpubCount) {
        this.unpubCount = unpubCount;
    }

    public int getUnpubCount() {
        return unpubCount;
    }

    public void setReadyCount(int readyCount) {
        this.readyCount = readyCount;
    }

    public int getReadyCount() {
        return readyCount;
    }

    public void setRentCount(int rentCount) {
        this.rentCount = rentCount;
    }

    public int getRentCount() {
        return rentCount;
    }

    public void setSuspendCount(int suspendCount) {
        this.suspendCount = suspendCount;
    }

    public int getSuspendCount() {
        return suspendCount;
    }

    public void setStoppubCount(int stoppubCount) {
        this.stoppubCount = stoppubCount;
    }

    public int getStoppubCount() {
        return stoppubCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setNotPerfectCount(int notPerfectCount) {
        this.notPerfectCount = notPerfectCount;
    }

    public int getNotPerfectCount() {
        return notPerfectCount;
    }

    /**
     * The order figures are kept as text and never parsed here, so whatever format the caller
     * supplies is exactly what the lists show.
     */
    public void setDeliverCount(String deliverCount) {
        this.deliverCount = deliverCount;
    }

    public String getDeliverCount() {
        return deliverCount;
    }

    public void setGatherCount(String gatherCount) {
        this.gatherCount = gatherCount;
    }

    public String getGatherCount() {
        return gatherCount;
    }

    public void setDeliverNextDayCount(String deliverNextDayCount) {
        this.deliverNextDayCount = deliverNextDayCount;
    }

    public String getDeliverNextDayCount() {
        return deliverNextDayCount;
    }

    public void setGatherNextDayCount(String gatherNextDayCount) {
        this.gatherNextDayCount = gatherNextDayCount;
    }

    public String getGatherNextDayCount() {
        return gatherNextDayCount;
    }

    public void setDeliverOverdueCount(String deliverOverdueCount) {
        this.deliverOverdueCount = deliverOverdueCount;
    }

    public String getDeliverOverdueCount() {
        return deliverOverdueCount;
    }

    public void setGatherOverdueCount(String gatherOverdueCount) {
        this.gatherOverdueCount = gatherOverdueCount;
    }

    public String getGatherOverdueCount() {
        return gatherOverdueCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * genOrderBean labels this as the month's accumulated amount; because it is text, this class
     * does no rounding or currency formatting.
     */
    public String getOrderCostTotal() {
        return orderCostTotal;
    }

    public void setOrderCostTotal(String orderCostTotal) {
        this.orderCostTotal = orderCostTotal;
    }

    public String getOrderDayCount() {
        return orderDayCount;
    }

    public void setOrderDayCount(String orderDayCount) {
        this.orderDayCount = orderDayCount;
    }

    public String getOrderUserCount() {
        return orderUserCount;
    }

    public void setOrderUserCount(String orderUserCount) {
        this.orderUserCount = orderUserCount;
    }

    /**
     * Only the accessors use this field and orderUserCount, since neither generated list reads
     * them.
     */
    public String getAddUserCount() {
        return addUserCount;
    }

    public void setAddUserCount(String addUserCount) {
        this.addUserCount = addUserCount;
    }
}
